/*
 * Screen for entering or editing the leaving (dimission) record of the person whose id comes in
 * the "id" intent extra, driven by an HrLeavePresenter that reports back through the HrLeaveView
 * callbacks. initData requests the existing info, and onInfoGetSuccess fills the fields, decides
 * hasLeave and restyles the buttons. The date fields open date pickers that write yyyy-MM-dd text.
 * The reason field loads a two-level reason picker. Confirm validates the fields, copies them into
 * the record held inside infoBean and submits it with doLeave. The record object inside infoBean
 * is the shared state: the reason picker and doCommit both write into it.
 */
package com.zalnonex.oemp.hr.leave;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.content.HrEventBean;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.util.SpanUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.WebViewPickDataPopup;
import com.zalnonex.oemp.webview.PickerData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HrLeaveActivity extends BaseActivity implements HrLeaveView {
    @BindView(R.id.iv_back_hr_leave)
    ImageView ivBack;
    @BindView(R.id.tv_hr_leave_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_hr_leave_name)
    TextView tvName;
    @BindView(R.id.tv_hr_leave_leave_date_title)
    TextView tvLeaveDateTitle;
    @BindView(R.id.tv_hr_leave_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.tv_hr_leave_salary_title)
    TextView tvSalaryTitle;
    @BindView(R.id.tv_hr_leave_salary)
    TextView tvSalary;
    @BindView(R.id.tv_hr_leave_ins_title)
    TextView tvInsTitle;
    @BindView(R.id.tv_hr_ins_type)
    TextView tvHrInsType;
    @BindView(R.id.tv_hr_leave_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_hr_leave_reason)
    TextView tvReason;
    @BindView(R.id.et_hr_leave_note)
    EditText etNote;
    @BindView(R.id.ll_hr_leave_info)
    LinearLayout llInfo;
    @BindView(R.id.btn_hr_leave_cancel)
    Button btnCancel;
    @BindView(R.id.btn_hr_leave_confirm)
    Button btnConfirm;
    /**
     * Holds the same five title views that are also bound one by one; setTitle walks this list to
     * mark them as required.
     */
    @BindViews({R.id.tv_hr_leave_name_title,R.id.tv_hr_leave_salary_title,R.id.tv_hr_leave_ins_title,R.id.tv_hr_leave_reason_title,R.id.tv_hr_leave_leave_date_title})
    List<TextView> tvList;
    private HrLeavePresenter presenter;
    /**
     * Stays null until onInfoGetSuccess; the reason click and doCommit check it and ask for the
     * info again instead of writing into it.
     */
    private HrLeaveGetBean infoBean;
    /**
     * Blank record created in initData; it becomes infoBean's record when the server returns none,
     * so later setter calls on getDimissionMsg() have an object to write to.
     */
    private HrLeaveBean leaveBean;
    /**
     * Starts false, so the setShape call made from initView styles only the confirm button;
     * onInfoGetSuccess sets the real value and calls setShape again.
     */
    private boolean hasLeave;
    /**
     * Intent extra used for the info request, for cancelling, and as the record id on submit.
     */
    String id;
    @Override
    protected void initPresenter() {
        presenter=new HrLeavePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); the flags let the layout extend
        // under the status bar and draw dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before setTitle and setShape, because both use the bound fields.
        ButterKnife.bind(this);

        setTitle();
        setShape();
    }

    @Override
    protected void initData() {
        id=getIntent().getStringExtra("id");
        // Created before the request because onInfoGetSuccess calls leaveBean.setId on it.
        leaveBean=new HrLeaveBean();
        presenter.getInfo(id);
    }

    /**
     * Appends a red "*" to each title's current text, so a title "Name" is shown as "Name*" with a
     * red star; it is called once from initView, and each further call would append another star.
     */
    private void setTitle(){
        for(TextView tv:tvList){
            String text=tv.getText().toString();
            SpanUtils.create()
                    .addSection(text)
                    .addForeColorSection("*",0xffff5a66)
                    .showIn(tv);
        }
    }
    /**
     * Button styling depends on hasLeave: with an existing record, cancel and confirm get opposite
     * corner sets (2,2,0,0 and 0,0,2,2) and vertical gradients so they sit as a pair; without one,
     * only confirm is styled, with a three-colour horizontal gradient.
     */
    private void setShape() {
        llInfo.setBackground(new PackageDrawable().setConer(4).setColor(0xffffffff).lock(this).Package());
        etNote.setBackground(new PackageDrawable().setColor(0xffdddddd).setConer(3)
                .setStroke(true).setStrokeWidth(1).setStrockBackGroundColor(0xffffffff).lock(this).Package());
        if(hasLeave){
            btnCancel.setBackground(new PackageDrawable().setConer(2,2,0,0)
                    .setColor(new int[]{0xffff8080,0xffff5060}, GradientDrawable.Orientation.TOP_BOTTOM).lock(this).Package());
            btnConfirm.setBackground(new PackageDrawable().setConer(0,0,2,2)
                    .setColor(new int[]{0xff5c99ff,0xff4070dd}, GradientDrawable.Orientation.TOP_BOTTOM).lock(this).Package());
        }else{
            btnConfirm.setBackground(new PackageDrawable().setConer(2)
                    .setColor(new int[]{0xff4070dd,0xff4c88ff,0xff80b0ff}, GradientDrawable.Orientation.LEFT_RIGHT).lock(this).Package());
        }
    }
    @Override
    public void onInfoGetSuccess(HrLeaveGetBean bean) {
        infoBean=bean;
        tvName.setText(bean.getData().getName());
        leaveBean.setId(bean.getData().getId());
        // A non-null record means one already exists: its values fill the form and the cancel
        // button is shown. Otherwise leaveBean is put in its place and cancel is hidden.
        if(bean.getData().getDimissionMsg()!=null){
            hasLeave=true;
            tvLeaveDate.setText(bean.getData().getDimissionMsg().getDimissionDate());
            tvSalary.setText(bean.getData().getDimissionMsg().getSalaryDate());
            tvHrInsType.setText(bean.getData().getDimissionMsg().getInsuranceDate());
            tvReason.setText(bean.getData().getDimissionMsg().getCauseDimissionName());
            etNote.setText(bean.getData().getDimissionMsg().getDimissionRemark());
            btnCancel.setVisibility(View.VISIBLE);
        }else{
            hasLeave=false;
            bean.getData().setDimissionMsg(leaveBean);
            btnCancel.setVisibility(View.GONE);
        }
        // Runs after hasLeave is set so the buttons match the branch just taken.
        setShape();
    }

    @Override
    public void onLeaveSuccess() {
        showToast("办理成功");
        // The TimerTask runs on the Timer's own thread 800 ms after success; it posts an
        // HrEventBean with from "leave", sets RESULT_OK and finishes the activity.
        TimerTask task=new TimerTask() {
            @Override
            public void run() {
                HrEventBean bean=new HrEventBean();
                bean.setFrom("leave");
                EventBus.getDefault().post(bean);
                setResult(RESULT_OK);
                finish();
            }
        };
        Timer timer=new Timer();
        timer.schedule(task,800);
    }

    @Override
    public void onGetFailed(String error) {
        showToast(error);
    }

    @Override
    public void onReasonGetSuccess(HrLeaveReasonBean bean) {
        // On commit, the label goes to tvReason, which is the text doCommit checks, and the value
        // goes into the record's causeDimission, which is what gets submitted.
        WebViewPickDataPopup popup=new WebViewPickDataPopup(this, new WebViewPickDataPopup.OnPickListener() {
            @Override
            public void onCommit(PickerData data) {
                tvReason.setText(data.getLabel());
                infoBean.getData().getDimissionMsg().setCauseDimission(data.getValue());
            }
        });
        popup.setTitle("请选择离职原因");
        List<PickerData> datas=new ArrayList<>();

        // Reads only the first entry of data.children. Each of its children becomes a top-level
        // option and its val entries become that option's second-level choices; an item with two
        // vals yields one PickerData with two children.
        for(HrLeaveReasonBean.DataBean.ChildrenBeanX.ChildrenBean item:bean.getData().getChildren().get(0).getChildren()){
            PickerData data=new PickerData();
            data.setLabel(item.getName());
            data.setValue(item.getId());
            List<PickerData> childDatas=new ArrayList<>();
            for(HrLeaveReasonBean.DataBean.ChildrenBeanX.ChildrenBean.ValBean valBean:item.getVal()){
                PickerData childData=new PickerData();
                childData.setLabel(valBean.getName());
                childData.setValue(valBean.getId());
                childDatas.add(childData);
            }
            data.setChild(childDatas);
            datas.add(data);
        }

        popup.setData(datas);
        popup.showPopupWindow();
    }

    @Override
    public void onReasonGetFailed(String error) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_leave;
    }
    /**
     * When text is present it is split on "-" and the first three parts are parsed as year, month
     * and day to preselect the picker; text with fewer than three parts or non-numeric parts
     * throws. Empty text opens the picker with no preset.
     */
    private void showPickerPopup(String text, String title, TextView tv){
        FormPickDatePopup datePop;
        if (!TextUtils.isEmpty(text)) {
            int year = Integer.parseInt(text.split("-")[0]);
            int month = Integer.parseInt(text.split("-")[1]);
            int day = Integer.parseInt(text.split("-")[2]);
            datePop = new FormPickDatePopup(this, title,
                    new int[]{year, month, day}, new FormPickDatePopup.OnPickListener() {
                @Override
                public void onCommit(Date date) {
                    // The picked date is written back as yyyy-MM-dd, the same shape the split
                    // above expects, so reopening the picker preselects the date last chosen.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateS = format.format(date);
                    tv.setText(dateS);
                }
            });
        } else {
            datePop = new FormPickDatePopup(this, title,
                    new FormPickDatePopup.OnPickListener() {
                        @Override
                        public void onCommit(Date date) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String dateS = format.format(date);
                            tv.setText(dateS);
                        }
                    });
        }
        datePop.showPopupWindow();
    }
    @OnClick({R.id.iv_back_hr_leave, R.id.btn_hr_leave_cancel,R.id.tv_hr_leave_leave_date,R.id.tv_hr_leave_salary
    ,R.id.tv_hr_ins_type,R.id.tv_hr_leave_reason,R.id.btn_hr_leave_confirm})
    public void onViewClicked(View view) {
        // One handler serves all seven clickable views and tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_back_hr_leave:
                finish();
                break;
            case R.id.btn_hr_leave_cancel:
                // Cancels by the intent id, not the id returned by the server.
                presenter.doCancel(id);
                break;
            case R.id.tv_hr_ins_type:
                showPickerPopup(tvHrInsType.getText().toString(),"请选择保险金计算截止日期",tvHrInsType);
                break;
            case R.id.tv_hr_leave_leave_date:
                showPickerPopup(tvLeaveDate.getText().toString(),"请选择离职日期",tvLeaveDate);
                break;
            case R.id.tv_hr_leave_reason:
                // The picker callback writes into infoBean's record, so while infoBean is null the
                // info is requested again and no picker is shown; the user has to tap again.
                if(infoBean==null){
                    presenter.getInfo(id);
                    break;
                }
                presenter.getReason();
                break;
            case R.id.tv_hr_leave_salary:
                showPickerPopup(tvSalary.getText().toString(),"请选择薪资结算日期",tvSalary);
                break;
            case R.id.btn_hr_leave_confirm:
                doCommit();
                break;
            default:
        }
    }
    /**
     * Checks the leave date, then the salary date, then the reason, and stops at the first empty
     * one with a dialog. The insurance date and the note are not required. Only then are the
     * fields copied into the record and submitted.
     */
    private void doCommit(){
        if(TextUtils.isEmpty(tvLeaveDate.getText())){
            showDialog("离职日期");
            return;
        }
        if(TextUtils.isEmpty(tvSalary.getText())){
            showDialog("薪资结算日期");
            return;
        }
        if(TextUtils.isEmpty(tvReason.getText())){
            showDialog("离职原因");
            return;
        }
        if(infoBean==null){
            presenter.getInfo(id);
            return;
        }
        infoBean.getData().getDimissionMsg().setDimissionDate(tvLeaveDate.getText().toString());
        infoBean.getData().getDimissionMsg().setSalaryDate(tvSalary.getText().toString());
        infoBean.getData().getDimissionMsg().setDimissionRemark(etNote.getText().toString());
        // Overwrites the id that onInfoGetSuccess copied from the data with the intent id before
        // submitting.
        infoBean.getData().getDimissionMsg().setId(id);
        infoBean.getData().getDimissionMsg().setInsuranceDate(tvHrInsType.getText().toString());
        presenter.doLeave(infoBean.getData().getDimissionMsg());
    }
    /**
     * The content is the given field label followed by a fixed suffix; the positive button only
     * dismisses the dialog.
     */
    private void showDialog(String item){
        AlertDialog dialog=new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(item+"未填写");
        dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
