/*
 * Shows the selected day's schedules as cards with a time range and a title, and passes the tapped
 * schedule to the listener given at construction. The activity replaces the backing list through
 * setData and then notifies the adapter.
 */
package com.zalnonex.oemp.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ItemHolder> {

    private Context context;

    /**
     * Starts empty. setData may replace it with null, which getItemCount turns into zero rows.
     */
    private List<ScheduleItem> list = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public ScheduleListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<ScheduleItem> list) {
        // Stores the given list as it is: no copy is made and no redraw is triggered.
        this.list = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule_day_list, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int i) {
        final ScheduleItem item = list.get(i);

        // The time-only fields are used when either one is non-empty; only when both are empty
        // does the card fall back to the full start and end times. For example, time-only values
        // 09:00 and 10:00 show as "09:00—10:00".
        if(TextUtils.isEmpty(item.getOnlyStartTime()) && TextUtils.isEmpty(item.getOnlyEndTime())){
            itemHolder.tvDuration.setText(item.getStartTime() + "—" + item.getEndTime());
        }else{
            itemHolder.tvDuration.setText(item.getOnlyStartTime() + "—" + item.getOnlyEndTime());
        }

        itemHolder.tvTitle.setText(item.getTitle());
        // The click listener is reattached on every bind, so a recycled card opens the schedule it
        // now displays.
        itemHolder.cvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the three views a row needs, looked up once per inflated row instead of on every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{

        CardView cvCard;
        TextView tvDuration;
        TextView tvTitle;

        public ItemHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_item_schedule_card);
            tvDuration = view.findViewById(R.id.tv_item_schedule_day_list_duration);
            tvTitle = view.findViewById(R.id.tv_item_schedule_day_list_title);
        }
    }

    public interface OnItemClickListener{

        void onClick(ScheduleItem schedule);
    }
}
