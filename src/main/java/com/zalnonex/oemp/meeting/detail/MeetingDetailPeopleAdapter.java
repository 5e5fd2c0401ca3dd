/*
 * Fills a grid of meeting participants with one cell per member, followed by a single extra cell
 * that opens the full member list. Member cells show a name, a title and an avatar loaded by
 * Glide, and open that member's personal page. The extra cell passes the whole list, the enableAdd
 * flag and the meeting id to MeetingJoinMembersActivity. setData, setEnableAdd and setMeetingId
 * supply what cells and clicks read, so if no meeting id is set, the member list receives null.
 */
package com.zalnonex.oemp.meeting.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.meeting.joinmembers.MeetingJoinMembersActivity;
import com.zalnonex.oemp.personal.PersonalActivity;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailPeopleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private String meetingID;
    /**
     * Must be an ArrayList, since it is passed to putParcelableArrayListExtra.
     */
    private ArrayList<MeetingDetailJoinMemberBean> users = new ArrayList<>();
    private boolean enableAdd = false;
    RequestOptions options;

    public MeetingDetailPeopleAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Uses the same default head icon while an avatar loads and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    public void setData(List<MeetingDetailJoinMemberBean> items) {
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException.
        users = (ArrayList<MeetingDetailJoinMemberBean>) items;
    }

    public void setEnableAdd(boolean enable) {
        enableAdd = enable;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on each call and the recycled view is not reused, so no state
        // from earlier positions carries over.
        view = layoutInflater.inflate(R.layout.item_meetting_detail_copy, parent, false);
        PeopleHolder holder = new PeopleHolder(view);
        // The details cell shows only at the end (position == users.size()).
        // With 7 users, positions 0–6 show people and position 7 is the details cell.
        if(position==users.size()){
            // This cell gets no layoutItem listener; only the image opens the member list.
            holder.ivPhoto.setBackground(context.getResources().getDrawable(R.mipmap.app_icon_overtime_more));
            holder.tvName.setText("人员详情");
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.tvName.setTextColor(Color.parseColor("#4070DD"));
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MeetingJoinMembersActivity.class);
                    intent.putParcelableArrayListExtra("list",users);
                    intent.putExtra("enableAdd",enableAdd);
                    intent.putExtra("meetingId",meetingID);

                    context.startActivity(intent);
                }
            });
        }else{
            final MeetingDetailJoinMemberBean bean = users.get(position);
            holder.tvName.setText(bean.getName());
            holder.tvTitle.setText(bean.getTitle());
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(bean.getAvatarUrl())
                    .into(holder.ivPhoto);
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId",users.get(position).getUserId());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        // Adds one slot for the trailing details cell: 7 members give a count of 8, and a null
        // list gives 0, so no cell at all.
        return users == null ? 0 :users.size()+1;
    }

    public void setMeetingId(String id){
        meetingID = id;
    }

    @Override
    public Object getItem(int i) {
        // No item objects are exposed; callers work by position, which getItemId returns
        // unchanged.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Uses RecyclerView.ViewHolder only as a container for the cell's views.
     */
    public static class PeopleHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        TextView tvName;
        TextView tvTitle;
        ViewGroup layoutItem;

        public PeopleHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.layout_item_approval_detail_copy);
            ivPhoto = itemView.findViewById(R.id.iv_item_approval_detail_copy_photo);
            tvName = itemView.findViewById(R.id.tv_item_approval_detail_copy_name);
            tvTitle = itemView.findViewById(R.id.tv_item_approval_detail_copy_title);
        }
    }
}
