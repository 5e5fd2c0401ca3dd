/*
 * Displays a classification path as a row of node titles in a RecyclerView. setData takes the
 * nodes, reverses their order and keeps that list; onBindViewHolder labels each node and, for the
 * final position, hides the arrow and greys the title. Clicking a node hands its ParentTreeBean to
 * the listener set through setOnItemClickListener, and canBack tells a caller whether the path
 * holds more than one node.
 */
package com.zalnonex.oemp.property.classify;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分类路径导航适配类
 */
public class RouteNaviAdapter extends RecyclerView.Adapter<RouteNaviAdapter.HeadlineHolder> {
    private Context context;
    private List<ParentTreeBean> receiveList = new ArrayList<>();
    public RouteNaviAdapter(Context context) {
        this.context = context;
    }
    /**
     * A null list is ignored and the previous data stays. The list is reversed in place, so the
     * caller's own list changes order too: input [A, B, C] is stored and shown as C, B, A, with A
     * last.
     */
    public void setData(List<ParentTreeBean> dataList) {
        if(dataList == null){
            return;
        }
        Collections.reverse(dataList);
        this.receiveList = dataList;
    }
    /**
     * True only when at least two nodes are held; an empty or single-node path gives false.
     */
    public boolean canBack(){
        return receiveList.size() > 1;
    }
    /**
     * 获取当前所有数据
     *
     * @return 路径节点列表
     */
    public List<ParentTreeBean> getData() {
        return receiveList;
    }
    
    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_route_navi, parent, false);
        HeadlineHolder holder=new HeadlineHolder(view);
        // Binding only ever applies the last-position styling and never resets it, so holders are
        // kept out of recycling to stop that styling showing on other positions.
        holder.setIsRecyclable(false);
        return holder;
    }
    
    @Override
    public int getItemCount() {
        if (receiveList == null) {
            return 0;
        } else {
            return receiveList.size();
        }
    }
    
    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        ParentTreeBean item = receiveList.get(position);
        if (position == receiveList.size() - 1) {
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(Color.parseColor("#BBBBBB"));
            holder.itemView.setClickable(false);
        }
        holder.tvTitle.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item);
            }
        });
    }
    
    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivArrow;
        public HeadlineHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_common_route);
            ivArrow=itemView.findViewById(R.id.iv_title_common_route);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ParentTreeBean bean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    
}
