/*
 * Shows a selectable list of users for picking people, keeping two selection sets beside the
 * displayed contacts. Users in defaultPeople are pre-selected and locked, while choosePeople holds
 * the users toggled by tapping. Membership is mostly matched by the id of each user's Im object,
 * but taps and removals compare the Im objects themselves with equals. Callers load rows with
 * setData or addData, seed the sets with the setters or addChoosePeople, and read the result back
 * with getChoosePeople. Each tap updates the row icon and choosePeople directly, then reports the
 * change through OnItemClickListener.
 */
package com.zalnonex.oemp.im.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class AddPeopleNameAdapter extends RecyclerView.Adapter<AddPeopleNameAdapter.PeopleHolder> {

    private Context context;
    /**
     * Shared by every avatar load; both the placeholder and the error image fall back to the
     * default head icon.
     */
    private RequestOptions options;
    private OnItemClickListener onItemClickListener;

    /**
     * Rows shown by the adapter; it starts as an empty list so addData works before any setData.
     */
    private List<User> contacts = new ArrayList<>();
    /**
     * Locked pre-selected users: they are drawn with the gray checkbox and taps never change this
     * list.
     */
    private List<User> defaultPeople = new ArrayList<>();
    /**
     * Users toggled by taps; a user also present in defaultPeople still shows gray, because the
     * default check runs last in onBindViewHolder.
     */
    private List<User> choosePeople = new ArrayList<>();

    public AddPeopleNameAdapter(Context context) {
        this.context = context;
        options =new RequestOptions()
                .placeholder(R.mipmap.icon_head)//设置占位图
                .error(R.mipmap.icon_head);//设置错误图片
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter, and adapter
     * changes do not reach the caller's list.
     */
    public void setDefaultPeople(List<User> people) {

        defaultPeople = new ArrayList<>(people);
    }

    public void setChoosePeople(List<User> people) {
        choosePeople = new ArrayList<>(people);
    }

    /**
     * Merges users into choosePeople, skipping any whose Im id is already in choosePeople or
     * defaultPeople. For example, adding ids 1, 2 and 3 when choosePeople holds 2 and the defaults
     * hold 3 appends only 1. An id repeated within the argument is added once, because the second
     * copy finds the first in choosePeople.
     */
    public void addChoosePeople(List<User> people) {
        for (User user : people) {
            boolean containPeople = false;
            for (int i = 0; i < choosePeople.size(); i++) {
                if (user.getIm().getId().equals(choosePeople.get(i).getIm().getId())) {
                    containPeople = true;
                    break;
                }
            }
            for (int i = 0; i < defaultPeople.size(); i++) {
                if (user.getIm().getId().equals(defaultPeople.get(i).getIm().getId())) {
                    containPeople = true;
                    break;
                }
            }
            if (!containPeople) {
                choosePeople.add(user);
            }
        }
    }

    /**
     * For each given user, removes at most the first choosePeople entry whose Im equals it; the
     * break stops the scan before the shifted list could be misread.
     */
    public void removeChoosePeople(List<User> people) {
        for (int i = 0; i < people.size(); ++i) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (people.get(i).getIm().equals(choosePeople.get(j).getIm())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }


    /**
     * Returns the live list rather than a copy, and getChoosePeople does the same, so callers that
     * edit it change the adapter's state.
     */
    public List<User> getDefaultPeople() {
        return defaultPeople;
    }

    public List<User> getChoosePeople() {        return choosePeople;    }

    /**
     * Keeps the caller's list object itself, so a later addData appends into that same list.
     */
    public void setData(List<User> list) {
        contacts = list;
    }

    public void addData(List<User> data) {
        contacts.addAll(data);
    }

    /**
     * Counts defaults plus toggled users, so 2 defaults and 3 chosen give 5; a user present in
     * both lists counts twice.
     */
    public int getChoosePeopleCount() {
        return (defaultPeople == null ? 0 : defaultPeople.size())
                + (choosePeople == null ? 0 : choosePeople.size());
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_multiple_choose_people_person, parent, false);
        return new PeopleHolder(v);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(PeopleHolder holder, int i) {
        User item = contacts.get(i);
        holder.tvName.setText(item.getName());
        // Department and title are joined with " - ".
        holder.tvTitle.setText(item.getDepartment() + " - " + item.getTitle());
        holder.tvStatus.setText(item.getAttendanceState());

        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            holder.tvStatus.setVisibility(View.INVISIBLE);
        } else {
            // Only the first case gets the red drawable and color; the two other listed states and
            // any unlisted non-empty state all get blue.
            switch (item.getAttendanceState()) {
                case "请假":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
                    break;

                case "外勤":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;

                case "出差":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;

                default:
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
            }
            // Visibility must be reset here because a recycled holder may have been made INVISIBLE
            // by an earlier row.
            holder.tvStatus.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind and captures this row's item; getAdapterPosition is
        // read at click time so the reported position follows any later moves of the row.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断是否属于默认
                for (User temp : defaultPeople) {
                    // A default user keeps its gray icon and is reported as chosen (true) without
                    // touching choosePeople.
                    if (temp.getIm().getId().equals(item.getIm().getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                        return;
                    }
                }

                //查看是否使用更改状态
                for (int i = 0; i < choosePeople.size(); ++i) {
                    // An already chosen user is unselected, removed and reported false; the return
                    // keeps it from falling through and being re-added.
                    if (choosePeople.get(i).getIm().equals(item.getIm())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        choosePeople.remove(i);
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        return;
                    }
                }

                // Reached only when the user is neither default nor chosen: the user is selected
                // and appended.
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                choosePeople.add(item);
                if (onItemClickListener != null) onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
            }
        });

        // The icon is recomputed on every bind because holders are recycled: checked if the id is
        // in choosePeople, otherwise unselected.
        boolean checked = false;
        for (User temp : choosePeople) {
            if (temp.getIm().getId().equals(item.getIm().getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                checked = true;
                break;
            }
        }
        if (!checked) {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }
        // This runs last so gray wins; a user in both lists ends up showing the gray checkbox.
        for (User temp: defaultPeople){
            if(temp.getIm().getId().equals(item.getIm().getId())){
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }

        Glide.with(context).applyDefaultRequestOptions(options).load(item.getAvatarUrl()).into(holder.ivPhoto);
    }

    /**
     * Holds the views looked up once for each inflated row.
     */
    public static class PeopleHolder extends RecyclerView.ViewHolder {

        ImageView ivChoose;
        RelativeLayout rvInfo;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvStatus;
        TextView tvTitle;

        public PeopleHolder(View itemView) {
            super(itemView);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_choose);
            rvInfo = itemView.findViewById(R.id.rv_item_multiple_choose_people_info);
            ivPhoto = itemView.findViewById(R.id.iv_item_multiple_choose_people_photo);
            tvName = itemView.findViewById(R.id.tv_item_multiple_choose_people_name);
            tvStatus = itemView.findViewById(R.id.tv_item_multiple_choose_people_status);
            tvTitle = itemView.findViewById(R.id.tv_item_multiple_choose_people_title);
        }
    }

    public interface OnItemClickListener {
        /**
         * choose is true when the user ends up selected, including taps on locked default users,
         * and false only when a tap removed the user from choosePeople.
         */
        void onItemClick(User user, int position, boolean choose);
    }
}
