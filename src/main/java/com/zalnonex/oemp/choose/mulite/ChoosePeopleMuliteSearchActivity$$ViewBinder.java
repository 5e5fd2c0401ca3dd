/*
 * Binds the search activity's views and its two click handlers, and undoes both on unbind. The
 * constructor finds each required view in `source` and stores it into the activity's fields. It
 * then attaches debounced click listeners to the commit button and the back icon, which call
 * `onCommit` and `onViewClicked`. It keeps those two views so `unbind` can detach the listeners
 * after clearing the fields. `unbind` may run only once per binding.
 */
package com.zalnonex.oemp.choose.mulite;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * `bind` only creates an `InnerUnbinder`; all lookups and listener wiring happen in its
 * constructor.
 */
public class ChoosePeopleMuliteSearchActivity$$ViewBinder<T extends ChoosePeopleMuliteSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoosePeopleMuliteSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the commit button so `unbind` can remove its click listener.
     */
    private View view2131296521;

    /**
     * Holds the back icon, which has no field on the target, so this reference is the only way to
     * detach its listener later.
     */
    private View view2131298045;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at bind time if the view is missing or has the wrong type; the
      // quoted text names the member in that error.
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_choose_people_mulite_search_search, "field 'etSearch'", EditText.class);
      target.ivToolbar = finder.findRequiredViewAsType(source, R.id.iv_toolbar_choose_people_mulite_search, "field 'ivToolbar'", ImageView.class);
      target.rvMember = finder.findRequiredViewAsType(source, R.id.rv_search_choose_people_mulite_member, "field 'rvMember'", RecyclerView.class);
      target.rlNoResult = finder.findRequiredViewAsType(source, R.id.rl_choose_people_mulite_search_no_result, "field 'rlNoResult'", RelativeLayout.class);
      target.rlCommit = finder.findRequiredViewAsType(source, R.id.rl_choose_people_mulite_search_info_bar, "field 'rlCommit'", RelativeLayout.class);
      target.tvChoosePeopleMuliteSearchHint = finder.findRequiredViewAsType(source, R.id.tv_choose_people_mulite_search_hint, "field 'tvChoosePeopleMuliteSearchHint'", TextView.class);
      // The commit button is both a field and a click target, so it is looked up once and reused
      // for the cast and the listener.
      view = finder.findRequiredView(source, R.id.btn_choose_people_mulite_search_commit, "field 'commit' and method 'onCommit'");
      target.commit = finder.castView(view, R.id.btn_choose_people_mulite_search_commit, "field 'commit'");
      view2131296521 = view;
      // A `DebouncingOnClickListener` drops rapid repeat taps, so one fast double tap does not
      // call `onCommit` and finish the activity twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCommit();
        }
      });
      // The back icon is bound only for its click method, so no target field is assigned.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
      view2131298045 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means `unbind` already ran; a second call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.ivToolbar = null;
      target.rvMember = null;
      target.rlNoResult = null;
      target.rlCommit = null;
      target.tvChoosePeopleMuliteSearchHint = null;
      target.commit = null;

      // Listeners are removed before the references are dropped, so a detached view can no longer
      // call into the activity.
      view2131296521.setOnClickListener(null);
      view2131296521 = null;
      view2131298045.setOnClickListener(null);
      view2131298045 = null;

      this.target = null;
    }
  }
}
