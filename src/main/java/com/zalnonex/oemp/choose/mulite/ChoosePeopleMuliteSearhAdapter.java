/*
 * Shows search results as rows with a photo, name and title line, plus a tri-state checkbox:
 * chosen, unchosen, or grey for default people. Tapping a non-default row toggles that person in
 * the shared `choosePeople` list. A parallel `chooseIds` list, kept in the same order, finds the
 * entry to remove. Rows are rebuilt from `users`, which `notifyData` replaces by reference. That
 * lets the activity clear the displayed list directly.
 */
package com.zalnonex.oemp.choose.mulite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.SearchBean;
import com.zalnonex.oemp.bean.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChoosePeopleMuliteSearhAdapter extends RecyclerView.Adapter<ChoosePeopleMuliteSearhAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until `notifyData` is called; `getItemCount` treats null as zero rows.
     */
    private List<SearchBean.DataBean.UsersBean> users;
    private RequestOptions options;
    /**
     * The caller's list, mutated here; the constructor walks it, so it must not be null.
     */
    private ArrayList<User> choosePeople;
    private ArrayList<User> defaultPeople;
    /**
     * The ids of `choosePeople` in the same order, so an id's index here is also its index in
     * `choosePeople`.
     */
    private LinkedList<String> chooseIds;

    public ChoosePeopleMuliteSearhAdapter(Context context, ArrayList<User> choosePeople, ArrayList<User> defaultPeople,List<SearchBean.DataBean.UsersBean> users) {
        this.context = context;
        this.choosePeople = choosePeople;
        this.defaultPeople = defaultPeople;
        this.users = users;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        chooseIds = new LinkedList<>();
        for (User user:choosePeople){
            chooseIds.addLast(user.getUserId());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row gets no layout params from the `RecyclerView`.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_prople_mulite_search,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The default head icon is shown while the avatar loads and also if loading fails.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(users.get(position).getAvatarUrl())
                .into(holder.ivPhoto);
        holder.tvName.setText(users.get(position).getName());
        String title;
        // With no department, the line falls back to the company: department "" and company
        // "Acme", title "Engineer" gives "Acme - Engineer".
        if (TextUtils.isEmpty(users.get(position).getDepartment())){
            title = users.get(position).getCompany() + " - " + users.get(position).getTitle();
        }else{
            title = users.get(position).getDepartment()+ " - " + users.get(position).getTitle();
        }
        holder.tvTitle.setText(title);
        final SearchBean.DataBean.UsersBean bean = users.get(position);
        boolean isChoosed = false;
        // Checks the current chosen list on each bind, so toggles made on other rows show
        // correctly after scrolling.
        if (choosePeople != null && choosePeople.size() > 0){
            for (User user : choosePeople){
                if (user.getUserId().equals(bean.getUserId())){
                    isChoosed = true;
                    break;
                }
            }
        }
        setCb(isChoosed, holder);
        // recycled holders may still be disabled from a default person's row
        holder.rlInfo.setEnabled(true);
        // A default person overrides the chosen state with the grey icon and a disabled row, which
        // then ignores taps.
        if (defaultPeople != null && defaultPeople.size() > 0){
            for (User user : defaultPeople){
                if (user.getUserId().equals(bean.getUserId())){
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                    holder.rlInfo.setEnabled(false);
                    break;
                }
            }
        }
        // A new listener is set on each bind, capturing this position's `bean` and this holder.
        holder.rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivChoose.isEnabled()) {
                    // The index is read before the id is removed: with ids [a, b, c], tapping b
                    // removes index 1 from `choosePeople`, then b from `chooseIds`, keeping both
                    // lists aligned.
                    if (chooseIds.contains(bean.getUserId())) {
                        setCb(false, holder);
                        choosePeople.remove(chooseIds.indexOf(bean.getUserId()));
                        chooseIds.remove(bean.getUserId());
                    } else {
                        setCb(true, holder);
                        addUserToChoose(bean);
                    }
                }
            }
        });
    }

    /**
     * Appends the id first and the `User` last, so both lists grow at the same position; the
     * `User` is built by copying each field from the search bean.
     */
    private void addUserToChoose(SearchBean.DataBean.UsersBean bean) {
        chooseIds.addLast(bean.getUserId());
        User user = new User();
        user.setUserId(bean.getUserId());
        user.setName(bean.getName());
        user.setCompany(bean.getCompany());
        user.setAvatarUrl(bean.getAvatarUrl());
        user.setAvatar(bean.getAvatar());
        user.setOrganization(bean.getOrganization());
        user.setDepartment(bean.getDepartment());
        user.setDepartmentId(bean.getDepartmentId());
        user.setTitle(bean.getTitle());
        user.setAllparent(bean.getAllparent());
        user.setIm(bean.getIm());
        choosePeople.add(user);
    }

    /**
     * Only swaps the icon image; the chosen state itself lives in `choosePeople` and `chooseIds`.
     */
    private void setCb(boolean on, ViewHolder holder) {
        if (on) {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        } else {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }
    }

    /**
     * Returns the live list, not a copy, so it reflects every toggle made so far.
     */
    public ArrayList<User> getChoosePeople(){
        return choosePeople;
    }

    public ArrayList<User> getDefaultPeople(){
        return defaultPeople;
    }

    @Override
    public int getItemCount() {
        return users == null? 0:users.size();
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show on
     * the next refresh.
     */
    public void notifyData(List<SearchBean.DataBean.UsersBean> users){
        this.users = users;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_item_multiple_choose_people_search_choose)
        ImageView ivChoose;
        @BindView(R.id.iv_item_multiple_choose_people_search_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_item_multiple_choose_people_search_name)
        TextView tvName;
        @BindView(R.id.tv_item_multiple_choose_people_search_status)
        TextView tvStatus;
        @BindView(R.id.rv_item_multiple_choose_people_name_and_status)
        RelativeLayout rvNameAndStatus;
        @BindView(R.id.tv_item_multiple_choose_people_search_title)
        TextView tvTitle;
        @BindView(R.id.rl_item_multiple_choose_people_search_info)
        RelativeLayout rlInfo;
        /**
         * Binds the annotated fields through the row binder as soon as the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
