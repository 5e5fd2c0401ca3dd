/*
 * Renders one card per cost entry of a ProjectCostDetailBean in a RecyclerView. Each card shows
 * the requester's avatar or a text badge, the cost type with a payment or reimbursement icon, the
 * parent, remark, pay time and money, and an expandable section toggled by an arrow image.
 * Expanded state lives in a position-keyed map rather than in the holder, so recycled rows keep
 * each entry's state. The fragment swaps in new data through notifiySetDateChange, which rebinds
 * every row.
 */
package com.zalnonex.oemp.project.overview.cost.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.DisplayUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ProjectCostDetailAdapter extends RecyclerView.Adapter<ProjectCostDetailAdapter.ViewHolder> {


    /**
     * May be null; getItemCount then reports zero rows.
     */
    ProjectCostDetailBean detailBean;
    GradientDrawable rlShape;
    GradientDrawable lineShape;
    GradientDrawable headerShape;
    GradientDrawable circleShape;
    Context context;
    /**
     * Positions currently expanded; absent keys read as false.
     */
    private final SparseBooleanArray expandedPositions = new SparseBooleanArray();

    public ProjectCostDetailAdapter(Context context, ProjectCostDetailBean detailBean) {
        this.context=context;
        this.detailBean = detailBean;

    }

    /**
     * Builds the drawables that binding assigns: a white card with 4dp corners, a dashed 1dp grey
     * line with 10dp dashes and 5dp gaps, and a blue fill with 18dp corner radii behind the text
     * badge. Bound rows receive whichever instances were built last.
     */
    private void makeShape(){
        int dp=DisplayUtils.dp2px(context,4);
        int dp1=DisplayUtils.dp2px(context,18);

        rlShape=new GradientDrawable();
        rlShape.setColor(Color.WHITE);
        rlShape.setCornerRadii(new float[]{dp,dp,dp,dp,dp,dp,dp,dp});

        lineShape=new GradientDrawable();
        lineShape.setShape(GradientDrawable.LINE);
        lineShape.setStroke(DisplayUtils.dp2px(context,1),0xFFBBBBBB,DisplayUtils.dp2px(context,10),DisplayUtils.dp2px(context,5));

        circleShape=new GradientDrawable();
        circleShape.setColor(0xFF4C88FF);
        circleShape.setCornerRadii(new float[]{dp1,dp1,dp1,dp1,dp1,dp1,dp1,dp1});


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_cost_detail, null);
        // Shapes are built with each new holder, so they exist before the first bind uses them.
        makeShape();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setBaseData(holder, position);

    }

    private void setBaseData(ViewHolder holder, int position) {
        holder.llProjectCostDetail.setBackground(rlShape);

        // The listener is set again on every bind because holders are reused. Expanded state is
        // kept per position and restored here, so it does not follow a reused holder.
        boolean expanded = expandedPositions.get(position);
        // The false flag applies the stored state without animation, so a reused holder snaps
        // straight to the right state.
        holder.el.setExpanded(expanded, false);
        holder.ivShow.setImageResource(expanded ? R.mipmap.icon_collapse : R.mipmap.icon_expand);
        // The click handler closes over the position it was bound with.
        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The toggle reads the layout's live state, animates it, flips the icon, then
               // records or clears the position so a later rebind restores it.
               if (holder.el.isExpanded()){
                   holder.el.collapse();
                   holder.ivShow.setImageResource(R.mipmap.icon_expand);
                   expandedPositions.delete(position);
               }else{
                   holder.el.expand();
                   holder.ivShow.setImageResource(R.mipmap.icon_collapse);
                   expandedPositions.put(position, true);
               }

            }
        });

        holder.tvHead.setBackground(circleShape);

        holder.viewLine.setBackground(lineShape);

        // The leading space is reserved as the slot for the icon span set next.
        SpannableString spannableString = new SpannableString(" " + detailBean.getData().get(position).getCostType());
        // The range 0 to 1 covers that space. A type equal to the literal 付款 picks the blue
        // payment icon; any other type picks the green reimburse icon.
        spannableString.setSpan(new ImageSpan(context,detailBean.getData().get(position).getType().equals("付款")? R.mipmap.icon_payment_blue:R.mipmap.icon_reimburse_green), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置图片
        holder.tvTitle.setText(spannableString);

        holder.tvHead.setBackground(circleShape);

        String msg = detailBean.getData().get(position).getRequester();
        // With an empty avatar URL the image is hidden and tvHead shows text instead. Names longer
        // than two characters lose their first character, so a three-character name shows its last
        // two; one- or two-character names are shown whole.
        if (detailBean.getData().get(position).getAvatar().equals("")){
            holder.ivHeader.setVisibility(View.GONE);
            if (msg.length()>2){
                holder.tvHead.setText(msg.substring(1,msg.length()));
            }else{
                holder.tvHead.setText(msg);
            }
        }else{
            holder.ivHeader.setVisibility(View.VISIBLE);
            // Otherwise Glide loads the avatar URL into ivHeader.
            Glide.with(context).load(detailBean.getData().get(position).getAvatar()).into(holder.ivHeader);
        }

        holder.tvName.setText(detailBean.getData().get(position).getRequester());
        holder.tvBelong.setText(detailBean.getData().get(position).getParent());
        holder.tvUse.setText(detailBean.getData().get(position).getRemark());
        holder.tvTime.setText("批款时间 · " + detailBean.getData().get(position).getPayTime());
        holder.tvMoney.setText(detailBean.getData().get(position).getMoney());

    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be created before the first page arrives.
        return detailBean == null ? 0 : detailBean.getData().size();
    }


    /**
     * Caches the card's views once per holder, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llProjectCostDetail;
        RelativeLayout rlHead;
        TextView tvHead;
        ImageView ivHeader;
        TextView tvName;
        TextView tvMoney;
        RelativeLayout rlMid;
        TextView tvTitle;
        TextView tvTime;
        ImageView ivShow;
        ExpandableLayout el;
        View viewLine;
        TextView tvBelong;
        TextView tvUse;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(this, itemView);
        }

        private void initView(ViewHolder holder, View view) {
            holder.llProjectCostDetail = view.findViewById(R.id.ll_project_cost_detail);
            holder.tvHead = view.findViewById(R.id.tv_item_project_cost_detail_head);
            holder.ivHeader=view.findViewById(R.id.iv_item_project_cost_detail_head);
            holder.rlHead = view.findViewById(R.id.rl_item_project_cost_detail_head);
            holder.tvName = view.findViewById(R.id.tv_item_project_cost_detail_name);
            holder.tvMoney = view.findViewById(R.id.tv_item_project_cost_detail_money);
            holder.rlMid = view.findViewById(R.id.rl_item_project_cost_detail_mid);
            holder.tvTitle = view.findViewById(R.id.tv_item_project_cost_detail_title);
            holder.tvTime = view.findViewById(R.id.tv_item_project_cost_detail_time);
            holder.ivShow = view.findViewById(R.id.iv_item_project_cost_detail_show);
            holder.el = view.findViewById(R.id.el__item_project_cost_detail);
            holder.viewLine = view.findViewById(R.id.view__item_project_cost_detail_line);
            holder.tvBelong = view.findViewById(R.id.tv_item_project_cost_detail_belong);
            holder.tvUse = view.findViewById(R.id.tv_item_project_cost_detail_use);


        }
    }

    /**
     * Replaces the bean reference and redraws every row. Expanded positions are kept across the
     * refresh.
     */
    public void notifiySetDateChange(ProjectCostDetailBean detailBean) {
        this.detailBean = detailBean;
        notifyDataSetChanged();
    }
}
