/*
 * Binds the selected day's all-day schedules to title cards, and passes every touch on a card,
 * together with its MotionEvent, to the listener given at construction. The MotionEvent lets the
 * caller anchor a bubble at the raw touch coordinates.
 */
package com.zalnonex.oemp.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAllDayListAdapter extends RecyclerView.Adapter<ScheduleAllDayListAdapter.ItemHolder> {

    private Context context;

    /**
     * setData replaces this list outright and may set it to null, in which case getItemCount
     * reports zero.
     */
    private List<ScheduleItem> list = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public ScheduleAllDayListAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only swaps the reference, so the caller must call notifyDataSetChanged afterwards, as the
     * activity does.
     */
    public void setData(List<ScheduleItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schedule_all_day_list, viewGroup, false);
        return new ItemHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int i) {
        // The item is captured at each bind, so a recycled holder always reports the schedule it
        // currently shows.
        final ScheduleItem item = list.get(i);

        itemHolder.tvTitle.setText(item.getTitle());

        // The listener runs for each touch event delivered to the card. Returning false leaves the
        // event unconsumed.
        itemHolder.cvCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onItemClickListener.onClick(item, event);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder{

        CardView cvCard;
        TextView tvTitle;

        public ItemHolder(View view) {
            super(view);
            cvCard = view.findViewById(R.id.cv_item_schedule_all_day_one_day);
            tvTitle = view.findViewById(R.id.tv_item_schedule_all_day_one_day_title);
        }
    }

    public interface OnItemClickListener{

        void onClick(ScheduleItem schedule, MotionEvent event);
    }
}
