/*
 * Connects CreateChatSearchActivity's annotated fields to its layout views and wires the toolbar
 * back button to onViewClicked. bind creates an InnerUnbinder, whose constructor does every lookup
 * at once. unbind nulls the same fields, detaches the click listener, and may run only once per
 * binding.
 */
package com.zalnonex.oemp.im.share.creatchat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

public class CreateChatSearchActivity$$ViewBinder<T extends CreateChatSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the back-button view, so unbind can undo what the constructor set up.
   */
  protected static class InnerUnbinder<T extends CreateChatSearchActivity> implements Unbinder {
    protected T target;

    private View view2131298045;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is missing or the view has another type; the quoted
      // text names the field in that failure's message.
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_choose_people_single_search_search, "field 'etSearch'", EditText.class);
      target.rvMember = finder.findRequiredViewAsType(source, R.id.rv_search_choose_people_single_member, "field 'rvMember'", RecyclerView.class);
      target.rlNoResult = finder.findRequiredViewAsType(source, R.id.rl_choose_people_single_search_no_result, "field 'rlNoResult'", RelativeLayout.class);
      target.tvChoosePeopleSingleSearchHint = finder.findRequiredViewAsType(source, R.id.tv_choose_people_single_search_hint, "field 'tvChoosePeopleSingleSearchHint'", TextView.class);
      view2131298045 = finder.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so repeated taps
      // do not call onViewClicked several times.
      view2131298045.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etSearch = null;
      target.rvMember = null;
      target.rlNoResult = null;
      target.tvChoosePeopleSingleSearchHint = null;

      view2131298045.setOnClickListener(null);
      view2131298045 = null;

      this.target = null;
    }
  }
}
