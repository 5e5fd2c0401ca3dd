/*
 * Feeds the result list's rows. The activity passes each page to setCommonData and then notifies.
 * Each row shows the property name and code, a date chosen by the property's state, and its holder
 * with an avatar. Tapping a row opens PropertyDetailActivity with that property's id.
 */
package com.zalnonex.oemp.property.screen.result;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.PropertyListCommonBean;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyScreenResultAdapter extends RecyclerView.Adapter<PropertyScreenResultAdapter.CommonHolder> {

    public Context context;
    /**
     * The rows shown. setCommonData either adds to this list or swaps in the caller's list.
     */
    List<PropertyListCommonBean> common = new ArrayList<>();

    /**
     * A null page is ignored. flag true appends the page. false keeps the given list itself rather
     * than a copy, so later appends grow that same list.
     */
    public void setCommonData(List<PropertyListCommonBean> propertyListCommonBeans, boolean flag) {
        if (propertyListCommonBeans == null) {
            return;
        }
        if (flag) {
            common.addAll(propertyListCommonBeans);
        } else {
            common = propertyListCommonBeans;
        }
    }

    RequestOptions options;

    public PropertyScreenResultAdapter(Context context) {
        this.context = context;
        // The same icon is used for both loading and failure, so a missing or failed avatar URL
        // shows icon_head.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }


    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_property_list_stock_common, parent, false);
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
        // Holders here are never reused for another position, so a photo row hidden for one item
        // cannot carry over to a different item.
        holder.setIsRecyclable(false);
        PropertyListCommonBean commonBean = common.get(position);
        holder.tvTitle.setText("资产名称：" + commonBean.getPropetyName());
        holder.tvCode.setText("资产编号：" + commonBean.getCode());
        // The date label depends on the state: already shows the hold date, notyet the storage
        // date, and scrap the scrap date. An empty or unknown state leaves the date text as the
        // layout set it.
        if (!TextUtils.isEmpty(commonBean.getState())) {
            switch (commonBean.getState()) {
                case "already":
                    holder.tvDate.setText("领用日期：" + commonBean.getHoldDate());
                    break;
                case "notyet":
                    holder.tvDate.setText("入库日期：" + commonBean.getPropertyDate());
                    break;
                case "scrap":
                    holder.tvDate.setText("报废日期：" + commonBean.getScrapDate());
                    break;
            }
        }


        PropertyListCommonBean.HoldUserBean holdUser = commonBean.getHoldUser();
        // The holder line and avatar appear only when a user name is present. Otherwise the whole
        // photo row is hidden.
        if (holdUser != null && holdUser.getUserName() != null) {
            holder.tvName.setText("持有人 · " + holdUser.getUserName() + "-" + holdUser.getAlias());
            Glide.with(context).setDefaultRequestOptions(options).load(holdUser.getAvatarUrl()).into(holder.ivPhoto);
        } else {
            holder.ll.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PropertyDetailActivity.class);
                // The detail screen receives only the id, under the propertyId key.
                intent.putExtra("propertyId",commonBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setCommonData cannot assign, because it returns early
        // on null.
        return common == null ? 0 : common.size();
    }


    public static class CommonHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCode;
        TextView tvDate;
        ImageView ivPhoto;
        TextView tvName;
        LinearLayout ll;

        /**
         * Looks up each row view once, when the holder is created, so binding only sets values.
         */
        public CommonHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_code_property_list_common);
            tvTitle = itemView.findViewById(R.id.tv_title_property_list_common);
            tvDate = itemView.findViewById(R.id.tv_time_property_list_common);
            tvName = itemView.findViewById(R.id.tv_name_property_list_common);
            ivPhoto = itemView.findViewById(R.id.iv_photo_property_list_common);
            ll = itemView.findViewById(R.id.ll_photo_property_list_common);
        }
    }
}
