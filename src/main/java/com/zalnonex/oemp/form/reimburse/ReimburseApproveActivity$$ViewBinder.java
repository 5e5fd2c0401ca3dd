/*
 * Wires the reimbursement approval screen's views to the activity. bind returns an InnerUnbinder
 * whose constructor looks up nine views in source through the Finder and stores them in the
 * target's fields. Five of those views get a click listener that forwards to target.onViewClicked.
 * The unbinder keeps those five views so that unbind can later remove their listeners and null
 * every bound field, after which it rejects a second call.
 */
package com.zalnonex.oemp.form.reimburse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class ReimburseApproveActivity$$ViewBinder<T extends com.zalnonex.oemp.form.reimburse.ReimburseApproveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly in the constructor. findRequiredView throws when an id is absent
    // from the layout, using the quoted description in its message, so a missing view fails at
    // bind time instead of at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zalnonex.oemp.form.reimburse.ReimburseApproveActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; a null target is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The five ...View fields keep the clickable views apart from the target's fields. unbind
     * nulls the target's fields first and still needs these references to remove the listeners.
     */
    private View ivToolbarBackView;

    private View ivToolbarMoreView;

    private View tvLeftApproveReimburseView;

    private View tvRightApproveReimburseView;

    private View tvReimburseApproveReapplyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click method, which is why the description names
      // both; castView reports a wrong view type with the shorter field-only description.
      view = finder.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
      target.ivToolbarBack = (ImageView) finder.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
      ivToolbarBackView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
      // tap on these buttons reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Views without click handling are found and cast in one call and need no saved reference
      // for unbinding.
      target.tvToolbarTitle = finder.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
      target.tvToolbarOperation = finder.findRequiredViewAsType(source, R.id.tv_toolbar_operation, "field 'tvToolbarOperation'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_toolbar_more, "field 'ivToolbarMore' and method 'onViewClicked'");
      target.ivToolbarMore = (ImageView) finder.castView(view, R.id.iv_toolbar_more, "field 'ivToolbarMore'");
      ivToolbarMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.vpApproveReimburse = finder.findRequiredViewAsType(source, R.id.vp_approve_reimburse, "field 'vpApproveReimburse'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.tv_left_approve_reimburse, "field 'tvLeftApproveReimburse' and method 'onViewClicked'");
      target.tvLeftApproveReimburse = (TextView) finder.castView(view, R.id.tv_left_approve_reimburse, "field 'tvLeftApproveReimburse'");
      tvLeftApproveReimburseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right_approve_reimburse, "field 'tvRightApproveReimburse' and method 'onViewClicked'");
      target.tvRightApproveReimburse = (TextView) finder.castView(view, R.id.tv_right_approve_reimburse, "field 'tvRightApproveReimburse'");
      tvRightApproveReimburseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llReplyApproveReimburse = finder.findRequiredViewAsType(source, R.id.ll_reply_approve_reimburse, "field 'llReplyApproveReimburse'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_reimburse_approve_reapply, "field 'tvReimburseApproveReapply' and method 'onViewClicked'");
      target.tvReimburseApproveReapply = (TextView) finder.castView(view, R.id.tv_reimburse_approve_reapply, "field 'tvReimburseApproveReapply'");
      tvReimburseApproveReapplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second call, since the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivToolbarBack = null;
      target.tvToolbarTitle = null;
      target.tvToolbarOperation = null;
      target.ivToolbarMore = null;
      target.vpApproveReimburse = null;
      target.tvLeftApproveReimburse = null;
      target.tvRightApproveReimburse = null;
      target.llReplyApproveReimburse = null;
      target.tvReimburseApproveReapply = null;

      // Removing each listener drops the view's hold on the anonymous listener, which references
      // target.
      ivToolbarBackView.setOnClickListener(null);
      ivToolbarBackView = null;
      ivToolbarMoreView.setOnClickListener(null);
      ivToolbarMoreView = null;
      tvLeftApproveReimburseView.setOnClickListener(null);
      tvLeftApproveReimburseView = null;
      tvRightApproveReimburseView.setOnClickListener(null);
      tvRightApproveReimburseView = null;
      tvReimburseApproveReapplyView.setOnClickListener(null);
      tvReimburseApproveReapplyView = null;

      // Clearing target last arms the repeated-unbind check above.
      this.target = null;
    }
  }
}
