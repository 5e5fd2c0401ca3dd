/*
 * Overtime application screen: the user picks begin and end times, the duration is derived from
 * them, a reason is typed, and approvers and CC people are chosen, then WorkFormPresenter submits
 * the form. The text fields, both adapters and the shared info object are the state; extractInfo
 * copies them into info just before a commit or a save. When started with a "formId" extra, an
 * existing form is loaded and shown through showData, and the single toolbar action is swapped for
 * a menu holding save and delete. The commit button is enabled only while all four text fields are
 * non-empty, and people picked elsewhere come back through onActivityResult under the two request
 * codes.
 */
package com.zalnonex.oemp.form.work;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.util.FormUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDateTimePopup;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WorkFormActivity extends BaseActivity implements WorkFormView, View.OnClickListener {

    RecyclerView rvProcess;
    TextView tvBeginTime;
    TextView tvEndTimeTitle;
    TextView tvEndTime;
    EditText etDuration;
    EditText etComment;
    GridView gvPerson;
    GridView gvCopy;
    TextView tvCopyTitle;
    Button btnCommit;
    ImageView ivToolbarMore;
    TextView tvToolbarOperation;
    FormToolbarMorePopup toolbarMorePopup;
    WorkFormPresenter presenter;

    FormWorkflowAdapter processAdapter;

    CarbonCopyAdapter copyAdapter;
    CarbonCopyAdapter personAdapter;

    /**
     * Set only by the time pickers and null until picked, so calculateDuration waits for both;
     * showData fills only the text, so a loaded form is not recalculated until both times are
     * picked again.
     */
    Date beginDate;
    Date endDate;
    /**
     * One object reused for every commit and save; extractInfo overwrites each field it copies.
     */
    WorkFormInfo info = new WorkFormInfo();

    /**
     * Request codes handed to the two CarbonCopyAdapters and matched again in onActivityResult.
     */
    int CHOOSE_PEOPLE=100;
    int CHOOSE_COPY=200;

    @Override
    protected void initPresenter() {
        presenter=new WorkFormPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_work;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // The light status bar flag exists only from API 23, so older devices keep the default
        // icons.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setToolbarTitle("加班");

        rvProcess=(RecyclerView)findViewById(R.id.rv_form_work_process);
        tvBeginTime=(TextView)findViewById(R.id.tv_form_work_begin_time);
        tvEndTimeTitle=(TextView)findViewById(R.id.tv_form_work_end_time_title);
        tvEndTime=(TextView)findViewById(R.id.tv_form_work_end_time);
        etDuration=(EditText)findViewById(R.id.et_form_work_duration);
        etComment=(EditText)findViewById(R.id.et_form_work_comment);
        gvPerson=(GridView)findViewById(R.id.gv_form_work_person);
        gvCopy=(GridView)findViewById(R.id.gv_form_work_copy);
        tvCopyTitle=(TextView)findViewById(R.id.tv_form_work_copy_title);
        btnCommit=(Button)findViewById(R.id.btn_form_work_commit);
        tvToolbarOperation=(TextView)findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore=(ImageView)findViewById(R.id.iv_toolbar_more);
    }

    @Override
    protected void initData() {
        ivToolbarMore.setOnClickListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        rvProcess.setLayoutManager(new LinearLayoutManager(this));

        processAdapter =new FormWorkflowAdapter(this);
        rvProcess.setAdapter(processAdapter);

        // The approver grid is seeded with the current user as a default entry before it is
        // attached.
        personAdapter=new CarbonCopyAdapter(this,CHOOSE_PEOPLE);
        initWorkMember();
        gvPerson.setAdapter(personAdapter);

        copyAdapter=new CarbonCopyAdapter(this,CHOOSE_COPY);
        // Recomputes the CC title on each notifyDataSetChanged of copyAdapter, showing the count
        // minus one.
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tvCopyTitle.setText("抄送"+(copyAdapter.getCount()-1)+"人");
            }
        });
        gvCopy.setAdapter(copyAdapter);

        etDuration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableCommit();
            }
        });

        // Keeps at most one decimal digit. A point typed into empty text becomes "0.". A second
        // point is dropped. Once the text holds a point with a digit after it, the substring from
        // the point has length above one, for example ".5" in "2.5", so any further input returns
        // "" and text must be deleted before it can change. Returning null accepts the input as
        // typed.
        etDuration.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // A second point is dropped; the text being replaced doesn't count.
                        if (source.equals(".") && FormUtils.hasPointOutside(dest, dstart, dend)) {
                            return "";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength > 1) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableCommit();
            }
        });

        // initToolbarMore must run before changeToolbarMore(false), which reads the popup's first
        // item. A non-empty formId then loads that form and switches to the menu, and the workflow
        // list is requested in either case.
        initToolbarMore();
        changeToolbarMore(false);
        String formId=getIntent().getStringExtra("formId");
        if (!TextUtils.isEmpty(formId)){
            presenter.getData(formId);
            changeToolbarMore(true);
        }
        presenter.getWorkflowInfo();
    }

    /**
     * Builds the default approver from the profile cached under "personal".
     */
    private void initWorkMember(){
        User u=new User();
        u.setName(SPUtils.getInstance("personal").getString("name"));
        u.setTitle(SPUtils.getInstance("personal").getString("title"));
        u.setDepartment(SPUtils.getInstance("personal").getString("department"));
        u.setUserId(SPUtils.getInstance("personal").getString("userId"));
        u.setAvatar(SPUtils.getInstance("personal").getString("avatar"));
        u.setAvatarUrl(SPUtils.getInstance("personal").getString("avatarUrl"));
        List<User> defaultPeople=new ArrayList<>();
        defaultPeople.add(u);
        personAdapter.setDefaultPeople(defaultPeople);
    }

    /**
     * Save sends the same info as the commit button, but with true as the second argument instead
     * of false; delete passes no id, so the presenter must already hold the form.
     */
    private void initToolbarMore(){
        toolbarMorePopup=new FormToolbarMorePopup(this);
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extractInfo();
                presenter.commit(info,true);
            }
        });
        toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.delete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed before any picker or popup opens.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        switch (v.getId()){
            case R.id.tv_form_work_begin_time:
                getBeginTime();
                break;
            case R.id.tv_form_work_end_time:
                getEndTime();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.btn_form_work_commit:
                commit();
                break;
        }
    }

    private void getBeginTime(){
        FormPickDateTimePopup popup=new FormPickDateTimePopup(this, new FormPickDateTimePopup.OnPickListener() {
            @Override
            public void onCommit(String year, String month, String day, String hour, String minute) {
                // Shown as year-month-day hour:minute, using the picker strings as given; the end
                // time is enabled only once a begin time exists.
                tvBeginTime.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day).append(" ").append(hour).append(":").append(minute));
                // Integer.valueOf requires the picker strings to be numeric, or it throws
                // NumberFormatException.
                beginDate=getDate(Integer.valueOf(year),Integer.valueOf(month),Integer.valueOf(day),Integer.valueOf(hour),Integer.valueOf(minute));
                tvEndTimeTitle.setEnabled(true);
                tvEndTime.setEnabled(true);
                calculateDuration();
            }
        });
        popup.showPopupWindow();
    }

    private void getEndTime(){
        FormPickDateTimePopup popup=new FormPickDateTimePopup(this, new FormPickDateTimePopup.OnPickListener() {
            @Override
            public void onCommit(String year, String month, String day, String hour, String minute) {
                tvEndTime.setText(new StringBuilder().append(year).append("-").append(month).append("-").append(day).append(" ").append(hour).append(":").append(minute));
                endDate=getDate(Integer.valueOf(year),Integer.valueOf(month),Integer.valueOf(day),Integer.valueOf(hour),Integer.valueOf(minute));
                calculateDuration();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * The picker's month runs from 1 and Calendar's from 0; the other numbers are passed unchanged.
     * Seconds and milliseconds are zeroed, so differences are whole minutes.
     */
    private Date getDate(int year,int month,int day,int hour,int minute){
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,month-1);
        calendar.set(Calendar.DAY_OF_MONTH,day);
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return calendar.getTime();
    }

    /**
     * Counts at most 8 hours per full day plus up to 8 hours of the leftover day, keeping the
     * fractional hour. Example: 30.5 hours apart gives all=30, 1 day times 8 = 8, extra=6, so
     * total 0.5+6+8=14.5. 10 hours in one day gives extra capped at 8, so 8.0. An end 2 hours
     * before the begin gives all=-2, days 0 and extra -2, so total -2 and the error path is taken.
     */
    private void calculateDuration(){

        if (null==endDate||null==beginDate){
            return;
        }
        //时间差 小时
        float hours=(endDate.getTime()-beginDate.getTime())/(1000f*3600);
        // The int cast truncates toward zero, which keeps the fraction hours-all between -1 and 1.
        int all=(int)hours;
        //天数*8
        int daysToHour=(all/24)*8;
        //不足一天的部分
        int extra=all%24;
        extra=extra>8?8:extra;
        //最终加班时长=不足一天部分+天数*8+小数部分

        float total=hours-all+extra+daysToHour;
        // A total of zero or less clears the end time and the duration, so the form is incomplete
        // and the button goes disabled.
        if (total<=0){
            showDateErrorDialog();
            tvEndTime.setText("");
            etDuration.setText("");
            enableCommit();
            return;
        }

        // Locale.CHINA keeps the decimal separator a point whatever the device locale, which the
        // input filter and Float.parseFloat in WorkFormInfo both rely on.
        etDuration.setText(String.format(Locale.CHINA,"%.01f",total));
    }

    private void showDateErrorDialog(){
        AlertDialog dialog=new AlertDialog(this);
        dialog.setTitle("错误");
        dialog.setContent("结束时间至少需要晚于开始时间1小时");
        dialog.show();
    }

    private void commit() {
        extractInfo();
        presenter.commit(info,false);
    }

    @Override
    public void showProcess(List<Workflow> list) {
        processAdapter.setData(list);
        processAdapter.notifyDataSetChanged();
    }

    /**
     * The event is posted sticky, so a subscriber registered later still receives it. The approval
     * screen gets formClass as "formId" and the returned id as "uniqueId", and finish removes this
     * form from the back stack.
     */
    @Override
    public void commitSuccess(String formClass,String id) {
        CommitDoneEvent event=new CommitDoneEvent();
        event.setId(formClass);
        EventBus.getDefault().postSticky(event);

        Intent intent=new Intent(this,WorkApproveActivity.class);
        intent.putExtra("formId", formClass);
        intent.putExtra("uniqueId", id);
        startActivity(intent);

        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    /**
     * Only non-empty text fields overwrite what is on screen. The approver list is replaced every
     * time, but the CC list only when the loaded one is non-empty, so the seeded default survives
     * an empty result.
     */
    @Override
    public void showData(WorkApproveInfo info) {
        if (!TextUtils.isEmpty(info.getStartTime())){
            tvBeginTime.setText(info.getStartTime());
        }

        if (!TextUtils.isEmpty(info.getEndTime())){
            tvEndTimeTitle.setEnabled(true);
            tvEndTime.setText(info.getEndTime());
        }

        if (!TextUtils.isEmpty(info.getOvertimes())){
            etDuration.setText(info.getOvertimes());
        }

        if (!TextUtils.isEmpty(info.getReason())){
            etComment.setText(info.getReason());
        }

        personAdapter.setChoosePeople(info.getAllUsersList());
        personAdapter.notifyDataSetChanged();

        if (null!=info.getCarbonCopyList()&&info.getCarbonCopyList().size()>0){
            copyAdapter.setChoosePeople(info.getCarbonCopyList());
            copyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * false shows the popup's first item as a text action; true hides it and shows the menu icon
     * instead.
     */
    @Override
    public void changeToolbarMore(boolean flag) {
        if (flag){
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        }else {
            ivToolbarMore.setVisibility(View.GONE);
            // initToolbarMore adds save before delete, so the first item here is save.
            tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvToolbarOperation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The duration is parsed to a float by WorkFormInfo, so empty text becomes 0; people lists are
     * reduced to user ids.
     */
    private void extractInfo(){
        info.setStartTime(tvBeginTime.getText().toString());
        info.setEndTime(tvEndTime.getText().toString());
        info.setOvertimes(etDuration.getText().toString());
        info.setReason(etComment.getText().toString());
        info.setAllUsers(personAdapter.getAllPeople());
        info.setCarbonCopy(copyAdapter.getAllPeople());
    }

    private void enableCommit(){
        btnCommit.setEnabled(isFillAllForm());
    }

    /**
     * Only the four text fields are checked; the approver and CC lists do not affect the button.
     */
    private boolean isFillAllForm(){
        if (TextUtils.isEmpty(tvBeginTime.getText())){
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText())){
            return false;
        }
        if (TextUtils.isEmpty(etDuration.getText().toString())){
            return false;
        }
        if (TextUtils.isEmpty(etComment.getText().toString())){
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode==RESULT_OK){
            if (requestCode==CHOOSE_PEOPLE){
                // The picker returns the chosen users as a serializable ArrayList under "people",
                // which replaces the adapter's choice.
                ArrayList<User> people= (ArrayList<User>) data.getSerializableExtra("people");
                personAdapter.setChoosePeople(people);

                personAdapter.notifyDataSetChanged();
            }else if (requestCode==CHOOSE_COPY){
                ArrayList<User> people= (ArrayList<User>) data.getSerializableExtra("people");
                copyAdapter.setChoosePeople(people);

                copyAdapter.notifyDataSetChanged();

                // The CC title is also set here directly, besides the observer registered in
                // initData.
                tvCopyTitle.setText("抄送"+(copyAdapter.getCount()-1)+"人");
            }
        }
    }
}
