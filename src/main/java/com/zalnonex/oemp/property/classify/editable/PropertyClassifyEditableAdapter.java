/*
 * RecyclerView adapter that renders classification names and opens the edit screen when a row's
 * edit icon is tapped. It keeps two sources: the full list from setData and the latest search
 * result from setSearch. list points at whichever is active, and isSearch records which one.
 * showPrimary switches back to the full list and refreshes, while setData and setSearch leave the
 * refresh to the caller.
 */
package com.zalnonex.oemp.property.classify.editable;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.classify.edit.PropertyClassifyEditActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyClassifyEditableAdapter extends RecyclerView.Adapter<PropertyClassifyEditableAdapter.RelevanceHolder> {
    private Context context;
    private List<PropertyClassifyBean> list = new ArrayList<>();
    /**
     * Holds the last full list so showPrimary can restore it after a search, and setData makes it
     * the same object as list rather than a copy.
     */
    private List<PropertyClassifyBean> primaryList = new ArrayList<>();
    private List<PropertyClassifyBean> searchList = new ArrayList<>();
    /**
     * True from setSearch until the next setData or showPrimary, and the activity reads it to
     * decide what back does.
     */
    private boolean isSearch = false;
    PropertyClassifyBean parent;

    public PropertyClassifyEditableAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PropertyClassifyBean> data) {
        if (data == null) {
            return;
        }
        //初始化数据
        list = data;
        isSearch = false;
        primaryList = data;
    }

    /**
     * searchData may be null, in which case getItemCount reports zero rows.
     */
    public void setSearch(List<PropertyClassifyBean> searchData) {
        //搜索的数据
        searchList = searchData;
        isSearch = true;
        list = searchList;
    }

    public void setParent(PropertyClassifyBean parent) {
        this.parent = parent;
    }

    public void showPrimary() {
        list = primaryList;
        isSearch = false;
        notifyDataSetChanged();
    }

    public boolean isSearch() {
        return isSearch;
    }

    @Override
    public RelevanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_property_classify_editable, parent, false);
        RelevanceHolder relevanceHolder = new RelevanceHolder(inflate);
        return relevanceHolder;
    }

    @Override
    public int getItemCount() {
        //如果null返回0 否则返回长度
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RelevanceHolder holder, int position) {
        // Rows are marked non-recyclable, so a holder is not handed to other positions.
        holder.setIsRecyclable(false);
        PropertyClassifyBean item = list.get(position);
        holder.tvTitle.setText(item.getName());
        // The listener captures this row's item, while parent is read from the field at the moment
        // of the click.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PropertyClassifyEditActivity.class);
                intent.putExtra("bean", item);
                intent.putExtra("parent", parent);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Caches the name text and the edit icon, looked up once per inflated row.
     */
    public static class RelevanceHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivEdit;

        public RelevanceHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_name_property_classify_editable);
            ivEdit = itemView.findViewById(R.id.iv_edit_property_classify_editable);
        }
    }

}
