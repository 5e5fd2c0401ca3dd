/*
 * Binds the five views of ProjectInfoFouPeopleAdapter.ViewHolder by id and releases them again,
 * reached through ButterKnife.bind in the holder's constructor. bind creates an InnerUnbinder,
 * whose constructor assigns each field; its unbind nulls them, and only one unbind is allowed.
 */
package com.zalnonex.oemp.project.detail.info;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProjectInfoFouPeopleAdapter$ViewHolder$$ViewBinder<T extends ProjectInfoFouPeopleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectInfoFouPeopleAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from the item layout or the view is not
      // of the given type, naming the field in its message.
      target.tvNameBig = finder.findRequiredViewAsType(source, R.id.tv_name_big_item_gv_taskdetail, "field 'tvNameBig'", TextView.class);
      target.iv = finder.findRequiredViewAsType(source, R.id.iv_item_gv_taskdetail, "field 'iv'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name_item_gv_taskdetail, "field 'tvName'", TextView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position_item_gv_taskdetail, "field 'tvPosition'", TextView.class);
      target.rl = finder.findRequiredViewAsType(source, R.id.layout_item_approval_detail_copy, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvNameBig = null;
      target.iv = null;
      target.tvName = null;
      target.tvPosition = null;
      target.rl = null;

      // Dropping the reference marks the bindings as cleared for the check above.
      this.target = null;
    }
  }
}
