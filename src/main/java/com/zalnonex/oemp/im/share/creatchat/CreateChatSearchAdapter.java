/*
 * Lists search results for choosing one person for a new chat, one row per user, with radio
 * buttons that act as a single choice across rows. onBindViewHolder fills each row and wires its
 * listeners. The shared lastRb field holds the checked button, so checking another one unchecks
 * it, and each new check is reported through OnUserCheckedListener. chooseId marks the row checked
 * at bind time, and notifiy swaps in a new user list.
 */
package com.zalnonex.oemp.im.share.creatchat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.SearchBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CreateChatSearchAdapter extends RecyclerView.Adapter<CreateChatSearchAdapter.ViewHolder> {

    private Context context;

    private List<SearchBean.DataBean.UsersBean> users;

    private String chooseId ;

    private RequestOptions options;

    private boolean isBind;

    private OnUserCheckedListener checkedListener;

    private RadioButton lastRb;

    public CreateChatSearchAdapter(Context context, List<SearchBean.DataBean.UsersBean> users,String chooseId) {
        this.context = context;
        this.users = users;
        this.chooseId = chooseId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_people_search_single, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Holders are kept out of the recycle pool, so a row's views are not handed to another row
        // through it.
        viewHolder.setIsRecyclable(false);
        // Rebuilt on each holder creation; the default head icon shows while an avatar loads and
        // when loading fails.
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        isBind = true;
        // Avatars load only for a non-empty URL; with no URL the image view is left as it is.
        if (!TextUtils.isEmpty(users.get(position).getAvatarUrl())){
            Glide.with(context).applyDefaultRequestOptions(options).load(users.get(position).getAvatarUrl()).into(holder.ivPhoto);
        }
        // Cleared first so the row starts unchecked; every listener set by this method ignores
        // unchecks, so this reports nothing.
        holder.rbSearch.setChecked(false);
        holder.tvName.setText(users.get(position).getName());
        String company;
        // The subtitle is department and title, falling back to company when the department is
        // empty: department Sales and title Manager give "Sales - Manager".
        if (TextUtils.isEmpty(users.get(position).getDepartment())){
            company = users.get(position).getCompany() + " - " + users.get(position).getTitle();
        }else {
            company = users.get(position).getDepartment()+ " - " + users.get(position).getTitle();;
        }
        holder.tvTitle.setText(company);

        // The preselected user's row starts checked and becomes lastRb.
        if (users.get(position).getUserId().equals(chooseId)){
            holder.rbSearch.setChecked(true);
            lastRb = holder.rbSearch;
        }

        holder.rbSearch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecks, including the one made below on the previous button, return here, so only
            // a new choice is reported.
            if (!isChecked) {
                return;
            }
            RadioButton view = (RadioButton) buttonView;
            view.setChecked(true);
            // The second argument is the row position captured when the row was bound.
            checkedListener.onChecked(users.get(position),position);
            // Unchecking the previous button keeps one row checked at a time; lastRb then points
            // at this row.
            if (lastRb != null){
                lastRb.setChecked(false);
            }
            lastRb = view;
        });

        // Tapping anywhere on the info row checks the radio button, which runs the listener above.
        holder.rvInfo.setOnClickListener(view -> {
            holder.rbSearch.setChecked(true);
        });
        isBind = false;
    }

    public void setOnUserCheckedListener(OnUserCheckedListener listener){
        this.checkedListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return users == null ? 0 : users.size();
    }

    public void notifiy(List<SearchBean.DataBean.UsersBean> users){
        this.users = users;
        // Replaces the list without changing chooseId, then rebinds the rows.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_item_choose_people_single_search)
        RadioButton rbSearch;

        @BindView(R.id.iv_item_choose_people_single_search_photo)
        CircleImageView ivPhoto;

        @BindView(R.id.tv_item_choose_people_single_search_name)
        TextView tvName;

        @BindView(R.id.tv_item_choose_people_single_search_status)
        TextView tvSearchStatus;

        @BindView(R.id.rv_item_choose_people_single_search_name_and_status)
        RelativeLayout rvNameAndStatus;

        @BindView(R.id.tv_item_choose_people_title)
        TextView tvTitle;

        @BindView(R.id.rv_item_choose_people_info)
        RelativeLayout rvInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //选择联系人选项回调
    public interface OnUserCheckedListener{

        /**
         * The adapter passes the row position as count.
         */
        void onChecked(SearchBean.DataBean.UsersBean usersBean,int count);
    }
}
