/*
 * Backs a checkbox list of work tasks in a RecyclerView and tracks which tasks the user has
 * picked. Three lists drive it: beanList holds the rows to show, defaultTask holds tasks that stay
 * selected and greyed, and chooseTask holds the user's picks. All three are matched by getId
 * rather than by object identity. Tapping a row toggles it in chooseTask, redraws its checkbox and
 * reports the new state to an OnItemClickListener, which the owning screen uses to refresh its own
 * controls.
 */
package com.zalnonex.oemp.log.add.linktask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.HeadlineHolder> {

    private Context context;
    /**
     * Replaced by reference in addData, so this is the caller's list and not a copy; changes the
     * caller makes show up here.
     */
    private List<MyWorkTaskbean.DataBean> beanList = new ArrayList<MyWorkTaskbean.DataBean>();
    private List<MyWorkTaskbean.DataBean> defaultTask = new ArrayList<MyWorkTaskbean.DataBean>();
    private List<MyWorkTaskbean.DataBean> chooseTask = new ArrayList<MyWorkTaskbean.DataBean>();
    private OnItemClickListener onItemClickListener;

    public MyTaskAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the given list, so later edits to the caller's list do not change the greyed set; a
     * null argument throws NullPointerException.
     */
    public void setDefaultPeople(List<MyWorkTaskbean.DataBean> data) {
        defaultTask = new ArrayList<>(data);
    }

    public void setChoosePeople(List<MyWorkTaskbean.DataBean> data) {
        chooseTask = new ArrayList<>(data);
    }

    /**
     * Appends each bean whose id is not already in chooseTask, so repeated calls never duplicate
     * an id. Every id must be non-null, because equals is called on it.
     */
    public void addChoosePeople(List<MyWorkTaskbean.DataBean> data) {

        for (MyWorkTaskbean.DataBean bean : data) {
            boolean isExists = false;
            for (int i = 0; i < chooseTask.size(); i++) {
                if (bean.getId().equals(chooseTask.get(i).getId())) {
                    isExists = true;//chooseTask数据中有这个bean不需要添加，修改flag值
                    break;
                }
            }
            if (isExists == false) { //如果不是在ChooseTask中，则添加
                chooseTask.add(bean);
            }
        }
    }

    /**
     * For each incoming bean, drops the first chooseTask entry with the same id and stops looking;
     * beans that are not in chooseTask are ignored.
     */
    public void removeChoosePeople(List<MyWorkTaskbean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < chooseTask.size(); j++) {
                if (data.get(i).getId().equals(chooseTask.get(j).getId())) {
                    chooseTask.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy; callers that keep it or pass it on should copy it first.
     */
    public List<MyWorkTaskbean.DataBean> getChoosePeople() {
        return chooseTask;
    }

    public List<MyWorkTaskbean.DataBean> getDefaultPeople() {
        return defaultTask;
    }

    @Override
    public MyTaskAdapter.HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_choose_task_type, parent, false);
        return new HeadlineHolder(v);
    }

    public void addData(List<MyWorkTaskbean.DataBean> data) {
        this.beanList = data;
    }

    @Override
    public int getItemCount() {
        return beanList != null ? beanList.size() : 0;
    }

    /**
     * Sums greyed and picked tasks and counts a null list as zero; with 2 default and 3 chosen
     * tasks it returns 5.
     */
    public int getChoosePeopleCount() {
        return (defaultTask == null ? 0 : defaultTask.size())
                + (chooseTask != null ? chooseTask.size() : 0);
    }

    @Override
    public void onBindViewHolder(final MyTaskAdapter.HeadlineHolder holder, final int position) {
        final MyWorkTaskbean.DataBean item = beanList.get(position);

        holder.tvName.setText(beanList.get(position).getTitle());
        holder.relative.setText(beanList.get(position).getComment());

        // On tap, default tasks are checked first: they stay greyed and are reported as selected
        // without touching chooseTask. A task already chosen is removed and reported as
        // unselected, and any other task is added and reported as selected.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MyWorkTaskbean.DataBean bean : defaultTask) {
                    if (bean.getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(),
                                    true);
                        return;
                    }
                }

                for (int i = 0; i < chooseTask.size(); i++) {
                    if (chooseTask.get(i).getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        chooseTask.remove(i);
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(),
                                    false);
                        return;
                    }
                }

                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                chooseTask.add(item);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
            }
        });

        // Rows are recycled, so the checkbox image is reset on every bind from chooseTask and then
        // overridden to grey for default tasks; without this, a previous row's image would stay in
        // place.
        boolean flag = false;
        for (MyWorkTaskbean.DataBean bean : chooseTask) {
            if (bean.getId().equals(item.getId())) {
                flag = true;
                break;
            }
        }

        if (flag) {
            holder.ivChoose.setImageResource(R.mipmap.atten_icon_checkbox); //已选中的checkbox背景
        } else {
            holder.ivChoose.setImageResource(R.mipmap.atten_icon_pop_unselect);//未选中的默认背景
        }

        for (MyWorkTaskbean.DataBean bean : defaultTask) {
            if (bean.getId().equals(item.getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }
        item.setCheck(false);
    }


    /**
     * Caches the title, comment and checkbox views of one row, so binding does not look them up
     * each time.
     */
    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView relative;
        ImageView ivChoose;  //checkbox控件

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_choose_title);
            relative = (TextView) itemView.findViewById(R.id.tv_item_choose_edit);
            ivChoose = (ImageView)
                    itemView.findViewById(R.id.iv_item_task_choose);
        }
    }

    /**
     * selected is false only after a chosen task is removed, and true after a task is added or a
     * default task is tapped.
     */
    public interface OnItemClickListener {
        public void onItemClick(MyWorkTaskbean.DataBean data, int position,
                                boolean selected);
    }
}
