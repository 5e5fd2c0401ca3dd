/*
 * Binds the seven view fields of CreateChatSearchAdapter.ViewHolder to views found by id in the
 * item layout, and later nulls them; bind creates an InnerUnbinder, whose constructor does all the
 * lookups, and its unbind may run only once.
 */
package com.zalnonex.oemp.im.share.creatchat;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateChatSearchAdapter$ViewHolder$$ViewBinder<T extends CreateChatSearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreateChatSearchAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup resolves the id against source and casts the view to the given class;
     * ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field when
     * the view is absent or of the wrong type, so a layout missing any of these ids fails here.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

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
      // A null target means unbind already ran, so a second call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rbSearch = null;
      target.ivPhoto = null;
      target.tvName = null;
      target.tvSearchStatus = null;
      target.rvNameAndStatus = null;
      target.tvTitle = null;
      target.rvInfo = null;

      // Dropping the reference marks the bindings as cleared and lets the holder be collected.
      this.target = null;
    }
  }
}
