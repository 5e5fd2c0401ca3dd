/*
 * Shows one HR interview record and lets the user cancel it or record a pass or fail verdict with
 * a written comment. initView binds the views and styles the panels, and initData reads the
 * interview and message ids from the intent and asks the presenter for the record.
 * onInfoGetSuccess or onNetFailed then ends loading, and onInfoGetSuccess fills the info,
 * interviewer, pay and workflow sections from the returned bean. ideaBean is the shared submission
 * object: its id is set once, and each cancel or verdict rewrites its state, extra pay data and
 * comment before doCommit. A successful commit posts a sticky done event for the message, then
 * closes the screen after 800 ms.
 */
package com.zalnonex.oemp.hr.interview;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.personal.perfect.EnumBean;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.WebViewPickDataPopup;
import com.zalnonex.oemp.webview.PickerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HrInterviewActivity extends BaseActivity implements HrInterviewView {


    /**
     * Layout fields are assigned by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.iv_back_hr_regular)
    ImageView ivBackHrRegular;
    @BindView(R.id.tv_hr_interview_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_hr_interview_name)
    TextView tvName;
    @BindView(R.id.tv_hr_interview_position)
    TextView tvPosition;
    @BindView(R.id.tv_hr_interview_officer)
    TextView tvOfficer;
    @BindView(R.id.gv_hr_interview_address_officer)
    GridView gvAddressOfficer;

    @BindView(R.id.tv_hr_interview_time)
    TextView tvTime;
    @BindView(R.id.tv_hr_interview_type)
    TextView tvType;
    @BindView(R.id.tv_hr_interview_address)
    TextView tvAddress;
    @BindView(R.id.ll_hr_interview_info)
    LinearLayout llInfo;

    @BindView(R.id.et_hr_interview_period_base)
    EditText etPeriodBase;
    @BindView(R.id.et_hr_interview_period_title)
    EditText etPeriodTitle;
    @BindView(R.id.et_hr_interview_period_all)
    EditText etPeriodAll;
    @BindView(R.id.et_hr_interview_base)
    EditText etBase;
    @BindView(R.id.et_hr_interview_title)
    EditText etTitle;
    @BindView(R.id.et_hr_interview_all)
    EditText etAll;
    @BindView(R.id.sw_hr_interview_five)
    Switch swFive;
    @BindView(R.id.sw_hr_interview_payment)
    Switch swPayment;
    @BindView(R.id.et_hr_regular_remark)
    EditText etHrRegularRemark;
    @BindView(R.id.tv_hr_interview_officer_title)
    TextView tvOfficerTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.ll_hr_interview_other)
    LinearLayout llOther;
    @BindView(R.id.tv_hr_interview_period)
    TextView tvPeriod;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tv_hr_interview_other_read_probation_period)
    TextView tvOtherReadProbationPeriod;
    @BindView(R.id.tv_hr_interview_other_read_probation_basepay)
    TextView tvOtherReadProbationBasepay;
    @BindView(R.id.tv_hr_interview_other_read_probation_titlepay)
    TextView tvOtherReadProbationTitlepay;
    @BindView(R.id.tv_hr_interview_other_read_probation_allpay)
    TextView tvOtherReadProbationAllpay;
    @BindView(R.id.tv_hr_interview_other_read_basepay)
    TextView tvOtherReadBasepay;
    @BindView(R.id.tv_hr_interview_other_read_titlepay)
    TextView tvOtherReadTitlepay;
    @BindView(R.id.tv_hr_interview_other_read_allpay)
    TextView tvOtherReadAllpay;
    @BindView(R.id.tv_hr_interview_other_read_fiveinsurance)
    TextView tvOtherReadFiveinsurance;
    @BindView(R.id.tv_hr_interview_other_read_payment)
    TextView tvOtherReadPayment;
    @BindView(R.id.tv_hr_interview_other_read_remark)
    TextView tvOtherReadRemark;
    @BindView(R.id.ll_hr_interview_other_read)
    LinearLayout llOtherRead;
    @BindView(R.id.rv_hr_interview_result)
    RecyclerView rvResult;
    @BindView(R.id.ll_hr_interview_result)
    LinearLayout llResult;
    @BindView(R.id.btn_hr_interview_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_hr_interview_agree)
    Button btnAgree;
    @BindView(R.id.ll_hr_interview_do)
    LinearLayout llDo;

    /**
     * Created in initPresenter and returned by getPresenter; this class uses it for three
     * requests: getInterviewInfo, getEnum and doCommit.
     */
    private HrInterviewPresenter presenter;
    private HrInterviewOfficerAdapter officerAdapter;
    private HrInterviewWorkflowAdapter workflowAdapter;
    private String interviewId;
    /**
     * Set only by the probation-period popup, so it stays null until the user picks a period.
     */
    private String priodId;

    /**
     * ideaBean is built once in initData; infoBean stays null until onInfoGetSuccess, and every
     * init method that fills a section dereferences it.
     */
    private HrInterviewIdeaBean ideaBean;
    private HrInterviewInfoBean infoBean;
    /**
     * Decided in initOtherWrite; when true, the verdict dialog attaches the pay fields to
     * ideaBean.
     */
    private boolean isCreater;
    private String messageId;
    /**
     * True from the info request in initData until onInfoGetSuccess or onNetFailed, and read by
     * onWindowFocusChanged.
     */
    private boolean loadingInfo;

    @Override
    protected void initPresenter() {
        presenter = new HrInterviewPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // The status bar is set up before the views are bound; on API 23 and later the layout also
        // extends under the status bar with dark status icons.
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // draw behind the status bar and use dark status bar icons
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initBackground, because that method calls setBackground on
        // bound views that are null until now.
        ButterKnife.bind(this);
        initBackground();

    }

    /**
     * This runs on every focus gain, so the loading indicator is shown again each time focus
     * returns until the record load answers. onInfoGetSuccess and onNetFailed dismiss it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && loadingInfo) {
            showLoading();
        }
    }

    /**
     * Each of the four panels gets the same white fill with corner radius 4 from a fresh
     * PackageDrawable, so no drawable instance is shared between views.
     */
    private void initBackground() {
        llInfo.setBackground(new PackageDrawable()
                .setColor(0xffffffff)
                .setConer(4)
                .lock(this)
                .Package());

        llOther.setBackground(new PackageDrawable()
                .setColor(0xffffffff)
                .setConer(4)
                .lock(this)
                .Package());

        llOtherRead.setBackground(new PackageDrawable()
                .setColor(0xffffffff)
                .setConer(4)
                .lock(this)
                .Package());

        llResult.setBackground(new PackageDrawable()
                .setColor(0xffffffff)
                .setConer(4)
                .lock(this)
                .Package());

        // The two result buttons get opposite corner sets and their own top-to-bottom two-colour
        // gradients.
        btnDisagree.setBackground(new PackageDrawable()
                .setConer(2, 2, 0, 0)
                .setColor(new int[]{0xffff8080, 0xffff5060}, GradientDrawable.Orientation.TOP_BOTTOM)
                .lock(this)
                .Package());

        btnAgree.setBackground(new PackageDrawable()
                .setConer(0, 0, 2, 2)
                .setColor(new int[]{0xff5c99ff, 0xff4070dd}, GradientDrawable.Orientation.TOP_BOTTOM)
                .lock(this)
                .Package());

        // The remark field gets an outlined background: grey colour, stroke enabled with width 1,
        // white stroke background and radius 3.
        etHrRegularRemark.setBackground(new PackageDrawable()
                .setColor(0xffdddddd)
                .setConer(3)
                .setStroke(true)
                .setStrokeWidth(1)
                .setStrockBackGroundColor(0xffffffff)
                .lock(this)
                .Package());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_interview;
    }

    @Override
    protected void initData() {
        // Either extra may be null: a null interviewId is still sent to the presenter and stored
        // in ideaBean, and a null messageId only means no done event is posted later.
        interviewId = getIntent().getStringExtra("interviewId");
        messageId = getIntent().getStringExtra("messageId");

        ideaBean = new HrInterviewIdeaBean();
        ideaBean.setId(this.interviewId);

        // The flag is raised before the request is sent, so a focus gain while the request is
        // pending shows the loading indicator.
        loadingInfo = true;
        presenter.getInterviewInfo(interviewId);
    }

    @Override
    public void onInfoGetSuccess(HrInterviewInfoBean bean) {
        // The flag is cleared before dismissing the indicator, so a later focus gain does not show
        // it again.
        loadingInfo = false;
        dismissLoading();

        this.infoBean = bean;
        // All five init steps read infoBean, so it must be assigned first; each step fills an
        // independent section.
        initInfo();
        initOfficer();
        initOtherWrite();
        initOtherRead();
        initResult();
    }

    private void initOfficer() {
        // With a null or empty interviewer list, the plain text shows and the grid is hidden; no
        // adapter is set.
        if (infoBean.getData().getInterviewer() == null ||
                infoBean.getData().getInterviewer().size() == 0) {
            tvOfficer.setVisibility(View.VISIBLE);
            gvAddressOfficer.setVisibility(View.GONE);
            return;
        }

        // show at most four interviewers in the grid
        List interviewer = new ArrayList<>();
        // With more than four interviewers the grid list holds only the first four; for example,
        // six interviewers give entries 0 to 3. Four or fewer use the bean's own list.
        if (infoBean.getData().getInterviewer().size() > 4) {
            interviewer.add(infoBean.getData().getInterviewer().get(0));
            interviewer.add(infoBean.getData().getInterviewer().get(1));
            interviewer.add(infoBean.getData().getInterviewer().get(2));
            interviewer.add(infoBean.getData().getInterviewer().get(3));
        } else {
            interviewer = infoBean.getData().getInterviewer();
        }

        // Fewer than four shrink the grid to a quarter of its measured width per interviewer; with
        // a measured width of 801 and 2 interviewers, integer division gives 200 * 2 = 400.
        // Exactly four or more keep the width.
        if (infoBean.getData().getInterviewer().size() < 4) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gvAddressOfficer.getLayoutParams();
            params.width = (gvAddressOfficer.getMeasuredWidth() / 4) * infoBean.getData().getInterviewer().size();
            gvAddressOfficer.setLayoutParams(params);
        }

        // The adapter receives both the shown subset and the full interviewer list.
        officerAdapter = new HrInterviewOfficerAdapter(interviewer,
                this, infoBean.getData().getInterviewer());
        gvAddressOfficer.setAdapter(officerAdapter);
    }

    @Override
    public void onCommitSuccess(String result) {
        // The toast text is the result string with a fixed suffix appended.
        showToast(result + "成功");
        doPostMessage();
        // The close is delayed 800 ms by a TimerTask, leaving time for the toast to appear before
        // finish runs.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 800);
    }

    private void doPostMessage() {
        // TextUtils.isEmpty covers both null and "", so a screen opened without a messageId posts
        // nothing.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        TodoDoneEvent event = new TodoDoneEvent();
        event.setMessageId(messageId);
        EventBus.getDefault().postSticky(event);
    }

    private void initInfo() {
        // The name is set first and replaced by the placeholder when it is null or empty.
        tvName.setText(infoBean.getData().getName());
        if (TextUtils.isEmpty(infoBean.getData().getName())) {
            tvName.setText("暂无");
        }
        tvPosition.setText(infoBean.getData().getTitle());

        // An empty meeting room shows the placeholder.
        tvTime.setText(infoBean.getData().getInterviewerDate());
        tvAddress.setText(infoBean.getData().getMeetingRoom());
        if (TextUtils.isEmpty(infoBean.getData().getMeetingRoom())) {
            tvAddress.setText("暂无");
        }

        // Position, time and type have no placeholder and show whatever the bean returns.
        tvType.setText(infoBean.getData().getInterviewerType());
    }

    private void initOtherWrite() {
        // Compares the record's creator with the userId stored in the "personal" preference store;
        // only a match shows the cancel action and the editable pay section.
        if (infoBean.getData().getCreateInterviewUser().equals(SPUtils.getInstance("personal").getString("userId"))) {
            isCreater = true;
            tvCancel.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.VISIBLE);
        } else {
            // For other users only the flag is set; the cancel action and the pay section keep
            // their current visibility.
            isCreater = false;
        }
    }

    private void initOtherRead() {
        // With a null extra-message object nothing is changed and the read-only pay section keeps
        // its current visibility.
        if (infoBean.getData().getElseMsg() != null) {
            llOtherRead.setVisibility(View.VISIBLE);
            tvOtherReadProbationPeriod.setText(infoBean.getData().getElseMsg().getProbationPeriod());
            tvOtherReadProbationBasepay.setText(infoBean.getData().getElseMsg().getProbationBasePay());
            tvOtherReadProbationTitlepay.setText(infoBean.getData().getElseMsg().getProbationTitlepay());
            tvOtherReadProbationAllpay.setText(infoBean.getData().getElseMsg().getProbationAllPpay());
            tvOtherReadBasepay.setText(infoBean.getData().getElseMsg().getBasePay());
            tvOtherReadTitlepay.setText(infoBean.getData().getElseMsg().getTitlePay());
            tvOtherReadAllpay.setText(infoBean.getData().getElseMsg().getAllPay());
            // Both booleans map to one of two fixed labels rather than to text from the server.
            tvOtherReadFiveinsurance.setText(infoBean.getData().getElseMsg().isFiveInsurance() ? "有" : "无");
            tvOtherReadPayment.setText(infoBean.getData().getElseMsg().isPayment() ? "有" : "无");
            tvOtherReadRemark.setText(infoBean.getData().getElseMsg().getRemark());
        }
    }

    private void initResult() {
        // A LinearLayoutManager built with only a context lays the workflow entries out as a
        // vertical list.
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        workflowAdapter = new HrInterviewWorkflowAdapter(this);
        workflowAdapter.setData(infoBean.getData().getWorkflow());

        rvResult.setAdapter(workflowAdapter);
    }

    private void showPeriodDialog() {
        // Only requests the probation-period enum; the picker itself is built and shown in
        // onPriodSuccess once the enum arrives.
        presenter.getEnum("试用期");

    }

    /**
     * idea is the state written into ideaBean on confirm, and title is the dialog heading; the
     * negative button only dismisses, leaving ideaBean unchanged.
     */
    private void showIdeaDialog(final String idea, String title) {

        final FillMultipleLinesDialog linesDialog = new FillMultipleLinesDialog(this);
        linesDialog.setTitle(title);
        linesDialog.setHint("请输入面试评价");
        linesDialog.setNeedFill(true);
        linesDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String s1) {
                linesDialog.dismiss();
            }
        });

        linesDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String s1) {
                // The state is written only on confirm, so cancelling the dialog leaves ideaBean
                // as it was.
                ideaBean.setState(idea);
                if (isCreater) {
                    HrInterviewIdeaBean.ElseMsgBean bean = new HrInterviewIdeaBean.ElseMsgBean();
                    // Pay data comes from the editable fields at confirm time; the probation
                    // period is priodId, which is null if the user never picked one.
                    bean.setProbationPeriod(priodId);
                    bean.setProbationBasePay(etPeriodBase.getText().toString());
                    bean.setProbationTitlepay(etPeriodTitle.getText().toString());
                    bean.setProbationAllPpay(etPeriodAll.getText().toString());
                    bean.setBasePay(etBase.getText().toString());
                    bean.setTitlePay(etTitle.getText().toString());
                    bean.setAllPay(etAll.getText().toString());
                    bean.setFiveInsurance(swFive.isChecked());
                    bean.setPayment(swPayment.isChecked());
                    bean.setRemark(etHrRegularRemark.getText().toString());
                    ideaBean.setElseMsg(bean);
                } else {
                    // Non-creators send no extra data, and this also clears any value left from an
                    // earlier action.
                    ideaBean.setElseMsg(null);
                }

                // The text typed in the dialog becomes the comment, and the same ideaBean,
                // carrying the interview id from initData, is committed.
                ideaBean.setComment(s1);
                presenter.doCommit(ideaBean, "评价面试");
                linesDialog.dismiss();
            }
        });

        linesDialog.show();
    }

    @Override
    public void onNetFailed(String msg) {
        // Clears loadingInfo like onInfoGetSuccess, so a later focus gain does not show the
        // indicator again.
        loadingInfo = false;
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onPriodSuccess(EnumBean bean) {
        final WebViewPickDataPopup popup = new WebViewPickDataPopup(this,
                new WebViewPickDataPopup.OnPickListener() {
                    @Override
                    public void onCommit(PickerData data) {
                        tvPeriod.setText(data.getLabel());
                        priodId = data.getValue();
                    }
                });
        popup.setTitle("请选择试用期");

        List<PickerData> list = new ArrayList<>();
        // Each enum entry becomes one picker row with its name as label and its id as value; an
        // empty enum list gives an empty picker.
        for (EnumBean.DataBean.EnumValueBean aBean : bean.getData().getEnumValue()) {
            PickerData data = new PickerData();
            data.setLabel(aBean.getName());
            data.setValue(aBean.getId());
            list.add(data);
        }
        popup.setData(list);

        popup.showPopupWindow();
    }

    @OnClick({R.id.iv_back_hr_regular, R.id.tv_hr_interview_cancel, R.id.btn_hr_interview_disagree, R.id.btn_hr_interview_agree, R.id.tv_hr_interview_period})
    public void onViewClicked(View view) {
        // Receives clicks from all five listeners set during binding and routes them by view id.
        switch (view.getId()) {
            case R.id.iv_back_hr_regular:
                finish();
                break;

            case R.id.tv_hr_interview_cancel:
                // Cancel commits at once with no dialog or comment, clearing extra data and
                // setting its own state on the shared ideaBean.
                ideaBean.setElseMsg(null);
                ideaBean.setState("取消面试");
                presenter.doCommit(ideaBean, "取消面试");
                break;

            case R.id.btn_hr_interview_disagree:
                // Both verdict buttons open the same comment dialog and differ only in the state
                // and title they pass.
                showIdeaDialog("未通过", "面试未通过");
                break;

            case R.id.btn_hr_interview_agree:
                showIdeaDialog("已通过", "面试通过");

                break;

            case R.id.tv_hr_interview_period:
                // Picking a period only fills tvPeriod and priodId; nothing is committed until a
                // verdict is confirmed.
                showPeriodDialog();
                break;
        }
    }


    private void showCancelDialog() {

    }
}
