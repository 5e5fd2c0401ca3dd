/*
 * Lists users in a RecyclerView, one row per user with avatar, name, title and a delete label.
 * Clicking the delete label reports the row's user and position to the registered
 * OnItemClickListener, and with no listener set the click does nothing. The data list is supplied
 * from outside through setData.
 */
package com.zalnonex.oemp.task.add;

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

public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.ViewHolder>{

    private Context context;
    private List<User> list = new ArrayList<>();
    /**
     * Built once in the constructor. The head icon is both the placeholder and the error image, so
     * a row shows it while the avatar loads or when loading fails.
     */
    private RequestOptions options;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){this.onItemClickListener = onItemClickListener;}

    public interface OnItemClickListener {
        void onItemClick(User bean, int position);
    }

    public OperatorAdapter(Context context){
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }

    /**
     * Keeps the given list itself and triggers no refresh. A null list counts as zero items in
     * getItemCount.
     */
    public void setData(List<User> list){this.list = list;}

    /**
     * An out-of-range position or a null list yields a new empty User instead of throwing; for
     * example, position 3 of a 3-item list returns an empty User.
     */
    public User getItem(int position){
        if(list!=null&&position<list.size()){
            return list.get(position);
        }
        return new User();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_task_operator,viewGroup,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        final User user = list.get(i);
        Glide.with(context).applyDefaultRequestOptions(options).load(user.getAvatarUrl()).into(viewHolder.ivAvatar);
        viewHolder.tvName.setText(user.getName());
        viewHolder.tvTitle.setText(user.getTitle());
        // The listener captures this row's user and its bind-time position i.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(user,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null? 0 :list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivAvatar;
        TextView tvName, tvTitle, tvDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_item_add_task_operator_avatar);
            tvName = itemView.findViewById(R.id.tv_item_add_task_operator_name);
            tvTitle = itemView.findViewById(R.id.tv_item_add_task_operator_title);
            tvDelete = itemView.findViewById(R.id.tv_item_add_task_operator_delete);
        }
    }
}
