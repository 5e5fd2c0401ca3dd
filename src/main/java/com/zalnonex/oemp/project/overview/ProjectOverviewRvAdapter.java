/*
 * Binds one card per project of a ProjectOverviewGetBean to a RecyclerView. Each card shows the
 * name, priority icon, parent path, principal, deadline, progress and budget bars, attendance
 * counts, and task and cost statistics. onCreateViewHolder inflates the card and also builds the
 * lookup tables that binding reads: priority icons, task-status colors, cost colors and day-badge
 * backgrounds. onBindViewHolder fills the statistics, then the base data, then the navigation
 * listeners, each reading data.getData().get(position). Each project's expand state is stored on
 * its bean, so a toggle survives rebinding and recycling.
 */
package com.zalnonex.oemp.project.overview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.project.member.ProjectMemberActivity;
import com.zalnonex.oemp.project.overview.cost.ProjectCostOverviewActivity;
import com.zalnonex.oemp.project.overview.task.ProjectTaskOverviewActivity;
import com.zalnonex.oemp.util.DisplayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * 项目概览页面Adapter
 */

public class ProjectOverviewRvAdapter extends RecyclerView.Adapter<ProjectOverviewRvAdapter.OverViewHolder> {
    /**
     * Used for inflation, drawables, Glide loads and the startActivity calls in the click
     * handlers.
     */
    Context context;
    /**
     * Response bean whose getData() list supplies one card per element; it may be null, and then
     * the list shows no cards.
     */
    ProjectOverviewGetBean data;
    /**
     * Maps the projectLevel text 正常 (normal), 紧急 (urgent) and 非常紧急 (very urgent) to its priority
     * icon; filled in onCreateViewHolder.
     */
    HashMap<String, Integer> levelMap;
    ImageSpan span;
    /**
     * Rounded backgrounds for the days badge: leftDayRedDrawable is used when timeDiff is
     * negative, and leftDayBlueDrawable otherwise.
     */
    GradientDrawable leftDayBlueDrawable;
    GradientDrawable leftDayRedDrawable;
    /**
     * Maps task-status text to the ARGB color of that status's chart entry.
     */
    HashMap<String, Integer> missionMap;
    /**
     * Colors for cost entries, picked by index; its six entries match the six entries built when
     * isExceed is set.
     */
    List<Integer> moneyList;

    /**
     * Only stores its arguments; the lookup tables are built later, in onCreateViewHolder.
     */
    public ProjectOverviewRvAdapter(Context context, ProjectOverviewGetBean data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public OverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item itself; passing
            // parent still applies its layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_project_overview, parent, false);
            OverViewHolder holder = new OverViewHolder(view);
            // These tables are rebuilt on every holder creation and shared by all cards;
            // setBaseDate and setStvBean read them, which works because a holder is created before
            // any bind.
            levelMap = new HashMap<>();
            levelMap.put("正常", R.mipmap.task_icon_list_priority_three);
            levelMap.put("紧急", R.mipmap.task_icon_list_priority_two);
            levelMap.put("非常紧急", R.mipmap.task_icon_list_priority_one);
            span = new ImageSpan(context, R.mipmap.atten_icon_arrow_right);
            // 8dp is converted to pixels for the current screen; the array holds the x and y
            // radius of all four corners, so every corner is rounded alike.
            int px8 = DisplayUtils.dp2px(context, 8);
            leftDayBlueDrawable = new GradientDrawable();
            leftDayBlueDrawable.setColor(0xff4c88ff);
            leftDayBlueDrawable.setCornerRadii(new float[]{px8, px8, px8, px8, px8, px8, px8, px8});
            leftDayRedDrawable = new GradientDrawable();
            leftDayRedDrawable.setColor(0xffff5a66);
            leftDayRedDrawable.setCornerRadii(new float[]{px8, px8, px8, px8, px8, px8, px8, px8});
            missionMap = new HashMap<>();
            missionMap.put("及时完成", 0xff01bc8b);
            missionMap.put("超时完成", 0xffef4c4a);
            missionMap.put("已超时未完成", 0xffffd347);
            missionMap.put("未超时未完成", 0xff4658ff);
            moneyList = new ArrayList<>();
            moneyList.add(0xff01bc8b);
            moneyList.add(0xffef4c4a);
            moneyList.add(0xff4658ff);
            moneyList.add(0xffffd347);
            moneyList.add(0xff64c200);
            moneyList.add(0xffbbbbbb);
            holder.setIsRecyclable(true);
            return holder;


    }

    @Override
    public void onBindViewHolder(@NonNull OverViewHolder holder, int position) {
        // All three steps index data.getData() with the same position.
        setStvBean(holder, position);
        setBaseDate(holder, position);
        setSkip(holder, position);

    }

    /**
     * 设置基础数据
     *
     * @param holder
     * @param position
     */
    private void setBaseDate(OverViewHolder holder, int position) {
        holder.tvName.setText(data.getData().get(position).getName());
        // projectLevel is looked up in levelMap, and the Integer icon id is unboxed for
        // setBackgroundResource.
        holder.ivName.setBackgroundResource(levelMap.get(data.getData().get(position).getProjectLevel()));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Builds the parent path: each element is followed by a space, and an arrow image span
        // then covers that space unless the element equals the last one. For ["A","B","C"] the
        // text is "A B C " with arrows over the first two spaces, so it reads A › B › C.
        for (String s : data.getData().get(position).getParent()) {
            ssb.append(s + " ");
            if (!s.equals(data.getData().get(position).getParent().get(data.getData().get(position).getParent().size() - 1))) {
                ssb.setSpan(new ImageSpan(context, R.mipmap.atten_icon_arrow_right), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.tvBelong.setText(ssb);

        // An empty avatar string hides the image view; otherwise Glide loads the avatar into it.
        if (!data.getData().get(position).getAvatar().equals("")) {
            holder.ivHeader.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getData().get(position).getAvatar()).into(holder.ivHeader);
        } else {
            holder.ivHeader.setVisibility(View.GONE);
        }
        // Keeps the last two characters of the principal's name, so a five-character name ABCDE
        // gives DE; names of two characters or fewer are shown whole.
        String s = data.getData().get(position).getPrincipal().length() > 2 ? data.getData().get(position).getPrincipal().substring(data.getData().get(position).getPrincipal().length() - 2) : data.getData().get(position).getPrincipal();
        holder.tvHeader.setText(s);
        holder.tvMaster.setText("负责人 · " + data.getData().get(position).getPrincipal());
        holder.tvEndtiem.setText(data.getData().get(position).getEndTime());
        // timeDiff is a day count, and a negative value means overdue. At -3 the badge uses
        // leftDayRedDrawable and reads 超期3天 (3 days overdue); at 5 it uses leftDayBlueDrawable and
        // reads 剩余5天 (5 days left); 0 counts as remaining.
        int timeDiff = data.getData().get(position).getTimeDiff();
        holder.tvDay.setBackground(timeDiff < 0 ? leftDayRedDrawable : leftDayBlueDrawable);
        holder.tvDay.setText(timeDiff < 0 ? "超期" + Math.abs(timeDiff) + "天" : "剩余" + Math.abs(timeDiff) + "天");
        holder.tvPercent.setText(data.getData().get(position).getProjectCompleteness() + "%");
        // A fixed 0–100 scale lets projectCompleteness map straight onto the bar; disabling the
        // bar keeps the user from dragging a display-only value.
        holder.sbPercent.setMax(100);
        holder.sbPercent.setProgress(data.getData().get(position).getProjectCompleteness());
        holder.sbPercent.setEnabled(false);
        // budgetPercent is scaled by 10000 against a max of 1000000, so the bar still spans 0 to
        // 100 percent but in finer steps: 45.5 gives 455000, a bar 45.5% full. Only above 100 does
        // progress exceed the max, and then the red bar drawable and text color are chosen.
        int budgetProgress = (int) (data.getData().get(position).getBudgetPercent() * 10000f);
        Drawable drawable;
        if (budgetProgress > 1000000) {
            drawable = context.getDrawable(R.drawable.seekbar_project_overview_red);
            holder.tvMoneyAct.setTextColor(0xffff5a66);
        } else {
            drawable = context.getDrawable(R.drawable.seekbar_project_overview_orange);
            holder.tvMoneyAct.setTextColor(0xff666666);
        }
        holder.sbMoney.setProgressDrawable(drawable);
        holder.sbMoney.setMax(1000000);
        holder.sbMoney.setProgress(budgetProgress);
        holder.sbMoney.setEnabled(false);
        // The budget is shown after a slash, next to the actual cost in tvMoneyAct.
        holder.tvMoney.setText(" / " + data.getData().get(position).getBudget());
        holder.tvMoneyAct.setText(data.getData().get(position).getCost());
        // Appending "" turns each count into text; passing a bare int to setText would be taken as
        // a string resource id.
        holder.tvAtten.setText(data.getData().get(position).getTurnOutForWork() + "");
        holder.tvLater.setText(data.getData().get(position).getBeLate() + "");
        holder.tvNotatten.setText(data.getData().get(position).getNoTurnOutForWork() + "");
        // Applies the expand flag stored on the bean, so a reused holder shows this project's
        // state rather than the previous one's; an expanded card gets a plain background and shows
        // the principal row.
        boolean expand = data.getData().get(position).isExpand();
        holder.el.setExpanded(expand);
        holder.tvShow.setText(expand ? "收起" : "查看更多");
        holder.tvShow.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(expand ? R.mipmap.icon_collapse : R.mipmap.icon_expand), null);
        if (expand) {
            holder.rlTop.setBackgroundColor(0xffffffff);
        } else {
            holder.rlTop.setBackgroundResource(R.drawable.shape_item_project_overviewl);
        }
        holder.rlMaster.setVisibility(expand ? View.VISIBLE : View.GONE);
        // Reads the bean's flag at click time, changes the same views as the bind code above, and
        // writes the new flag back so the next bind agrees. position is the one passed to this
        // bind.
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getData().get(position).isExpand()) {
                    holder.el.collapse();
                    holder.tvShow.setText("查看更多");
                    Drawable lDrawble = context.getResources().getDrawable(R.mipmap.icon_expand);
                    holder.tvShow.setCompoundDrawablesWithIntrinsicBounds(null, null, lDrawble, null);
                    holder.rlTop.setBackgroundResource(R.drawable.shape_item_project_overviewl);
                    holder.rlMaster.setVisibility(View.GONE);
                    data.getData().get(position).setExpand(false);
                } else {
                    holder.el.expand();
                    holder.tvShow.setText("收起");
                    Drawable lDrawble = context.getResources().getDrawable(R.mipmap.icon_collapse);
                    holder.tvShow.setCompoundDrawablesWithIntrinsicBounds(null, null, lDrawble, null);
                    holder.rlTop.setBackgroundColor(0xffffffff);
                    holder.rlMaster.setVisibility(View.VISIBLE);
                    data.getData().get(position).setExpand(true);

                }
            }
        });
        //任务
        if (data.getData().get(position).getAllTaskCount() == 0) {
            holder._rlMission.setVisibility(View.GONE);
            holder.tvMissionNodata.setVisibility(View.VISIBLE);
            holder.ivMissionToNext.setVisibility(View.GONE);
        } else {
            holder._rlMission.setVisibility(View.VISIBLE);
            holder.tvMissionNodata.setVisibility(View.GONE);
            holder.ivMissionToNext.setVisibility(View.VISIBLE);
        }
        //成本
        if (data.getData().get(position).getCostMsg().size() == 0) {
            holder._rlMoney.setVisibility(View.GONE);
            holder.tvMoneyNodata.setVisibility(View.VISIBLE);
        } else {
            holder._rlMoney.setVisibility(View.VISIBLE);
            holder.tvMoneyNodata.setVisibility(View.GONE);
            holder.ivMoneyToNext.setVisibility(View.VISIBLE);
        }

        //项目进度
        if (data.getData().get(position).getProjectCompleteness() == -1) {
            holder.sbPercent.setVisibility(View.GONE);
            holder.tvPercent.setVisibility(View.GONE);
            holder.tvProgressIcon.setText("未设置进度");
        } else {
            holder.sbPercent.setVisibility(View.VISIBLE);
            holder.tvPercent.setVisibility(View.VISIBLE);
            holder.tvProgressIcon.setText("进度");
        }
    }

    /**
     * 各种跳转
     *
     * @param holder
     * @param position
     */
    private void setSkip(OverViewHolder holder, final int position) {
        // Both attendance rows open the same member screen for this project, with openHandle set
        // to false.
        holder.rlAttenTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectMemberActivity.class);
                intent.putExtra("projectId", data.getData().get(position).getId());
                intent.putExtra("openHandle", false);
                context.startActivity(intent);
            }
        });
        holder.rlAttenBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectMemberActivity.class);
                intent.putExtra("projectId", data.getData().get(position).getId());
                intent.putExtra("openHandle", false);
                context.startActivity(intent);
            }
        });

        // The cost and task arrows open their overview screens, passing only the project id.
        holder.rlMoneyToNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectCostOverviewActivity.class);
                intent.putExtra("projectId", data.getData().get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.rlMissionToNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectTaskOverviewActivity.class);
                intent.putExtra("projectId", data.getData().get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 设置任务和成本等统计
     *
     * @param holder
     * @param position
     */
    private void setStvBean(OverViewHolder holder, int position) {
        // setSunNum takes the total as text, so the count is joined with "".
        StatisticsBean missionBean = new StatisticsBean();
        missionBean.setTitle("任务总数");
        missionBean.setSunNum(data.getData().get(position).getAllTaskCount() + "");
        List<StatisticsBean.TargetBean> missionBeanTargetList = new ArrayList<>();

        // One chart entry per task status: only the first is marked shown, its key picks the color
        // from missionMap, and the count is set both as a number and as text with 个 appended.
        for (int i = 0; i < data.getData().get(position).getTaskMsg().size(); i++) {
            ProjectOverviewGetBean.DataBean.TaskMsgBean taskMsgBean = data.getData().get(position).getTaskMsg().get(i);
            StatisticsBean.TargetBean bean = new StatisticsBean.TargetBean();
            if (i == 0)
                bean.setShow(true);
            bean.setName(taskMsgBean.getKey());
            bean.setPercent(taskMsgBean.getPercent());
            bean.setNum(taskMsgBean.getCount());
            bean.setCount(taskMsgBean.getCount() + "个");
            bean.setColor(missionMap.get(taskMsgBean.getKey()));
            missionBeanTargetList.add(bean);
        }
        missionBean.setTargetList(missionBeanTargetList);

        StatisticsBean moneyBean = new StatisticsBean();
        moneyBean.setTitle("成本总和");
        moneyBean.setSunNum(data.getData().get(position).getCost());
        List<StatisticsBean.TargetBean> moneyBeanTargetList = new ArrayList<>();
        // Cost entries are built and attached only when the list is not empty; otherwise
        // setBaseDate's no-data branch hides the cost chart.
        if (data.getData().get(position).getCostMsg().size() != 0) {
            int size = 0;
            List<ProjectOverviewGetBean.DataBean.CostMsgBean> list = new ArrayList<>();
            // With isExceed set, the chart shows the first five cost entries plus an extra 其他
            // (other) entry built from exceedMomey and exceedPercent, six in all; it reads indices
            // 0 to 4, so the cost list needs at least five entries.
            if (data.getData().get(position).isExceed()){
                size =6;
                for (int i =0 ;i <5;i++){
                    list.add(data.getData().get(position).getCostMsg().get(i));
                }
                ProjectOverviewGetBean.DataBean.CostMsgBean bean = new ProjectOverviewGetBean.DataBean.CostMsgBean();
                bean.setName("其他");
                bean.setMoney(data.getData().get(position).getExceedMomey());
                bean.setPercent(data.getData().get(position).getExceedPercent());
                list.add(bean);
            } else {
                // Otherwise every cost entry is copied in order and becomes one chart entry.
                size = data.getData().get(position).getCostMsg().size();
                for (int i =0;i<data.getData().get(position).getCostMsg().size();i++){
                    list.add(data.getData().get(position).getCostMsg().get(i));
                }
            }
            // Entry i takes the i-th color of moneyList, its amount is labelled with 元, and only
            // the first entry is marked shown.
            for (int i = 0; i < size; i++) {
                StatisticsBean.TargetBean bean = new StatisticsBean.TargetBean();
                ProjectOverviewGetBean.DataBean.CostMsgBean costMsgBean = list.get(i);
                if (i==0)
                    bean.setShow(true);
                bean.setName(costMsgBean.getName());
                bean.setPercent(costMsgBean.getPercent());
                bean.setCount(costMsgBean.getMoney() + "元");
                bean.setColor(moneyList.get(i));
                moneyBeanTargetList.add(bean);
            }
            moneyBean.setTargetList(moneyBeanTargetList);

            // The chart and the list share one StatisticsBean, so both show the same entries in
            // the same colors.
            holder.stvMoney.setBaseDate(moneyBean);
            holder.rlMoney.setLayoutManager(new LinearLayoutManager(context));
            ProjectOverviewItemRvAdapter adapterMoney = new ProjectOverviewItemRvAdapter(context, moneyBean);
            holder.rlMoney.setAdapter(adapterMoney);
        }

        // The mission chart and list are bound even with no tasks, each bind setting a fresh
        // LinearLayoutManager and adapter; setBaseDate then hides them behind the no-data text.
        holder.stvMission.setBaseDate(missionBean);
        holder.rlMission.setLayoutManager(new LinearLayoutManager(context));
        ProjectOverviewItemRvAdapter adapterMission = new ProjectOverviewItemRvAdapter(context, missionBean);
        holder.rlMission.setAdapter(adapterMission);
    }

    /**
     * 刷新数据
     *
     * @param data
     */
    public void notifiSetDate(ProjectOverviewGetBean data) {
        // Replaces the whole bean and redraws every card; expand flags come with the new bean, so
        // states toggled on the old one are not carried over.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null bean counts as zero cards; a non-null bean needs a non-null getData() list.
        return data == null ? 0 : data.getData().size();
    }

    /**
     * Holds the views of one project card; the fields are package-private so the binder in this
     * package can assign and clear them.
     */
    public static class OverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sb_item_project_overview_percent)
        SeekBar sbPercent;
        @BindView(R.id.sb_item_project_overview_money)
        SeekBar sbMoney;
        @BindView(R.id.tv_item_project_overview_name)
        TextView tvName;
        @BindView(R.id.tv_item_project_overview_task_progress_icon)
        TextView tvProgressIcon;
        @BindView(R.id.iv_item_project_overview_name)
        ImageView ivName;
        @BindView(R.id.ll_item_project_overview_belong)
        LinearLayout llBelong;
        @BindView(R.id.sv_item_project_overview_belong)
        HorizontalScrollView svBelong;
        @BindView(R.id.tv_item_project_overview_belong)
        TextView tvBelong;
        @BindView(R.id.iv_item_project_overview_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_item_project_overview_header)
        TextView tvHeader;
        @BindView(R.id.tv_item_project_overview_master)
        TextView tvMaster;
        @BindView(R.id.tv_item_project_overview_endtiem)
        TextView tvEndtiem;
        @BindView(R.id.rl_item_project_overview_master)
        RelativeLayout rlMaster;
        @BindView(R.id.rl_item_project_overview_task_progress)
        RelativeLayout rlTaskPrograss;
        @BindView(R.id.tv_item_project_overview_day)
        TextView tvDay;
        @BindView(R.id.tv_item_project_overview_percent)
        TextView tvPercent;
        @BindView(R.id.tv_item_project_overview_money)
        TextView tvMoney;
        @BindView(R.id.tv_item_project_overview_money_act)
        TextView tvMoneyAct;
        @BindView(R.id.ll_item_project_overview_progress)
        LinearLayout llProgress;
        @BindView(R.id.tv_item_project_overview_show)
        TextView tvShow;
        @BindView(R.id.iv_item_project_overview_middle)
        ImageView ivMiddle;
        @BindView(R.id.iv_item_project_overview_atten_icon)
        ImageView ivAttenIcon;
        @BindView(R.id.tv_item_project_overview_atten_title)
        TextView tvAttenTitle;
        @BindView(R.id.tv_item_project_overview_atten)
        TextView tvAtten;
        @BindView(R.id.tv_item_project_overview_later)
        TextView tvLater;
        @BindView(R.id.tv_item_project_overview_notatten)
        TextView tvNotatten;
        @BindView(R.id.iv_item_project_overview_mission_icon)
        ImageView ivMissionIcon;
        @BindView(R.id.tv_item_project_overview_mission_title)
        TextView tvMissionTitle;
        @BindView(R.id.tv_item_project_overview_mission_nodata)
        TextView tvMissionNodata;
        @BindView(R.id.stv_item_project_overview_mission)
        StatisticsView stvMission;
        @BindView(R.id.rl_item_project_overview_mission)
        RecyclerView rlMission;
        @BindView(R.id.iv_item_project_overview_money_icon)
        ImageView ivMoneyIcon;
        @BindView(R.id.iv_item_project_overview_money_tonext)
        ImageView ivMoneyToNext;
        @BindView(R.id.rl_item_project_overview_money_tonext)
        RelativeLayout rlMoneyToNext;
        @BindView(R.id.iv__item_project_overview_mission_tonext)
        ImageView ivMissionToNext;
        @BindView(R.id.rl_item_project_overview_mission_tonext)
        RelativeLayout rlMissionToNext;
        @BindView(R.id.tv_item_project_overview_money_title)
        TextView tvMoneyTitle;
        @BindView(R.id.tv_item_project_overview_money_nodata)
        TextView tvMoneyNodata;
        @BindView(R.id.stv_item_project_overview_money)
        StatisticsView stvMoney;
        @BindView(R.id.rl_item_project_overview_money)
        RecyclerView rlMoney;
        @BindView(R.id.rl_item_project_overview_atten_top)
        RelativeLayout rlAttenTop;
        @BindView(R.id.rl_item_project_overview_atten_bottom)
        RelativeLayout rlAttenBottom;
        @BindView(R.id.rl_item_project_overview_top)
        RelativeLayout rlTop;
        @BindView(R.id.el_item_project_overview)
        ExpandableLayout el;
        @BindView(R.id.ll_item_project_overview_bottom)
        LinearLayout llBottom;
        @BindView(R.id.rl__item_project_overview_mission)
        RelativeLayout _rlMission;
        @BindView(R.id.rl__item_project_overview_money)
        RelativeLayout _rlMoney;

        public OverViewHolder(View view) {
            super(view);
            // Fills every @BindView field from view, so a missing id fails here when the holder is
            // created rather than later in binding.
            ButterKnife.bind(this, view);
        }


    }
}
