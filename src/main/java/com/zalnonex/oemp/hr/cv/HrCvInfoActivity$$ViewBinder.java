/*
 * Binds HrCvInfoActivity's annotated fields to views found in source by resource id. It also hooks
 * the copy button and the back layout to onViewClicked and onBackClicked. InnerUnbinder keeps the
 * target and those two clickable views so that unbind can null every bound field, detach both
 * listeners and then clear itself. The description strings name the field in the error raised when
 * a required view is absent.
 */
package com.zalnonex.oemp.hr.cv;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class HrCvInfoActivity$$ViewBinder<T extends HrCvInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HrCvInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the copy button's click listener.
     */
    private View view2131296550;

    /**
     * Kept only so that unbind can remove the back layout's click listener.
     */
    private View view2131298359;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivDown = finder.findRequiredViewAsType(source, R.id.iv_cv_info_down, "field 'ivDown'", ImageView.class);
      target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_cv_info_info, "field 'tvInfo'", TextView.class);
      target.ivQr = finder.findRequiredViewAsType(source, R.id.iv_cv_info_qr, "field 'ivQr'", ImageView.class);
      view = finder.findRequiredView(source, R.id.btn_cv_info_copy, "field 'btnCopy' and method 'onViewClicked'");
      target.btnCopy = (Button) finder.castView(view, R.id.btn_cv_info_copy, "field 'btnCopy'");
      view2131296550 = view;
      // The debouncing listener collapses rapid repeated taps, so a double tap copies once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.rlQr = finder.findRequiredViewAsType(source, R.id.rl_cv_info_qr, "field 'rlQr'", RelativeLayout.class);
      target.rlCenter = finder.findRequiredViewAsType(source, R.id.rl_cv_info, "field 'rlCenter'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ll_cv_info_back, "field 'llBack' and method 'onBackClicked'");
      target.llBack = (LinearLayout) finder.castView(view, R.id.ll_cv_info_back, "field 'llBack'");
      view2131298359 = view;
      // Also debounced, so a double tap calls finish once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivDown = null;
      target.tvInfo = null;
      target.ivQr = null;
      target.btnCopy = null;
      target.rlQr = null;
      target.rlCenter = null;
      target.llBack = null;

      // Removing the listeners stops these views from holding closures that reference the
      // activity.
      view2131296550.setOnClickListener(null);
      view2131296550 = null;
      view2131298359.setOnClickListener(null);
      view2131298359 = null;

      this.target = null;
    }
  }
}
