/*
 * Connects ManualConfigActivity's fields and its two click handlers to the views of an inflated
 * layout, and later undoes that link. bind creates an InnerUnbinder. Its constructor looks up each
 * required view by id, stores it in the activity's matching field, and wires the back icon and the
 * OK text to the activity's onViewClicked. The unbinder keeps the target and the two clickable
 * views so that unbind can null the fields, drop the listeners and then refuse a second call.
 */
package com.zalnonex.oemp.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;

public class ManualConfigActivity$$ViewBinder<T extends ManualConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ManualConfigActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ManualConfigActivity> implements Unbinder {
    /**
     * Kept only so unbind can remove the back icon's listener; the activity field holds the same
     * view cast to ImageView.
     */
    private View ivBackView;

    private View okView;

    /**
     * Non-null while bound; unbind sets it to null and uses that as the marker that bindings were
     * already cleared.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // The description string names both the field and the method, and is what the finder reports
      // if the id is missing from the layout.
      View ivBackView = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = (ImageView) finder.castView(ivBackView, R.id.iv_back, "field 'ivBack'");
      this.ivBackView = ivBackView;
      // The debouncing listener filters rapid repeat taps; the anonymous class captures target,
      // which is why unbind must detach it.
      ivBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.etServerAddressManualConfig = finder.findRequiredViewAsType(source, R.id.et_server_address_manual_config, "field 'etServerAddressManualConfig'", FormSingleLineEditText.class);
      target.etServerPortManualConfig = finder.findRequiredViewAsType(source, R.id.et_server_port_manual_config, "field 'etServerPortManualConfig'", FormSingleLineEditText.class);
      target.etWebAddressManualConfig = finder.findRequiredViewAsType(source, R.id.et_web_address_manual_config, "field 'etWebAddressManualConfig'", FormSingleLineEditText.class);
      target.etWebPortManualConfig = finder.findRequiredViewAsType(source, R.id.et_web_port_manual_config, "field 'etWebPortManualConfig'", FormSingleLineEditText.class);
      View okView = finder.findRequiredView(source, R.id.tv_ok_manual_config, "field 'tvOkManualConfig' and method 'onViewClicked'");
      target.tvOkManualConfig = (TextView) finder.castView(okView, R.id.tv_ok_manual_config, "field 'tvOkManualConfig'");
      this.okView = okView;
      okView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etMqttAddressManualConfig = finder.findRequiredViewAsType(source, R.id.et_mqtt_address_manual_config, "field 'etMqttAddressManualConfig'", FormSingleLineEditText.class);
      target.etMqttPortManualConfig = finder.findRequiredViewAsType(source, R.id.et_mqtt_port_manual_config, "field 'etMqttPortManualConfig'", FormSingleLineEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here rather than dereferencing views that were already set to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewStatusBar = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.tbToolbar = null;
      target.etServerAddressManualConfig = null;
      target.etServerPortManualConfig = null;
      target.etWebAddressManualConfig = null;
      target.etWebPortManualConfig = null;
      target.tvOkManualConfig = null;
      target.etMqttAddressManualConfig = null;
      target.etMqttPortManualConfig = null;

      // Detaching the listeners breaks the reference from each view back to the activity through
      // the captured target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      okView.setOnClickListener(null);
      okView = null;

      this.target = null;
    }
  }
}
