/*
 * Binds the search activity's views to its fields and attaches click handlers that forward to the
 * activity's onViewClicked methods. The constructor does all the work, and the returned unbinder
 * keeps each clickable view so unbind can detach its listener. unbind then nulls the activity's
 * fields. unbind may run only once: it clears target last, and a second call finds it null and
 * throws.
 */
package com.zalnonex.oemp.hr.detail.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;

/**
 * Implements ButterKnife's ViewBinder for the activity type T; it has no state of its own, so one
 * instance can bind any number of targets.
 */
public class HrManageDetailSearchAcivity$$ViewBinder<T extends com.zalnonex.oemp.hr.detail.search.HrManageDetailSearchAcivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor. The caller must
    // keep the returned Unbinder to undo them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding between one activity and its views. It remembers each clickable view so the
   * listeners it installed can be removed without looking the views up again.
   */
  protected static class InnerUnbinder<T extends com.zalnonex.oemp.hr.detail.search.HrManageDetailSearchAcivity> implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: non-null after construction, null after unbind.
     */
    protected T target;

    /**
     * Keeps the back view so unbind can clear its listener. Each of the other view fields below
     * likewise keeps one clickable view for unbind.
     */
    private View view2131297612;

    private View view2131300743;

    private View view2131300746;

    private View view2131300747;

    private View view2131300744;

    private View view2131300745;

    private View view2131299397;

    private View view2131299396;

    private View view2131299399;

    private View view2131299398;

    private View view2131296589;

    private View view2131296588;

    /**
     * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from
     * source. The quoted description names the field or method in that error, so a layout missing
     * any of these ids fails here rather than later with a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The back view is the only one wired to the no-argument onViewClicked. Every other
      // clickable view goes to the overload that takes the view.
      view = finder.findRequiredView(source, R.id.iv_back_hrm_detail_search, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back_hrm_detail_search, "field 'ivBack'");
      view2131297612 = view;
      // A DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
      // being debounced, so a double tap triggers only one handler call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // The search box and both grids get fields only, with no click listener;
      // findRequiredViewAsType also checks the view's class.
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_hrm_detail_search, "field 'etSearch'", EditText.class);
      target.mgvStatus = finder.findRequiredViewAsType(source, R.id.mgv_hrm_detail_search_status, "field 'mgvStatus'", MatchGridView.class);
      target.mgvType = finder.findRequiredViewAsType(source, R.id.mgv_hrm_detail_search_type, "field 'mgvType'", MatchGridView.class);
      view = finder.findRequiredView(source, R.id.tv_hrm_detail_search_company, "field 'tvCompany' and method 'onViewClicked'");
      target.tvCompany = finder.castView(view, R.id.tv_hrm_detail_search_company, "field 'tvCompany'");
      view2131300743 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view itself, so the activity's handler can branch on its id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hrm_detail_search_position, "field 'tvPosition' and method 'onViewClicked'");
      target.tvPosition = finder.castView(view, R.id.tv_hrm_detail_search_position, "field 'tvPosition'");
      view2131300746 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hrm_detail_search_post, "field 'tvPost' and method 'onViewClicked'");
      target.tvPost = finder.castView(view, R.id.tv_hrm_detail_search_post, "field 'tvPost'");
      view2131300747 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hrm_detail_search_depart, "field 'tvDepart' and method 'onViewClicked'");
      target.tvDepart = finder.castView(view, R.id.tv_hrm_detail_search_depart, "field 'tvDepart'");
      view2131300744 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hrm_detail_search_gender, "field 'tvGender' and method 'onViewClicked'");
      target.tvGender = finder.castView(view, R.id.tv_hrm_detail_search_gender, "field 'tvGender'");
      view2131300745 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Only the surrounding layout gets the click listener. The text view inside is bound as a
      // plain field so the picker can write the chosen date into it.
      target.tvBornStart = finder.findRequiredViewAsType(source, R.id.tv_hrm_detail_search_born_start, "field 'tvBornStart'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hrm_detail_search_born_start, "field 'rlBornStart' and method 'onViewClicked'");
      target.rlBornStart = finder.castView(view, R.id.rl_hrm_detail_search_born_start, "field 'rlBornStart'");
      view2131299397 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBirthdayCenter = finder.findRequiredViewAsType(source, R.id.tv_hrm_detail_search_birthday_center, "field 'tvBirthdayCenter'", TextView.class);
      target.tvBornEnd = finder.findRequiredViewAsType(source, R.id.tv_hrm_detail_search_born_end, "field 'tvBornEnd'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hrm_detail_search_born_end, "field 'rlBornEnd' and method 'onViewClicked'");
      target.rlBornEnd = finder.castView(view, R.id.rl_hrm_detail_search_born_end, "field 'rlBornEnd'");
      view2131299396 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvWorkStart = finder.findRequiredViewAsType(source, R.id.tv_hrm_detail_search_work_start, "field 'tvWorkStart'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hrm_detail_search_work_start, "field 'rlWorkStart' and method 'onViewClicked'");
      target.rlWorkStart = finder.castView(view, R.id.rl_hrm_detail_search_work_start, "field 'rlWorkStart'");
      view2131299399 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvWorkCenter = finder.findRequiredViewAsType(source, R.id.tv_hrm_detail_search_work_center, "field 'tvWorkCenter'", TextView.class);
      target.tvWorkEnd = finder.findRequiredViewAsType(source, R.id.tv_hrm_detail_search_work_end, "field 'tvWorkEnd'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hrm_detail_search_work_end, "field 'rlWorkEnd' and method 'onViewClicked'");
      target.rlWorkEnd = finder.castView(view, R.id.rl_hrm_detail_search_work_end, "field 'rlWorkEnd'");
      view2131299398 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hrm_detail_search_reset, "field 'btnReset' and method 'onViewClicked'");
      target.btnReset = finder.castView(view, R.id.btn_hrm_detail_search_reset, "field 'btnReset'");
      view2131296589 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hrm_detail_search_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_hrm_detail_search_commit, "field 'btnCommit'");
      view2131296588 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The same four date layouts already bound to rlBornStart, rlBornEnd, rlWorkStart and
      // rlWorkEnd are looked up again and collected in that order. The activity uses the list to
      // reset all their backgrounds in one loop.
      target.dateViewList = Utils.listOf(
          finder.findRequiredViewAsType(source, R.id.rl_hrm_detail_search_born_start, "field 'dateViewList'", RelativeLayout.class), 
          finder.findRequiredViewAsType(source, R.id.rl_hrm_detail_search_born_end, "field 'dateViewList'", RelativeLayout.class), 
          finder.findRequiredViewAsType(source, R.id.rl_hrm_detail_search_work_start, "field 'dateViewList'", RelativeLayout.class), 
          finder.findRequiredViewAsType(source, R.id.rl_hrm_detail_search_work_end, "field 'dateViewList'", RelativeLayout.class));
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the listener fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Dropping these references lets the views be released even if the activity object lives on.
      target.ivBack = null;
      target.etSearch = null;
      target.mgvStatus = null;
      target.mgvType = null;
      target.tvCompany = null;
      target.tvPosition = null;
      target.tvPost = null;
      target.tvDepart = null;
      target.tvGender = null;
      target.tvBornStart = null;
      target.rlBornStart = null;
      target.tvBirthdayCenter = null;
      target.tvBornEnd = null;
      target.rlBornEnd = null;
      target.tvWorkStart = null;
      target.rlWorkStart = null;
      target.tvWorkCenter = null;
      target.tvWorkEnd = null;
      target.rlWorkEnd = null;
      target.btnReset = null;
      target.btnCommit = null;
      target.dateViewList = null;

      // Each anonymous listener captures target, so clearing the listeners removes the views'
      // references back to the activity.
      view2131297612.setOnClickListener(null);
      view2131297612 = null;
      view2131300743.setOnClickListener(null);
      view2131300743 = null;
      view2131300746.setOnClickListener(null);
      view2131300746 = null;
      view2131300747.setOnClickListener(null);
      view2131300747 = null;
      view2131300744.setOnClickListener(null);
      view2131300744 = null;
      view2131300745.setOnClickListener(null);
      view2131300745 = null;
      view2131299397.setOnClickListener(null);
      view2131299397 = null;
      view2131299396.setOnClickListener(null);
      view2131299396 = null;
      view2131299399.setOnClickListener(null);
      view2131299399 = null;
      view2131299398.setOnClickListener(null);
      view2131299398 = null;
      view2131296589.setOnClickListener(null);
      view2131296589 = null;
      view2131296588.setOnClickListener(null);
      view2131296588 = null;

      // Cleared last so the check at the top rejects any later call.
      this.target = null;
    }
  }
}
