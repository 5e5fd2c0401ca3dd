/*
 * Shows projects as RecyclerView rows with a radio button, a name, a count badge and an arrow.
 * Checking a row's radio button rewrites the choose flags in the shared bean through refreshBean,
 * so the checked project becomes the only one marked chosen, and then reports that project to the
 * choose listener. Tapping the row reports the project to the click listener instead. The whole
 * bean is replaced through notifiSetDataChange.
 */
package com.zalnonex.oemp.task.project;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.PackageDrawable;

public class TaskLinkProjectRvAdapter extends RecyclerView.Adapter<TaskLinkProjectRvAdapter.ViewHolder> {

    private Context context;
    private TaskLinkProjectBean bean;
    private ProjectClickListener listener;
    private ProjectChooseListener chooseListener;
    /**
     * Rounded background for the count badges; it is rebuilt on each onCreateViewHolder call and
     * shared by every row bound afterwards.
     */
    private GradientDrawable drawable;
    /**
     * True only while onBindViewHolder runs; refreshBean reads it to decide whether to refresh the
     * list.
     */
    private boolean onBind;

    public TaskLinkProjectRvAdapter(Context context, TaskLinkProjectBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_task_project_rv, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        drawable = new PackageDrawable()
                .setColor(0xffe7eefc)
                .setConer(10)
                .lock(context)
                .Package();
        // Turning off recycling for each holder keeps it from being reused for other rows.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final int pos = position;
        // Setting the flag before setChecked matters. On a rebound holder the listener from the
        // earlier bind is still attached, so setChecked can run refreshBean, and the flag stops
        // that call from requesting notifyDataSetChanged in the middle of binding.
        onBind = true;
        // A count of 0 hides both the badge and the arrow; for a count of 3 the badge shows "3" on
        // the rounded background.
        if (bean.getData().get(pos).getCount() == 0) {
            holder.tvItemNum.setVisibility(View.INVISIBLE);
            holder.ivItemTonext.setVisibility(View.INVISIBLE);
        } else {
            holder.tvItemNum.setVisibility(View.VISIBLE);
            holder.ivItemTonext.setVisibility(View.VISIBLE);
            holder.tvItemNum.setBackground(drawable);
            holder.tvItemNum.setText(bean.getData().get(pos).getCount() + "");
        }
        holder.tvItemName.setText(bean.getData().get(pos).getName());
        holder.rbItem.setChecked(bean.getData().get(pos).isChoose());
        // chooseListener must be set before a user can check a row, because this callback calls it
        // without a null check.
        holder.rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshBean(pos);
                chooseListener.onClick(bean.getData().get(pos));
            }
        });     //设置可选中
        holder.rlItem.setOnClickListener(new View.OnClickListener() {           //设置点击事件
            @Override
            public void onClick(View view) {
                // listener likewise must be set before any row can be tapped.
                listener.onClick(bean.getData().get(pos));
            }
        });
        onBind = false;
    }

    /**
     * 点击不同项目时进行选择刷新
     */
    private void refreshBean(int pos) {
        // Clears every chosen flag and then marks pos, so after this step only the row at pos is
        // chosen.
        for (TaskLinkProjectBean.DataBean bean : bean.getData()) {
            if (bean.isChoose()) {      //将上一个状态选中的项目取消选定状态
                bean.setChoose(false);
            }
        }
        bean.getData().get(pos).setChoose(true);        //选定现在选定的项目
        if (!onBind) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null bean counts as an empty list.
        return bean == null ? 0 : bean.getData().size();
    }

    public void notifiSetDataChange(TaskLinkProjectBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    public void setOnProjectClickListener(ProjectClickListener listener){
        this.listener = listener;
    }

    public void setOnProjectChooseListener(ProjectChooseListener listener) {
        this.chooseListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_item_task_project)
        RadioButton rbItem;
        @BindView(R.id.tv_item_task_project_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_task_project_num)
        TextView tvItemNum;
        @BindView(R.id.iv_item_task_project_tonext)
        ImageView ivItemTonext;
        @BindView(R.id.rl_item_task_project)
        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ProjectClickListener {
        void onClick(TaskLinkProjectBean.DataBean dataBean);
    }

    public interface ProjectChooseListener {
        void onClick(TaskLinkProjectBean.DataBean dataBean);
    }
}
