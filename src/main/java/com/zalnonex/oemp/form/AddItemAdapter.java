/*
 * Shows a list of Relevance names, each with a delete icon, followed by one extra trailing cell
 * that acts as an add button. getItemCount reports the data size plus one, getItemViewType marks
 * only the last position as the add cell, and onCreateViewHolder inflates the layout that matches
 * that type. Taps on the add cell go to the listener given to the constructor. Delete taps remove
 * the entry from the shared list and refresh the whole list. addData and setData do not notify the
 * adapter, so the caller must trigger the refresh after using them.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Relevance;

import java.util.ArrayList;
import java.util.List;

public class AddItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than ITEM_TYPE_ITEM gets the add layout.
     */
    private final int ITEM_TYPE_ITEM = 1;
    private final int ITEM_TYPE_ADD = 2;

    /**
     * Backing list read by binding and by the delete handler. setData swaps in the caller's own
     * list and getData hands out this same list, so changes made on either side show up here.
     */
    private List<Relevance> items = new ArrayList<>();

    private Context context;
    /**
     * Listener attached to the add cell on each bind; the caller decides what adding does.
     */
    private View.OnClickListener onClickListener;

    /**
     * 构造函数，创建 Adapter 时用于绑定 Context 及添加按钮的点击监听器。
     *
     * @param context  上下文对象。
     * @param listener View 点击事件监听器。
     */
    public AddItemAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.onClickListener = listener;
    }

    /** 添加数据 */
    public void addData(Relevance item) {
        items.add(item);
    }

    /** 添加数据 */
    public void addData(List<Relevance> data) {
        items.addAll(data);
    }

    /** 设置数据 */
    public void setData(List<Relevance> data) {
        this.items = data;
    }

    /** 获取数据 */
    public List<Relevance> getData() {
        return items;
    }

    /**
     * 用于创建一个新的 {@link RecyclerView.ViewHolder} 对象，即创建代表每一项条目的 View 。
     *
     * @param parent   创建出的 View 会被添加到该 ViewGroup 中。
     * @param viewType 获取到的 View 类型。
     * @return 一个继承自 {@link RecyclerView.ViewHolder} 对象，用于抽象每一个条目。
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(context);
        if (ITEM_TYPE_ITEM == viewType) {
            return new ItemHolder(li.inflate(R.layout.item_form_add_item_item, parent, false));
        }
        return new AddHolder(li.inflate(R.layout.item_form_add_item_add, parent, false));
    }

    /**
     * 用于绑定 {@link RecyclerView.ViewHolder} 对象，即为创建好的 View 设置数据。
     *
     * @param holder    {@link RecyclerView.ViewHolder} 。
     * @param position  数据在条目中的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only positions below items.size() get an ItemHolder, so items.get never reaches the add
        // cell's index.
        if (holder instanceof ItemHolder) {
            final ItemHolder ih = (ItemHolder) holder;
            // 最后一条是添加按钮，不会走到这里
            Relevance item = items.get(position);
            ih.tvName.setText(item.getName());

            ih.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 根据 RecyclerView 被滑动后的情况，重新计算当前点击的 item 的 position。
                    int pos = ih.getAdapterPosition();
                    // The position is read from the holder at tap time, because a row bound at
                    // position 3 may sit at 2 after an earlier delete. NO_POSITION means the row
                    // is being removed or the layout is pending, so the tap is dropped.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    items.remove(pos);
                    notifyDataSetChanged();
                }
            });
        } else {
            ((AddHolder) holder).layoutAdd.setOnClickListener(onClickListener);
        }
    }

    /**
     * 根据数据在条目中的位置，返回条目类型。
     *
     * @param position  数据在条目中的位置。
     */
    @Override
    public int getItemViewType(int position) {
        // With two entries getItemCount is 3, so positions 0 and 1 are entries and position 2 is
        // the add cell. With an empty list, position 0 is the add cell.
        if (position < getItemCount() - 1) {
            return ITEM_TYPE_ITEM;
        } else {
            return ITEM_TYPE_ADD;
        }
    }

    /**
     * 获得条目数量。
     *
     * @return 数据源的长度加上末尾的添加按钮。
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * 用于抽象每一个条目的 {@link RecyclerView.ViewHolder}。
     * ItemHolder 会缓存条目中所有的 View 及获取将数据设置给 View 。
     *
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        /** 名称 */
        TextView tvName;
        /** 删除 */
        ImageView ivDelete;

        /**
         * Both views are looked up once here and reused each time the row is rebound.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_form_add_item_name);
            ivDelete = itemView.findViewById(R.id.iv_item_form_add_item_delete);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutAdd;
        public AddHolder(View view) {
            super(view);
            layoutAdd = view.findViewById(R.id.layout_item_form_add_item_add);
        }
    }
}
