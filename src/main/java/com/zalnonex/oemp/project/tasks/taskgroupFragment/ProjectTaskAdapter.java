/*
 * Shows the active task filter conditions as a list of tappable labels: the type entries come
 * first, then the state entries, then the grade entries, and last one sort row unless sort is
 * "all". Each row maps a stored key to a Chinese label. Tapping a row removes that condition,
 * refreshes the list and tells the matching listener the index within its own list. Each listener
 * is called with no null check, so its setter must run before the user can tap that kind of row.
 */
package com.zalnonex.oemp.project.tasks.taskgroupFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

public class ProjectTaskAdapter extends BaseAdapter {
    /**
     * The three lists are kept by reference, so a removal made on tap also changes the lists the
     * caller passed in.
     */
    private List<String> state;
    private List<String> type;
    private List<String> grades;
    /**
     * Sort key: "all" hides the sort row, "createdAt" and "endTime" get a label, and any other
     * value shows a row with no text set and no background.
     */
    private String sort;
    private OnTypeListener listenerType;
    private OnStateListener listenerState;
    private OnGradeListener listenerGrade;
    private OnSortListener listenerSort;
    private LayoutInflater layoutInflater;
    private Context context;//上下文
    //构造方法
    public ProjectTaskAdapter(Context context, List<String> type, List<String> state, List<String> grades, String sort) {
        this.context=context;
        this.state = state;
        this.type = type;
        this.grades = grades;
        this.sort = sort;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The extra 1 is the sort row; for example 1 type, 2 states, 0 grades and sort "createdAt"
        // give 4 rows, with the sort row at position 3.
        if(sort.equals("all")){
            return state.size()+type.size()+grades.size();
        }else{
            return state.size()+type.size()+grades.size()+1;
        }
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConditionHolder holder;
        // Rows are recycled: a new view gets a holder stored in its tag, and a reused view returns
        // that holder, so findViewById runs once per view.
        if (convertView == null) {
            convertView=layoutInflater.inflate(R.layout.item_meeting_search_condition,parent,false);
            holder = new ConditionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConditionHolder) convertView.getTag();
        }
        // Positions are split by list size; with 1 type and 2 states, position 0 is type 0,
        // positions 1 and 2 are states 0 and 1, and position 3 is the first grade.
        if (position<type.size()){
            // Keys outside these cases set no text on the row.
            switch (type.get(position)){
                case "executeUser":
                    holder.tv.setText("我处理的");
                    break;
                case "requestUser":
                    holder.tv.setText("我发起的");
                    break;
                case "shareUser":
                    holder.tv.setText("共享我的");
                    break;
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; notifyDataSetChanged rebinds every
                    // row, so the remaining rows get fresh positions before the next tap. The
                    // listener is called after the removal.
                    type.remove(position);
                    notifyDataSetChanged();
                    listenerType.setOnTypeListener(position);
                }
            });
        }else if(position<state.size()+type.size()){
            // Subtracting the type count gives the index into state; with 1 type, position 2 reads
            // state index 1.
            switch (state.get(position-type.size())){
                case "normal":
                    holder.tv.setText("未表态");
                    break;
                case "already":
                    holder.tv.setText("进行中");
                    break;
                case "finish":
                    holder.tv.setText("已完成");
                    break;
                case "prolong":
                    holder.tv.setText("已延期");
                    break;
                case "pause":
                    holder.tv.setText("已暂停");
                    break;
                case "stop":
                    holder.tv.setText("已终止");
                    break;
                case "reject":
                    holder.tv.setText("已拒绝");
                    break;
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    state.remove(position-type.size());
                    notifyDataSetChanged();
                    listenerState.setOnStateListener(position-type.size());
                }
            });
        }else if(position<state.size()+type.size()+grades.size()){
            // With 1 type and 2 states, position 4 gives grade index 4 - 2 - 1 = 1.
            switch (grades.get(position-state.size()-type.size())){
                case "正常":
                    holder.tv.setText("正常");
                    break;
                case "紧急":
                    holder.tv.setText("紧急");
                    break;
                case "非常紧急":
                    holder.tv.setText("非常紧急");
                    break;
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    grades.remove(position-state.size()-type.size());
                    notifyDataSetChanged();
                    listenerGrade.setOnGradeListener(position-state.size()-type.size());
                }
            });
        }else{
            //排序条件：createdAt、endTime，其余不显示背景
            if(sort.equals("createdAt")){
                holder.tv.setText("按创建时间");
            }else if(sort.equals("endTime")){
                holder.tv.setText("按截止时间");
            }else{
                holder.tv.setBackground(null);
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sort = "all";
                    notifyDataSetChanged();
                    listenerSort.setOnSortListener();
                }
            });
        }
        return convertView;
    }
   /**
    * Used only to hold the label view inside a row's tag; the BaseAdapter does not use any other
    * ViewHolder behaviour.
    */
   public class ConditionHolder extends RecyclerView.ViewHolder{
        TextView tv;
        public ConditionHolder(View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv_item_meeting_search_condition);
        }
    }

    /**
     * Registers the listener that receives state removals.
     */
    public void setOnclickListener(OnStateListener listener){
        listenerState = listener;
    }
    public interface OnStateListener{
        void setOnStateListener(int position);
    }
    public void setOnTypeListener(OnTypeListener listener){
        listenerType = listener;
    }
    public interface OnTypeListener{
        void setOnTypeListener(int position);
    }
    public void setOnGradeListener(OnGradeListener listener){
        listenerGrade = listener;
    }
    public interface OnGradeListener{
        void setOnGradeListener(int position);
    }
    public void setOnSortListener(OnSortListener listener){
        listenerSort = listener;
    }
    public interface OnSortListener{
        void setOnSortListener();
    }
}
