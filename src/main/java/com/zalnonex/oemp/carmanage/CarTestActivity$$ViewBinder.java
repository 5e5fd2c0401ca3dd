/*
 * Binds CarTestActivity's three buttons and routes their clicks to its onViewClicked. bind creates
 * an InnerUnbinder, and its constructor looks up each required view by id, casts it into the
 * activity's button field, keeps the view and attaches a debouncing click listener. unbind
 * reverses all of this and drops the target, so a second call throws.
 */
package com.zalnonex.oemp.carmanage;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

// Generated code from Butter Knife. Do not modify!
public class CarTestActivity$$ViewBinder<T extends CarTestActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarTestActivity> implements Unbinder {
    protected T target;

    /**
     * Each view is held here as well as in the activity field, so unbind can still remove its
     * listener.
     */
    private View view2131296506;

    private View view2131296507;

    private View view2131296508;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description when the layout lacks the id, so the layout
      // must contain all three buttons.
      view = finder.findRequiredView(source, R.id.btn_car_manage_test_add_track, "field 'btnCarManageTestAddTrack' and method 'onViewClicked'");
      target.btnCarManageTestAddTrack = finder.castView(view, R.id.btn_car_manage_test_add_track, "field 'btnCarManageTestAddTrack'");
      view2131296506 = view;
      // The debouncing listener collapses rapid repeat clicks into one call of onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_car_manage_test_start_track, "field 'btnCarManageTestStartTrack' and method 'onViewClicked'");
      target.btnCarManageTestStartTrack = finder.castView(view, R.id.btn_car_manage_test_start_track, "field 'btnCarManageTestStartTrack'");
      view2131296507 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_car_manage_test_stop_track, "field 'btnCarManageTestStopTrack' and method 'onViewClicked'");
      target.btnCarManageTestStopTrack = finder.castView(view, R.id.btn_car_manage_test_stop_track, "field 'btnCarManageTestStopTrack'");
      view2131296508 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.btnCarManageTestAddTrack = null;
      target.btnCarManageTestStartTrack = null;
      target.btnCarManageTestStopTrack = null;

      // Removing the listeners stops the views from keeping the activity reachable through the
      // anonymous click handlers.
      view2131296506.setOnClickListener(null);
      view2131296506 = null;
      view2131296507.setOnClickListener(null);
      view2131296507 = null;
      view2131296508.setOnClickListener(null);
      view2131296508 = null;

      // Clearing the target marks the bindings as released for the check above.
      this.target = null;
    }
  }
}
