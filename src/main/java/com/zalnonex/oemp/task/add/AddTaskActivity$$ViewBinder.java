/*
 * Binds eight AddTaskActivity fields to views found in the given source and routes clicks on two
 * of those views to the activity's onViewClicked. bind creates an InnerUnbinder, whose constructor
 * does all the lookups and listener setup. unbind nulls the fields and removes both click
 * listeners, and it may run only once.
 */
package com.zalnonex.oemp.task.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.TaskFieldTextView;
import com.zalnonex.oemp.view.TaskSelectTextView;

/**
 * Binds through InnerUnbinder only: bind passes the target, finder and source straight to its
 * constructor and returns the new object as the Unbinder.
 */
public class AddTaskActivity$$ViewBinder<T extends AddTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can reverse exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends AddTaskActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next keep the two views that get click listeners, so unbind can detach
     * those listeners after the target's own fields are nulled.
     */
    private View view2131298091;

    private View view2131300083;

    /**
     * Each required lookup fails at bind time if its id is missing or has the wrong view type; the
     * message string names the field for that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvAddTaskPrincipal = finder.findRequiredViewAsType(source, R.id.tv_add_task_principal, "field 'tvAddTaskPrincipal'", TaskFieldTextView.class);
      target.ivAddTaskPrincipalAdd = finder.findRequiredViewAsType(source, R.id.iv_add_task_principal_add, "field 'ivAddTaskPrincipalAdd'", ImageView.class);
      target.tvAddTaskPrincipalAdd = finder.findRequiredViewAsType(source, R.id.tv_add_task_principal_add, "field 'tvAddTaskPrincipalAdd'", TextView.class);
      View view;
      // One lookup serves both the field and the click listener; castView then narrows the same
      // view to RelativeLayout for the target field.
      view = finder.findRequiredView(source, R.id.layout_add_task_principal_add, "field 'layoutAddTaskPrincipalAdd' and method 'onViewClicked'");
      target.layoutAddTaskPrincipalAdd = (RelativeLayout) finder.castView(view, R.id.layout_add_task_principal_add, "field 'layoutAddTaskPrincipalAdd'");
      view2131298091 = view;
      // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked; the
      // clicked view is passed through so the activity can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
      target.rvAddTaskPrincipalPeople = finder.findRequiredViewAsType(source, R.id.rv_add_task_principal_people, "field 'rvAddTaskPrincipalPeople'", RecyclerView.class);
      target.layoutAddTaskPrincipal = finder.findRequiredViewAsType(source, R.id.layout_add_task_principal, "field 'layoutAddTaskPrincipal'", FrameLayout.class);
      target.tvAddTaskRemindTitle = finder.findRequiredViewAsType(source, R.id.tv_add_task_remind_title, "field 'tvAddTaskRemindTitle'", TaskFieldTextView.class);
      view = finder.findRequiredView(source, R.id.tv_add_task_remind, "field 'tvAddTaskRemind' and method 'onViewClicked'");
      target.tvAddTaskRemind = (TaskSelectTextView) finder.castView(view, R.id.tv_add_task_remind, "field 'tvAddTaskRemind'");
      view2131300083 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    }

    /**
     * Clears every field set in the constructor, then drops the target so that a later call can
     * detect reuse.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAddTaskPrincipal = null;
      target.ivAddTaskPrincipalAdd = null;
      target.tvAddTaskPrincipalAdd = null;
      target.layoutAddTaskPrincipalAdd = null;
      target.rvAddTaskPrincipalPeople = null;
      target.layoutAddTaskPrincipal = null;
      target.tvAddTaskRemindTitle = null;
      target.tvAddTaskRemind = null;

      // Listeners are set to null before the saved view references are dropped; otherwise each
      // view would still hold a listener that references the target.
      view2131298091.setOnClickListener(null);
      view2131298091 = null;
      view2131300083.setOnClickListener(null);
      view2131300083 = null;

      this.target = null;
    }
  }
}
