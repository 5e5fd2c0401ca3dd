/*
 * Turns a list of chosen classification entries into cells, with one extra "add" cell at the end.
 * Positions inside the list show a chosen bean with a delete icon, which removes that bean and
 * refreshes the cells. The last position opens the multi-choice picker for a result. The host
 * activity supplies the list through setChoosePeople, and the adapter keeps that list without
 * copying it, so deletions also change the caller's list.
 */
package com.zalnonex.oemp.property.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.classify.multichoose.PropertyClassifyMultiActivity;

import java.util.ArrayList;

public class PropertyScreenClassifyAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<PropertyClassifyBean> choosePeople = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * Request code passed to startActivityForResult, so the picker's result comes back to the host
     * activity tagged with it.
     */
    int CHOOSE_CLASSIFY = 6666;

    public PropertyScreenClassifyAdapter(Activity context) {

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the previous list is kept; any other list is stored by
     * reference.
     */
    public void setChoosePeople(ArrayList<PropertyClassifyBean> choosePeople) {
        if (choosePeople == null) {
            return;
        }
        this.choosePeople = choosePeople;
    }

    @Override
    public int getCount() {
        // One extra cell for the add entry; e.g. two chosen beans give three cells, with positions
        // 0 and 1 for the beans and 2 for the add cell, and an empty list shows only the add cell.
        return choosePeople.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PeopleHolder holder;
        // The list reuses row views, so the holder is created once per inflated view and read back
        // from its tag afterwards.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_property_screen_classify, viewGroup, false);
            holder = new PeopleHolder(view);
            view.setTag(holder);
        } else {
            holder = (PeopleHolder) view.getTag();
        }
        if (position < choosePeople.size()) {
            PropertyClassifyBean user = choosePeople.get(position);
            holder.tvName.setText(user.getName());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when the row was bound;
                    // notifyDataSetChanged then rebinds every row so the remaining cells get their
                    // new positions.
                    choosePeople.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.tvName.setTextColor(Color.parseColor("#4C88FF"));
            holder.tvName.setBackgroundResource(R.drawable.shape_common_round_blue15);

        } else {

            // Last cell: "add" entry with a leading icon
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The leading space is character 0, which the span set below replaces with the add
            // icon.
            spannableStringBuilder.append(" 添加");
            spannableStringBuilder.setSpan(new ImageSpan(context, R.mipmap.asset_icon_screen_add), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvName.setText(spannableStringBuilder);

            holder.tvName.setTextColor(Color.parseColor("#AAAAAA"));
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvName.setBackgroundResource(R.drawable.shape_common_round_grey15);
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PropertyClassifyMultiActivity.class);
                    intent.putExtra("chooseList", choosePeople);
                    context.startActivityForResult(intent, CHOOSE_CLASSIFY);
                }
            });

        }
        return view;
    }

    public class PeopleHolder extends RecyclerView.ViewHolder {

        ImageView ivDelete;
        TextView tvName;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_property_screen_classify);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_property_screen_classify);
        }
    }
}
