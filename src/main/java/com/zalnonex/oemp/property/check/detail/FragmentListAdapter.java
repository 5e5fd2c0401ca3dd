/*
 * Binds a list of PropertyCheckDetailBean items to rows showing each asset's name and code, and
 * opens PropertyDetailActivity for the tapped row. A fragment supplies the check id through
 * setInventoryId and the rows through setData. setData does not notify, so the fragment then calls
 * notifyDataSetChanged itself. Tapping a row sends the row's id and the stored check id as intent
 * extras.
 */
package com.zalnonex.oemp.property.check.detail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends RecyclerView.Adapter<FragmentListAdapter.Holder> {
    public Context context;
    /**
     * Starts empty so getItemCount is 0 before any data arrives; setData may replace it with the
     * caller's own list object.
     */
    List<PropertyCheckDetailBean> list = new ArrayList<>();
    String inventoryId;

    RequestOptions options;


    public FragmentListAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .error(R.mipmap.icon_head);
    }

    public void setInventoryId(String inventoryId) {

        this.inventoryId = inventoryId;
    }

    /**
     * A null list leaves the current rows untouched. With isAddMore the new rows are appended
     * after the existing ones (3 rows plus 2 gives 5); otherwise the passed list itself becomes
     * the backing list.
     */
    public void setData(List<PropertyCheckDetailBean> list, boolean isAddMore) {
        if (list == null) {
            return;
        }

        if (isAddMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View view = LayoutInflater.from(this.context).inflate(R.layout.item_property_check_detail_fragment, viewGroup, false);


        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // Marks this holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        PropertyCheckDetailBean itemBean = list.get(i);
        holder.tvTitle.setText("资产名称：" + itemBean.getName());
        holder.tvCode.setText("资产编号：" + itemBean.getCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inventoryId is read when the row is tapped, so a later setInventoryId call
                // changes what this listener sends.
                Intent intent = new Intent(context, PropertyDetailActivity.class);
                intent.putExtra("mangeId", itemBean.getId());
                intent.putExtra("inventoryId", inventoryId);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCode;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_property_check_detail);
            tvCode = itemView.findViewById(R.id.tv_code_property_check_detail);
        }
    }
}
