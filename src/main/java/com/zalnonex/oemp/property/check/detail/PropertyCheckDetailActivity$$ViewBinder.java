/*
 * Wires a PropertyCheckDetailActivity to its layout. bind returns an InnerUnbinder whose
 * constructor looks up each required view through the Finder and assigns it to the matching field
 * on the target. For seven of those views it also attaches a debouncing click listener that
 * forwards to target.onViewClicked. The unbinder keeps the target and those seven clickable views
 * so that unbind can later null every bound field, detach the listeners and drop its own
 * references. bind must come before unbind, and unbind works only once per binding: a second call
 * finds target already cleared and throws.
 */
package com.zalnonex.oemp.property.check.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * The bound T extends PropertyCheckDetailActivity lets the binder write the activity's
 * package-visible fields and call onViewClicked directly, with no casts on the target.
 */
public class PropertyCheckDetailActivity$$ViewBinder<T extends PropertyCheckDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener registration happen inside the InnerUnbinder constructor, so the
    // returned object is already fully bound. source is passed through untouched to every Finder
    // call.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyCheckDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value as its already-cleared
     * marker.
     */
    protected T target;

    /**
     * These seven view fields hold exactly the views that got a click listener, so unbind can
     * detach those listeners. Views bound without a listener are not kept by the unbinder.
     */
    private View view2131297602;

    private View view2131300312;

    private View view2131301464;

    private View view2131299457;

    private View view2131299528;

    private View view2131299310;

    private View view2131298054;

    /**
     * findRequiredView and findRequiredViewAsType throw instead of returning null when the id is
     * absent, and the string argument is the description used in that failure. For clickable views
     * the plain View is found first, then castView narrows it to the field's declared type, and
     * the uncast reference is kept for unbind.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view; it is copied into its own field before the next lookup
      // overwrites it.
      View view;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      view2131297602 = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
      // tap runs onViewClicked once. All seven listeners call the same method, so the handler has
      // to branch on the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Views without a listener are assigned straight to the field in their declared widget type.
      // A layout view of another type makes the bind fail here rather than later.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.ivIconPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.iv_icon_property_check_detail, "field 'ivIconPropertyCheckDetail'", ImageView.class);
      target.tvTitlePropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_title_property_check_detail, "field 'tvTitlePropertyCheckDetail'", TextView.class);
      target.tvNumberPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_number_property_check_detail, "field 'tvNumberPropertyCheckDetail'", TextView.class);
      target.llContentPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.ll_content_property_check_detail, "field 'llContentPropertyCheckDetail'", LinearLayout.class);
      target.tvTypePropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_type_property_check_detail, "field 'tvTypePropertyCheckDetail'", TextView.class);
      target.tvAgentPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_agent_property_check_detail, "field 'tvAgentPropertyCheckDetail'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_cancel_property_check_detail, "field 'tvCancelPropertyCheckDetail' and method 'onViewClicked'");
      target.tvCancelPropertyCheckDetail = finder.castView(view, R.id.tv_cancel_property_check_detail, "field 'tvCancelPropertyCheckDetail'");
      view2131300312 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llAgentPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.ll_agent_property_check_detail, "field 'llAgentPropertyCheckDetail'", LinearLayout.class);
      target.tvDatePropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_date_property_check_detail, "field 'tvDatePropertyCheckDetail'", TextView.class);
      target.ivCheckedItemPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.iv_checked_item_property_check_detail, "field 'ivCheckedItemPropertyCheckDetail'", ImageView.class);
      view = finder.findRequiredView(source, R.id.tv_statistics_item_property_check_detail, "field 'tvStatisticsItemPropertyCheckDetail' and method 'onViewClicked'");
      target.tvStatisticsItemPropertyCheckDetail = finder.castView(view, R.id.tv_statistics_item_property_check_detail, "field 'tvStatisticsItemPropertyCheckDetail'");
      view2131301464 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.llRightPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.ll_right_property_check_detail, "field 'llRightPropertyCheckDetail'", LinearLayout.class);
      target.ivLeftPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.iv_left_property_check_detail, "field 'ivLeftPropertyCheckDetail'", ImageView.class);
      target.tvNumberLossPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_number_loss_property_check_detail, "field 'tvNumberLossPropertyCheckDetail'", TextView.class);
      // The field tvLeftPropertyCheckDetail is bound to the id tv_loss_property_check_detail.
      // Because the two names differ, a rename of either one must keep this pairing.
      target.tvLeftPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_loss_property_check_detail, "field 'tvLeftPropertyCheckDetail'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_left_property_check_detail, "field 'rlLeftPropertyCheckDetail' and method 'onViewClicked'");
      target.rlLeftPropertyCheckDetail = finder.castView(view, R.id.rl_left_property_check_detail, "field 'rlLeftPropertyCheckDetail'");
      view2131299457 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ivRightPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.iv_right_property_check_detail, "field 'ivRightPropertyCheckDetail'", ImageView.class);
      target.tvNumberDonePropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_number_done_property_check_detail, "field 'tvNumberDonePropertyCheckDetail'", TextView.class);
      target.tvDonePropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_done_property_check_detail, "field 'tvDonePropertyCheckDetail'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_right_property_check_detail, "field 'rlRightPropertyCheckDetail' and method 'onViewClicked'");
      target.rlRightPropertyCheckDetail = finder.castView(view, R.id.rl_right_property_check_detail, "field 'rlRightPropertyCheckDetail'");
      view2131299528 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.vpPropertyCheckDetail = finder.findRequiredViewAsType(source, R.id.vp_property_check_detail, "field 'vpPropertyCheckDetail'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.rl_add_property_check_detail, "field 'rlAddPropertyCheckDetail' and method 'onViewClicked'");
      target.rlAddPropertyCheckDetail = finder.castView(view, R.id.rl_add_property_check_detail, "field 'rlAddPropertyCheckDetail'");
      view2131299310 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // This is the last clickable view. Together with the back button and the five content views
      // above, it accounts for the seven listener fields.
      view = finder.findRequiredView(source, R.id.iv_toolbar_operation, "field 'ivToolbarOperation' and method 'onViewClicked'");
      target.ivToolbarOperation = finder.castView(view, R.id.iv_toolbar_operation, "field 'ivToolbarOperation'");
      view2131298054 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so that the null check and all the clearing below act on one reference.
      T target = this.target;
      // Calling unbind a second time throws IllegalStateException rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments every bound field on the activity reads as null, so activity code
      // must not touch the views once unbind has run.
      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tbToolbar = null;
      target.ivIconPropertyCheckDetail = null;
      target.tvTitlePropertyCheckDetail = null;
      target.tvNumberPropertyCheckDetail = null;
      target.llContentPropertyCheckDetail = null;
      target.tvTypePropertyCheckDetail = null;
      target.tvAgentPropertyCheckDetail = null;
      target.tvCancelPropertyCheckDetail = null;
      target.llAgentPropertyCheckDetail = null;
      target.tvDatePropertyCheckDetail = null;
      target.ivCheckedItemPropertyCheckDetail = null;
      target.tvStatisticsItemPropertyCheckDetail = null;
      target.llRightPropertyCheckDetail = null;
      target.ivLeftPropertyCheckDetail = null;
      target.tvNumberLossPropertyCheckDetail = null;
      target.tvLeftPropertyCheckDetail = null;
      target.rlLeftPropertyCheckDetail = null;
      target.ivRightPropertyCheckDetail = null;
      target.tvNumberDonePropertyCheckDetail = null;
      target.tvDonePropertyCheckDetail = null;
      target.rlRightPropertyCheckDetail = null;
      target.vpPropertyCheckDetail = null;
      target.rlAddPropertyCheckDetail = null;
      target.ivToolbarOperation = null;

      // Each listener is removed before its reference is dropped, because each anonymous listener
      // holds the target and would otherwise keep the activity reachable from its view.
      view2131297602.setOnClickListener(null);
      view2131297602 = null;
      view2131300312.setOnClickListener(null);
      view2131300312 = null;
      view2131301464.setOnClickListener(null);
      view2131301464 = null;
      view2131299457.setOnClickListener(null);
      view2131299457 = null;
      view2131299528.setOnClickListener(null);
      view2131299528 = null;
      view2131299310.setOnClickListener(null);
      view2131299310 = null;
      view2131298054.setOnClickListener(null);
      view2131298054 = null;

      // Cleared last, so the binding counts as done only after every field and listener has been
      // released.
      this.target = null;
    }
  }
}
