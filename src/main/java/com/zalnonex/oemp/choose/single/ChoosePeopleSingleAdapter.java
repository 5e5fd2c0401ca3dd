/*
 * Shows search-result users as rows, each with one radio button, and keeps a single choice. A row
 * whose user id equals the preselected id starts checked. Checking another row calls the listener
 * and then unchecks the button held in lastRb. Tapping a row's info area checks its button, which
 * goes through the same path. Holders are marked non-recyclable, so the button kept in lastRb is
 * not reused for another row.
 */
package com.zalnonex.oemp.choose.single;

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

public class ChoosePeopleSingleAdapter extends RecyclerView.Adapter<ChoosePeopleSingleAdapter.ViewHolder> {
    private Context context;
    private List<SearchBean.DataBean.UsersBean> users;
    private OnUserCheckedListener checkedListener;
    private boolean isBind;
    private String chooseId;
    /**
     * The button of the current choice, set either by the preselection match during binding or by
     * a user check; it is unchecked when another row is chosen.
     */
    private RadioButton lastRb;
    /**
     * Built in onCreateViewHolder, which runs before any binding; both the placeholder and the
     * error image are the default head icon.
     */
    private RequestOptions options;

    public ChoosePeopleSingleAdapter(Context context, List<SearchBean.DataBean.UsersBean> users, String chooseId) {
        this.context = context;
        this.users = users;
        this.chooseId = chooseId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_people_search_single, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.setIsRecyclable(false);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        isBind = true;
        // A null or empty avatar URL skips the Glide load, so the row keeps the image from its
        // layout.
        if (!TextUtils.isEmpty(users.get(position).getAvatarUrl())) {
            Glide.with(context).applyDefaultRequestOptions(options).load(users.get(position).getAvatarUrl()).into(holder.ivPhoto);
        }
        // Cleared first so a row starts checked only when its user id matches chooseId.
        holder.rbSearch.setChecked(false);
        holder.tvName.setText(users.get(position).getName());
        String content;
        // With an empty department, company "North" and title "Engineer", this gives "North -
        // Engineer"; otherwise the department replaces the company.
        if (TextUtils.isEmpty(users.get(position).getDepartment())) {
            content = users.get(position).getCompany() + " - " + users.get(position).getTitle();
        } else {
            content = users.get(position).getDepartment() + " - " + users.get(position).getTitle();
        }
        holder.tvTitle.setText(content);
        // A match records this button as the current choice, so a later pick can uncheck it.
        if (users.get(position).getUserId().equals(chooseId)) {
            holder.rbSearch.setChecked(true);
            lastRb = holder.rbSearch;
        }

        holder.rbSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uncheck events are ignored, including the one caused by lastRb.setChecked(false)
                // below, so only a new selection reaches the listener.
                if (!isChecked) {
                    return;
                }
                RadioButton rbSearchInfo = (RadioButton) buttonView;
                rbSearchInfo.setChecked(true);
                checkedListener.onChecked(users.get(position), position);
                if (lastRb != null) {
                    lastRb.setChecked(false);
                }
                lastRb = rbSearchInfo;
            }
        });

        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This triggers the button's change listener, so tapping the row acts like tapping
                // the button; if the row is already checked, no event fires.
                holder.rbSearch.setChecked(true);
            }

        });
        isBind = false;
    }

    public void setOnUserCheckedListener(OnUserCheckedListener listener) {
        this.checkedListener = listener;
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as the search screen passes before its first result, shows zero rows.
        return users == null ? 0 : users.size();
    }

    /**
     * Swaps in the new list and rebinds every row, which re-applies the chooseId preselection.
     */
    public void notifiy(List<SearchBean.DataBean.UsersBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public interface OnUserCheckedListener {
        /**
         * Called when a row's button becomes checked, with that row's user and its bound position.
         */
        void onChecked(SearchBean.DataBean.UsersBean user, int position);
    }
}
