/*
 * Shows one employee's profile: a header with an avatar, name and two tags, a set of action
 * shortcuts, and a scrolling column of cards grouped under six tabs. The id from the launching
 * intent drives two presenter requests. onTopGetSuccess fills the header and rebuilds the shortcut
 * lists, and onDataGetSuccess fills the cards through HrEmployeeHelper. Card offsets are measured
 * in initViewList, first on the first window focus and again when card data arrives after that.
 * The tab listener and the scroll listener then share vb and the isSlide flag to keep the tab
 * strip and the scroll position in step. Detail links open HrEmployeeDetailActivity for their
 * group, and shortcut screens return through onActivityResult, which reloads the header.
 */
package com.zalnonex.oemp.hr.employee;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.holiday.HolidayStatisticsActivity;
import com.zalnonex.oemp.attendance.statistics.CalendarStatisticsActivity;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.employee.detail.HrEmployeeDetailActivity;
import com.zalnonex.oemp.hr.exception.HrExceptionActivity;
import com.zalnonex.oemp.hr.leave.HrLeaveActivity;
import com.zalnonex.oemp.hr.regular.HrRegularActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Every view field below is filled by ButterKnife.bind in initView. Until that runs, the
 * HrEmployeeView callbacks would find them null.
 */
public class HrEmployeeActivity extends BaseActivity implements HrEmployeeView {
    @BindView(R.id.iv_employee_top_name)
    TextView ivTopName;
    @BindView(R.id.tv_employee_top_header)
    TextView tvTopHeader;
    @BindView(R.id.tv_employee_title)
    TextView tvTitle;
    @BindView(R.id.iv_employee_top_header)
    ImageView ivTopHeader;
    /**
     * Despite the name, this shows jobCategory; initTopInfo hides it when jobCategory is empty.
     */
    @BindView(R.id.iv_employee_top_statues)
    TextView ivTopStatues;
    /**
     * Shows the staff-state name; initTopInfo hides it when the staff-state code is empty.
     */
    @BindView(R.id.iv_employee_top_type)
    TextView ivTopType;
    @BindView(R.id.rl_employee_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_employee_top_depart)
    TextView ivTopDepart;
    @BindView(R.id.iv_employee_top_position)
    TextView ivTopPosition;
    /**
     * Its measured height becomes the top offset of the first card group in newTab, and initSv
     * compares the scroll position against that offset.
     */
    @BindView(R.id.ll_employee_top_person)
    LinearLayout llTopPerson;
    @BindView(R.id.tv_employee_person_info)
    TextView tvPersonInfo;
    @BindView(R.id.tv_employee_edu_his)
    TextView tvEduHis;
    @BindView(R.id.tv_employee_work_his)
    TextView tvWorkHis;
    @BindView(R.id.tv_employee_language)
    TextView tvLanguage;
    @BindView(R.id.tv_employee_work_skills)
    TextView tvWorkSkills;
    @BindView(R.id.tv_employee_work_level)
    TextView tvWorkLevel;
    @BindView(R.id.tv_employee_cert)
    TextView tvCert;
    @BindView(R.id.tv_employee_train_his)
    TextView tvTrainHis;
    @BindView(R.id.ll_employee_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.ll_employee_edu_his)
    LinearLayout llEduHis;
    @BindView(R.id.ll_employee_work_his)
    LinearLayout llWorkHis;
    @BindView(R.id.ll_employee_language)
    LinearLayout llLanguage;
    @BindView(R.id.ll_employee_work_skills)
    LinearLayout llWorkSkills;
    @BindView(R.id.ll_employee_work_level)
    LinearLayout llWorkLevel;
    @BindView(R.id.ll_employee_cert)
    LinearLayout llCert;
    @BindView(R.id.ll_employee_train_his)
    LinearLayout llTrainHis;
    @BindView(R.id.tv_employee_work_info)
    TextView tvWorkInfo;
    @BindView(R.id.tv_employee_worker_status)
    TextView tvWorkerStatus;
    @BindView(R.id.tv_employee_reward_his)
    TextView tvRewardHis;
    @BindView(R.id.ll_employee_work_info)
    LinearLayout llWorkInfo;
    @BindView(R.id.ll_employee_worker_status)
    LinearLayout llWorkerStatus;
    @BindView(R.id.ll_employee_reward_his)
    LinearLayout llRewardHis;
    @BindView(R.id.tv_employee_conn_info)
    TextView tvConnInfo;
    @BindView(R.id.tv_employee_urgent_person)
    TextView tvUrgentPerson;
    @BindView(R.id.tv_employee_family_member)
    TextView tvFamilyMember;
    @BindView(R.id.ll_employee_conn_info)
    LinearLayout llConnInfo;
    @BindView(R.id.ll_employee_urgent_person)
    LinearLayout llUrgentPerson;
    @BindView(R.id.ll_employee_family_member)
    LinearLayout llFamilyMember;
    @BindView(R.id.tv_employee_pay_card)
    TextView tvPayCard;
    @BindView(R.id.tv_employee_ins_info)
    TextView tvInsInfo;
    @BindView(R.id.tv_employee_house_money)
    TextView tvHouseMoney;
    @BindView(R.id.ll_employee_pay_card)
    LinearLayout llPayCard;
    @BindView(R.id.ll_employee_ins_info)
    LinearLayout llInsInfo;
    @BindView(R.id.ll_employee_house_money)
    LinearLayout llHouseMoney;
    @BindView(R.id.tv_employee_contract_info)
    TextView tvContractInfo;
    @BindView(R.id.tv_employee_stuff_info)
    TextView tvStuffInfo;
    @BindView(R.id.ll_employee_contract_info)
    LinearLayout llContractInfo;
    @BindView(R.id.ll_employee_stuff_info)
    LinearLayout llStuffInfo;
    @BindView(R.id.nsv_employee)
    ScrollView nsv;
    @BindView(R.id.el_employee)
    ExpandableLayout el;
    @BindView(R.id.ll_employee_title)
    ExpandableLayout llTitle;
    @BindView(R.id.tbl_employee)
    TabLayout tbl;
    @BindView(R.id.rl_employee_regular_top)
    RelativeLayout rlRegularTop;
    @BindView(R.id.ll_employee_handle_bottom)
    LinearLayout llHandleBottom;
    @BindView(R.id.tb_toolbar)
    Toolbar tbar;
    @BindView(R.id.rl_employee_exception_top)
    RelativeLayout rlExceptionTop;
    @BindView(R.id.rl_employee_leave_top)
    RelativeLayout rlLeaveTop;
    @BindView(R.id.rl_employee_atten_top)
    RelativeLayout rlAttenTop;
    @BindView(R.id.rl_employee_holiday_top)
    RelativeLayout rlHolidayTop;

    /**
     * Five shortcut slots, filled by index from handleList in initTopHandleView. When handleList
     * has four entries, the fifth slot gets no listener, icon or title from that loop.
     */
    @BindViews({
            R.id.ll_employee_handle_one, R.id.ll_employee_handle_two,
            R.id.ll_employee_handle_three, R.id.ll_employee_handle_four
            , R.id.ll_employee_handle_five
    })
    List<LinearLayout> handleLl;

    @BindViews({
            R.id.iv_employee_handle_one, R.id.iv_employee_handle_two,
            R.id.iv_employee_handle_three, R.id.iv_employee_handle_four
            , R.id.iv_employee_handle_five
    })
    List<ImageView> handleIv;

    @BindViews({
            R.id.tv_employee_handle_one, R.id.tv_employee_handle_two,
            R.id.tv_employee_handle_three, R.id.tv_employee_handle_four
            , R.id.tv_employee_handle_five
    })
    List<TextView> handleTv;
    /**
     * Created in initPresenter and handed to the base class through getPresenter.
     */
    private HrEmployeePresenter presenter;
    /**
     * Replaced on every header reload; initTopInfo reads only this field, not its argument.
     */
    private HrEmployeeTopBean topBean;
    /**
     * Read from the "id" extra and passed unchanged to both requests and into every intent built
     * here, under "id" or "userId".
     */
    private String id;
    /**
     * True from initView until the first focus gain, so that tabs and the scroll listener are set
     * up only once.
     */
    private boolean isFristIn;
    /**
     * Rebuilt by each initViewList call. The tab and scroll listeners read the field at event
     * time, so they always use the latest offsets.
     */
    private HrEmployeeViewBean vb;
    /**
     * Tab titles in group order. Index i here is the group index used by newTab and the position
     * argument of toDetail.
     */
    String[] cardList;
    ArrayList<HashMap<String, Object>> viewList;
    /**
     * Parallel to topHandleRl: entry i of topHandleRl and slot i of handleLl open entry i of this
     * list. Both lists are rebuilt together by initTopHandleDate.
     */
    ArrayList<HashMap<String, Object>> handleList;
    ArrayList<RelativeLayout> topHandleRl;
    @BindView(R.id.tv_employee_person_info_detail)
    TextView tvPersonInfoDetail;
    @BindView(R.id.tv_employee_edu_his_detail)
    TextView tvEduHisDetail;
    @BindView(R.id.tv_employee_work_his_detail)
    TextView tvWorkHisDetail;
    @BindView(R.id.tv_employee_language_detail)
    TextView tvLanguageDetail;
    @BindView(R.id.tv_employee_work_skills_detail)
    TextView tvWorkSkillsDetail;
    @BindView(R.id.tv_employee_work_level_detail)
    TextView tvWorkLevelDetail;
    @BindView(R.id.tv_employee_cert_detail)
    TextView tvCertDetail;
    @BindView(R.id.tv_employee_train_his_detail)
    TextView tvTrainHisDetail;
    @BindView(R.id.tv_employee_work_info_detail)
    TextView tvWorkInfoDetail;
    @BindView(R.id.tv_employee_worker_status_detail)
    TextView tvWorkerStatusDetail;
    @BindView(R.id.tv_employee_reward_his_detail)
    TextView tvRewardHisDetail;
    @BindView(R.id.tv_employee_conn_info_detail)
    TextView tvConnInfoDetail;
    @BindView(R.id.tv_employee_urgent_person_detail)
    TextView tvUrgentPersonDetail;
    @BindView(R.id.tv_employee_family_member_detail)
    TextView tvFamilyMemberDetail;
    @BindView(R.id.tv_employee_pay_card_detail)
    TextView tvPayCardDetail;
    @BindView(R.id.tv_employee_ins_info_detail)
    TextView tvInsInfoDetail;
    @BindView(R.id.tv_employee_house_money_detail)
    TextView tvHouseMoneyDetail;
    @BindView(R.id.tv_employee_contract_info_detail)
    TextView tvContractInfoDetail;
    @BindView(R.id.tv_employee_stuff_info_Detail)
    TextView tvStuffInfoDetail;
    /**
     * Set on the first focus gain and never cleared. Once it is true, onDataGetSuccess re-measures
     * the cards itself.
     */
    private boolean isWindowFoucs;
    /**
     * Null until card data arrives; detail clicks made before then navigate nowhere.
     */
    private HrEmployeeBean dataBean;
    private HrEmployeeHelper helper;
    /**
     * True only while the scroll callback runs, so tab selections made during that callback do not
     * trigger a scroll back.
     */
    private boolean isSlide;

    @Override
    protected void initPresenter() {
        presenter = new HrEmployeePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets content draw under the status bar and asks for dark status-bar icons. The
            // light-status-bar flag only exists from API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        // Runs HrEmployeeActivity$$ViewBinder, so all view fields and the debounced click
        // listeners are in place after this line.
        ButterKnife.bind(this);
        // Both flags are reset here, so measuring waits for the next focus gain and happens once.
        isWindowFoucs = false;
        isFristIn = true;

    }


    @Override
    protected void initData() {
        // May be null when the launcher omits the extra. It is still forwarded as is to both
        // requests below and to every intent built later.
        id = getIntent().getStringExtra("id");
        presenter.getHrTopData(id);
        presenter.getHrDetailData(id);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_employee;

    }

    @Override
    public void onDataGetSuccess(HrEmployeeBean dataBean) {
        // Stored for toDetail and for the stuff-detail case in onViewClicked, which read groups
        // and cards from it by index.
        this.dataBean = dataBean;
        helper = new HrEmployeeHelper(this, dataBean);
        // Each call receives one card's title view and its detail-link view. The order follows the
        // card order inside the six groups measured in initViewList.
        helper.packagePersonInfo(tvPersonInfo, tvPersonInfoDetail);
        helper.packageEdu(tvEduHis, tvEduHisDetail);
        helper.packageWorkHis(tvWorkHis, tvWorkHisDetail);
        helper.packageLanguage(tvLanguage, tvLanguageDetail);
        helper.packageWorkSkills(tvWorkSkills, tvWorkSkillsDetail);
        helper.packageWorkLevel(tvWorkLevel, tvWorkLevelDetail);
        helper.packageCert(tvCert, tvCertDetail);
        helper.packageTrainHis(tvTrainHis, tvTrainHisDetail);
        helper.packageWorkerInfo(tvWorkInfo, tvWorkInfoDetail);
        helper.packageWorkerStatus(tvWorkerStatus, tvWorkerStatusDetail);
        helper.packageReword(tvRewardHis, tvRewardHisDetail);
        helper.packageConnect(tvConnInfo, tvConnInfoDetail);
        helper.packageUgent(tvUrgentPerson, tvUrgentPersonDetail);
        helper.packageFamily(tvFamilyMember, tvFamilyMemberDetail);
        helper.packagePayCard(tvPayCard, tvPayCardDetail);
        helper.packageIns(tvInsInfo, tvInsInfoDetail);
        helper.packageHourse(tvHouseMoney, tvHouseMoneyDetail);
        helper.packageContact(tvContractInfo, tvContractInfoDetail);
        helper.packageFile(tvStuffInfo, tvStuffInfoDetail);
        // Re-measures only if focus has already arrived. Otherwise onWindowFocusChanged does the
        // first measurement after this data is in place.
        if (isWindowFoucs) {
            initViewList();

        }

    }

    @Override
    public void onDataGetFailed(String message) {
        // The cards keep whatever they showed before; no retry is made.
        showToast(message);
    }


    @Override
    public void onTopGetSuccess(HrEmployeeTopBean bean) {
        this.topBean = bean;
        // initTopInfo reads topBean rather than taking a parameter, so the field must be set
        // first.
        initTopInfo();
    }

    @Override
    public void onTopGetFailed(String message) {
        showToast(message);
    }

    private void initTopInfo() {
        String name = topBean.getData().getName();
        // With no avatar URL, the text badge shows the last two characters of the name. For
        // example, a three-character name shows its last two characters, and a name of two
        // characters or fewer shows in full.
        if (TextUtils.isEmpty(topBean.getData().getAvatarUrl())) {
            tvTopHeader.setVisibility(View.VISIBLE);
            tvTopHeader.setBackground(new PackageDrawable().setConer(15).setColor(0xff4c88ff).lock(this).Package());
            tvTopHeader.setText(name.length() > 2 ? (name.substring(name.length() - 2)) : name);
        } else {
            // With a URL, Glide loads the image into ivTopHeader and the text badge is hidden.
            Glide.with(this).load(topBean.getData().getAvatarUrl()).into(ivTopHeader);
            tvTopHeader.setVisibility(View.GONE);
        }
        ivTopName.setText(name);
        String type = topBean.getData().getStaffState().getName();
        String code = topBean.getData().getStaffState().getCode();
        String jobCategory = topBean.getData().getJobCategory();
        // The type tag depends on the code being non-empty, but the text it shows is the state's
        // name.
        if (TextUtils.isEmpty(code)){
            ivTopType.setVisibility(View.GONE);
        }else {
            ivTopType.setText(type);
            ivTopType.setBackground(new PackageDrawable().setConer(9).setStroke(true).setColor(0xfffe9613).setStrokeWidth(1).setStrockBackGroundColor(0xffffffff).lock(this).Package());
        }
        if (TextUtils.isEmpty(jobCategory)){
            ivTopStatues.setVisibility(View.GONE);
        }else {
            ivTopStatues.setText(jobCategory);
            ivTopStatues.setBackground(new PackageDrawable().setConer(9).setStroke(true).setColor(0xff4c88ff).setStrokeWidth(1).setStrockBackGroundColor(0xffffffff).lock(this).Package());
        }
        // The department and title are shown after a fixed prefix and two spaces, with no empty
        // check, so a missing value is still rendered as text.
        ivTopDepart.setText("部门  " + topBean.getData().getDepartment());
        ivTopPosition.setText("岗位  " + topBean.getData().getTitle());
        // Only an exact match with this literal takes the first branch, which adds the
        // HrRegularActivity shortcut (request code 1) and shows its row. Every other name takes
        // the second branch. initTopHandleDate must run before initTopHandleView because the
        // latter reads the lists the former builds.
        if (topBean.getData().getStaffState().getName().equals("试用")) {
         initTopHandleDate(false);
         initTopHandleView(false);
        } else {
            initTopHandleDate(true);
            initTopHandleView(true);
        }

    }


    /**
     * When isRegular is false, the regular row and the bottom bar are shown; when it is true, both
     * are hidden.
     */
    private void initTopHandleView(boolean isRegular) {
        if (!isRegular) {
            llHandleBottom.setVisibility(View.VISIBLE);
            rlRegularTop.setVisibility(View.VISIBLE);
        } else {
            llHandleBottom.setVisibility(View.GONE);
            rlRegularTop.setVisibility(View.GONE);

        }
        // Runs once per handleList entry, four or five times, and indexes topHandleRl, handleLl,
        // handleIv and handleTv by the same i.
        for (int i = 0; i < handleList.size(); i++) {
            // Captures i for the listeners below, which look the entry up only when tapped.
            final int finalI = i;
            // Replaces the debounced listener ButterKnife bound on this row, so taps no longer
            // reach onViewClicked. The same Intent object from handleList is started on every tap.
            topHandleRl.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // handleList is read when the row is tapped, not when the listener is made.
                    // After a header reload, the row opens whatever entry the rebuilt list holds
                    // at that index.
                    startActivityForResult((Intent) handleList.get(finalI).get("intent"), (Integer) handleList.get(finalI).get("requestCode"));

                }
            });
            handleLl.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                 startActivityForResult((Intent) handleList.get(finalI).get("intent"), (Integer) handleList.get(finalI).get("requestCode"));
                }
            });
            // The icon was stored as an autoboxed int resource id, so the cast back to Integer
            // unboxes it.
            handleIv.get(i).setImageResource((Integer) handleList.get(i).get("icon"));
            handleTv.get(i).setText(handleList.get(i).get("title").toString());
        }
    }



    /**
     * Builds new lists on every call, so a header reload does not append to the old ones. Each
     * entry map uses the keys title, icon, intent and requestCode.
     */
    private void initTopHandleDate(boolean isRegular) {
        handleList = new ArrayList<>();
        topHandleRl = new ArrayList<>();
        HashMap<String, Object> change = new HashMap<>();
        HashMap<String, Object> leave = new HashMap<>();
        HashMap<String, Object> atten = new HashMap<>();
        HashMap<String, Object> regular = new HashMap<>();
        HashMap<String, Object> holiday = new HashMap<>();
        regular.put("title", "办理转正");
        regular.put("icon", R.mipmap.hrm_icon_personal_formal);
        Intent intent = new Intent(this, HrRegularActivity.class);
        intent.putExtra("id", id);
        regular.put("intent", intent);
        // Request codes 1 to 5 identify the shortcut that a result comes from. onActivityResult
        // handles only 3 specially.
        regular.put("requestCode",1);
        change.put("title", "人事异动");
        change.put("icon", R.mipmap.hrm_icon_personal_change);
        Intent intent1 = new Intent(this, HrExceptionActivity.class);
        intent1.putExtra("id", id);
        change.put("intent", intent1);
        change.put("requestCode",2);
        leave.put("title", "办理离职");
        leave.put("icon", R.mipmap.hrm_icon_remind_leave_blue);
        Intent intent2 = new Intent(this, HrLeaveActivity.class);
        intent2.putExtra("id", id);
        leave.put("intent", intent2);
        leave.put("requestCode",3);
        atten.put("title", "考勤统计");
        atten.put("icon", R.mipmap.hrm_icon_remind_date);
        Intent intent3 = new Intent(this, CalendarStatisticsActivity.class);
        // Both statistics screens take the employee id as "userId", while the regular, change and
        // leave screens take it as "id".
        intent3.putExtra("userId", id);
        atten.put("intent", intent3);
        atten.put("requestCode",4);

        holiday.put("title", "假期管理");
        holiday.put("icon", R.mipmap.hrm_icon_personal_holiday);
        Intent intent4 = new Intent(this, HolidayStatisticsActivity.class);
        intent4.putExtra("userId", id);
        holiday.put("intent", intent4);
        holiday.put("requestCode",5);

        // For a non-regular employee, regular comes first, giving [regular, change, leave, atten,
        // holiday] against [rlRegularTop, rlExceptionTop, rlLeaveTop, rlAttenTop, rlHolidayTop].
        // Otherwise both lists start at change, with four entries each.
        if (!isRegular) {
            handleList.add(regular);
            topHandleRl.add(rlRegularTop);
        }
        topHandleRl.add(rlExceptionTop);
        topHandleRl.add(rlLeaveTop);
        topHandleRl.add(rlAttenTop);
        topHandleRl.add(rlHolidayTop);

        handleList.add(change);
        handleList.add(leave);
        handleList.add(atten);
        handleList.add(holiday);
    }

    // Records the scroll offsets of each card group so tabs and scrolling stay in sync
    private void initViewList() {
        // The titles are in Chinese and set the order of the six groups.
        cardList = new String[]{"个人信息", "在职信息", "联系信息", "工资社保", "合同信息", "材料附件"};

        vb = new HrEmployeeViewBean();
        ArrayList<HrEmployeeViewBean.TabList> tabLists = new ArrayList<>();
        for (String s : cardList) {
            HrEmployeeViewBean.TabList tab = new HrEmployeeViewBean.TabList();
            tab.setTabName(s);
            tab.setTabList(new ArrayList<HrEmployeeViewBean.Tab>());
            tabLists.add(tab);
        }
        vb.setTabLists(tabLists);
        // The calls must run in index order, because each group's top is the previous group's
        // bottom. count must not exceed the number of views passed, or view[i] runs past the
        // array. For example, if llTopPerson measures 600px and the eight cards 120px each, group
        // 0 spans 600 to 1560 and group 1 starts at 1560.
        newTab(vb, 0, 8, llPersonInfo, llEduHis, llWorkHis, llLanguage, llWorkSkills, llWorkLevel, llCert, llTrainHis);
        newTab(vb, 1, 3, llWorkInfo, llWorkerStatus, llRewardHis);
        newTab(vb, 2, 3, llConnInfo, llUrgentPerson, llFamilyMember);
        newTab(vb, 3, 3, llPayCard, llInsInfo, llHouseMoney);
        newTab(vb, 4, 1, llContractInfo);
        newTab(vb, 5, 1, llStuffInfo);


    }

    /**
     * Offsets are sums of measured heights starting from llTopPerson's height, not positions read
     * from the laid-out tree. Anything between cards that is not one of the passed views does not
     * add to them.
     */
    private void newTab(HrEmployeeViewBean bean, int index, int count, LinearLayout... view) {
        if (index == 0) {
            // Group 0 starts below the person block, whose measured height is already set from the
            // last layout pass.
            bean.getTabLists().get(index).setTopHeight(llTopPerson.getMeasuredHeight());
        } else {
            bean.getTabLists().get(index).setTopHeight((bean.getTabLists().get(index - 1)).getBottomHeight());
        }
        int def_internal = 0;
        for (int i = 0; i < count; i++) {
            HrEmployeeViewBean.Tab tab = new HrEmployeeViewBean.Tab();
            // A zero size with UNSPECIFIED mode lets each card measure at the size it asks for,
            // with no limit from the parent. That result becomes the card's height.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view[i].measure(w, h);
            tab.setHeight(view[i].getMeasuredHeight());
            def_internal += tab.getHeight();
            bean.getTabLists().get(index).getTabList().add(tab);
        }
        // For example, with a top of 1560 and three cards of 100px, the bottom is 1860, which is
        // where group 2 will start.
        bean.getTabLists().get(index).setBottomHeight(bean.getTabLists().get(index).getTopHeight() + def_internal);

    }

    /**
     * setOnScrollChangeListener in initSv needs API 23, so older devices get no scroll listener.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measuring is deferred to the first focus gain. isFristIn stops later focus changes from
        // running initTl again, which would add a second set of tabs and another listener.
        if (hasFocus) {
            isWindowFoucs = true;
            // On this first pass, any card data that arrived earlier is measured here, because
            // onDataGetSuccess skipped initViewList while isWindowFoucs was false.
            if (isFristIn) {
                initViewList();
                initTl();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    initSv();
                }
                isFristIn = false;
            }
        }
    }

    private void initTl() {
        for (HrEmployeeViewBean.TabList tabList : vb.getTabLists()) {
            // One tab per group, added in group order, so tab position equals group index.
            tbl.addTab(tbl.newTab().setText(tabList.getTabName()));
        }
        tbl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips selections that happen while the scroll callback is running, so they do
                // not start a competing smoothScrollTo.
                if (isSlide) {
                    return;
                }
                int index = tab.getPosition();
                // Scrolls so the group's top sits 45dp below the top edge. If 45dp converts to
                // 135px, a top of 1560 scrolls to 1425.
                nsv.smoothScrollTo(0,vb.getTabLists().get(index).getTopHeight() - DisplayUtils.dp2px(HrEmployeeActivity.this,45));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initSv() {
        nsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int y, int i2, int i3) {
                // Raised for the whole callback and lowered at its end. The tab listener checks it
                // to tell these updates apart from user taps.
                isSlide = true;
                // The offset is pushed 50dp down before comparing. With 50dp as 150px, a scrollY
                // of 1500 becomes 1650, which falls in (1560, 1860] and highlights group 1.
                y = y + DisplayUtils.dp2px(HrEmployeeActivity.this,50);
                // Above the first group, the tab strip and title bar collapse, the plain title
                // shows, and the toolbar loses its elevation.
                if (y < vb.getTabLists().get(0).getTopHeight()) {
                    el.collapse(true);
                    llTitle.collapse();
                    tvTitle.setVisibility(View.VISIBLE);
                    tbar.setElevation(0);

                } else {
                    el.expand();
                    llTitle.expand();
                    tbar.setElevation(DisplayUtils.dp2px(HrEmployeeActivity.this,2));
                    tvTitle.setVisibility(View.GONE);
                    for (int i1 = 0; i1 < vb.getTabLists().size(); i1++) {
                        HrEmployeeViewBean.TabList bean = vb.getTabLists().get(i1);
                        // Ranges are open at the top and closed at the bottom, and consecutive
                        // groups touch, so at most one group matches. A y exactly equal to group
                        // 0's top matches none and leaves the tab unchanged.
                        if (y > bean.getTopHeight() && y <= bean.getBottomHeight()) {
                            // Moves the tab indicator to match the scroll; this happens while
                            // isSlide is true.
                            tbl.setScrollPosition(i1, 0, true);

                        }

                    }
                }
                isSlide = false;

            }
        });
    }

    @OnClick({R.id.rl_employee_holiday_top, R.id.iv_back_employee,
            R.id.rl_employee_regular_top, R.id.rl_employee_exception_top,
            R.id.rl_employee_leave_top, R.id.rl_employee_atten_top,
            R.id.tv_employee_cert_detail,
            R.id.tv_employee_pay_card_detail, R.id.tv_employee_house_money_detail
            , R.id.tv_employee_conn_info_detail, R.id.tv_employee_edu_his_detail,
            R.id.tv_employee_contract_info_detail, R.id.tv_employee_language_detail,
            R.id.tv_employee_stuff_info_Detail, R.id.tv_employee_work_his_detail,
            R.id.tv_employee_train_his_detail, R.id.tv_employee_urgent_person_detail,
            R.id.tv_employee_work_skills_detail, R.id.tv_employee_work_info_detail
            , R.id.tv_employee_work_level_detail, R.id.tv_employee_family_member_detail
            , R.id.tv_employee_worker_status_detail, R.id.tv_employee_reward_his_detail
            , R.id.tv_employee_person_info_detail, R.id.tv_employee_ins_info_detail})
    public void onViewClicked(View view) {
        // Built for every click, including back, and only started by toDetail or the stuff case.
        Intent intent = new Intent(this, HrEmployeeDetailActivity.class);
        intent.putExtra("userId", id);
        // The five top-row ids listed in the annotation have no case and reach default; their taps
        // are handled by the listeners from initTopHandleView once the header has loaded.
        switch (view.getId()) {
            case R.id.iv_back_employee:
                finish();
                break;
            case R.id.tv_employee_person_info_detail:
                // The first argument is the group, matching the tab index, and the second is the
                // card's position within that group in newTab's order; for example, (3, 1) is the
                // second card under the fourth tab.
                toDetail(0, 0, intent);
                break;
            case R.id.tv_employee_ins_info_detail:
                toDetail(3, 1, intent);
                break;

            case R.id.tv_employee_reward_his_detail:
                toDetail(1, 2, intent);
                break;
            case R.id.tv_employee_worker_status_detail:
                toDetail(1, 1, intent);

                break;
            case R.id.tv_employee_family_member_detail:
                toDetail(2, 2, intent);

                break;
            case R.id.tv_employee_work_level_detail:
                toDetail(0, 5, intent);

                break;
            case R.id.tv_employee_work_info_detail:
                toDetail(1, 0, intent);

                break;

            case R.id.tv_employee_work_skills_detail:
                toDetail(0, 4, intent);

                break;
            case R.id.tv_employee_urgent_person_detail:
                toDetail(2, 1, intent);

                break;
            case R.id.tv_employee_train_his_detail:
                toDetail(0, 7, intent);

                break;
            case R.id.tv_employee_work_his_detail:
                toDetail(0, 2, intent);

                break;
            case R.id.tv_employee_stuff_info_Detail:
                // The stuff card is group 5, card 0. It is handled inline so the "file" extra can
                // be added before starting the screen.
                if (dataBean == null) {
                    break;
                }
                intent.putExtra("groupId", dataBean.getData().get(5).get(0).getGroupId());
                intent.putExtra("code", dataBean.getData().get(5).get(0).getCode());
                intent.putExtra("title", dataBean.getData().get(5).get(0).getGroupName());
                intent.putExtra("file", "file");
                startActivity(intent);
                break;
            case R.id.tv_employee_contract_info_detail:
                toDetail(4, 0, intent);
                break;
            case R.id.tv_employee_house_money_detail:
                toDetail(3, 2, intent);
                break;
            case R.id.tv_employee_pay_card_detail:
                toDetail(3, 0, intent);
                break;
            case R.id.tv_employee_conn_info_detail:
                toDetail(2, 0, intent);

                break;
            case R.id.tv_employee_language_detail:
                toDetail(0, 3, intent);

                break;
            case R.id.tv_employee_edu_his_detail:
                toDetail(0, 1, intent);

                break;
            case R.id.tv_employee_cert_detail:
                toDetail(0, 6, intent);

                break;
            default:
                break;
        }
    }

    /**
     * position and index must exist in dataBean.getData() and its inner list, or get throws. A
     * null dataBean means the click is dropped.
     */
    private void toDetail(int position, int index, Intent intent) {
        if (dataBean == null) {
            return;
        }
        intent.putExtra("groupId", dataBean.getData().get(position).get(index).getGroupId());
        intent.putExtra("code", dataBean.getData().get(position).get(index).getCode());
        intent.putExtra("title", dataBean.getData().get(position).get(index).getGroupName());
        startActivity(intent);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the screen as it is.
        if (resultCode == RESULT_OK) {
            // A confirmed leave (request code 3) closes this screen. The reload below is still
            // requested after finish.
            if(requestCode==3){
                finish();
            }
            // A reload ends in initTopInfo, which rebuilds the shortcut lists and installs new row
            // listeners based on the refreshed staff state.
            presenter.getHrTopData(id);
        }
    }
}
