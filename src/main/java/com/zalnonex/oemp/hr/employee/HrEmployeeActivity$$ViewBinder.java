/*
 * Binds HrEmployeeActivity's fields to views in its layout with ButterKnife, and attaches click
 * handling to twenty-five of those views. bind does no lookups itself: it returns an InnerUnbinder
 * whose constructor finds each view in source through the Finder, casts it, and stores it on the
 * activity. Each clickable view gets a DebouncingOnClickListener that forwards to the activity's
 * onViewClicked, and it is also kept in a private field of the unbinder. unbind later nulls every
 * activity field, removes the listener from each kept view and clears target, so it must follow
 * bind and may run only once; a second call throws.
 */
package com.zalnonex.oemp.hr.employee;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * T is bounded by HrEmployeeActivity, so the same binder can fill the fields of that activity or
 * of any subclass of it.
 */
public class HrEmployeeActivity$$ViewBinder<T extends com.zalnonex.oemp.hr.employee.HrEmployeeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The binding is finished when this returns: every field is set, or a missing or mistyped view
    // has already thrown during construction.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target reference also serves as the cleared flag: it is non-null from construction until
   * the end of unbind.
   */
  protected static class InnerUnbinder<T extends com.zalnonex.oemp.hr.employee.HrEmployeeActivity> implements Unbinder {
    /**
     * Assigned first in the constructor and set to null as the last step of unbind, which checks
     * it on entry.
     */
    protected T target;

    /**
     * Each of the twenty-five view fields holds one view that received a click listener, kept only
     * so unbind can detach that view's listener; nothing else reads them.
     */
    private View view2131299376;

    private View view2131299373;

    private View view2131299375;

    private View view2131299372;

    private View view2131299374;

    private View view2131300517;

    private View view2131300500;

    private View view2131300529;

    private View view2131300513;

    private View view2131300535;

    private View view2131300533;

    private View view2131300494;

    private View view2131300525;

    private View view2131300531;

    private View view2131300537;

    private View view2131300519;

    private View view2131300496;

    private View view2131300527;

    private View view2131300502;

    private View view2131300515;

    private View view2131300511;

    private View view2131300509;

    private View view2131300498;

    private View view2131300521;

    /**
     * Holds the back button, which is the only clickable view not also stored on the target, so
     * this field is the binder's sole reference to it.
     */
    private View view2131297603;

    /**
     * target is final so the anonymous listeners below can capture it; they call
     * target.onViewClicked on that captured reference rather than through this.target, so they
     * keep firing until unbind detaches them.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every clickable view: each one is first found without a cast so it can take a
      // listener, then cast for the target's field.
      View view;
      // findRequiredViewAsType throws with the quoted description when the id is absent or the
      // view is not the requested class, so a layout that drops or retypes a view fails here,
      // during binding.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_employee_title, "field 'tvTitle'", TextView.class);
      // Bound as an ExpandableLayout; initSv collapses it while the scroll is above the first card
      // group and expands it otherwise.
      target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_employee_title, "field 'llTitle'", ExpandableLayout.class);
      target.tbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbar'", Toolbar.class);
      target.tbl = finder.findRequiredViewAsType(source, R.id.tbl_employee, "field 'tbl'", TabLayout.class);
      target.tvTopHeader = finder.findRequiredViewAsType(source, R.id.tv_employee_top_header, "field 'tvTopHeader'", TextView.class);
      target.ivTopHeader = finder.findRequiredViewAsType(source, R.id.iv_employee_top_header, "field 'ivTopHeader'", ImageView.class);
      target.ivTopName = finder.findRequiredViewAsType(source, R.id.iv_employee_top_name, "field 'ivTopName'", TextView.class);
      target.ivTopStatues = finder.findRequiredViewAsType(source, R.id.iv_employee_top_statues, "field 'ivTopStatues'", TextView.class);
      target.ivTopType = finder.findRequiredViewAsType(source, R.id.iv_employee_top_type, "field 'ivTopType'", TextView.class);
      target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_employee_top, "field 'rlTop'", RelativeLayout.class);
      target.ivTopDepart = finder.findRequiredViewAsType(source, R.id.iv_employee_top_depart, "field 'ivTopDepart'", TextView.class);
      target.ivTopPosition = finder.findRequiredViewAsType(source, R.id.iv_employee_top_position, "field 'ivTopPosition'", TextView.class);
      target.llTopPerson = finder.findRequiredViewAsType(source, R.id.ll_employee_top_person, "field 'llTopPerson'", LinearLayout.class);
      target.tvPersonInfo = finder.findRequiredViewAsType(source, R.id.tv_employee_person_info, "field 'tvPersonInfo'", TextView.class);
      target.llPersonInfo = finder.findRequiredViewAsType(source, R.id.ll_employee_person_info, "field 'llPersonInfo'", LinearLayout.class);
      target.tvEduHis = finder.findRequiredViewAsType(source, R.id.tv_employee_edu_his, "field 'tvEduHis'", TextView.class);
      target.llEduHis = finder.findRequiredViewAsType(source, R.id.ll_employee_edu_his, "field 'llEduHis'", LinearLayout.class);
      target.tvWorkHis = finder.findRequiredViewAsType(source, R.id.tv_employee_work_his, "field 'tvWorkHis'", TextView.class);
      target.llWorkHis = finder.findRequiredViewAsType(source, R.id.ll_employee_work_his, "field 'llWorkHis'", LinearLayout.class);
      target.tvLanguage = finder.findRequiredViewAsType(source, R.id.tv_employee_language, "field 'tvLanguage'", TextView.class);
      target.llLanguage = finder.findRequiredViewAsType(source, R.id.ll_employee_language, "field 'llLanguage'", LinearLayout.class);
      target.tvWorkSkills = finder.findRequiredViewAsType(source, R.id.tv_employee_work_skills, "field 'tvWorkSkills'", TextView.class);
      target.llWorkSkills = finder.findRequiredViewAsType(source, R.id.ll_employee_work_skills, "field 'llWorkSkills'", LinearLayout.class);
      target.tvWorkLevel = finder.findRequiredViewAsType(source, R.id.tv_employee_work_level, "field 'tvWorkLevel'", TextView.class);
      target.llWorkLevel = finder.findRequiredViewAsType(source, R.id.ll_employee_work_level, "field 'llWorkLevel'", LinearLayout.class);
      target.tvCert = finder.findRequiredViewAsType(source, R.id.tv_employee_cert, "field 'tvCert'", TextView.class);
      target.llCert = finder.findRequiredViewAsType(source, R.id.ll_employee_cert, "field 'llCert'", LinearLayout.class);
      target.tvTrainHis = finder.findRequiredViewAsType(source, R.id.tv_employee_train_his, "field 'tvTrainHis'", TextView.class);
      target.llTrainHis = finder.findRequiredViewAsType(source, R.id.ll_employee_train_his, "field 'llTrainHis'", LinearLayout.class);
      target.tvWorkInfo = finder.findRequiredViewAsType(source, R.id.tv_employee_work_info, "field 'tvWorkInfo'", TextView.class);
      target.llWorkInfo = finder.findRequiredViewAsType(source, R.id.ll_employee_work_info, "field 'llWorkInfo'", LinearLayout.class);
      target.tvWorkerStatus = finder.findRequiredViewAsType(source, R.id.tv_employee_worker_status, "field 'tvWorkerStatus'", TextView.class);
      target.llWorkerStatus = finder.findRequiredViewAsType(source, R.id.ll_employee_worker_status, "field 'llWorkerStatus'", LinearLayout.class);
      target.tvRewardHis = finder.findRequiredViewAsType(source, R.id.tv_employee_reward_his, "field 'tvRewardHis'", TextView.class);
      target.llRewardHis = finder.findRequiredViewAsType(source, R.id.ll_employee_reward_his, "field 'llRewardHis'", LinearLayout.class);
      target.tvConnInfo = finder.findRequiredViewAsType(source, R.id.tv_employee_conn_info, "field 'tvConnInfo'", TextView.class);
      target.llConnInfo = finder.findRequiredViewAsType(source, R.id.ll_employee_conn_info, "field 'llConnInfo'", LinearLayout.class);
      target.tvUrgentPerson = finder.findRequiredViewAsType(source, R.id.tv_employee_urgent_person, "field 'tvUrgentPerson'", TextView.class);
      target.llUrgentPerson = finder.findRequiredViewAsType(source, R.id.ll_employee_urgent_person, "field 'llUrgentPerson'", LinearLayout.class);
      target.tvFamilyMember = finder.findRequiredViewAsType(source, R.id.tv_employee_family_member, "field 'tvFamilyMember'", TextView.class);
      target.llFamilyMember = finder.findRequiredViewAsType(source, R.id.ll_employee_family_member, "field 'llFamilyMember'", LinearLayout.class);
      target.tvPayCard = finder.findRequiredViewAsType(source, R.id.tv_employee_pay_card, "field 'tvPayCard'", TextView.class);
      target.llPayCard = finder.findRequiredViewAsType(source, R.id.ll_employee_pay_card, "field 'llPayCard'", LinearLayout.class);
      target.tvInsInfo = finder.findRequiredViewAsType(source, R.id.tv_employee_ins_info, "field 'tvInsInfo'", TextView.class);
      target.llInsInfo = finder.findRequiredViewAsType(source, R.id.ll_employee_ins_info, "field 'llInsInfo'", LinearLayout.class);
      target.tvHouseMoney = finder.findRequiredViewAsType(source, R.id.tv_employee_house_money, "field 'tvHouseMoney'", TextView.class);
      target.llHouseMoney = finder.findRequiredViewAsType(source, R.id.ll_employee_house_money, "field 'llHouseMoney'", LinearLayout.class);
      target.tvContractInfo = finder.findRequiredViewAsType(source, R.id.tv_employee_contract_info, "field 'tvContractInfo'", TextView.class);
      target.llContractInfo = finder.findRequiredViewAsType(source, R.id.ll_employee_contract_info, "field 'llContractInfo'", LinearLayout.class);
      target.tvStuffInfo = finder.findRequiredViewAsType(source, R.id.tv_employee_stuff_info, "field 'tvStuffInfo'", TextView.class);
      target.llStuffInfo = finder.findRequiredViewAsType(source, R.id.ll_employee_stuff_info, "field 'llStuffInfo'", LinearLayout.class);
      // A plain ScrollView; the activity only attaches a scroll listener to it on API 23 and
      // above.
      target.nsv = finder.findRequiredViewAsType(source, R.id.nsv_employee, "field 'nsv'", ScrollView.class);
      // el and llTitle are the two ExpandableLayouts that the activity's scroll listener collapses
      // and expands together.
      target.el = finder.findRequiredViewAsType(source, R.id.el_employee, "field 'el'", ExpandableLayout.class);
      // onViewClicked has no case for this id, so a forwarded click does nothing.
      // initTopHandleView later calls setOnClickListener on the same view, replacing this listener
      // with one that starts the mapped screen for a result.
      view = finder.findRequiredView(source, R.id.rl_employee_regular_top, "field 'rlRegularTop' and method 'onViewClicked'");
      target.rlRegularTop = finder.castView(view, R.id.rl_employee_regular_top, "field 'rlRegularTop'");
      // Kept so unbind can clear whatever listener this view holds at that time, including the one
      // the activity installs later.
      view2131299376 = view;
      // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
      // thread has run the re-enable step posted after the previous click, so a fast double tap
      // reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Bound with no listener; initTopHandleView makes it visible only on the branch where the
      // regular entry is added to the shortcuts.
      target.llHandleBottom = finder.findRequiredViewAsType(source, R.id.ll_employee_handle_bottom, "field 'llHandleBottom'", LinearLayout.class);
      // As with rlRegularTop, the forwarded click has no case in onViewClicked. initTopHandleView
      // pairs this row with the change entry, so after the header loads it starts
      // HrExceptionActivity with request code 2.
      view = finder.findRequiredView(source, R.id.rl_employee_exception_top, "field 'rlExceptionTop' and method 'onViewClicked'");
      target.rlExceptionTop = finder.castView(view, R.id.rl_employee_exception_top, "field 'rlExceptionTop'");
      view2131299373 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Ends up starting HrLeaveActivity with request code 3. A RESULT_OK for that code makes the
      // activity finish.
      view = finder.findRequiredView(source, R.id.rl_employee_leave_top, "field 'rlLeaveTop' and method 'onViewClicked'");
      target.rlLeaveTop = finder.castView(view, R.id.rl_employee_leave_top, "field 'rlLeaveTop'");
      view2131299375 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Ends up starting CalendarStatisticsActivity with request code 4, with the employee id
      // passed as "userId".
      view = finder.findRequiredView(source, R.id.rl_employee_atten_top, "field 'rlAttenTop' and method 'onViewClicked'");
      target.rlAttenTop = finder.castView(view, R.id.rl_employee_atten_top, "field 'rlAttenTop'");
      view2131299372 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Ends up starting HolidayStatisticsActivity with request code 5; like the other rows, this
      // debounced listener is replaced once the header loads.
      view = finder.findRequiredView(source, R.id.rl_employee_holiday_top, "field 'rlHolidayTop' and method 'onViewClicked'");
      target.rlHolidayTop = finder.castView(view, R.id.rl_employee_holiday_top, "field 'rlHolidayTop'");
      view2131299374 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // onViewClicked maps this id to toDetail(0, 0): group 0, first card.
      view = finder.findRequiredView(source, R.id.tv_employee_person_info_detail, "field 'tvPersonInfoDetail' and method 'onViewClicked'");
      target.tvPersonInfoDetail = finder.castView(view, R.id.tv_employee_person_info_detail, "field 'tvPersonInfoDetail'");
      view2131300517 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 1) in onViewClicked.
      view = finder.findRequiredView(source, R.id.tv_employee_edu_his_detail, "field 'tvEduHisDetail' and method 'onViewClicked'");
      target.tvEduHisDetail = finder.castView(view, R.id.tv_employee_edu_his_detail, "field 'tvEduHisDetail'");
      view2131300500 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 2).
      view = finder.findRequiredView(source, R.id.tv_employee_work_his_detail, "field 'tvWorkHisDetail' and method 'onViewClicked'");
      target.tvWorkHisDetail = finder.castView(view, R.id.tv_employee_work_his_detail, "field 'tvWorkHisDetail'");
      view2131300529 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 3).
      view = finder.findRequiredView(source, R.id.tv_employee_language_detail, "field 'tvLanguageDetail' and method 'onViewClicked'");
      target.tvLanguageDetail = finder.castView(view, R.id.tv_employee_language_detail, "field 'tvLanguageDetail'");
      view2131300513 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 4).
      view = finder.findRequiredView(source, R.id.tv_employee_work_skills_detail, "field 'tvWorkSkillsDetail' and method 'onViewClicked'");
      target.tvWorkSkillsDetail = finder.castView(view, R.id.tv_employee_work_skills_detail, "field 'tvWorkSkillsDetail'");
      view2131300535 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 5).
      view = finder.findRequiredView(source, R.id.tv_employee_work_level_detail, "field 'tvWorkLevelDetail' and method 'onViewClicked'");
      target.tvWorkLevelDetail = finder.castView(view, R.id.tv_employee_work_level_detail, "field 'tvWorkLevelDetail'");
      view2131300533 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 6).
      view = finder.findRequiredView(source, R.id.tv_employee_cert_detail, "field 'tvCertDetail' and method 'onViewClicked'");
      target.tvCertDetail = finder.castView(view, R.id.tv_employee_cert_detail, "field 'tvCertDetail'");
      view2131300494 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(0, 7), the last of the eight cards measured for group 0.
      view = finder.findRequiredView(source, R.id.tv_employee_train_his_detail, "field 'tvTrainHisDetail' and method 'onViewClicked'");
      target.tvTrainHisDetail = finder.castView(view, R.id.tv_employee_train_his_detail, "field 'tvTrainHisDetail'");
      view2131300525 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(1, 0), the first card of the second tab group.
      view = finder.findRequiredView(source, R.id.tv_employee_work_info_detail, "field 'tvWorkInfoDetail' and method 'onViewClicked'");
      target.tvWorkInfoDetail = finder.castView(view, R.id.tv_employee_work_info_detail, "field 'tvWorkInfoDetail'");
      view2131300531 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(1, 1).
      view = finder.findRequiredView(source, R.id.tv_employee_worker_status_detail, "field 'tvWorkerStatusDetail' and method 'onViewClicked'");
      target.tvWorkerStatusDetail = finder.castView(view, R.id.tv_employee_worker_status_detail, "field 'tvWorkerStatusDetail'");
      view2131300537 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(1, 2).
      view = finder.findRequiredView(source, R.id.tv_employee_reward_his_detail, "field 'tvRewardHisDetail' and method 'onViewClicked'");
      target.tvRewardHisDetail = finder.castView(view, R.id.tv_employee_reward_his_detail, "field 'tvRewardHisDetail'");
      view2131300519 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(2, 0).
      view = finder.findRequiredView(source, R.id.tv_employee_conn_info_detail, "field 'tvConnInfoDetail' and method 'onViewClicked'");
      target.tvConnInfoDetail = finder.castView(view, R.id.tv_employee_conn_info_detail, "field 'tvConnInfoDetail'");
      view2131300496 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(2, 1).
      view = finder.findRequiredView(source, R.id.tv_employee_urgent_person_detail, "field 'tvUrgentPersonDetail' and method 'onViewClicked'");
      target.tvUrgentPersonDetail = finder.castView(view, R.id.tv_employee_urgent_person_detail, "field 'tvUrgentPersonDetail'");
      view2131300527 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(2, 2).
      view = finder.findRequiredView(source, R.id.tv_employee_family_member_detail, "field 'tvFamilyMemberDetail' and method 'onViewClicked'");
      target.tvFamilyMemberDetail = finder.castView(view, R.id.tv_employee_family_member_detail, "field 'tvFamilyMemberDetail'");
      view2131300502 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(3, 0).
      view = finder.findRequiredView(source, R.id.tv_employee_pay_card_detail, "field 'tvPayCardDetail' and method 'onViewClicked'");
      target.tvPayCardDetail = finder.castView(view, R.id.tv_employee_pay_card_detail, "field 'tvPayCardDetail'");
      view2131300515 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(3, 1).
      view = finder.findRequiredView(source, R.id.tv_employee_ins_info_detail, "field 'tvInsInfoDetail' and method 'onViewClicked'");
      target.tvInsInfoDetail = finder.castView(view, R.id.tv_employee_ins_info_detail, "field 'tvInsInfoDetail'");
      view2131300511 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(3, 2).
      view = finder.findRequiredView(source, R.id.tv_employee_house_money_detail, "field 'tvHouseMoneyDetail' and method 'onViewClicked'");
      target.tvHouseMoneyDetail = finder.castView(view, R.id.tv_employee_house_money_detail, "field 'tvHouseMoneyDetail'");
      view2131300509 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Maps to toDetail(4, 0), the only card in group 4.
      view = finder.findRequiredView(source, R.id.tv_employee_contract_info_detail, "field 'tvContractInfoDetail' and method 'onViewClicked'");
      target.tvContractInfoDetail = finder.castView(view, R.id.tv_employee_contract_info_detail, "field 'tvContractInfoDetail'");
      view2131300498 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The id ends in a capital D, and it must be spelled the same here, in the field's BindView
      // and in onViewClicked. That handler does not call toDetail for it: it reads group 5, card 0
      // inline and adds the "file" extra.
      view = finder.findRequiredView(source, R.id.tv_employee_stuff_info_Detail, "field 'tvStuffInfoDetail' and method 'onViewClicked'");
      target.tvStuffInfoDetail = finder.castView(view, R.id.tv_employee_stuff_info_Detail, "field 'tvStuffInfoDetail'");
      view2131300521 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Only the click is bound, with no field. onViewClicked calls finish for this id.
      view = finder.findRequiredView(source, R.id.iv_back_employee, "method 'onViewClicked'");
      view2131297603 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Utils.listOf keeps the order given, and none of the required lookups yields null, so each
      // list holds five views and index i matches across handleLl, handleTv and handleIv.
      // initTopHandleView relies on that to fill slot i from handleList entry i.
      target.handleLl = Utils.listOf(
          finder.findRequiredViewAsType(source, R.id.ll_employee_handle_one, "field 'handleLl'", LinearLayout.class), 
          finder.findRequiredViewAsType(source, R.id.ll_employee_handle_two, "field 'handleLl'", LinearLayout.class), 
          finder.findRequiredViewAsType(source, R.id.ll_employee_handle_three, "field 'handleLl'", LinearLayout.class), 
          finder.findRequiredViewAsType(source, R.id.ll_employee_handle_four, "field 'handleLl'", LinearLayout.class), 
          finder.findRequiredViewAsType(source, R.id.ll_employee_handle_five, "field 'handleLl'", LinearLayout.class));
      // Same order as handleLl, one to five, so each title sits with its slot.
      target.handleTv = Utils.listOf(
          finder.findRequiredViewAsType(source, R.id.tv_employee_handle_one, "field 'handleTv'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_employee_handle_two, "field 'handleTv'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_employee_handle_three, "field 'handleTv'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_employee_handle_four, "field 'handleTv'", TextView.class), 
          finder.findRequiredViewAsType(source, R.id.tv_employee_handle_five, "field 'handleTv'", TextView.class));
      // Same order again; initTopHandleView sets each image from the icon of the matching
      // handleList entry.
      target.handleIv = Utils.listOf(
          finder.findRequiredViewAsType(source, R.id.iv_employee_handle_one, "field 'handleIv'", ImageView.class), 
          finder.findRequiredViewAsType(source, R.id.iv_employee_handle_two, "field 'handleIv'", ImageView.class), 
          finder.findRequiredViewAsType(source, R.id.iv_employee_handle_three, "field 'handleIv'", ImageView.class), 
          finder.findRequiredViewAsType(source, R.id.iv_employee_handle_four, "field 'handleIv'", ImageView.class), 
          finder.findRequiredViewAsType(source, R.id.iv_employee_handle_five, "field 'handleIv'", ImageView.class));
    }

    /**
     * Valid once per binding. The local copy lets the null check and all the field writes use a
     * single read of this.target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already cleared by the first and throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this block the activity no longer holds any bound view; any activity code that reads
      // these fields later gets null.
      target.tvTitle = null;
      target.llTitle = null;
      target.tbar = null;
      target.tbl = null;
      target.tvTopHeader = null;
      target.ivTopHeader = null;
      target.ivTopName = null;
      target.ivTopStatues = null;
      target.ivTopType = null;
      target.rlTop = null;
      target.ivTopDepart = null;
      target.ivTopPosition = null;
      target.llTopPerson = null;
      target.tvPersonInfo = null;
      target.llPersonInfo = null;
      target.tvEduHis = null;
      target.llEduHis = null;
      target.tvWorkHis = null;
      target.llWorkHis = null;
      target.tvLanguage = null;
      target.llLanguage = null;
      target.tvWorkSkills = null;
      target.llWorkSkills = null;
      target.tvWorkLevel = null;
      target.llWorkLevel = null;
      target.tvCert = null;
      target.llCert = null;
      target.tvTrainHis = null;
      target.llTrainHis = null;
      target.tvWorkInfo = null;
      target.llWorkInfo = null;
      target.tvWorkerStatus = null;
      target.llWorkerStatus = null;
      target.tvRewardHis = null;
      target.llRewardHis = null;
      target.tvConnInfo = null;
      target.llConnInfo = null;
      target.tvUrgentPerson = null;
      target.llUrgentPerson = null;
      target.tvFamilyMember = null;
      target.llFamilyMember = null;
      target.tvPayCard = null;
      target.llPayCard = null;
      target.tvInsInfo = null;
      target.llInsInfo = null;
      target.tvHouseMoney = null;
      target.llHouseMoney = null;
      target.tvContractInfo = null;
      target.llContractInfo = null;
      target.tvStuffInfo = null;
      target.llStuffInfo = null;
      target.nsv = null;
      target.el = null;
      target.rlRegularTop = null;
      target.llHandleBottom = null;
      target.rlExceptionTop = null;
      target.rlLeaveTop = null;
      target.rlAttenTop = null;
      target.rlHolidayTop = null;
      target.tvPersonInfoDetail = null;
      target.tvEduHisDetail = null;
      target.tvWorkHisDetail = null;
      target.tvLanguageDetail = null;
      target.tvWorkSkillsDetail = null;
      target.tvWorkLevelDetail = null;
      target.tvCertDetail = null;
      target.tvTrainHisDetail = null;
      target.tvWorkInfoDetail = null;
      target.tvWorkerStatusDetail = null;
      target.tvRewardHisDetail = null;
      target.tvConnInfoDetail = null;
      target.tvUrgentPersonDetail = null;
      target.tvFamilyMemberDetail = null;
      target.tvPayCardDetail = null;
      target.tvInsInfoDetail = null;
      target.tvHouseMoneyDetail = null;
      target.tvContractInfoDetail = null;
      target.tvStuffInfoDetail = null;
      // The three lists are dropped whole and their elements are left alone, so click listeners
      // that initTopHandleView set on handleLl entries stay on those views.
      target.handleLl = null;
      target.handleTv = null;
      target.handleIv = null;

      // Removes whatever listener each kept view holds now, which for the five top rows is the one
      // initTopHandleView installed, then drops the reference.
      view2131299376.setOnClickListener(null);
      view2131299376 = null;
      view2131299373.setOnClickListener(null);
      view2131299373 = null;
      view2131299375.setOnClickListener(null);
      view2131299375 = null;
      view2131299372.setOnClickListener(null);
      view2131299372 = null;
      view2131299374.setOnClickListener(null);
      view2131299374 = null;
      view2131300517.setOnClickListener(null);
      view2131300517 = null;
      view2131300500.setOnClickListener(null);
      view2131300500 = null;
      view2131300529.setOnClickListener(null);
      view2131300529 = null;
      view2131300513.setOnClickListener(null);
      view2131300513 = null;
      view2131300535.setOnClickListener(null);
      view2131300535 = null;
      view2131300533.setOnClickListener(null);
      view2131300533 = null;
      view2131300494.setOnClickListener(null);
      view2131300494 = null;
      view2131300525.setOnClickListener(null);
      view2131300525 = null;
      view2131300531.setOnClickListener(null);
      view2131300531 = null;
      view2131300537.setOnClickListener(null);
      view2131300537 = null;
      view2131300519.setOnClickListener(null);
      view2131300519 = null;
      view2131300496.setOnClickListener(null);
      view2131300496 = null;
      view2131300527.setOnClickListener(null);
      view2131300527 = null;
      view2131300502.setOnClickListener(null);
      view2131300502 = null;
      view2131300515.setOnClickListener(null);
      view2131300515 = null;
      view2131300511.setOnClickListener(null);
      view2131300511 = null;
      view2131300509.setOnClickListener(null);
      view2131300509 = null;
      view2131300498.setOnClickListener(null);
      view2131300498 = null;
      view2131300521.setOnClickListener(null);
      view2131300521 = null;
      // The back button is cleared the same way, even though the target never held it.
      view2131297603.setOnClickListener(null);
      view2131297603 = null;

      // Clearing target last is what makes the check at the top of unbind reject a second call.
      this.target = null;
    }
  }
}
