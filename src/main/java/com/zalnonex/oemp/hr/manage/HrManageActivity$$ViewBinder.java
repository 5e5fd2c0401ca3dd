/*
 * Connects HrManageActivity's view fields to the views found in its layout and routes clicks on
 * seven of them to onViewClicked. bind returns an InnerUnbinder whose constructor does all lookups
 * at once, keeping each clickable view in its own field. unbind must be called at most once: it
 * nulls every bound field on the activity, removes the seven click listeners and drops the
 * activity reference, so the views no longer hold the activity. Adding a clickable view needs a
 * lookup, a kept field, a listener and a matching cleanup line in unbind.
 */
package com.zalnonex.oemp.hr.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;

public class HrManageActivity$$ViewBinder<T extends com.zalnonex.oemp.hr.manage.HrManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the object the views are searched in; bind keeps no state itself, all of it lives
    // in the returned unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.hr.manage.HrManageActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null here is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * Holds the back-button view so unbind can remove its listener; the six fields below do the
     * same for the other clickable views.
     */
    private View view2131298045;

    private View view2131299400;

    private View view2131299402;

    private View view2131299401;

    private View view2131298443;

    private View view2131298445;

    private View view2131298442;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable lookup: the plain view is found, cast into the typed field,
      // kept, and given a listener.
      View view;
      // findRequiredViewAsType finds and casts in one step and fails with the quoted description
      // in its message if the id is missing from the layout.
      target.ll = finder.findRequiredViewAsType(source, R.id.ll_hr_manage, "field 'll'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      // Keeping the view lets unbind detach this listener later.
      view2131298045 = view;
      // DebouncingOnClickListener ignores further clicks until the main thread has finished
      // handling the first, so one quick double tap runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // Every listener forwards the clicked view to the same onViewClicked, which tells them
          // apart by id.
          target.onViewClicked(v);
        }
      });
      // rlDetailTo follows the same find, cast, keep and listen steps as the back button.
      view = finder.findRequiredView(source, R.id.rl_hrm_detail_to, "field 'rlDetailTo' and method 'onViewClicked'");
      target.rlDetailTo = finder.castView(view, R.id.rl_hrm_detail_to, "field 'rlDetailTo'");
      view2131299400 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
      // Views without a click handler need only the typed lookup and no kept field.
      target.gvDetail = finder.findRequiredViewAsType(source, R.id.gv_hrm_detail, "field 'gvDetail'", MatchGridView.class);
      target.tvTalentsNum = finder.findRequiredViewAsType(source, R.id.tv_hrm_talents_num, "field 'tvTalentsNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hrm_talents, "field 'rlTalents' and method 'onViewClicked'");
      target.rlTalents = finder.castView(view, R.id.rl_hrm_talents, "field 'rlTalents'");
      view2131299402 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
      target.llDetail = finder.findRequiredViewAsType(source, R.id.ll_hr_manage_detail, "field 'llDetail'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.rl_hrm_remind_to, "field 'rlRemindTo' and method 'onViewClicked'");
      target.rlRemindTo = finder.castView(view, R.id.rl_hrm_remind_to, "field 'rlRemindTo'");
      view2131299401 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
      target.gvRemind = finder.findRequiredViewAsType(source, R.id.gv_hrm_remind, "field 'gvRemind'", MatchGridView.class);
      target.llRemindNoData = finder.findRequiredViewAsType(source, R.id.ll_hrm_remind_no_data, "field 'llRemindNoData'", LinearLayout.class);
      target.llHrRemind = finder.findRequiredViewAsType(source, R.id.ll_hr_manage_hr_remind, "field 'llHrRemind'", RelativeLayout.class);
      target.ivAttenDate = finder.findRequiredViewAsType(source, R.id.iv_hrm_atten_date, "field 'ivAttenDate'", ImageView.class);
      target.tvAttenDate = finder.findRequiredViewAsType(source, R.id.tv_hrm_atten_date, "field 'tvAttenDate'", TextView.class);
      target.tvAttenTopNum = finder.findRequiredViewAsType(source, R.id.tv_hrm_atten_top_num, "field 'tvAttenTopNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_hrm_atten_date, "field 'llAttenDate' and method 'onViewClicked'");
      target.llAttenDate = finder.castView(view, R.id.ll_hrm_atten_date, "field 'llAttenDate'");
      view2131298443 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_hrm_atten_top_num, "field 'llAttenTopNum' and method 'onViewClicked'");
      target.llAttenTopNum = finder.castView(view, R.id.ll_hrm_atten_top_num, "field 'llAttenTopNum'");
      view2131298445 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
      target.sbAttenTop = finder.findRequiredViewAsType(source, R.id.sb_hrm_atten_top, "field 'sbAttenTop'", SeekBar.class);
      target.tvAttenBottomNum = finder.findRequiredViewAsType(source, R.id.tv_hrm_atten_bottom_num, "field 'tvAttenBottomNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_hrm_atten_bottom_num, "field 'llAttenBottomNum' and method 'onViewClicked'");
      target.llAttenBottomNum = finder.castView(view, R.id.ll_hrm_atten_bottom_num, "field 'llAttenBottomNum'");
      view2131298442 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
      target.sbAttenBottom = finder.findRequiredViewAsType(source, R.id.sb_hrm_atten_bottom, "field 'sbAttenBottom'", SeekBar.class);
      target.llAttenRemind = finder.findRequiredViewAsType(source, R.id.ll_hr_manage_atten_remind, "field 'llAttenRemind'", LinearLayout.class);
      target.ivHrManageTalents = finder.findRequiredViewAsType(source, R.id.iv_hr_manage_talents, "field 'ivHrManageTalents'", ImageView.class);
      target.gvHrmAtten1 = finder.findRequiredViewAsType(source, R.id.gv_hrm_atten1, "field 'gvHrmAtten1'", MatchGridView.class);
      target.gvHrmAtten2 = finder.findRequiredViewAsType(source, R.id.gv_hrm_atten2, "field 'gvHrmAtten2'", MatchGridView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls all 24 bound fields so the activity stops referring to its views after the bindings
      // end.
      target.ll = null;
      target.ivToolbarBack = null;
      target.rlDetailTo = null;
      target.gvDetail = null;
      target.tvTalentsNum = null;
      target.rlTalents = null;
      target.llDetail = null;
      target.rlRemindTo = null;
      target.gvRemind = null;
      target.llRemindNoData = null;
      target.llHrRemind = null;
      target.ivAttenDate = null;
      target.tvAttenDate = null;
      target.tvAttenTopNum = null;
      target.llAttenDate = null;
      target.llAttenTopNum = null;
      target.sbAttenTop = null;
      target.tvAttenBottomNum = null;
      target.llAttenBottomNum = null;
      target.sbAttenBottom = null;
      target.llAttenRemind = null;
      target.ivHrManageTalents = null;
      target.gvHrmAtten1 = null;
      target.gvHrmAtten2 = null;

      // Each kept view loses its listener, which held the activity as target, and is then dropped.
      view2131298045.setOnClickListener(null);
      view2131298045 = null;
      view2131299400.setOnClickListener(null);
      view2131299400 = null;
      view2131299402.setOnClickListener(null);
      view2131299402 = null;
      view2131299401.setOnClickListener(null);
      view2131299401 = null;
      view2131298443.setOnClickListener(null);
      view2131298443 = null;
      view2131298445.setOnClickListener(null);
      view2131298445 = null;
      view2131298442.setOnClickListener(null);
      view2131298442 = null;

      // Clearing target last lets the check at the top reject any later call.
      this.target = null;
    }
  }
}
