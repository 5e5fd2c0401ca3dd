/*
 * Butterknife binder for the single-choice adapter's row holder. bind() creates an unbinder whose
 * constructor looks up each row view by id in the source and assigns it to the holder's matching
 * field; the lookup throws if a required view is missing or has the wrong type. unbind() nulls
 * those fields and then its own target, so it can succeed only once, and a second call throws
 * IllegalStateException.
 */
package com.zalnonex.oemp.choose.single;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChoosePeopleSingleAdapter$ViewHolder$$ViewBinder<T extends ChoosePeopleSingleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound holder until unbind(); a null target means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends ChoosePeopleSingleAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field description goes into the error message if this lookup fails.
      target.rbSearch = finder.findRequiredViewAsType(source, R.id.rb_item_choose_people_single_search, "field 'rbSearch'", RadioButton.class);
      target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_item_choose_people_single_search_photo, "field 'ivPhoto'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_choose_people_single_search_name, "field 'tvName'", TextView.class);
      target.tvSearchStatus = finder.findRequiredViewAsType(source, R.id.tv_item_choose_people_single_search_status, "field 'tvSearchStatus'", TextView.class);
      target.rvNameAndStatus = finder.findRequiredViewAsType(source, R.id.rv_item_choose_people_single_search_name_and_status, "field 'rvNameAndStatus'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_item_choose_people_title, "field 'tvTitle'", TextView.class);
      target.rvInfo = finder.findRequiredViewAsType(source, R.id.rv_item_choose_people_info, "field 'rvInfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbSearch = null;
      target.ivPhoto = null;
      target.tvName = null;
      target.tvSearchStatus = null;
      target.rvNameAndStatus = null;
      target.tvTitle = null;
      target.rvInfo = null;

      // Clearing the target last makes any later unbind() call hit the guard above.
      this.target = null;
    }
  }
}
