/*
 * Connects the views of a PropertyScreenActivity to its fields and routes clicks on the back icon,
 * the reset button and the commit button to its onViewClicked method. bind hands all the work to
 * an InnerUnbinder, whose constructor performs every lookup and listener hookup at once. The
 * unbinder keeps the target and the three clickable views as state so that unbind can reverse the
 * binding. unbind may run only once; a second call throws.
 */
package com.zalnonex.oemp.property.screen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.MatchGridView;

public class PropertyScreenActivity$$ViewBinder<T extends PropertyScreenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Binding is complete when this returns, because the InnerUnbinder constructor does all
    // lookups and wiring.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PropertyScreenActivity> implements Unbinder {
    protected T target;

    /**
     * These three views are kept so unbind can still detach their click listeners after the
     * target's fields have been nulled.
     */
    private View view2131297630;

    private View view2131296621;

    private View view2131296543;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw when the id is absent, so every id bound here must exist in the
      // layout the activity inflates.
      target.viewStatusBar = finder.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
      // For views with a click handler, the lookup and cast are split so the untyped view can be
      // stored and given a listener; the message names both the field and the method for error
      // reports.
      view = finder.findRequiredView(source, R.id.iv_back_property_screen, "field 'ivBackPropertyScreen' and method 'onViewClicked'");
      target.ivBackPropertyScreen = (ImageView) finder.castView(view, R.id.iv_back_property_screen, "field 'ivBackPropertyScreen'");
      view2131297630 = view;
      // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
      // which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.etSearchPropertyScreen = finder.findRequiredViewAsType(source, R.id.et_search_property_screen, "field 'etSearchPropertyScreen'", EditText.class);
      target.llSearchPropertyScreen = finder.findRequiredViewAsType(source, R.id.ll_search_property_screen, "field 'llSearchPropertyScreen'", LinearLayout.class);
      target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
      target.gvStatePropertyScreen = finder.findRequiredViewAsType(source, R.id.gv_state_property_screen, "field 'gvStatePropertyScreen'", MatchGridView.class);
      target.llContainerProjectFilter = finder.findRequiredViewAsType(source, R.id.ll_container_project_filter, "field 'llContainerProjectFilter'", LinearLayout.class);
      target.tvMemberPropertyScreen = finder.findRequiredViewAsType(source, R.id.tv_member_property_screen, "field 'tvMemberPropertyScreen'", TextView.class);
      target.gvMemberPropertyScreen = finder.findRequiredViewAsType(source, R.id.gv_member_property_screen, "field 'gvMemberPropertyScreen'", MatchGridView.class);
      target.tvClassifyPropertyScreen = finder.findRequiredViewAsType(source, R.id.tv_classify_property_screen, "field 'tvClassifyPropertyScreen'", TextView.class);
      target.gvClassifyPropertyScreen = finder.findRequiredViewAsType(source, R.id.gv_classify_property_screen, "field 'gvClassifyPropertyScreen'", MatchGridView.class);
      view = finder.findRequiredView(source, R.id.btn_reset_property_screen, "field 'btnResetPropertyScreen' and method 'onViewClicked'");
      target.btnResetPropertyScreen = (Button) finder.castView(view, R.id.btn_reset_property_screen, "field 'btnResetPropertyScreen'");
      view2131296621 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_commit_property_screen, "field 'btnCommitPropertyScreen' and method 'onViewClicked'");
      target.btnCommitPropertyScreen = (Button) finder.castView(view, R.id.btn_commit_property_screen, "field 'btnCommitPropertyScreen'");
      view2131296543 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of
      // dereferencing the nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling these drops the activity's view references; activity code touching them after
      // unbind sees null.
      target.viewStatusBar = null;
      target.ivBackPropertyScreen = null;
      target.etSearchPropertyScreen = null;
      target.llSearchPropertyScreen = null;
      target.tbToolbar = null;
      target.gvStatePropertyScreen = null;
      target.llContainerProjectFilter = null;
      target.tvMemberPropertyScreen = null;
      target.gvMemberPropertyScreen = null;
      target.tvClassifyPropertyScreen = null;
      target.gvClassifyPropertyScreen = null;
      target.btnResetPropertyScreen = null;
      target.btnCommitPropertyScreen = null;

      // Each anonymous listener holds the target, so removing the listeners releases the activity
      // from these views.
      view2131297630.setOnClickListener(null);
      view2131297630 = null;
      view2131296621.setOnClickListener(null);
      view2131296621 = null;
      view2131296543.setOnClickListener(null);
      view2131296543 = null;

      // Clearing target last is what makes the double-unbind check above trigger on the next call.
      this.target = null;
    }
  }
}
