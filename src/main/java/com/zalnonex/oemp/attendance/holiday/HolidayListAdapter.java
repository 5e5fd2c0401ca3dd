/*
 * Backs the holiday grid on the statistics screen, turning each Holiday into a card with its name
 * and leave unit. When the holiday's balance is tracked, the card also shows the balance and is
 * drawn in red; otherwise it is drawn in blue with no balance. Views are reused through an
 * AppHolder kept in each view's tag. Tapping a card opens HolidayRuleActivity with that holiday's
 * id and the userId given to the constructor.
 */
package com.zalnonex.oemp.attendance.holiday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Holiday;

import java.util.ArrayList;
import java.util.List;

public class HolidayListAdapter extends BaseAdapter {


    /**
     * Starts empty, so getCount returns 0 before the first setData. setData swaps in the caller's
     * list object, and the caller must call notifyDataSetChanged afterwards.
     */
    private List<Holiday> items = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private String userId;

    public HolidayListAdapter(Context context, String userId) {
        this.userId = userId;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Holiday> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Holiday getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        AppHolder holder;
        // A recycled view already carries its AppHolder in its tag, so the findViewById lookups
        // run only once per inflated view.
        if (view != null) {
            holder = (AppHolder) view.getTag();
        } else {
            view = layoutInflater.inflate(R.layout.item_holiday_statistics_holiday, viewGroup, false);
            holder = new AppHolder(view);
            view.setTag(holder);
        }
        Holiday holiday = items.get(i);
        holder.tvTitle.setText(holiday.getName());
        holder.tvUnit.setText("按" + holiday.getHolidayUnit() + "请假");
        // Both branches set the remaining text, the title colour and the icon, so a recycled view
        // never keeps values from the holiday it showed before.
        if (holiday.isRemainActive()) {
            // Only the exact string "0" counts as exhausted; a value such as "1.5" is shown as a
            // remaining balance.
            if ("0".equals(holiday.getRemnant())) {
                holder.tvRemain.setText("无剩余假期");
            } else {
                holder.tvRemain.setText("剩余" + holiday.getRemnant());
            }
            holder.tvTitle.setTextColor(Color.parseColor("#FF5A66"));
            holder.ivCircle.setImageResource(R.mipmap.app_point_holiday_red);
        } else {
            holder.tvRemain.setText("");
            holder.tvTitle.setTextColor(Color.parseColor("#4C88FF"));
            holder.ivCircle.setImageResource(R.mipmap.app_point_holiday_blue);
        }
        // The listener is replaced on every bind, so a recycled card opens the holiday now at
        // position i. items.get(i) is read at click time, from whichever list setData installed
        // last.
        holder.cvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HolidayRuleActivity.class);
                intent.putExtra("holidayId", items.get(i).getId());
                intent.putExtra("userId", userId);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Holds the child views looked up from one item layout; it is stored as the view's tag instead
     * of being used by a RecyclerView.
     */
    public class AppHolder extends RecyclerView.ViewHolder {
        CardView cvCard;
        TextView tvTitle, tvRemain, tvUnit;
        ImageView ivCircle;

        public AppHolder(View itemView) {
            super(itemView);
            cvCard = (CardView) itemView.findViewById(R.id.cv_item_holiday_statistics_card);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_holiday_statistics_title);
            tvRemain = (TextView) itemView.findViewById(R.id.tv_item_holiday_statistics_remain);
            tvUnit = (TextView) itemView.findViewById(R.id.tv_item_holiday_statistics_unit);
            ivCircle = (ImageView) itemView.findViewById(R.id.iv_item_holiday_statistics_title_circle);
        }
    }
}
