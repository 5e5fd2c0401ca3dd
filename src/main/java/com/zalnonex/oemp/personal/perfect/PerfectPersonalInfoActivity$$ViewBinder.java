/*
 * Looks up every view that PerfectPersonalInfoActivity marks with @BindView, casts each one to its
 * field's type and stores it on the activity. Clickable views are routed to the activity's single
 * onViewClicked(View) handler. bind returns an InnerUnbinder whose constructor does all the
 * lookups in one pass, so the layout must already be present in source when bind is called. The
 * unbinder keeps its own reference to each clickable view. unbind uses these to clear the
 * activity's fields, detach every click listener and then drop the target, and a second unbind
 * throws.
 */
package com.zalnonex.oemp.personal.perfect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormSingleLineEditText;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binds PerfectPersonalInfoActivity, or a subclass given the bound on T, to views found through a
 * Finder. The activity reaches it through ButterKnife.bind(this) in initView.
 */
public class PerfectPersonalInfoActivity$$ViewBinder<T extends PerfectPersonalInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Construction is all the work here: the InnerUnbinder constructor performs every lookup and
    // listener registration, and the returned object is the only handle that can undo them.
    return new PerfectPersonalInfoActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that was given a click listener, which is exactly the state
   * unbind needs to reverse the binding.
   */
  protected static class InnerUnbinder<T extends PerfectPersonalInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these view fields holds one clickable view, so unbind can remove its listener after
     * the activity's own field has been nulled. There are 21 fields, matching the 21 listeners set
     * in the constructor.
     */
    private View view2131301422;

    private View view2131300986;

    private View view2131300979;

    private View view2131300982;

    private View view2131298021;

    private View view2131301632;

    private View view2131297686;

    private View view2131297849;

    private View view2131300408;

    private View view2131300456;

    private View view2131300989;

    private View view2131298045;

    private View view2131301509;

    private View view2131301455;

    private View view2131301607;

    private View view2131301608;

    private View view2131297703;

    private View view2131301594;

    private View view2131301143;

    private View view2131300295;

    private View view2131297904;

    /**
     * A missing id makes the Finder throw here. So does a view whose class does not fit the field.
     * Binding therefore fails at once instead of leaving a null field to fail later in the
     * activity.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable lookup, so one instance goes to the activity field, the
      // unbinder's record and setOnClickListener.
      View view;
      // The description string feeds only the error message raised when the id is absent from
      // source.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      // castView casts to the declared type of the activity field it is assigned to, ImageView
      // here, and reports a mismatch using the given description.
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      // Recorded before the listener is attached. unbind reads this field, not
      // target.ivToolbarBack, when it detaches the listener.
      view2131298045 = view;
      // DebouncingOnClickListener forwards a click to doClick only outside its debounce window, so
      // a rapid double tap reaches onViewClicked once. All clickable views share that one handler,
      // which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click binding use findRequiredViewAsType, which looks up and casts in one
      // call and leaves nothing for the unbinder to track.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_personal_perfect_info, "field 'ivPersonalPerfectInfo' and method 'onViewClicked'");
      target.ivPersonalPerfectInfo = finder.castView(view, R.id.iv_personal_perfect_info, "field 'ivPersonalPerfectInfo'");
      view2131297904 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvNamePerfectInfo = finder.findRequiredViewAsType(source, R.id.tv_name_perfect_info, "field 'tvNamePerfectInfo'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_sex_perfect_info, "field 'tvSexPerfectInfo' and method 'onViewClicked'");
      target.tvSexPerfectInfo = finder.castView(view, R.id.tv_sex_perfect_info, "field 'tvSexPerfectInfo'");
      view2131301422 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_birthday_perfect_info, "field 'tvBirthdayPerfectInfo' and method 'onViewClicked'");
      target.tvBirthdayPerfectInfo = finder.castView(view, R.id.tv_birthday_perfect_info, "field 'tvBirthdayPerfectInfo'");
      view2131300295 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_type_residence_perfect_info, "field 'tvTypeResidencePerfectInfo' and method 'onViewClicked'");
      target.tvTypeResidencePerfectInfo = finder.castView(view, R.id.tv_type_residence_perfect_info, "field 'tvTypeResidencePerfectInfo'");
      view2131301632 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etAddressResidencePerfectInfo = finder.findRequiredViewAsType(source, R.id.et_address_residence_perfect_info, "field 'etAddressResidencePerfectInfo'", EditText.class);
      // The expandable sections are bound but not clickable. The arrow images such as
      // ivContractPerfectInfo carry the click that toggles them in the activity.
      target.expandPersonalPerfectInfo = finder.findRequiredViewAsType(source, R.id.expand_personal_perfect_info, "field 'expandPersonalPerfectInfo'", ExpandableLayout.class);
      view = finder.findRequiredView(source, R.id.iv_contract_perfect_info, "field 'ivContractPerfectInfo' and method 'onViewClicked'");
      target.ivContractPerfectInfo = finder.castView(view, R.id.iv_contract_perfect_info, "field 'ivContractPerfectInfo'");
      view2131297686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Looked up as a plain TextView to match the type of the activity field it fills.
      target.etPhonePerfectInfo = finder.findRequiredViewAsType(source, R.id.et_phone_perfect_info, "field 'etPhonePerfectInfo'", TextView.class);
      target.etEmailPerfectInfo = finder.findRequiredViewAsType(source, R.id.et_email_perfect_info, "field 'etEmailPerfectInfo'", FormSingleLineEditText.class);
      target.etAddressPerfectInfo = finder.findRequiredViewAsType(source, R.id.et_address_perfect_info, "field 'etAddressPerfectInfo'", EditText.class);
      target.expandContractPerfectInfo = finder.findRequiredViewAsType(source, R.id.expand_contract_perfect_info, "field 'expandContractPerfectInfo'", ExpandableLayout.class);
      view = finder.findRequiredView(source, R.id.iv_job_perfect_info, "field 'ivJobPerfectInfo' and method 'onViewClicked'");
      target.ivJobPerfectInfo = finder.castView(view, R.id.iv_job_perfect_info, "field 'ivJobPerfectInfo'");
      view2131297849 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etCodePerfectInfo = finder.findRequiredViewAsType(source, R.id.et_code_perfect_info, "field 'etCodePerfectInfo'", FormSingleLineEditText.class);
      view = finder.findRequiredView(source, R.id.tv_company_perfect_info, "field 'tvCompanyPerfectInfo' and method 'onViewClicked'");
      target.tvCompanyPerfectInfo = finder.castView(view, R.id.tv_company_perfect_info, "field 'tvCompanyPerfectInfo'");
      view2131300408 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_department_perfect_info, "field 'tvDepartmentPerfectInfo' and method 'onViewClicked'");
      target.tvDepartmentPerfectInfo = finder.castView(view, R.id.tv_department_perfect_info, "field 'tvDepartmentPerfectInfo'");
      view2131300456 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_job_perfect_info, "field 'tvJobPerfectInfo' and method 'onViewClicked'");
      target.tvJobPerfectInfo = finder.castView(view, R.id.tv_job_perfect_info, "field 'tvJobPerfectInfo'");
      view2131300986 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_job_extra_perfect_info, "field 'tvJobExtraPerfectInfo' and method 'onViewClicked'");
      target.tvJobExtraPerfectInfo = finder.castView(view, R.id.tv_job_extra_perfect_info, "field 'tvJobExtraPerfectInfo'");
      view2131300979 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_job_level_perfect_info, "field 'tvJobLevelPerfectInfo' and method 'onViewClicked'");
      target.tvJobLevelPerfectInfo = finder.castView(view, R.id.tv_job_level_perfect_info, "field 'tvJobLevelPerfectInfo'");
      view2131300982 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.expandJobPerfectInfo = finder.findRequiredViewAsType(source, R.id.expand_job_perfect_info, "field 'expandJobPerfectInfo'", ExpandableLayout.class);
      view = finder.findRequiredView(source, R.id.iv_state_perfect_info, "field 'ivStatePerfectInfo' and method 'onViewClicked'");
      target.ivStatePerfectInfo = finder.castView(view, R.id.iv_state_perfect_info, "field 'ivStatePerfectInfo'");
      view2131298021 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_job_type_perfect_info, "field 'tvJobTypePerfectInfo' and method 'onViewClicked'");
      target.tvJobTypePerfectInfo = finder.castView(view, R.id.tv_job_type_perfect_info, "field 'tvJobTypePerfectInfo'");
      view2131300989 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_state_perfect_info, "field 'tvStatePerfectInfo' and method 'onViewClicked'");
      target.tvStatePerfectInfo = finder.castView(view, R.id.tv_state_perfect_info, "field 'tvStatePerfectInfo'");
      view2131301455 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_time_join_perfect_info, "field 'tvTimeJoinPerfectInfo' and method 'onViewClicked'");
      target.tvTimeJoinPerfectInfo = finder.castView(view, R.id.tv_time_join_perfect_info, "field 'tvTimeJoinPerfectInfo'");
      view2131301509 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_try_perfect_info, "field 'tvTryPerfectInfo' and method 'onViewClicked'");
      target.tvTryPerfectInfo = finder.castView(view, R.id.tv_try_perfect_info, "field 'tvTryPerfectInfo'");
      view2131301607 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_turn_perfect_info, "field 'tvTurnPerfectInfo' and method 'onViewClicked'");
      target.tvTurnPerfectInfo = finder.castView(view, R.id.tv_turn_perfect_info, "field 'tvTurnPerfectInfo'");
      view2131301608 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.expandStatePerfectInfo = finder.findRequiredViewAsType(source, R.id.expand_state_perfect_info, "field 'expandStatePerfectInfo'", ExpandableLayout.class);
      view = finder.findRequiredView(source, R.id.iv_education_perfect_info, "field 'ivEducationPerfectInfo' and method 'onViewClicked'");
      target.ivEducationPerfectInfo = finder.castView(view, R.id.iv_education_perfect_info, "field 'ivEducationPerfectInfo'");
      view2131297703 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_top_education_perfect_info, "field 'tvTopEducationPerfectInfo' and method 'onViewClicked'");
      target.tvTopEducationPerfectInfo = finder.castView(view, R.id.tv_top_education_perfect_info, "field 'tvTopEducationPerfectInfo'");
      view2131301594 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvSchoolPerfectInfo = finder.findRequiredViewAsType(source, R.id.tv_school_perfect_info, "field 'tvSchoolPerfectInfo'", FormSingleLineEditText.class);
      target.tvMajorPerfectInfo = finder.findRequiredViewAsType(source, R.id.tv_major_perfect_info, "field 'tvMajorPerfectInfo'", FormSingleLineEditText.class);
      target.expandEducationPerfectInfo = finder.findRequiredViewAsType(source, R.id.expand_education_perfect_info, "field 'expandEducationPerfectInfo'", ExpandableLayout.class);
      // The submit button is bound like the other clickable views. The activity enables it later
      // from checkCommit.
      view = finder.findRequiredView(source, R.id.tv_ok_perfect_info, "field 'tvOkPerfectInfo' and method 'onViewClicked'");
      target.tvOkPerfectInfo = finder.castView(view, R.id.tv_ok_perfect_info, "field 'tvOkPerfectInfo'");
      view2131301143 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reads target into a local so the null check and the field clearing below act on the same
      // value.
      T target = this.target;
      // A second call finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, any use of these fields by the activity gets a NullPointerException rather
      // than a view from a finished layout.
      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.ivPersonalPerfectInfo = null;
      target.tvNamePerfectInfo = null;
      target.tvSexPerfectInfo = null;
      target.tvBirthdayPerfectInfo = null;
      target.tvTypeResidencePerfectInfo = null;
      target.etAddressResidencePerfectInfo = null;
      target.expandPersonalPerfectInfo = null;
      target.ivContractPerfectInfo = null;
      target.etPhonePerfectInfo = null;
      target.etEmailPerfectInfo = null;
      target.etAddressPerfectInfo = null;
      target.expandContractPerfectInfo = null;
      target.ivJobPerfectInfo = null;
      target.etCodePerfectInfo = null;
      target.tvCompanyPerfectInfo = null;
      target.tvDepartmentPerfectInfo = null;
      target.tvJobPerfectInfo = null;
      target.tvJobExtraPerfectInfo = null;
      target.tvJobLevelPerfectInfo = null;
      target.expandJobPerfectInfo = null;
      target.ivStatePerfectInfo = null;
      target.tvJobTypePerfectInfo = null;
      target.tvStatePerfectInfo = null;
      target.tvTimeJoinPerfectInfo = null;
      target.tvTryPerfectInfo = null;
      target.tvTurnPerfectInfo = null;
      target.expandStatePerfectInfo = null;
      target.ivEducationPerfectInfo = null;
      target.tvTopEducationPerfectInfo = null;
      target.tvSchoolPerfectInfo = null;
      target.tvMajorPerfectInfo = null;
      target.expandEducationPerfectInfo = null;
      target.tvOkPerfectInfo = null;

      // Listeners are removed through the recorded views because the activity fields were nulled
      // above. Removing them also drops each anonymous listener's hold on target.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131297904.setOnClickListener(null);
      view2131297904 = null;
      view2131301422.setOnClickListener(null);
      view2131301422 = null;
      view2131300295.setOnClickListener(null);
      view2131300295 = null;
      view2131301632.setOnClickListener(null);
      view2131301632 = null;
      view2131297686.setOnClickListener(null);
      view2131297686 = null;
      view2131297849.setOnClickListener(null);
      view2131297849 = null;
      view2131300408.setOnClickListener(null);
      view2131300408 = null;
      view2131300456.setOnClickListener(null);
      view2131300456 = null;
      view2131300986.setOnClickListener(null);
      view2131300986 = null;
      view2131300979.setOnClickListener(null);
      view2131300979 = null;
      view2131300982.setOnClickListener(null);
      view2131300982 = null;
      view2131298021.setOnClickListener(null);
      view2131298021 = null;
      view2131300989.setOnClickListener(null);
      view2131300989 = null;
      view2131301455.setOnClickListener(null);
      view2131301455 = null;
      view2131301509.setOnClickListener(null);
      view2131301509 = null;
      view2131301607.setOnClickListener(null);
      view2131301607 = null;
      view2131301608.setOnClickListener(null);
      view2131301608 = null;
      view2131297703.setOnClickListener(null);
      view2131297703 = null;
      view2131301594.setOnClickListener(null);
      view2131301594 = null;
      view2131301143.setOnClickListener(null);
      view2131301143 = null;

      // Clearing target last marks the unbinder as spent, which is what the null check at the top
      // tests for.
      this.target = null;
    }
  }
}
