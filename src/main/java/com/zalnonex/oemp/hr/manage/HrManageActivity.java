/*
 * Shows an HR management screen built from one HrManageBean: a job-category grid with the
 * talent-pool count split out, a notice grid, and an attendance block with two read-only progress
 * bars and two grids. initView binds the views and builds the date popup; initData attaches the
 * adapters and asks the presenter for everything. getAllSuccess keeps the reply in hmb, fixes
 * curDate once and fills each section; picking a date no later than curDate reloads only the
 * attendance block via getHrManageBottom. Clicks on the rows open the detail, talent, notice and
 * attendance screens.
 */
package com.zalnonex.oemp.hr.manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.detail.HrManageDetailActivity;
import com.zalnonex.oemp.hr.remind.attendance.HrAttendanceRemindActivity;
import com.zalnonex.oemp.hr.remind.person.HrPersonRemindActivity;
import com.zalnonex.oemp.hr.talents.HrTalentsActivity;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.MatchGridView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HrManageActivity extends BaseActivity implements HrManageView {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;

    @BindView(R.id.ll_hr_manage)
    LinearLayout ll;


    @BindView(R.id.ll_hr_manage_detail)
    LinearLayout llDetail;
    @BindView(R.id.gv_hrm_detail)
    MatchGridView gvDetail;
    @BindView(R.id.tv_hrm_talents_num)
    TextView tvTalentsNum;
    @BindView(R.id.rl_hrm_detail_to)
    RelativeLayout rlDetailTo;
    @BindView(R.id.rl_hrm_talents)
    RelativeLayout rlTalents;

    @BindView(R.id.ll_hr_manage_hr_remind)
    RelativeLayout llHrRemind;
    @BindView(R.id.gv_hrm_remind)
    MatchGridView gvRemind;
    @BindView(R.id.rl_hrm_remind_to)
    RelativeLayout rlRemindTo;
    @BindView(R.id.ll_hrm_remind_no_data)
    LinearLayout llRemindNoData;

    @BindView(R.id.ll_hrm_atten_date)
    LinearLayout llAttenDate;
    @BindView(R.id.tv_hrm_atten_date)
    TextView tvAttenDate;
    @BindView(R.id.ll_hrm_atten_top_num)
    LinearLayout llAttenTopNum;
    @BindView(R.id.ll_hrm_atten_bottom_num)
    LinearLayout llAttenBottomNum;
    @BindView(R.id.tv_hrm_atten_top_num)
    TextView tvAttenTopNum;
    @BindView(R.id.tv_hrm_atten_bottom_num)
    TextView tvAttenBottomNum;
    @BindView(R.id.sb_hrm_atten_top)
    SeekBar sbAttenTop;
    @BindView(R.id.sb_hrm_atten_bottom)
    SeekBar sbAttenBottom;
    @BindView(R.id.iv_hrm_atten_date)
    ImageView ivAttenDate;
    @BindView(R.id.ll_hr_manage_atten_remind)
    LinearLayout llAttenRemind;

    @BindView(R.id.iv_hr_manage_talents)
    ImageView ivHrManageTalents;

    @BindView(R.id.gv_hrm_atten1)
    MatchGridView gvHrmAtten1;
    @BindView(R.id.gv_hrm_atten2)
    MatchGridView gvHrmAtten2;

    /**
     * Loads all dashboard data and, per picked date, the attendance block; results come back
     * through the HrManageView callbacks below.
     */
    private HrManagePresenter presenter;

    /**
     * Built once in initPopup and reused on every tap of the attendance date row.
     */
    private FormPickDatePopup popup;

    @Override
    protected void initPresenter() {
        presenter = new HrManagePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_manage;
    }

    @Override
    protected void initView() {

        initStatusBar();
        // On API 23 and up, lets the layout run under the status bar and asks for dark status bar
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must come before the next line, since ll is null until ButterKnife fills the bound
        // fields.
        ButterKnife.bind(this);


        ll.setBackground(new PackageDrawable().setColor(Color.WHITE).setConer(8,0,8,0).lock(this).Package());
        initPopup();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hmb stays null until the first getAllSuccess. Focus gained before that, unless the first
        // request failed, shows the loader; later focus changes do not.
        if (hasFocus && hmb == null && !allFailed){
            showLoading();
        }
    }

    private void initPopup() {
        popup = new FormPickDatePopup(this, "选择考勤提醒日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                // curDate and hmb are only set by the first getAllSuccess, so a date picked before
                // the first load arrives is ignored.
                if (TextUtils.isEmpty(curDate) || hmb == null) {
                    return;
                }
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                String format3 = format1.format(date);
                try {
                    // compareDate(curDate, picked) is negative only when the picked date is later
                    // than curDate; the same day or an earlier one reloads, a later one only shows
                    // the toast.
                    if (compareDate(curDate,format3)>=0){
                        showLoading();
                        tvAttenDate.setText(format3);
                        // The picked date is written into hmb before the request and hmb itself is
                        // handed to the presenter, so the screen's bean already carries the new
                        // date.
                        hmb.getData().setDate(format3);
                        presenter.getHrManageBottom(format3,hmb);
                    }else {
                        showToast("考勤提醒日期不能大于当前日期");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses both strings with yyyy-MM-dd and returns Date.compareTo: negative when first is
     * earlier, zero when equal, positive when later. Throws ParseException if either text does not
     * start in that pattern.
     */
    private int compareDate(String first,String second) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Date d1 = df.parse(first);
        Date d2 = df.parse(second);

        int result1 = d1.compareTo(d2);
        return result1;
    }

    @Override
    protected void initData() {
        // All four adapters must exist before getHrManageAll, because its success path calls
        // notifySetChanged on each of them.
        gvDetailAdapter = new HrmGvDetailAdapter(this);
        gvDetail.setAdapter(gvDetailAdapter);

        gvRemindAdapter = new HrmGvRemindAdapter(this);
        gvRemind.setAdapter(gvRemindAdapter);

        // Two instances of the same adapter; initAtten1 and initAtten2 set them up for the upper
        // and lower grids.
        gvAttenAdapter1 = new HrmGvAttenAdapter(this);
        gvHrmAtten1.setAdapter(gvAttenAdapter1);
        gvAttenAdapter2 = new HrmGvAttenAdapter(this);
        gvHrmAtten2.setAdapter(gvAttenAdapter2);

        presenter.getHrManageAll();
    }


    @OnClick({R.id.iv_toolbar_back, R.id.rl_hrm_detail_to, R.id.rl_hrm_talents, R.id.rl_hrm_remind_to, R.id.ll_hrm_atten_date, R.id.ll_hrm_atten_top_num, R.id.ll_hrm_atten_bottom_num})
    public void onViewClicked(View view) {
        // Shared by the branches that set a class on it; the detail branch builds its own intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;

            case R.id.ll_hrm_atten_date:
                showPicker();
                break;
            case R.id.ll_hrm_atten_bottom_num:
                intent.setClass(this, HrAttendanceRemindActivity.class);
                // Passes the date currently shown for attendance. typeDetail is "form" for the top
                // block and empty for the bottom one.
                intent.putExtra("date",tvAttenDate.getText().toString());
                intent.putExtra("typeDetail","");
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            // Same target as the bottom row but with typeDetail "form", matching the upper grid's
            // adapter setup.
            case R.id.ll_hrm_atten_top_num:
                intent.setClass(this, HrAttendanceRemindActivity.class);
                intent.putExtra("date",tvAttenDate.getText().toString());
                intent.putExtra("typeDetail","form");
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.rl_hrm_talents:
                intent.setClass(this, HrTalentsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_hrm_remind_to:
                intent.setClass(this, HrPersonRemindActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_hrm_detail_to:
                startActivity(new Intent(this, HrManageDetailActivity.class));
                break;
            default:
                break;
        }
    }

    private void showPicker(){
        popup.showPopupWindow();
    }

    private HrManageBean hmb;
    private String curDate;
    /**
     * Set only by getAllFailed and never reset, so after a failed first load onWindowFocusChanged
     * stops showing the loader.
     */
    private boolean allFailed;
    @Override
    public void getAllSuccess(HrManageBean hmb) {
        // curDate is taken from the first reply only; later replies leave it alone, and it stays
        // the latest date the picker accepts.
        if (TextUtils.isEmpty(curDate)){
            curDate = hmb.getData().getDate();
        }
        dismissLoading();
        // hmb is assigned before the init calls below because they all read the field.
        this.hmb = hmb;
        initDetail();
        initRemind();
        getSomeDaySuccess(hmb);
    }

    private void initRemind() {
        gvRemindAdapter.notifySetChanged(hmb.getData().getUserNoticeArr());
    }

    private void initDetail() {
        // Works on a copy so removing the talent-pool entry leaves hmb's list whole for the lookup
        // at the end.
        List<HrManageBean.DataBean.JobCategoryArrBean> list = new ArrayList<>();
        list.addAll(hmb.getData().getJobCategoryArr());
        // Example: ids [a, talentPool, b] give removePosition 1, the grid gets [a, b] and
        // tvTalentsNum shows the talentPool total plus 人. With no talentPool id, 0 is kept and the
        // first entry is removed and counted instead.
        int removePosition = 0;
        for (HrManageBean.DataBean.JobCategoryArrBean bean : list) {
            if (bean.getId().equals("talentPool")) {
                removePosition = list.indexOf(bean);
                break;
            }
        }
        list.remove(removePosition);
        gvDetailAdapter.notifySetChanged(list);
        tvTalentsNum.setText(hmb.getData().getJobCategoryArr().get(removePosition).getTotal()+"人");
    }

    @Override
    public void getAllFailed(String msg) {
        allFailed = true;
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void getSomeDaySuccess(HrManageBean bean) {
        dismissLoading();
        // initPercent runs first: it sets tvAttenDate, which both initAtten methods read.
        initPercent();
        initAtten1();
        initAtten2();
    }

    private void initPercent() {
        tvAttenDate.setText(hmb.getData().getDate());
        tvAttenTopNum.setText(hmb.getData().getTotalNumNoAttendUsers() + "/" + hmb.getData().getTotalNumUsers());
        tvAttenBottomNum.setText(hmb.getData().getTotalUserAlreadyAttend() + "/" + hmb.getData().getTotalNumUserNeedAttend());

        // Both bars are disabled so they only display counts and cannot be dragged.
        sbAttenBottom.setClickable(false);
        sbAttenBottom.setEnabled(false);
        sbAttenBottom.setSelected(false);
        sbAttenBottom.setFocusable(false);
        sbAttenTop.setClickable(false);
        sbAttenTop.setEnabled(false);
        sbAttenTop.setSelected(false);
        sbAttenTop.setFocusable(false);

        // Example: 10 users with 3 not attended give max 10, progress 3 and the text 3/10 above;
        // the bottom bar does the same with attended over needed.
        sbAttenTop.setMax(hmb.getData().getTotalNumUsers());
        sbAttenTop.setProgress(hmb.getData().getTotalNumNoAttendUsers());
        sbAttenBottom.setMax(hmb.getData().getTotalNumUserNeedAttend());
        sbAttenBottom.setProgress(hmb.getData().getTotalUserAlreadyAttend());
    }

    private HrmGvDetailAdapter gvDetailAdapter;

    private HrmGvRemindAdapter gvRemindAdapter;

    private HrmGvAttenAdapter gvAttenAdapter1;
    private HrmGvAttenAdapter gvAttenAdapter2;

    private void initAtten1() {
        // "form" marks the upper grid and an empty string the lower one, the same values
        // onViewClicked sends as typeDetail.
        gvAttenAdapter1.setTypeDetail("form",tvAttenDate.getText().toString());
        gvAttenAdapter1.notifySetChanged(hmb.getData().getUpPartArr());
    }

    private void initAtten2() {
        gvAttenAdapter2.setTypeDetail("",tvAttenDate.getText().toString());
        gvAttenAdapter2.notifySetChanged(hmb.getData().getDownPartArr());
    }

    @Override
    public void getSomeDayFailed() {
        dismissLoading();
        showToast("获取失败");
    }
}
