/*
 * Binds the sign-code screen's views into the activity's fields and wires its two clickable views
 * to the activity's onViewClicked, using Butter Knife's Finder to look each view up in source.
 * bind creates an InnerUnbinder whose constructor does every lookup at once, and the returned
 * Unbinder later reverses them. The two clickable views are kept in their own fields so unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.zalnonex.oemp.meeting.signcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class MeetingSignCodeActivity$$ViewBinder<T extends MeetingSignCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MeetingSignCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View view2131297620;

    private View view2131298525;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an exception naming the quoted field if the view is absent, so
      // a layout without it cannot bind silently.
      view = finder.findRequiredView(source, 2131297620, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, 2131297620, "field 'ivBack'");
      view2131297620 = view;
      // Both clickable views share onViewClicked, which tells them apart by view id, and the
      // debouncing listener ignores a click that follows another too closely.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_meetingsigncode, "field 'tvTitle'", TextView.class);
      target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic_meetingsigncode, "field 'tvTopic'", TextView.class);
      target.ivQrCode = finder.findRequiredViewAsType(source, R.id.iv_qrcode_meetsigncode, "field 'ivQrCode'", ImageView.class);
      target.tvQrInfo = finder.findRequiredViewAsType(source, R.id.tv_qrinfo_meetsigncode, "field 'tvQrInfo'", TextView.class);
      view = finder.findRequiredView(source, 2131298525, "field 'llRefresh' and method 'onViewClicked'");
      target.llRefresh = finder.castView(view, 2131298525, "field 'llRefresh'");
      view2131298525 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvNuminfo = finder.findRequiredViewAsType(source, R.id.tv_numinfo_meetsigncode, "field 'tvNuminfo'", TextView.class);
      target.ivRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh_meetingsigncode, "field 'ivRefresh'", ImageView.class);
      target.tvNumcode = finder.findRequiredViewAsType(source, R.id.tv_numcode_meetingsigncode, "field 'tvNumcode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.tvTitle = null;
      target.tvTopic = null;
      target.ivQrCode = null;
      target.tvQrInfo = null;
      target.llRefresh = null;
      target.tvNuminfo = null;
      target.ivRefresh = null;
      target.tvNumcode = null;

      // Listeners are detached and the view references dropped so these views stop calling back
      // into an activity that has been unbound.
      view2131297620.setOnClickListener(null);
      view2131297620 = null;
      view2131298525.setOnClickListener(null);
      view2131298525 = null;

      this.target = null;
    }
  }
}
