/*
 * Binds PcLoginConfirmActivity's login button field and routes clicks from three views to the one
 * onViewClicked(View) method: the login button, the cancel row and the cancel button. That method
 * tells them apart by id. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind also nulls btnLogin and throws if called twice.
 */
package com.zalnonex.oemp.scan.pc;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class PcLoginConfirmActivity$$ViewBinder<T extends PcLoginConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PcLoginConfirmActivity> implements Unbinder {
    protected T target;

    private View view2131296600;

    private View view2131299481;

    private View view2131296599;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The login view is both a field and a click target, so it is found once and then cast to
      // Button.
      view = finder.findRequiredView(source, R.id.btn_pc_login_login, "field 'btnLogin' and method 'onViewClicked'");
      target.btnLogin = finder.castView(view, R.id.btn_pc_login_login, "field 'btnLogin'");
      view2131296600 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The clicked view is passed on so onViewClicked can switch on its id; the other two
          // listeners do the same.
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_pc_login_cancel, "method 'onViewClicked'");
      view2131299481 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_pc_login_cancel, "method 'onViewClicked'");
      view2131296599 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnLogin = null;

      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131299481.setOnClickListener(null);
      view2131299481 = null;
      view2131296599.setOnClickListener(null);
      view2131296599 = null;

      this.target = null;
    }
  }
}
