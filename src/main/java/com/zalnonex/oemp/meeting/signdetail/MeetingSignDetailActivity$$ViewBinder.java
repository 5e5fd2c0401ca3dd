/*
 * Binds the attendee-detail screen's back view, title, tab bar and expandable list into the
 * activity, and sends clicks on the back view to onViewClicked. bind builds an InnerUnbinder that
 * does the lookups in its constructor. Its unbind clears the fields and the listener once, and
 * throws if called again.
 */
package com.zalnonex.oemp.meeting.signdetail;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingSignDetailActivity$$ViewBinder<T extends MeetingSignDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeetingSignDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the back view's click listener.
     */
    private View view2131297621;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, 2131297621, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, 2131297621, "field 'ivBack'");
      view2131297621 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The no-argument onViewClicked is called here, matching the single-view @OnClick on the
          // activity.
          target.onViewClicked();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_meetingsigndetail, "field 'tvTitle'", TextView.class);
      target.tl = finder.findRequiredViewAsType(source, R.id.tl_meetingsigndetail, "field 'tl'", TabLayout.class);
      target.elv = finder.findRequiredViewAsType(source, R.id.elv_meetingsigndetail, "field 'elv'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so this throw marks a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tl = null;
      target.elv = null;

      view2131297621.setOnClickListener(null);
      view2131297621 = null;

      this.target = null;
    }
  }
}
