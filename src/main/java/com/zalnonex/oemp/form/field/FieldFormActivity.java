/*
 * Screen for filling in a field-work application: date, start and end time, duration, comment, car
 * switch and carbon-copy people. The pickers and showData write into the shared info object, and
 * the car, comment and copy values are read from the widgets just before each commit. When a
 * formId extra is present the presenter loads that form and the toolbar shows a more icon;
 * otherwise the toolbar shows one text action. After a successful commit the screen posts a sticky
 * CommitDoneEvent, opens FieldApproveActivity with the form id and unique id, and closes itself.
 */
package com.zalnonex.oemp.form.field;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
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
import com.zalnonex.oemp.bean.FieldApproveInfoBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.bean.event.CommitDoneEvent;
import com.zalnonex.oemp.form.CarbonCopyAdapter;
import com.zalnonex.oemp.form.FormWorkflowAdapter;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class FieldFormActivity extends BaseActivity implements FieldFormView, View.OnClickListener {
    RecyclerView rvProcess;
    TextView tvDate;
    TextView tvPeriod;
    EditText etDuration;
    EditText etComment;
    SwitchCompat scCar;
    Button btnCommit;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    TextView tvCopyTitle;
    GridView gvCopy;

    FormWorkflowAdapter processAdapter;
    CarbonCopyAdapter copyAdapter;
    FieldFormPresenter presenter;
    FormPickDatePopup datePopup;
    FormToolbarMorePopup toolbarMorePopup;

    /**
     * Shared form state sent by both the save item and the commit button.
     */
    FieldFormInfo info;

    /**
     * Request code matched in onActivityResult for the people-picker result.
     */
    int CHOOSE_PEOPLE = 500;

    public FieldFormActivity() {
        info = new FieldFormInfo();
    }

    @Override
    protected void initPresenter() {
        presenter = new FieldFormPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // From Android M the layout draws under the status bar and the status-bar icons turn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("外勤");
        rvProcess = findViewById(R.id.rv_form_field_process);
        tvDate = findViewById(R.id.tv_form_field_date);
        tvPeriod = findViewById(R.id.tv_form_field_period);
        etDuration = findViewById(R.id.et_form_field_duration);
        etComment = findViewById(R.id.et_form_field_content);
        scCar = findViewById(R.id.sc_form_field_need_car);
        btnCommit = findViewById(R.id.btn_form_field_commit);
        tvToolbarOperation = findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
        tvCopyTitle = findViewById(R.id.tv_form_copy_title);
        gvCopy = findViewById(R.id.gv_form_copy);
    }

    @Override
    protected void initData() {
        //set listener
        tvDate.setOnClickListener(this);
        tvPeriod.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);

        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        processAdapter = new FormWorkflowAdapter(this);
        rvProcess.setAdapter(processAdapter);

        copyAdapter = new CarbonCopyAdapter(this);
        // Keeps the copy title in step with the adapter on every change; the number shown is
        // getCount minus one.
        copyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            }
        });
        gvCopy.setAdapter(copyAdapter);

        datePopup = new FormPickDatePopup(this, "选择外勤日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                // The chosen date is kept as yyyy-MM-dd text, shown as stored, and the commit
                // button is then rechecked.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                info.setDay(format.format(date));
                tvDate.setText(info.getDay());
                enableCommit();
            }
        });

        // Only the comment field rechecks the commit button while typing; edits to the duration
        // field do not.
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

        // The popup must exist before changeToolbarMore(false), which reads its first item. An
        // existing form then loads its data and switches to the more icon.
        initToolbarMore();
        changeToolbarMore(false);
        String formId = getIntent().getStringExtra("formId");
        if (!TextUtils.isEmpty(formId)) {
            presenter.getData(formId);
            changeToolbarMore(true);
        }

        // The workflow is requested for both new and existing forms.
        presenter.getWorkflowInfo();
    }

    private void initToolbarMore() {
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // Gathers the same values as the commit button, but passes true to commit where the button
        // passes false.
        toolbarMorePopup.addSaveItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setTheCar(scCar.isChecked());
                info.setRequestContent(etComment.getText().toString());
                info.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(info, true);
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
    public void changeToolbarMore(boolean more) {
        if (more) {
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        } else {
            ivToolbarMore.setVisibility(View.GONE);
            // The popup's first item supplies both the title and the click action of the single
            // text button.
            tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvToolbarOperation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProcess(List<Workflow> workflowList) {
        processAdapter.setData(workflowList);
        processAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitSuccess(String id, String uniqueId) {
        CommitDoneEvent event = new CommitDoneEvent();
        event.setId(id);
        // Posted sticky, so a subscriber that registers later still receives the id.
        EventBus.getDefault().postSticky(event);
        final Intent intent = new Intent(this, FieldApproveActivity.class);
        intent.putExtra("formId", id);
        intent.putExtra("uniqueId", uniqueId);
        startActivity(intent);
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_PEOPLE) {
            if (null != data && null != data.getExtras()) {
                // Only results carrying extras are used; the picked list replaces the chosen copy
                // people and the title is reset here as well.
                ArrayList<User> customPostNames = (ArrayList<User>) data.getSerializableExtra("people");
                copyAdapter.setChoosePeople(customPostNames);
                copyAdapter.notifyDataSetChanged();
                tvCopyTitle.setText("抄送" + (copyAdapter.getCount() - 1) + "人");
            }
        }
        // The super call runs for every request code, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills both info and the widgets from loaded data.
     */
    @Override
    public void showData(FieldApproveInfoBean.Data info) {
        this.info.setDay(info.getFieldDate());
        this.info.setStartTime(info.getStartTime());
        this.info.setEndTime(info.getEndTime());
        this.info.setHour(info.getHour());
        tvDate.setText(info.getFieldDate());
        // The period text is set only when both times are present; otherwise it stays empty and
        // isFillAllForm fails.
        if (!TextUtils.isEmpty(info.getStartTime()) && !TextUtils.isEmpty(info.getEndTime())) {
            tvPeriod.setText(info.getStartTime() + " - " + info.getEndTime());
        }
        etDuration.setText(info.getHour());
        scCar.setChecked(info.isTheCar());
        etComment.setText(info.getRequestContent());
        // A null copy list leaves the adapter's people unchanged.
        if (null != info.getCarbonCopyList()) {
            copyAdapter.setChoosePeople(info.getCarbonCopyList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.tv_form_field_date:
                datePopup.showPopupWindow();
                break;
            case R.id.tv_form_field_period:
                showStartTimePopup();
                break;
            case R.id.btn_form_field_commit:
                // Car, comment and copy people are read from the widgets only now; date, times and
                // hours were already written into info by the pickers or showData.
                info.setTheCar(scCar.isChecked());
                info.setRequestContent(etComment.getText().toString());
                info.setCarbonCopy(copyAdapter.getAllPeople());
                presenter.commit(info, false);
                break;
            default:
                break;
        }
    }

    /**
     * The period is chosen in two steps: this start popup, preset to 08:30, hands its pick to
     * showEndTimePopup, which is preset to 17:30.
     */
    private void showStartTimePopup() {
        FieldFormPickTimePopup startTimePopup =
                new FieldFormPickTimePopup(this, "请选择开始时间", new FieldFormPickTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(int hour, int minute) {
                        showEndTimePopup(hour, minute);
                    }
                });
        startTimePopup.setHour(8);
        startTimePopup.setMinute(30);
        startTimePopup.showPopupWindow();
    }

    private void showEndTimePopup(final int startHour, final int startMinute) {
        FieldFormPickTimePopup endTimePopup =
                new FieldFormPickTimePopup(this, "请选择结束时间", new FieldFormPickTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(int endHour, int endMinute) {
                        // Times are saved only when the end is later. For example, 08:30 to 12:00
                        // stores 08:30, 12:00 and hours 3.5. An end that is not after the start
                        // leaves info unchanged and shows a dialog.
                        if (verifyDuration(startHour, startMinute, endHour, endMinute)) {
                            info.setStartTime(String.format(Locale.CHINA, "%02d", startHour)
                                    + ":" + String.format(Locale.CHINA, "%02d", startMinute));
                            info.setEndTime(String.format(Locale.CHINA, "%02d", endHour)
                                    + ":" + String.format(Locale.CHINA, "%02d", endMinute));
                            tvPeriod.setText(info.getStartTime() + " - " + info.getEndTime());
                            // The 0.## pattern keeps at most two decimals and drops trailing
                            // zeros, so 8.0 shows as 8 and 3.5 as 3.5; the Chinese locale symbols
                            // give a dot as the separator.
                            info.setHour(new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.CHINA))
                                    .format(calculateDuration(startHour, startMinute, endHour, endMinute)));
                            etDuration.setText(info.getHour());
                            enableCommit();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(FieldFormActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("结束时间需大于开始时间");
                            builder.setPositiveButton("确定", null);
                            builder.create().show();
                        }
                    }
                });

        endTimePopup.setHour(17);
        endTimePopup.setMinute(30);
        endTimePopup.showPopupWindow();
    }

    private float calculateDuration(int startHour, int startMinute, int endHour, int endMinute) {
        // Minutes count as parts of an hour: 08:30 to 17:30 gives 9, cut to 8; 08:50 to 09:10
        // gives a third, shown as 0.33.
        float duration = (endHour * 60 + endMinute - startHour * 60 - startMinute) / 60f;
        // Only durations over 8 hours lose an hour; exactly 8 is kept. So 08:30 to 16:30 stays 8,
        // while 08:30 to 17:00 gives 8.5 minus 1, which is 7.5.
        if (duration > 8) {
            duration -= 1;
        }
        return duration;
    }

    /**
     * Rerun after the date, the period and the comment change.
     */
    private void enableCommit() {
        btnCommit.setEnabled(isFillAllForm());
    }

    /**
     * Checks the shown text, not info: date, period and comment must be non-empty, while duration
     * and the car switch are not required.
     */
    private boolean isFillAllForm() {
        if (TextUtils.isEmpty(tvDate.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(tvPeriod.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(etComment.getText().toString())) {
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_field;
    }

    @Override
    public void showCarbonCopy(List<User> toCopy) {
        tvCopyTitle.setText("抄送" + toCopy.size() + "人");
        copyAdapter.setDefaultPeople(toCopy);
        copyAdapter.notifyDataSetChanged();
    }

    /**
     * Compares hours first and minutes only when the hours are equal, so equal times fail: 10:30
     * to 10:30 is false, and 09:50 to 10:10 is true. An end hour below the start hour is false, so
     * a period across midnight is refused.
     */
    private boolean verifyDuration(int startHour, int startMinute, int endHour, int endMinute) {
        if (endHour > startHour) {
            return true;
        } else if (endHour == startHour) {
            return endMinute > startMinute;
        }
        return false;
    }
}
