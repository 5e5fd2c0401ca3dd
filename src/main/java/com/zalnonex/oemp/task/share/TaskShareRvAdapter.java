/*
 * Renders each shared user as a row with a name, a title and either a loaded avatar or a text
 * badge with the name. Tapping a row opens that user's personal page. The list passed to the
 * constructor is used as given: rows index it by adapter position, and getItemCount reads its
 * size.
 */
package com.zalnonex.oemp.task.share;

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
import com.zalnonex.oemp.personal.PersonalActivity;
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;

import java.util.ArrayList;
import java.util.List;

public class TaskShareRvAdapter extends RecyclerView.Adapter<TaskShareRvAdapter.FileHolder> {

    /**
     * The empty list here is replaced by the constructor argument.
     */
    private List<TaskDetailGetBean.DataBean.ShareUserListBean> defaultItems = new ArrayList<>();
    private Context context;

    RequestOptions options;

    public TaskShareRvAdapter(Context context, List<TaskDetailGetBean.DataBean.ShareUserListBean> defaultItems) {
        this.context = context;
        this.defaultItems = defaultItems;
        // The same head icon shows while an avatar loads and when loading fails.
        this.options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_meeting_sign_detail, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        TaskDetailGetBean.DataBean.ShareUserListBean bean = defaultItems.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvTitle.setText(bean.getTitle());
        // The reused row layout has a status field that this list does not fill, so it is hidden.
        holder.tvState.setVisibility(View.GONE);

        // TextUtils.isEmpty is true for both null and "", so either one falls back to the text
        // badge.
        if (TextUtils.isEmpty(bean.getAvatarUrl())) {
            // Holders are recycled, so each branch sets both views' visibility. Otherwise a row
            // that last showed a photo could keep it. INVISIBLE keeps the hidden view's space in
            // the layout.
            holder.tvNameIcon.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.INVISIBLE);
            holder.tvNameIcon.setText(bean.getName());
        } else {
            holder.tvNameIcon.setVisibility(View.INVISIBLE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            // The default options attach the placeholder and error icon to this load.
            Glide.with(context).setDefaultRequestOptions(options).load(bean.getAvatarUrl()).into(holder.ivPhoto);
        }

        // The listener is replaced on every bind. It captures this bind's position and reads the
        // list entry only when tapped.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonalActivity.class);
                // The personal page receives the id under the key "userId".
                intent.putExtra("userId", defaultItems.get(position).getUserId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return defaultItems.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        TextView tvNameIcon;
        TextView tvName;
        TextView tvTitle;
        TextView tvState;
        ImageView ivPhoto;
        LinearLayout ll;

        /**
         * Looks up the row's views once per holder, so binds reuse them without searching again.
         */
        public FileHolder(View view) {
            super(view);
            tvNameIcon = view.findViewById(R.id.tv_bname_item_child_meetingsignidetail);
            tvName = view.findViewById(R.id.tv_sname_item_child_meetingsignidetail);
            tvTitle = view.findViewById(R.id.tv_depart_item_child_meetingsignidetail);
            tvState = view.findViewById(R.id.tv_status_item_child_meetingsignidetail);
            ivPhoto = view.findViewById(R.id.iv_header_item_child_meetingsigndetail);
            ll = view.findViewById(R.id.rl_item_child_meetingsignidetail);
        }
    }
}
