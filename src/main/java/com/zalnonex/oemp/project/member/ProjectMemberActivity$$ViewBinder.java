/*
 * Binds the project member screen's views to ProjectMemberActivity's fields and routes clicks on
 * three of them to its onViewClicked method. bind creates an InnerUnbinder, whose constructor
 * looks up each required view, casts it, stores it on the activity and attaches click listeners.
 * InnerUnbinder keeps its own references to the clickable views so that unbind can detach their
 * listeners. After that it clears the activity's fields. unbind may run only once per binding.
 */
package com.zalnonex.oemp.project.member;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;

/**
 * Returns a fresh unbinder per call, so each bind is undone by its own unbind.
 */
public class ProjectMemberActivity$$ViewBinder<T extends ProjectMemberActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new ProjectMemberActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views for as long as the binding lives.
     */
    protected static class InnerUnbinder<T extends ProjectMemberActivity> implements Unbinder {
        /**
         * Set to null by unbind; a null value marks the binding as already cleared.
         */
        protected T target;

        /**
         * Kept only so unbind can remove the listener from this view.
         */
        private View view2131297627;

        private View view2131297996;

        private View view2131300066;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails if the layout lacks the id; the quoted text names the field
            // and method for that error message.
            view = finder.findRequiredView(source, R.id.iv_back_project_members, "field 'ivBackProjectMembers' and method 'onViewClicked'");
            target.ivBackProjectMembers = finder.castView(view, R.id.iv_back_project_members, "field 'ivBackProjectMembers'");
            view2131297627 = view;
            // The debouncing listener drops rapid repeat taps before forwarding a click to the
            // activity.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views with no click handler are looked up and cast in one call.
            target.tvTitleProjectMembers = finder.findRequiredViewAsType(source, R.id.tv_title_project_members, "field 'tvTitleProjectMembers'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_search_project_members, "field 'ivSearchProjectMembers' and method 'onViewClicked'");
            target.ivSearchProjectMembers = finder.castView(view, R.id.iv_search_project_members, "field 'ivSearchProjectMembers'");
            view2131297996 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tabProjectMembers = finder.findRequiredViewAsType(source, R.id.tab_project_members, "field 'tabProjectMembers'", TabLayout.class);
            target.vpProjectMembers = finder.findRequiredViewAsType(source, R.id.vp_project_members, "field 'vpProjectMembers'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.tv_add_fragment_project_member, "field 'tvAddFragmentProjectMember' and method 'onViewClicked'");
            target.tvAddFragmentProjectMember = finder.castView(view, R.id.tv_add_fragment_project_member, "field 'tvAddFragmentProjectMember'");
            view2131300066 = view;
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
            // A second unbind fails here instead of clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivBackProjectMembers = null;
            target.tvTitleProjectMembers = null;
            target.ivSearchProjectMembers = null;
            target.tabProjectMembers = null;
            target.vpProjectMembers = null;
            target.tvAddFragmentProjectMember = null;

            // Listeners are detached before the references are dropped, so these views no longer
            // call back into the activity.
            view2131297627.setOnClickListener(null);
            view2131297627 = null;
            view2131297996.setOnClickListener(null);
            view2131297996 = null;
            view2131300066.setOnClickListener(null);
            view2131300066 = null;

            // Cleared last; it is what makes a later unbind throw.
            this.target = null;
        }
    }
}
