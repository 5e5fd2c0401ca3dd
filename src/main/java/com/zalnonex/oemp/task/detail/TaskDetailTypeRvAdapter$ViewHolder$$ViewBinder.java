/*
 * Finds the adapter row's widgets under a row root and stores them in the view holder's fields,
 * then clears those fields again on unbind. bind returns an InnerUnbinder, and that object's
 * constructor does every lookup at once, so the holder is fully filled by the time bind returns.
 * unbind later sets the same fields to null and drops its reference to the holder. Each
 * InnerUnbinder can be unbound once; a second call throws.
 */
package com.zalnonex.oemp.task.detail;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * T is bounded to the adapter's holder, and this binder sits in the same package, so it can write
 * the holder's package-private fields directly.
 */
public class TaskDetailTypeRvAdapter$ViewHolder$$ViewBinder<T extends TaskDetailTypeRvAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes its own unbinder, so each bind is undone by the object it returned rather
    // than by state shared between binds.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the one target so that unbind reaches the same fields the constructor set.
   */
  protected static class InnerUnbinder<T extends TaskDetailTypeRvAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType finds the id under source and casts it to
      // the given class, and it fails with the quoted field description in its message if the view
      // is absent or of another type.
      target.tvOptionChooseWrite = finder.findRequiredViewAsType(source, R.id.tv_option_choose_write, "field 'tvOptionChooseWrite'", TextView.class);
      target.tvChooseChooseWrite = finder.findRequiredViewAsType(source, R.id.tv_choose_choose_write, "field 'tvChooseChooseWrite'", TextView.class);
      target.llChooseWrite = finder.findRequiredViewAsType(source, R.id.ll_choose_write, "field 'llChooseWrite'", LinearLayout.class);
      target.tvOptionCommonRead = finder.findRequiredViewAsType(source, R.id.tv_option_common_read, "field 'tvOptionCommonRead'", TextView.class);
      target.tvUnitCommonRead = finder.findRequiredViewAsType(source, R.id.tv_unit_common_read, "field 'tvUnitCommonRead'", TextView.class);
      target.rlCommonRead = finder.findRequiredViewAsType(source, R.id.rl_common_read, "field 'rlCommonRead'", LinearLayout.class);
      target.tvOptionPrograssRead = finder.findRequiredViewAsType(source, R.id.tv_option_prograss_read, "field 'tvOptionPrograssRead'", TextView.class);
      target.tvNumPrograssRead = finder.findRequiredViewAsType(source, R.id.tv_num_prograss_read, "field 'tvNumPrograssRead'", TextView.class);
      target.tvPercentPrograssRead = finder.findRequiredViewAsType(source, R.id.tv_percent_prograss_read, "field 'tvPercentPrograssRead'", TextView.class);
      target.sbPrograssRead = finder.findRequiredViewAsType(source, R.id.sb_prograss_read, "field 'sbPrograssRead'", SeekBar.class);
      target.llPrograssRead = finder.findRequiredViewAsType(source, R.id.ll_prograss_read, "field 'llPrograssRead'", LinearLayout.class);
      target.tvOptionPrograssWrite = finder.findRequiredViewAsType(source, R.id.tv_option_prograss_write, "field 'tvOptionPrograssWrite'", TextView.class);
      target.etPercentPrograssWrite = finder.findRequiredViewAsType(source, R.id.et_percent_prograss_write, "field 'etPercentPrograssWrite'", EditText.class);
      target.tvPercentPrograssWrite = finder.findRequiredViewAsType(source, R.id.tv_percent_prograss_write, "field 'tvPercentPrograssWrite'", TextView.class);
      target.sbPrograssWrite = finder.findRequiredViewAsType(source, R.id.sb_prograss_write, "field 'sbPrograssWrite'", SeekBar.class);
      target.llPrograssWrite = finder.findRequiredViewAsType(source, R.id.ll_prograss_write, "field 'llPrograssWrite'", LinearLayout.class);
      target.tvOptionSwitchWrite = finder.findRequiredViewAsType(source, R.id.tv_option_switch_write, "field 'tvOptionSwitchWrite'", TextView.class);
      target.swSwitchWrite = finder.findRequiredViewAsType(source, R.id.sw_switch_write, "field 'swSwitchWrite'", Switch.class);
      // This container is cast to RelativeLayout, unlike the other row panels, so the row layout
      // must use that class for this id or binding fails.
      target.rlSwitchWrite = finder.findRequiredViewAsType(source, R.id.rl_switch_write, "field 'rlSwitchWrite'", RelativeLayout.class);
      target.tvOptionEditWrite = finder.findRequiredViewAsType(source, R.id.tv_option_edit_write, "field 'tvOptionEditWrite'", TextView.class);
      target.etEditWrite = finder.findRequiredViewAsType(source, R.id.et_edit_write, "field 'etEditWrite'", EditText.class);
      target.llEditWrite = finder.findRequiredViewAsType(source, R.id.ll_edit_write, "field 'llEditWrite'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and this check turns a second call into an
      // IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field means the holder stops referencing these views through this binding
      // once it is unbound.
      target.tvOptionChooseWrite = null;
      target.tvChooseChooseWrite = null;
      target.llChooseWrite = null;
      target.tvOptionCommonRead = null;
      target.tvUnitCommonRead = null;
      target.rlCommonRead = null;
      target.tvOptionPrograssRead = null;
      target.tvNumPrograssRead = null;
      target.tvPercentPrograssRead = null;
      target.sbPrograssRead = null;
      target.llPrograssRead = null;
      target.tvOptionPrograssWrite = null;
      target.etPercentPrograssWrite = null;
      target.tvPercentPrograssWrite = null;
      target.sbPrograssWrite = null;
      target.llPrograssWrite = null;
      target.tvOptionSwitchWrite = null;
      target.swSwitchWrite = null;
      target.rlSwitchWrite = null;
      target.tvOptionEditWrite = null;
      target.etEditWrite = null;
      target.llEditWrite = null;

      // Clearing target is what makes the guard above fire on any later call.
      this.target = null;
    }
  }
}
