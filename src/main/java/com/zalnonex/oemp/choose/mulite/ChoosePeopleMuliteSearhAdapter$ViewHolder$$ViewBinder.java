/*
 * Binds the views of one search-result row into a row holder and clears them again on unbind. The
 * constructor looks up each of the seven row views in `source`. Each view is stored in the
 * matching holder field with its expected type. No listeners are set here; click handling is
 * attached by the adapter on every bind. `unbind` nulls the fields and may run only once per
 * binding.
 */
package com.zalnonex.oemp.choose.mulite;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * `bind` delegates all the work to the `InnerUnbinder` constructor.
 */
public class ChoosePeopleMuliteSearhAdapter$ViewHolder$$ViewBinder<T extends ChoosePeopleMuliteSearhAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChoosePeopleMuliteSearhAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Runs once per inflated row, so lookups happen at holder creation and not on each rebind.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A row layout lacking any of these ids, or holding one of another type, fails here rather
      // than later in `onBindViewHolder`.
      target.ivChoose = finder.findRequiredViewAsType(source, R.id.iv_item_multiple_choose_people_search_choose, "field 'ivChoose'", ImageView.class);
      target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_item_multiple_choose_people_search_photo, "field 'ivPhoto'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_item_multiple_choose_people_search_name, "field 'tvName'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_item_multiple_choose_people_search_status, "field 'tvStatus'", TextView.class);
      target.rvNameAndStatus = finder.findRequiredViewAsType(source, R.id.rv_item_multiple_choose_people_name_and_status, "field 'rvNameAndStatus'", RelativeLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_item_multiple_choose_people_search_title, "field 'tvTitle'", TextView.class);
      target.rlInfo = finder.findRequiredViewAsType(source, R.id.rl_item_multiple_choose_people_search_info, "field 'rlInfo'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivChoose = null;
      target.ivPhoto = null;
      target.tvName = null;
      target.tvStatus = null;
      target.rvNameAndStatus = null;
      target.tvTitle = null;
      target.rlInfo = null;

      // Dropping the target marks this binder as spent for the check above.
      this.target = null;
    }
  }
}
