/*
 * Shows the single task-operator row for the project form. The bound user comes from the list
 * given to setData. A missing entry is replaced by an empty User, so the one slot still renders
 * with blank name and title. Tapping the row only signals the click to the registered listener,
 * without passing the user or position.
 */
package com.zalnonex.oemp.project.add;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务负责人
 */
public class ProjectOperatorAdapter extends RecyclerView.Adapter<ProjectOperatorAdapter.ViewHolder> {

    private List<User> list = new ArrayList<>();
    private Context context;
    private RequestOptions options;


    private OnItemClickListener onItemClickListener;


    public ProjectOperatorAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    public void setData(List<User> list) {
        // Only swaps the reference and sends no change notification, so the row shows the new user
        // once it is next bound.
        this.list = list;
    }


    public User getItem(int position) {
        // With a null or empty list, position 0 yields a new User instead of an exception.
        if (list == null || position >= list.size()) {
            return new User();
        } else {
            return list.get(position);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_project_operator, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        User user = getItem(position);
        Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(holder.ivAvatar);
        holder.tvName.setText(user.getName());
        holder.tvTitle.setText(user.getTitle());
        // onItemClickListener is dereferenced without a check, so it must be set before the row
        // can be clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick();
            }
        });
    }


    // always a single operator slot
    @Override
    public int getItemCount() {
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        TextView tvTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            this.ivAvatar = itemView.findViewById(R.id.iv_item_photo);
            this.tvName = itemView.findViewById(R.id.tv_item_name);
            this.tvTitle = itemView.findViewById(R.id.tv_item_title);
        }
    }


    public interface OnItemClickListener{

        void onItemClick();
    }
}
