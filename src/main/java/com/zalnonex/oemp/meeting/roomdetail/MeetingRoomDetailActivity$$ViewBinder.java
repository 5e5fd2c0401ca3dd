/*
 * Butter Knife binder for the meeting room detail screen. Binding looks up the list, back icon,
 * title and date views in the source, stores them into the activity's fields, and attaches a
 * debounced click listener that calls the activity's onViewClicked. The returned unbinder keeps
 * the target and the back view so that unbind can null every bound field and detach the listener,
 * and it may run only once.
 */
package com.zalnonex.oemp.meeting.roomdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingRoomDetailActivity$$ViewBinder<T extends MeetingRoomDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeetingRoomDetailActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lv = finder.findRequiredViewAsType(source, R.id.lv_meetingroomdetail, "field 'lv'", ListView.class);
      view = finder.findRequiredView(source, R.id.iv_back_meetingroomdetail, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_meetingroomdetail, "field 'ivBack'");
      ivBackView = view;
      // The debounced listener drops extra clicks that arrive in quick succession, so repeated
      // taps on back do not call finish more than once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_meetingroomdetail, "field 'tvTitle'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date_meetingroomdetail, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the target was set to null on the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lv = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tvDate = null;

      // The listener is removed through the view kept here, since target.ivBack has already been
      // cleared just above.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
