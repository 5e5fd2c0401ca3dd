/*
 * Fills the adapter ViewHolder's view fields from an inflated row and clears them again, for
 * ButterKnife. bind passes the work to InnerUnbinder, whose constructor looks up each view by
 * resource id and stores it in the matching holder field. The returned Unbinder's unbind later
 * sets those same fields back to null. Each bind allows one unbind, since a second call finds no
 * target and throws.
 */
package com.zalnonex.oemp.project.overview.task;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.overview.StatisticsView;
import com.zalnonex.oemp.view.ringprogress.RingProgress;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * T is bounded by the holder type so that each field assignment below type-checks against the view
 * class declared on the holder.
 */
public class ProjectTaskOverviewRvAdapter$ViewHolder$$ViewBinder<T extends ProjectTaskOverviewRvAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs inside the InnerUnbinder constructor, so the holder is fully populated
        // before this returns; the caller keeps the returned Unbinder to clear the fields later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the holder between bind and unbind; target being null marks that the bindings have
     * already been cleared.
     */
    protected static class InnerUnbinder<T extends ProjectTaskOverviewRvAdapter.ViewHolder> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if the source has no view with that id, or the view is not
            // of the given class, the lookup fails, and the quoted field name identifies which
            // field in the error.
            target.ivTitleIcon = finder.findRequiredViewAsType(source, R.id.iv_item_project_task_overview_title_icon, "field 'ivTitleIcon'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_project_task_card_title_title, "field 'tvTitle'", TextView.class);
            target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview_title, "field 'rlTitle'", RelativeLayout.class);
            target.ivDateIcon = finder.findRequiredViewAsType(source, R.id.iv_item_project_task_overview_date_icon, "field 'ivDateIcon'", ImageView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_project_task_card_title_time, "field 'tvTime'", TextView.class);
            target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview_time, "field 'rlTime'", RelativeLayout.class);
            target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview_top, "field 'rlTop'", RelativeLayout.class);
            target.rlRing = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview_ring, "field 'rlRing'", RelativeLayout.class);
            target.tvShow = finder.findRequiredViewAsType(source, R.id.tv_item_project_task_overview_show, "field 'tvShow'", TextView.class);
            target.rlTopBottom = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview_top_bottom, "field 'rlTopBottom'", RelativeLayout.class);
            target.rpOverview = finder.findRequiredViewAsType(source, R.id.rp_item_project_task_overview, "field 'rpOverview'", RingProgress.class);
            target.tvPrograss = finder.findRequiredViewAsType(source, R.id.tv_item_project_task_overview_prograss, "field 'tvPrograss'", TextView.class);
            target.rl = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview, "field 'rl'", RelativeLayout.class);
            target.ivMiddle = finder.findRequiredViewAsType(source, R.id.iv_item_project_task_overview_middle, "field 'ivMiddle'", ImageView.class);
            target.stvMission = finder.findRequiredViewAsType(source, R.id.stv_item_project_task_overview_mission, "field 'stvMission'", StatisticsView.class);
            // rvMission takes the view whose id is rl_item_project_task_overview_mission, and that
            // view must be a RecyclerView for the cast to succeed.
            target.rvMission = finder.findRequiredViewAsType(source, R.id.rl_item_project_task_overview_mission, "field 'rvMission'", RecyclerView.class);
            target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_item_project_task_overview_bottom, "field 'llBottom'", LinearLayout.class);
            target.el = finder.findRequiredViewAsType(source, R.id.el_item_project_task_overview, "field 'el'", ExpandableLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind: after the first call this.target is null, so a
            // repeated call throws instead of passing silently.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            // Nulls the same set of fields the constructor assigned, which drops the holder's
            // references to the row's views.
            target.ivTitleIcon = null;
            target.tvTitle = null;
            target.rlTitle = null;
            target.ivDateIcon = null;
            target.tvTime = null;
            target.rlTime = null;
            target.rlTop = null;
            target.rlRing = null;
            target.tvShow = null;
            target.rlTopBottom = null;
            target.rpOverview = null;
            target.tvPrograss = null;
            target.rl = null;
            target.ivMiddle = null;
            target.stvMission = null;
            target.rvMission = null;
            target.llBottom = null;
            target.el = null;

            // Clearing target last is what makes the guard above throw on any later call.
            this.target = null;
        }
    }
}
