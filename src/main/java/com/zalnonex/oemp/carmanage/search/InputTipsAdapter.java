/*
 * Fills a RecyclerView with map search tips, one row per tip, showing the tip's name, its address
 * when that is non-empty, and a collect checkbox. The checkbox is shown only for tips that carry a
 * point. It starts checked when an entry in the collected list has the same longitude and
 * latitude. User actions go to the OnItemClickListener set through setOnItemClickListener: row
 * taps only for tips with a point, and checkbox toggles with their new state. Both lists are kept
 * by reference, so the adapter sees later changes that its owner makes to them.
 */
package com.zalnonex.oemp.carmanage.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.carmanage.search.fragment.CollectionListBean;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

/**
 * 选择地址列表适配器
 */

public class InputTipsAdapter extends UltimateViewAdapter<InputTipsAdapter.ApplyHolder> {
    private OnItemClickListener onItemClickListener;
    private List<Tip> mListTips;
    private Context mContext;
    private List<CollectionListBean.DataBean> collectionOneData;
    //是否是单选
    private boolean isSingle = false;
    private CompoundButton lastCheckRB;//用户保存之前选中的CheckBox

    /**
     * Callbacks to the screen. Both receive the whole tip list plus the bound position, so the
     * receiver looks up the tip itself.
     */
    public interface OnItemClickListener {
        void onItemClick(List<Tip> mListTips, int position);
        void onCollectionClick(List<Tip> mListTips, boolean isCollection,int position);
    }

    InputTipsAdapter(Context context, List<Tip> listTips, List<CollectionListBean.DataBean> collectionOneData) {
        this.mContext = context;
        this.mListTips = listTips;
        this.collectionOneData = collectionOneData;
    }

    @Override
    public ApplyHolder onCreateViewHolder(ViewGroup parent) {
        //这里需要注意，要新建视图
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_car_address_input, parent, false);
        ApplyHolder holder = new ApplyHolder(inflate);
        return holder;
    }

    @Override
    public int getAdapterItemCount() {
        // The row count comes straight from the tip list, so an empty list gives no rows.
        return mListTips.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ApplyHolder holder, final int position) {
        holder.mName.setText(mListTips.get(position).getName());
        String address = mListTips.get(position).getAddress();
        // A null address and an empty address both hide the address line, so the row collapses to
        // just the name.
        if (address != null && !address.equals("")) {
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.mAddress.setText(address);
        } else {
            holder.mAddress.setVisibility(View.GONE);
        }
        if (mListTips.get(position).getPoint() != null && !mListTips.get(position).getPoint().equals("")) {
            holder.mCollection.setVisibility(View.VISIBLE);
        } else {
            holder.mCollection.setVisibility(View.GONE);
        }
        // A recycled holder keeps the previous row's listener, so it is removed before the reset
        // below. Otherwise setChecked would report a collection change for a row the user never
        // touched.
        holder.mCollection.setOnCheckedChangeListener(null);
        holder.mCollection.setChecked(false);
        holder.mCollection.setBackground(mContext.getDrawable(R.mipmap.car_icon_search_collect));
        if(mListTips.get(position).getPoint() != null) {
            for (int i = 0; i < collectionOneData.size(); i++) {
                // Coordinates match only when their string forms are identical, for example
                // 116.397 and 116.397. A collected 116.3971 does not match 116.397, because no
                // tolerance is applied. The first match wins and the loop stops with the box
                // checked.
                if (String.valueOf(collectionOneData.get(i).getAddress().getLongitude()).equals(String.valueOf(mListTips.get(position).getPoint().getLongitude())) &&
                        String.valueOf(collectionOneData.get(i).getAddress().getLatitude()).equals(String.valueOf(mListTips.get(position).getPoint().getLatitude()))) {
                    holder.mCollection.setBackground(mContext.getDrawable(R.mipmap.car_icon_search_collected));
                    holder.mCollection.setChecked(true);
                    break;
                } else {
                    holder.mCollection.setChecked(false);
                }
            }
        }
        // The listener is attached after the initial state is set, so it fires only on later
        // toggles. It updates the icon and reports the position captured at bind time.
        holder.mCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.mCollection.setBackground(mContext.getDrawable(R.mipmap.car_icon_search_collected));
                } else {
                    holder.mCollection.setBackground(mContext.getDrawable(R.mipmap.car_icon_search_collect));
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onCollectionClick(mListTips,isChecked,position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Tips without a point cannot be picked, so taps on them are ignored.
                    if (mListTips.get(position).getPoint() != null) {
                        onItemClickListener.onItemClick(mListTips, position);
                    }
                }
            }
        });
    }

    /**
     * The header id is constant, and the header and footer factories create no holders.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }

    @Override
    public ApplyHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ApplyHolder newHeaderHolder(View view) {
        return null;
    }

    /**
     * Looks up the three views of item_car_address_input once per inflated row.
     */
    public static class ApplyHolder extends RecyclerView.ViewHolder {
        //定义item中的构件（自由定义）
        TextView mName;
        TextView mAddress;
        CheckBox mCollection;

        public ApplyHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_address_name);
            mAddress = itemView.findViewById(R.id.tv_address);
            mCollection = itemView.findViewById(R.id.iv_position_collect);
        }
    }
}
