/*
 * Shows one row per post with a tick icon and keeps the selection in two lists. defaultPeople
 * holds fixed picks drawn with a gray tick that a tap cannot undo, while choosePeople is changed
 * by taps, select-all and the host screen. Binding draws each row's icon from those lists. Each
 * row's click handler edits choosePeople, updates the icon and then calls the listener so the
 * screen can refresh its count and select-all state. Every membership check compares post ids, not
 * object identity.
 */
package com.zalnonex.oemp.receipt.choose.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiptPostAdapter extends RecyclerView.Adapter<ChooseReceiptPostAdapter.HeadlineHolder> {
    /**
     * Rows to display, held by reference from setData rather than copied.
     */
    private List<Post> contacts = new ArrayList<>();//全部
    private List<Post> defaultPeople = new ArrayList<>();//默认
    private List<Post> choosePeople = new ArrayList<>();//选中
    private OnItemClickListener onItemClickListener;//点击回调
    private Context context;
    /**
     * When true, a tap replaces the current pick instead of adding to it.
     */
    private boolean isSingle;

    public ChooseReceiptPostAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the list so later edits to the caller's list do not reach the adapter; the argument
     * must not be null.
     */
    public void setDefaultPeople(List<Post> defaultPeople) {
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<Post> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Adds each post whose id is not yet chosen; for example, chosen {A,B} plus {B,C} gives
     * {A,B,C}. It does not refresh the rows, so callers follow it with notifyDataSetChanged.
     */
    public void addChoosePeople(List<Post> choosePeople) {
        for (Post peopleNew : choosePeople) {
            boolean isContain = false;
            for (int i = 0; i < this.choosePeople.size(); i++) {
                Post post = this.choosePeople.get(i);
                if (peopleNew.getId().equals(post.getId())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                this.choosePeople.add(peopleNew);
            }
        }
    }

    /**
     * Rebinds all rows so the new mode applies at once.
     */
    public void setSingle(boolean single) {
        isSingle = single;
        notifyDataSetChanged();
    }

    /**
     * For each given post, removes the first chosen entry with the same id and skips ids that are
     * not chosen. The remaining list is then logged as JSON.
     */
    public void removeChoosePeople(List<Post> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (contacts.get(i).getId().equals(choosePeople.get(j).getId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
        Logger.e(GsonUtils.GsonToString(choosePeople));
    }

    public void setData(List<Post> contacts) {
        this.contacts = contacts;
    }

    /**
     * Returns the live list, so changes made through it alter the adapter's selection.
     */
    public List<Post> getChoosePeople() {
        return choosePeople;
    }

    public List<Post> getDefaultPeople() {
        return defaultPeople;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receipt_choose_post, parent, false);
        HeadlineHolder viewHolder = new HeadlineHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    /**
     * Sum of both list sizes, with a null list counting as 0; a post that is in both lists counts
     * twice.
     */
    public int getChoosePeopleCount() {
        int defaultpeoplesize = defaultPeople == null ? 0 : defaultPeople.size();
        int choosepeopleSize = choosePeople != null ? choosePeople.size() : 0;
        return defaultpeoplesize + choosepeopleSize;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        final Post item = contacts.get(position);
        holder.tvTitle.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default posts stay checked: the tap only redraws the gray tick and reports
                // isChecked true.
                for (Post post : defaultPeople) {
                    if (post.getId().equals(item.getId())) {
                        //是默认的员工，不能去掉
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                        return;
                    }
                }
                // A second tap on a chosen post removes it and reports isChecked false, which
                // makes the host clear its select-all icon.
                for (int i = 0; i < choosePeople.size(); i++) {
                    Post post = choosePeople.get(i);
                    if (post.getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        choosePeople.remove(i);
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        return;
                    }
                }

                // In multiple mode the post is simply appended. In single mode an existing pick is
                // cleared first and all rows are rebound so the old row loses its tick.
                if (!isSingle) {
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                } else {
                    if (choosePeople.size() == 0) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        choosePeople.add(item);
                    } else {
                        choosePeople.clear();
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        choosePeople.add(item);
                        notifyDataSetChanged();
                    }
                }

                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
            }
        });


        // Chosen posts get the checked icon and others the unselected one. A default post then
        // overrides either with the gray tick, so defaults always draw gray.
        boolean isChoose = false;
        for (Post post : choosePeople) {
            if (post.getId().equals(item.getId())) {
                isChoose = true;
                break;
            }
        }
        if (isChoose) {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        } else {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }
        isChoose = false;
        for (Post post : defaultPeople) {
            if (post.getId().equals(item.getId())) {
                isChoose = true;
                break;
            }
        }
        if (isChoose) {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
        }
        // Resets the post's own check flag on every bind; the tick shown is decided by the lists
        // above.
        item.setCheck(false);
    }

    /**
     * Holds each inflated row's views, looked up by id once per row.
     */
    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ImageView ivChoose;
        TextView tvTitle;
        ViewGroup layoutInfo;

        public HeadlineHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_title);
        }

    }

    /**
     * Called after each row tap with the tapped post, its current adapter position and whether it
     * ends up checked.
     */
    public interface OnItemClickListener {
        void onItemClick(Post contacts, int position, boolean isChecked);
    }
}
