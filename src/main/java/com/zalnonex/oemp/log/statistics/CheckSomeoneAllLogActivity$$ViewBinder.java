/*
 * Binds the views of the single-person log list screen to that activity's fields, hooks the back
 * icon to its click handler, and undoes both on unbind. bind creates an InnerUnbinder, and its
 * constructor does all the lookups. Every lookup is required, so a missing view id fails at bind
 * time with the quoted field name in the message. The back view is kept in its own field so unbind
 * can detach its listener, and unbind may run only once per binding.
 */
package com.zalnonex.oemp.log.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckSomeoneAllLogActivity$$ViewBinder<T extends com.zalnonex.oemp.log.statistics.CheckSomeoneAllLogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.log.statistics.CheckSomeoneAllLogActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable back view so unbind can clear its listener after the target fields are
     * nulled.
     */
    private View view2131297616;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back_log_list_someone, "field 'ivBackLogListSomeone' and method 'onViewClicked'");
      target.ivBackLogListSomeone = finder.castView(view, R.id.iv_back_log_list_someone, "field 'ivBackLogListSomeone'");
      view2131297616 = view;
      // The debounced listener forwards taps to onViewClicked and ignores rapid repeated taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitleLogListSomeone = finder.findRequiredViewAsType(source, R.id.tv_title_log_list_someone, "field 'tvTitleLogListSomeone'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.xrvLogListSomeone = finder.findRequiredViewAsType(source, R.id.xrv_log_list_someone, "field 'xrvLogListSomeone'", XRecyclerView.class);
      target.llLogListSomeone = finder.findRequiredViewAsType(source, R.id.ll_log_list_someone, "field 'llLogListSomeone'", LinearLayout.class);
      target.llEmptyLogListSomeone = finder.findRequiredViewAsType(source, R.id.ll_empty_log_list_someone, "field 'llEmptyLogListSomeone'", LinearLayout.class);
      target.ivPhotoLogListSomeone = finder.findRequiredViewAsType(source, R.id.iv_photo_log_list_someone, "field 'ivPhotoLogListSomeone'", CircleImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBackLogListSomeone = null;
      target.tvTitleLogListSomeone = null;
      target.tbToolbar = null;
      target.xrvLogListSomeone = null;
      target.llLogListSomeone = null;
      target.llEmptyLogListSomeone = null;
      target.ivPhotoLogListSomeone = null;

      // Detaching the listener drops its hold on the activity, so the view no longer refers to the
      // finished screen.
      view2131297616.setOnClickListener(null);
      view2131297616 = null;

      this.target = null;
    }
  }
}
