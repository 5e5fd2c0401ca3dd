/*
 * Connects a MeetingSignInActivity to the views of its layout and disconnects it again. bind
 * creates an InnerUnbinder whose constructor looks up each view by id in source through the
 * Finder, casts it, and stores it in the matching activity field. On six of those views it
 * installs a click listener that forwards to the activity's onViewClicked. The unbinder keeps its
 * own references to those six views so that unbind can remove their listeners after nulling every
 * activity field. Binding must happen before the activity reads any of these fields, and unbind
 * may run only once per binding.
 */
package com.zalnonex.oemp.meeting.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.DrawableLeftCenterButton;

/**
 * Typed to MeetingSignInActivity or a subclass so that the field assignments and the onViewClicked
 * calls compile against that class's package-visible members.
 */
public class MeetingSignInActivity$$ViewBinder<T extends MeetingSignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens inside the InnerUnbinder constructor, so all fields are assigned by the
    // time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the six clickable views; a non-null target is what unbind checks to tell
   * a live binding from a cleared one.
   */
  protected static class InnerUnbinder<T extends MeetingSignInActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the six view fields below keeps one clickable view so unbind can clear its listener;
     * this one holds the back icon.
     */
    private View view2131297622;

    /**
     * Holds the location row.
     */
    private View view2131298464;

    /**
     * Holds the code-entry icon.
     */
    private View view2131298600;

    /**
     * Holds the scan button.
     */
    private View view2131296634;

    /**
     * Holds the code icon.
     */
    private View view2131297683;

    /**
     * Holds the detail text.
     */
    private View view2131300461;

    /**
     * target is final so the anonymous listeners can capture it; they call the activity directly,
     * not this.target, and stop only when unbind removes them.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView gets the raw view and castView converts it to the field's declared type;
      // the description string names the field and method for the error raised when the id is
      // absent.
      view = finder.findRequiredView(source, R.id.iv_back_meetingsignin, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back_meetingsignin, "field 'ivBack'");
      view2131297622 = view;
      // DebouncingOnClickListener routes clicks through doClick and drops rapid repeats, so a
      // quick double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
      // call, and the unbinder keeps no reference to them.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title_meetingsignin, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_detail_meetingsignin, "field 'tvDetail' and method 'onViewClicked'");
      target.tvDetail = finder.castView(view, R.id.tv_detail_meetingsignin, "field 'tvDetail'");
      view2131300461 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.tvTopic = finder.findRequiredViewAsType(source, R.id.tv_topic_meetingsignin, "field 'tvTopic'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_code_meetingsignin, "field 'ivCode' and method 'onViewClicked'");
      target.ivCode = finder.castView(view, R.id.iv_code_meetingsignin, "field 'ivCode'");
      view2131297683 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time_meetingsignin, "field 'tvTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.lv_numsign_meetingsignin, "field 'lvNumsign' and method 'onViewClicked'");
      target.lvNumsign = finder.castView(view, R.id.lv_numsign_meetingsignin, "field 'lvNumsign'");
      view2131298600 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location_meetingsignin, "field 'tvLocation'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status_meetingsignin, "field 'tvStatus'", TextView.class);
      target.ivRefresh = finder.findRequiredViewAsType(source, R.id.iv_refresh_meetingsignin, "field 'ivRefresh'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_location_meetingsignin, "field 'llLocation' and method 'onViewClicked'");
      target.llLocation = finder.castView(view, R.id.ll_location_meetingsignin, "field 'llLocation'");
      view2131298464 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_toscan_meetingsignin, "field 'btnToscan' and method 'onViewClicked'");
      target.btnToscan = finder.castView(view, R.id.btn_toscan_meetingsignin, "field 'btnToscan'");
      view2131296634 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCurtime = finder.findRequiredViewAsType(source, R.id.tv_curtime_meetingsignin, "field 'tvCurtime'", TextView.class);
      target.rlStatus = finder.findRequiredViewAsType(source, R.id.rl_status_meetingsignin, "field 'rlStatus'", RelativeLayout.class);
      target.tvAlert = finder.findRequiredViewAsType(source, R.id.tv_alert_meetingsignin, "field 'tvAlert'", TextView.class);
      target.et0Num = finder.findRequiredViewAsType(source, R.id.et0_num_meetingsignin, "field 'et0Num'", EditText.class);
      target.et1Num = finder.findRequiredViewAsType(source, R.id.et1_num_meetingsignin, "field 'et1Num'", EditText.class);
      target.et2Num = finder.findRequiredViewAsType(source, R.id.et2_num_meetingsignin, "field 'et2Num'", EditText.class);
      target.et3Num = finder.findRequiredViewAsType(source, R.id.et3_num_meetingsignin, "field 'et3Num'", EditText.class);
      target.rlNumsign = finder.findRequiredViewAsType(source, R.id.rl_numsign_meetingsignin, "field 'rlNumsign'", RelativeLayout.class);
      // ets is filled from the same four ids as et0Num to et3Num, so the array and the single
      // fields refer to the same EditText objects, packed in order 0 to 3.
      target.ets = Utils.arrayOf(
          (EditText) finder.findRequiredView(source, R.id.et0_num_meetingsignin, "field 'ets'"), 
          (EditText) finder.findRequiredView(source, R.id.et1_num_meetingsignin, "field 'ets'"), 
          (EditText) finder.findRequiredView(source, R.id.et2_num_meetingsignin, "field 'ets'"), 
          (EditText) finder.findRequiredView(source, R.id.et3_num_meetingsignin, "field 'ets'"));
    }

    @Override
    public void unbind() {
      // A second unbind, or any call after target has been cleared, throws instead of touching the
      // views again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      // Nulling every field lets the activity drop its references to the view tree once unbound.
      target.ivBack = null;
      target.tvTitle = null;
      target.tvDetail = null;
      target.tbToolbar = null;
      target.tvTopic = null;
      target.ivCode = null;
      target.tvTime = null;
      target.lvNumsign = null;
      target.tvLocation = null;
      target.tvStatus = null;
      target.ivRefresh = null;
      target.llLocation = null;
      target.btnToscan = null;
      target.tvCurtime = null;
      target.rlStatus = null;
      target.tvAlert = null;
      target.et0Num = null;
      target.et1Num = null;
      target.et2Num = null;
      target.et3Num = null;
      target.rlNumsign = null;
      target.ets = null;

      // The listeners capture the activity, so each of the six views has its listener removed
      // before the reference to it is dropped.
      view2131297622.setOnClickListener(null);
      view2131297622 = null;
      view2131300461.setOnClickListener(null);
      view2131300461 = null;
      view2131297683.setOnClickListener(null);
      view2131297683 = null;
      view2131298600.setOnClickListener(null);
      view2131298600 = null;
      view2131298464.setOnClickListener(null);
      view2131298464 = null;
      view2131296634.setOnClickListener(null);
      view2131296634 = null;

      // Clearing target last marks this binding as finished for the check at the top.
      this.target = null;
    }
  }
}
