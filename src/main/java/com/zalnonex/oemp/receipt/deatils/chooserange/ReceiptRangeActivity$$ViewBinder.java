/*
 * Binds the activity's toolbar field through Butter Knife's Finder and clears it again on unbind.
 * The returned InnerUnbinder holds the target so that unbind can null the field. A second unbind
 * call throws, because the target reference is already null by then.
 */
package com.zalnonex.oemp.receipt.deatils.chooserange;

import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ReceiptRangeActivity$$ViewBinder<T extends ReceiptRangeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ReceiptRangeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when tb_toolbar is absent from source, and the quoted field
      // name goes into that error.
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tbToolbar = null;

      this.target = null;
    }
  }
}
