/*
 * Binds the reminder search screen's text field, status grid and two buttons into the activity,
 * and wires three click targets through ButterKnife's Finder. Reset and commit are both stored in
 * fields and sent to onViewClicked(View). The back arrow gets no field and calls the no-argument
 * onViewClicked instead. unbind nulls the four fields and detaches all three listeners, and a
 * second call to it throws.
 */
package com.zalnonex.oemp.hr.remind.person.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrPersonRemindSearchActivity$$ViewBinder<T extends HrPersonRemindSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrPersonRemindSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these three views is held only so that unbind can remove its click listener.
     */
    private View view2131296583;

    private View view2131296582;

    private View view2131297614;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The text field and grid are bound as fields only, without listeners.
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_hrm_person_search, "field 'etSearch'", EditText.class);
      target.mgv = finder.findRequiredViewAsType(source, R.id.mgv_hrm_person_search_status, "field 'mgv'", GridView.class);
      view = finder.findRequiredView(source, R.id.btn_hr_person_search_reset, "field 'btnReset' and method 'onViewClicked'");
      target.btnReset = finder.castView(view, R.id.btn_hr_person_search_reset, "field 'btnReset'");
      view2131296583 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so the activity can tell reset from commit by its id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_hr_person_search_commit, "field 'btnCommit' and method 'onViewClicked'");
      target.btnCommit = finder.castView(view, R.id.btn_hr_person_search_commit, "field 'btnCommit'");
      view2131296582 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The back arrow has a method binding but no field, so it is only looked up and never cast.
      view = finder.findRequiredView(source, R.id.iv_back_hrm_person_search, "method 'onViewClicked'");
      view2131297614 = view;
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
      // target is cleared at the end of the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.mgv = null;
      target.btnReset = null;
      target.btnCommit = null;

      view2131296583.setOnClickListener(null);
      view2131296583 = null;
      view2131296582.setOnClickListener(null);
      view2131296582 = null;
      view2131297614.setOnClickListener(null);
      view2131297614 = null;

      this.target = null;
    }
  }
}
