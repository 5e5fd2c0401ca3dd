/*
 * Binds the search activity's view fields to views in its layout and sends clicks on eight of
 * those views to the activity's single onViewClicked handler. bind only creates an InnerUnbinder,
 * and that constructor does every lookup and listener registration at once. Each clickable view is
 * also kept in a private field so that unbind can later detach the listeners and null the
 * activity's fields. unbind may run only once for each bind call.
 */
package com.zalnonex.oemp.hr.talents.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;

/***
 * hr 人才库 搜索
 */
public class HrTalentsSearchActivity$$ViewBinder<T extends HrTalentsSearchActivity> implements ViewBinder<T> {
  /**
   * Binding is complete when this returns, so the target's view fields can be used right after the
   * call.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the target, plus each view that got a click listener, for the time between bind and
   * unbind.
   */
  protected static class InnerUnbinder<T extends HrTalentsSearchActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields exist only so unbind can remove the listeners; the back button has no
     * matching field on the activity but is still tracked here.
     */
    private View viewPosition;

    private View viewLevel;

    private View viewGender;

    private View viewBornStart;

    private View viewBornEnd;

    private View viewReset;

    private View viewCommit;

    private View viewBack;

    /**
     * Each lookup is required: a missing id ends binding with an exception, and the quoted
     * description such as "field 'et'" names the member in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Non-clickable views are looked up and typed in one step, with no listener.
      target.et = finder.findRequiredViewAsType(source, R.id.et_hr_talents_search, "field 'et'", EditText.class);
      target.mgvStatus = finder.findRequiredViewAsType(source, R.id.mgv_hr_talents_search_status, "field 'mgvStatus'", MatchGridView.class);
      // Clickable views are fetched untyped first, because the same View is then cast for the
      // field, stored for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.tv_hr_talents_search_position, "field 'tvPosition' and method 'onViewClicked'");
      target.tvPosition = (TextView) finder.castView(view, R.id.tv_hr_talents_search_position, "field 'tvPosition'");
      viewPosition = view;
      // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not, for
      // example, open the position picker twice; all listeners forward to onViewClicked, which
      // dispatches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hr_talents_search_level, "field 'tvLevel' and method 'onViewClicked'");
      target.tvLevel = (TextView) finder.castView(view, R.id.tv_hr_talents_search_level, "field 'tvLevel'");
      viewLevel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_hr_talents_search_gender, "field 'tvGender' and method 'onViewClicked'");
      target.tvGender = (TextView) finder.castView(view, R.id.tv_hr_talents_search_gender, "field 'tvGender'");
      viewGender = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The birthday text views are not clickable; taps land on their RelativeLayout rows, bound
      // just below, and showDatePicker reaches the row through tv.getParent().
      target.tvBornStart = finder.findRequiredViewAsType(source, R.id.tv_hr_talents_search_born_start, "field 'tvBornStart'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hr_talents_search_born_start, "field 'rlBornStart' and method 'onViewClicked'");
      target.rlBornStart = (RelativeLayout) finder.castView(view, R.id.rl_hr_talents_search_born_start, "field 'rlBornStart'");
      viewBornStart = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBornEnd = finder.findRequiredViewAsType(source, R.id.tv_hr_talents_search_born_end, "field 'tvBornEnd'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_hr_talents_search_born_end, "field 'rlBornEnd' and method 'onViewClicked'");
      target.rlBornEnd = (RelativeLayout) finder.castView(view, R.id.rl_hr_talents_search_born_end, "field 'rlBornEnd'");
      viewBornEnd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hr_talents_search_reset, "field 'btnReset' and method 'onViewClicked'");
      target.btnReset = (Button) finder.castView(view, R.id.btn_hr_talents_search_reset, "field 'btnReset'");
      viewReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hr_talents_search_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = (Button) finder.castView(view, R.id.btn_hr_talents_search_commit, "field 'btnCommit'");
      viewCommit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back icon is bound only for its click, so no target field is written.
      view = finder.findRequiredView(source, R.id.iv_back_hr_talents_search, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor: activity fields are nulled, then every stored view loses its
     * listener.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et = null;
      target.mgvStatus = null;
      target.tvPosition = null;
      target.tvLevel = null;
      target.tvGender = null;
      target.tvBornStart = null;
      target.rlBornStart = null;
      target.tvBornEnd = null;
      target.rlBornEnd = null;
      target.btnReset = null;
      target.btnCommit = null;

      viewPosition.setOnClickListener(null);
      viewPosition = null;
      viewLevel.setOnClickListener(null);
      viewLevel = null;
      viewGender.setOnClickListener(null);
      viewGender = null;
      viewBornStart.setOnClickListener(null);
      viewBornStart = null;
      viewBornEnd.setOnClickListener(null);
      viewBornEnd = null;
      viewReset.setOnClickListener(null);
      viewReset = null;
      viewCommit.setOnClickListener(null);
      viewCommit = null;
      viewBack.setOnClickListener(null);
      viewBack = null;

      // Cleared last so the guard above catches any later call.
      this.target = null;
    }
  }
}
