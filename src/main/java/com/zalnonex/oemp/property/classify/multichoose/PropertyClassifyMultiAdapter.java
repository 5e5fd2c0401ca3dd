/*
 * RecyclerView adapter for one level of classifications, with a checkbox on each row. It keeps
 * primaryList from level loads and searchList from searches; receiveList points at whichever is
 * shown, and isSearch records which. The selection lives in checkedList (beans) and idList (their
 * ids), which are updated together, and each row's tick is decided by id. Ticking an item removes
 * every checked item whose id is in the new item's path and every checked item whose path contains
 * the new item's id, so the selection never holds an item together with one it is nested under or
 * over. Changes go out through OnItemClickListener, which must be set before rows are tapped.
 */
package com.zalnonex.oemp.property.classify.multichoose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class PropertyClassifyMultiAdapter
        extends RecyclerView.Adapter<PropertyClassifyMultiAdapter.HeadlineHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<PropertyClassifyBean> checkedList = new ArrayList<>();
    /**
     * Mirrors the ids in checkedList so onBindViewHolder can test a row's tick by id.
     */
    private List<String> idList = new ArrayList<>();

    private boolean isSearch = false;

    /**
     * Always the same object as primaryList or searchList, never a list of its own.
     */
    private List<PropertyClassifyBean> receiveList = new ArrayList<>();

    private List<PropertyClassifyBean> primaryList = new ArrayList<>();


    private List<PropertyClassifyBean> searchList = new ArrayList<>();


    /**
     * Does not notify; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<PropertyClassifyBean> list) {
        isSearch = false;
        primaryList = list;
        receiveList = primaryList;
    }


    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(List<PropertyClassifyBean> list) {
        isSearch = true;
        searchList = list;
        receiveList = searchList;
    }

    /**
     * Unlike setData and setSearch, this refreshes the rows itself.
     */
    public void showPrimary() {
        receiveList = primaryList;
        isSearch = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Keeps the given list object rather than a copy and rebuilds idList from it; duplicate beans
     * give duplicate ids.
     */
    public void setCheckedList(List<PropertyClassifyBean> list) {
        checkedList = list;
        idList.clear();
        for (int i = 0; i < list.size(); i++) {
            idList.add(list.get(i).getId());
        }
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_rv_property_classify_multi, parent, false);
        HeadlineHolder headlineHolder = new HeadlineHolder(rootView);
        // These holders are kept out of the recycling pool.
        headlineHolder.setIsRecyclable(false);
        return headlineHolder;
    }


    @Override
    public int getItemCount() {
        if (receiveList == null)
            return 0;
        return receiveList.size();
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {

        final PropertyClassifyBean item = receiveList.get(position);
        holder.tvTitle.setText(item.getName());
        // Matching by id means a search result shows as ticked when a bean with the same id is
        // already selected.
        if (idList.contains(item.getId())) {
            holder.ivChoose.setChecked(true);
        } else {
            holder.ivChoose.setChecked(false);
        }
        // Attached after the tick is restored above, so on a new holder that restore does not
        // count as a user change.
        holder.ivChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: with A ("a") checked, ticking C whose path contains "a" removes A;
                    // then any checked D whose path contains C's id is removed; then C is added.
                    idList.add(item.getId());
                    List<PropertyClassifyBean> removeList = new ArrayList<>();
                    for (PropertyClassifyBean renwu : checkedList) {
                        if (item.getPath().contains(renwu.getId())) {
                            idList.remove(renwu.getId());
                            removeList.add(renwu);
                        }
                    }
                    checkedList.removeAll(removeList);

                    List<PropertyClassifyBean> removeList1 = new ArrayList<>();
                    for (PropertyClassifyBean renwu : checkedList) {
                        if (renwu.getPath().contains(item.getId())) {
                            removeList1.add(renwu);
                            idList.remove(renwu.getId());
                        }
                    }
                    checkedList.removeAll(removeList1);

                    // Added last so neither pruning pass can remove the item just ticked.
                    checkedList.add(item);
                } else {
                    idList.remove(item.getId());
                    checkedList.remove(item);
                }
                // Reports the whole checked list, not just the change, so the listener can replace
                // its copy.
                onItemClickListener.onItemChecked(checkedList, holder.getAdapterPosition());
            }
        });
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with no children toggles its own checkbox, which runs the checked listener
                // above; rows with children open their level instead.
                if (item.getLength() == 0) {
                    holder.ivChoose.setChecked(!holder.ivChoose.isChecked());
                    return;
                }
                onItemClickListener.onItemClick(item, position);
            }
        });
        // The count and the arrow are shown only for rows with children.
        if (item.getLength() == 0) {
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
        } else {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(item.getLength()));
        }
    }


    public PropertyClassifyMultiAdapter(Context context) {
        this.context = context;
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {

        ViewGroup layoutInfo;
        CheckBox ivChoose;
        TextView tvTitle;
        TextView tvCount;
        ImageView ivArrow;


        public HeadlineHolder(View itemView) {
            super(itemView);
            layoutInfo = (ViewGroup) itemView.findViewById(R.id.rv_item_property_classify_multi);
            ivChoose = (CheckBox) itemView.findViewById(R.id.rb_item_property_classify_multi);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_property_classify_multi);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count_property_classify_multi);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow_property_classify_multi);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(PropertyClassifyBean classify, int position);

        void onItemChecked(List<PropertyClassifyBean> list, int position);
    }


}
