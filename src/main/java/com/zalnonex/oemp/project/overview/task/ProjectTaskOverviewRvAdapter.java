/*
 * Shows one card per project task group from a preloaded overview bean, with its name, date range
 * and a progress ring, and opens ProjectTaskGroupActivity when the card is tapped.
 * onCreateViewHolder builds the rounded backgrounds and the key-to-colour map that every holder
 * shares, so binding and refreshDate depend on at least one holder having been created first.
 * Tapping the "查看更多" label expands the card and asks the presenter for chart data for that group.
 * refreshDate then turns the chart bean into a StatisticsView summary and a nested list inside
 * that same card.
 */
package com.zalnonex.oemp.project.overview.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.overview.ProjectOverviewItemRvAdapter;
import com.zalnonex.oemp.project.overview.StatisticsBean;
import com.zalnonex.oemp.project.overview.StatisticsView;
import com.zalnonex.oemp.project.tasks.ProjectTaskGroupActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.view.ringprogress.Ring;
import com.zalnonex.oemp.view.ringprogress.RingProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ProjectTaskOverviewRvAdapter extends RecyclerView.Adapter<ProjectTaskOverviewRvAdapter.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and click; its data and group list must be non-null before the
     * RecyclerView asks for the item count.
     */
    private ProjectTaskOverviewBean getBean;
    private GradientDrawable topTopShape;
    private GradientDrawable bottomShape;
    private HashMap<String, Integer> colorMap;
    private ProjectTaskOverviewPresenter presenter;


    /**
     * The presenter is only used when a card is expanded, to fetch that group's chart data.
     */
    public ProjectTaskOverviewRvAdapter(Context context, ProjectTaskOverviewBean getBean, ProjectTaskOverviewPresenter presenter) {
        this.context = context;
        this.getBean = getBean;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_rv_project_tasl_overview, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // Runs on every holder creation and replaces the shared shapes and colorMap each time; all
        // holders point at whichever instances are newest.
        makeDrawableShape(context);
        return holder;
    }

    private void makeDrawableShape(Context context) {
        // Uses a 4dp radius. GradientDrawable reads the eight floats as x/y pairs for top-left,
        // top-right, bottom-right and bottom-left, so topTopShape rounds only the top corners and
        // bottomShape only the bottom ones.
        float radius = DisplayUtils.dp2px(context, 4);
        topTopShape = new GradientDrawable();
        topTopShape.setColor(Color.WHITE);
        topTopShape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        bottomShape = new GradientDrawable();
        bottomShape.setColor(Color.WHITE);
        bottomShape.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        // The four keys must match the keys in the chart data, because refreshDate looks up each
        // entry's colour here.
        colorMap = new HashMap<>();
        colorMap.put("及时完成", 0xff01bc8b);
        colorMap.put("超时完成", 0xffef4c4a);
        colorMap.put("已超时未完成", 0xffffd347);
        colorMap.put("未超时未完成", 0xff4658ff);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setBaseDate(holder, position);
    }

    private void setBaseDate(final ViewHolder holder, int position) {
        holder.rlTop.setBackground(topTopShape);
        holder.llBottom.setBackground(bottomShape);
        // Holders are recycled, so the card is forced back to collapsed without animation, and the
        // label, icon and background below are reset to match; otherwise a reused card could keep
        // another group's expanded state.
        holder.el.collapse(false);
        holder.tvShow.setText("查看更多");
        Drawable collapsedDrawable = context.getResources().getDrawable(R.mipmap.icon_expand);
        holder.tvShow.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedDrawable, null);
        holder.rlTopBottom.setBackgroundResource(R.drawable.shape_item_project_overviewl);
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the layout's current state, so the label, icon and strip background
                // always follow whether the card is open.
                if (holder.el.isExpanded()) {
                    holder.el.collapse();
                    holder.tvShow.setText("查看更多");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_expand);
                    holder.tvShow.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    holder.rlTopBottom.setBackgroundResource(R.drawable.shape_item_project_overviewl);
                } else {
                    holder.el.expand();
                    holder.tvShow.setText("收起");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_collapse);
                    holder.tvShow.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    holder.rlTopBottom.setBackgroundColor(Color.WHITE);
                    // The chart is requested on every expand, never on collapse. The presenter
                    // gets this holder, adapter, position and group id; refreshDate takes the same
                    // holder and position to fill the card.
                    presenter.getCharDate(holder, ProjectTaskOverviewRvAdapter.this, position, getBean.getData().getProjectTaskGroup().get(position).getId());
                }
            }
        });

        holder.tvTitle.setText(getBean.getData().getProjectTaskGroup().get(position).getName());
        // Shows the range as "start 至 end"; the click extras below build the same string.
        holder.tvTime.setText(getBean.getData().getProjectTaskGroup().get(position).getStartTime() + " 至 " + getBean.getData().getProjectTaskGroup().get(position).getEndTime());
        List<Ring> list = new ArrayList<>();
        // A single ring carries the group's progress value, which tvPrograss also shows with a
        // percent sign, e.g. 40 becomes "40%".
        list.add(new Ring(getBean.getData().getProjectTaskGroup().get(position).getGroupProgress(), "", "", Color.parseColor("#4374E1"), Color.parseColor("#B5D0FF")));
        holder.rpOverview.setData(list, 600);
        holder.tvPrograss.setText(getBean.getData().getProjectTaskGroup().get(position).getGroupProgress() + "%");
        // The card body and the expandable area both open the group screen with the same four
        // extras, taken from the position captured at bind time.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectTaskGroupActivity.class);
                intent.putExtra("name", getBean.getData().getProjectTaskGroup().get(position).getName());
                intent.putExtra("time", getBean.getData().getProjectTaskGroup().get(position).getStartTime() + " 至 " + getBean.getData().getProjectTaskGroup().get(position).getEndTime());
                intent.putExtra("id", getBean.getData().getProjectTaskGroup().get(position).getId());
                intent.putExtra("progresstext", getBean.getData().getProjectTaskGroup().get(position).getGroupProgress() + "");
                context.startActivity(intent);
            }
        });
        holder.el.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectTaskGroupActivity.class);
                intent.putExtra("name", getBean.getData().getProjectTaskGroup().get(position).getName());
                intent.putExtra("time", getBean.getData().getProjectTaskGroup().get(position).getStartTime() + " 至 " + getBean.getData().getProjectTaskGroup().get(position).getEndTime());
                intent.putExtra("id", getBean.getData().getProjectTaskGroup().get(position).getId());
                intent.putExtra("progresstext", getBean.getData().getProjectTaskGroup().get(position).getGroupProgress() + "");
                context.startActivity(intent);
            }
        });
        // Visibility is reset first because holders are reused. The two checks then run in order,
        // so an overall progress of -1 hides the ring but keeps its space, and a group progress of
        // -1 removes it entirely. When both are -1, GONE wins.
        holder.rlRing.setVisibility(View.VISIBLE);
        if (getBean.getData().getProgress() == -1) {
            holder.rlRing.setVisibility(View.INVISIBLE);
        }
        if (getBean.getData().getProjectTaskGroup().get(position).getGroupProgress() == -1) {
            holder.rlRing.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a summary titled "任务总数" from the chart entries, gives it to the card's
     * StatisticsView, and also lists it through a fresh ProjectOverviewItemRvAdapter in the nested
     * RecyclerView.
     */
    public void refreshDate(ViewHolder holder, ProjectTaskChartBean bean, int position) {
        StatisticsBean sb = new StatisticsBean();
        sb.setTitle("任务总数");
        List<StatisticsBean.TargetBean> list = new ArrayList<>();
        // An empty data list leaves the target list empty and never sets the total.
        for (ProjectTaskChartBean.DataBean db : bean.getData()) {
            StatisticsBean.TargetBean tb = new StatisticsBean.TargetBean();
            tb.setPercent(db.getPercent());
            // Counts are shown with a "(个)" suffix, e.g. 3 becomes "3(个)".
            tb.setCount(db.getCount() + "(个)");
            // The key must be one of the colorMap keys, because the lookup result is unboxed by
            // the cast.
            tb.setColor((int) colorMap.get(db.getKey()));
            tb.setName(db.getKey());
            // Set on each pass, so the total comes from the last entry's allCounts value.
            sb.setSunNum(db.getAllCounts() + "");
            list.add(tb);
            // Marks shown any entry that equals the first entry, which always includes the first
            // entry itself.
            if (db.equals(bean.getData().get(0))) {
                tb.setShow(true);
            }
        }

        sb.setTargetList(list);
        holder.stvMission.setBaseDate(sb);
        ProjectOverviewItemRvAdapter itemRvAdapter = new ProjectOverviewItemRvAdapter(context, sb);
        // A new layout manager and adapter are attached on every refresh, replacing whatever the
        // nested list showed before.
        holder.rvMission.setLayoutManager(new LinearLayoutManager(context));
        holder.rvMission.setAdapter(itemRvAdapter);
    }

    @Override
    public int getItemCount() {
        // One card per task group; every bind indexes the same list with position.
        return getBean.getData().getProjectTaskGroup().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_project_task_overview_title_icon)
        ImageView ivTitleIcon;
        @BindView(R.id.tv_project_task_card_title_title)
        TextView tvTitle;
        @BindView(R.id.rl_item_project_task_overview_title)
        RelativeLayout rlTitle;
        @BindView(R.id.iv_item_project_task_overview_date_icon)
        ImageView ivDateIcon;
        @BindView(R.id.tv_project_task_card_title_time)
        TextView tvTime;
        @BindView(R.id.rl_item_project_task_overview_time)
        RelativeLayout rlTime;
        @BindView(R.id.rl_item_project_task_overview_top)
        RelativeLayout rlTop;
        @BindView(R.id.rl_item_project_task_overview_ring)
        RelativeLayout rlRing;
        @BindView(R.id.tv_item_project_task_overview_show)
        TextView tvShow;
        @BindView(R.id.rl_item_project_task_overview_top_bottom)
        RelativeLayout rlTopBottom;
        @BindView(R.id.rp_item_project_task_overview)
        RingProgress rpOverview;
        @BindView(R.id.tv_item_project_task_overview_prograss)
        TextView tvPrograss;
        @BindView(R.id.rl_item_project_task_overview)
        RelativeLayout rl;
        @BindView(R.id.iv_item_project_task_overview_middle)
        ImageView ivMiddle;
        @BindView(R.id.stv_item_project_task_overview_mission)
        StatisticsView stvMission;
        @BindView(R.id.rl_item_project_task_overview_mission)
        RecyclerView rvMission;
        @BindView(R.id.ll_item_project_task_overview_bottom)
        LinearLayout llBottom;
        @BindView(R.id.el_item_project_task_overview)
        ExpandableLayout el;


        public ViewHolder(View v) {
            super(v);
            // Fills the annotated fields through the ViewHolder binder, so each id must exist in
            // item_rv_project_tasl_overview with the declared view type.
            ButterKnife.bind(this, v);
        }
    }
}
