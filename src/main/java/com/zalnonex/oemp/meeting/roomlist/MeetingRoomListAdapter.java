/*
 * Holds the rows of the room list and binds each one to a name, a people-count label and a check
 * box. setData either replaces the whole list or appends another page, and the caller must then
 * notify the adapter. A click records the row as currentIndex, so that row's box shows checked on
 * the next bind. It then passes the row's position and bean to the one registered
 * OnItemClickListener.
 */
package com.zalnonex.oemp.meeting.roomlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomListAdapter extends RecyclerView.Adapter<MeetingRoomListAdapter.MeetingListHolder> {

    public Context context;
    List<MeetingRoomListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Position of the last clicked row. -1 matches no row, so no box is checked at first.
     */
    int currentIndex = -1;
    public OnItemClickListener clickListener;

    public MeetingRoomListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MeetingRoomListBean.DataBean.ListBean> list, boolean loadMore){
        if(loadMore){
            this.list.addAll(list);
        }else {
            // Keeps the caller's list by reference, so later appends go into that same list
            // object.
            this.list = list;
        }
    }

    public void setOnItemClick(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public static class MeetingListHolder extends UltimateRecyclerviewViewHolder {
        TextView tvTitle, tvNumber;
        CheckBox box;

        public MeetingListHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_urv_meeting_room_list);
            tvNumber = itemView.findViewById(R.id.tv_number_urv_meeting_room_list);
            box = itemView.findViewById(R.id.box_urv_meeting_room_list);
        }
    }

    @NonNull
    @Override
    public MeetingListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_urv_meetingroomlist, parent, false);
        return new MeetingListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingListHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getName());
        holder.tvNumber.setText("(" + list.get(position).getNumberPeople() + "人)");
        // Both branches set the box because holders are reused, and a reused holder would
        // otherwise keep an earlier row's checked state.
        if(position == currentIndex){
            holder.box.setChecked(true);
        }else {
            holder.box.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = position;
                // setOnItemClick must have been called before any row is clicked, since the
                // listener is called here without a check.
                clickListener.onItem(position,list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener{
        void onItem(int position,MeetingRoomListBean.DataBean.ListBean listBean);
    }
}
