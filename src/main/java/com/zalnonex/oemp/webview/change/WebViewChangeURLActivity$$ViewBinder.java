/*
 * Wires the activity's view fields and its two click handlers when bind is called, and undoes both
 * on unbind. The InnerUnbinder constructor looks up each required view from the source through the
 * Finder, stores it in the target's field, and attaches click listeners that call the target's
 * onViewClicked and onChangeClicked. The two clicked views are kept in fields so unbind can detach
 * their listeners. A second unbind call finds target null and throws IllegalStateException.
 */
package com.zalnonex.oemp.webview.change;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class WebViewChangeURLActivity$$ViewBinder<T extends WebViewChangeURLActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The caller must keep the returned unbinder to clear these bindings later, because it holds
    // the target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebViewChangeURLActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the save button so unbind can remove its listener after btnSave is nulled on the
     * target.
     */
    private View view2131296513;

    private View view2131296512;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvCurPath = finder.findRequiredViewAsType(source, R.id.tv_change_url_cur_path, "field 'tvCurPath'", TextView.class);
      target.etUrl = finder.findRequiredViewAsType(source, R.id.et_change_url_url, "field 'etUrl'", EditText.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_change_url_name, "field 'etName'", EditText.class);
      target.rlWrite = finder.findRequiredViewAsType(source, R.id.rl_change_url_write, "field 'rlWrite'", LinearLayout.class);
      // The save button is fetched once as a plain View because that same view both fills btnSave
      // and gets a click listener.
      view = finder.findRequiredView(source, R.id.btn_change_url_save, "field 'btnSave' and method 'onViewClicked'");
      target.btnSave = (Button) finder.castView(view, R.id.btn_change_url_save, "field 'btnSave'");
      view2131296513 = view;
      // The library's debouncing base class drops rapid repeat clicks and passes the rest to
      // doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.lv = finder.findRequiredViewAsType(source, R.id.lv_change_url, "field 'lv'", NestedListView.class);
      target.routerLv = finder.findRequiredViewAsType(source, R.id.lv_change_router, "field 'routerLv'", NestedListView.class);
      target.etChangeUrlRouter = finder.findRequiredViewAsType(source, R.id.et_change_url_router, "field 'etChangeUrlRouter'", EditText.class);
      // The router button has no field on the target, so view2131296512 is its only reference for
      // unbind.
      view = finder.findRequiredView(source, R.id.btn_change_url_router, "method 'onChangeClicked'");
      view2131296512 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChangeClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise hit the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCurPath = null;
      target.etUrl = null;
      target.etName = null;
      target.rlWrite = null;
      target.btnSave = null;
      target.lv = null;
      target.routerLv = null;
      target.etChangeUrlRouter = null;

      // Removing the listeners stops the views from calling back into a target whose fields are
      // now null.
      view2131296513.setOnClickListener(null);
      view2131296513 = null;
      view2131296512.setOnClickListener(null);
      view2131296512 = null;

      this.target = null;
    }
  }
}
