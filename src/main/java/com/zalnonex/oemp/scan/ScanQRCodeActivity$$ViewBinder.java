/*
 * Wires ScanQRCodeActivity's fields to views in a layout source through Butter Knife, and releases
 * them again. bind creates an InnerUnbinder. Its constructor looks up each required view by id,
 * casts it to the field's type, and routes the back icon's clicks to onViewClicked. unbind must
 * follow bind exactly once: it nulls the fields, removes the click listener and drops the target.
 */
package com.zalnonex.oemp.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ScanQRCodeActivity$$ViewBinder<T extends ScanQRCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ScanQRCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back icon so unbind can detach its listener without looking the view up again.
     */
    private View view2131297617;

    /**
     * Every lookup here is required, so a layout missing any of these ids makes binding fail at
     * this point rather than leaving a null field for later code to trip on.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.flScanScansign = finder.findRequiredViewAsType(source, R.id.fl_scan_scansign, "field 'flScanScansign'", FrameLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_meeting, "field 'tvTitle'", TextView.class);
      target.ivMyProperty = finder.findRequiredViewAsType(source, R.id.iv_my_property, "field 'ivMyProperty'", ImageView.class);
      target.tvMyProperty = finder.findRequiredViewAsType(source, R.id.tv_my_property, "field 'tvMyProperty'", TextView.class);
      target.rlMyProperty = finder.findRequiredViewAsType(source, R.id.rl_my_property, "field 'rlMyProperty'", RelativeLayout.class);
      target.ivProperty = finder.findRequiredViewAsType(source, R.id.iv_property, "field 'ivProperty'", ImageView.class);
      target.tvProperty = finder.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
      target.rlProperty = finder.findRequiredViewAsType(source, R.id.rl_property, "field 'rlProperty'", RelativeLayout.class);
      target.llProperty = finder.findRequiredViewAsType(source, R.id.ll_property, "field 'llProperty'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back_meeting, "method 'onViewClicked'");
      view2131297617 = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // a fast double tap on back runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flScanScansign = null;
      target.tvTitle = null;
      target.ivMyProperty = null;
      target.tvMyProperty = null;
      target.rlMyProperty = null;
      target.ivProperty = null;
      target.tvProperty = null;
      target.rlProperty = null;
      target.llProperty = null;

      // Detaching the listener releases its captured reference to the target activity.
      view2131297617.setOnClickListener(null);
      view2131297617 = null;

      this.target = null;
    }
  }
}
