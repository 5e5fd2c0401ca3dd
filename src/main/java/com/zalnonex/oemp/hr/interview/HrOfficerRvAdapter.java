/*
 * Lists interviewers in a RecyclerView using the meeting sign-detail row layout. Each row shows
 * the person's name and title, plus either an avatar image or, when no avatar URL is set, the name
 * in a text badge. The layout's status field is always hidden, and the list given to the
 * constructor is used directly as the data.
 */
package com.zalnonex.oemp.hr.interview;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class HrOfficerRvAdapter extends RecyclerView.Adapter<HrOfficerRvAdapter.FileHolder> {
    private Context context;
    private List<HrInterviewInfoBean.DataBean.InterviewerBean> defaultItems = new ArrayList<>();
    RequestOptions options;

    /**
     * Stores the list by reference, replacing the empty default. It must not be null, because
     * getItemCount and binding call it directly.
     */
    public HrOfficerRvAdapter(Context context, List<HrInterviewInfoBean.DataBean.InterviewerBean> list) {
        this.context = context;
        this.defaultItems = list;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_meeting_sign_detail, null, false);
        FileHolder holder = new FileHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        HrInterviewInfoBean.DataBean.InterviewerBean bean = defaultItems.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvTitle.setText(bean.getTitle());
        // The status text is hidden for every row.
        holder.tvState.setVisibility(View.GONE);
        // With no avatar URL, the name text stands in for the photo. INVISIBLE rather than GONE
        // keeps the hidden view's space, so rows with and without avatars keep the same size.
        if (TextUtils.isEmpty(bean.getAvatar())) {
            holder.tvNameIcon.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.INVISIBLE);
            holder.tvNameIcon.setText(bean.getName());
        } else {
            holder.tvNameIcon.setVisibility(View.INVISIBLE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            // setDefaultRequestOptions makes icon_head the placeholder and error image for this
            // context's Glide request manager.
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(bean.getAvatar())
                    .into(holder.ivPhoto);
        }
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return defaultItems.size();
    }

    /**
     * Caches the row's views, looked up by id once per holder.
     */
    public class FileHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView ivPhoto;
        TextView tvNameIcon;
        TextView tvName;
        TextView tvTitle;
        TextView tvState;

        public FileHolder(View itemView) {
            super(itemView);
            tvNameIcon = itemView.findViewById(R.id.tv_bname_item_child_meetingsignidetail);
            tvName = itemView.findViewById(R.id.tv_sname_item_child_meetingsignidetail);
            tvTitle = itemView.findViewById(R.id.tv_depart_item_child_meetingsignidetail);
            tvState = itemView.findViewById(R.id.tv_status_item_child_meetingsignidetail);
            ivPhoto = itemView.findViewById(R.id.iv_header_item_child_meetingsigndetail);
            ll = itemView.findViewById(R.id.rl_item_child_meetingsignidetail);

        }
    }
}
