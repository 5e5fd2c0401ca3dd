/*
 * Lists users in a RecyclerView with name, department and title, an attendance badge, an avatar
 * loaded through Glide and a check icon, and lets taps toggle users in a chosen list. Two lists
 * drive selection. Members of defaultPeople cannot be toggled and are drawn with a gray check,
 * while choosePeople is the list a row tap adds to or removes from. Matching throughout compares
 * getUserId(). Taps are reported to an optional OnItemClickListener with the resulting selected
 * state, and the setters and add/remove helpers don't redraw, so the caller must refresh.
 */
package com.zalnonex.oemp.receipt.choose.user;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class ChoosePeopleNameAdapter extends RecyclerView.Adapter<ChoosePeopleNameAdapter.PeopleHolder> {
    private Context context;
    private List<User> contacts = new ArrayList<>();
    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    /**
     * Placeholder and error both show the default head icon, so a missing or failing avatar URL
     * still shows an image.
     */
    private RequestOptions options;
    private OnItemClickListener onItemClickListener;

    public ChoosePeopleNameAdapter(Context context) {
        this.context = context;
        options = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        // This setter and setChoosePeople copy their argument, so the adapter's lists stay
        // separate from the caller's.
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * 添加已选择的人
     *
     * @param users
     */
    public void addChoosePeople(List<User> users) {
        // Skips users whose getUserId() is already chosen. Added users join the searched list, so
        // input [A, A] with nothing chosen adds A once.
        for (User user : users) {
            boolean isHave = false;
            for (int i = 0; i < choosePeople.size(); i++) {
                if (user.getUserId().equals(choosePeople.get(i).getUserId())) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                choosePeople.add(user);
            }
        }
    }

    /**
     * 删除已选择的人
     *
     * @param users
     */
    public void removeChoosePeople(List<User> users) {
        // Only the first matching chosen entry per given user is removed.
        for (int i = 0; i < users.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (users.get(i).getUserId().equals(choosePeople.get(j).getUserId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * Both getters return the adapter's own list rather than a copy, so changes made through them
     * alter the selection state directly.
     */
    public List<User> getDefaultPeople() {
        return defaultPeople;
    }

    public List<User> getChoosePeople() {
        return choosePeople;
    }

    /**
     * Stores the given list itself. addData appends into that same list object, so the caller's
     * list grows as well.
     */
    public void setData(List<User> data) {
        contacts = data;
    }

    public void addData(List<User> data) {
        contacts.addAll(data);
    }

    public int getChoosePeopleCount() {
        // Returns the sum of both lists, counting a null list as zero; for example, 2 default plus
        // 3 chosen gives 5.
        int size = defaultPeople == null ? 0 : defaultPeople.size();
        size += choosePeople == null ? 0 : choosePeople.size();
        return size;
    }

    @NonNull
    @Override
    public PeopleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vView = LayoutInflater.from(context).inflate(R.layout.item_receipt_choose_people_person, parent, false);
        return new PeopleHolder(vView);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(PeopleHolder holder, int position) {
        final User item = contacts.get(position);
        holder.tvName.setText(item.getName());
        holder.tvTitle.setText(item.getDepartment() + " - " + item.getTitle());
        holder.tvStatus.setText(item.getAttendanceState());
        // An empty or null state hides the badge with INVISIBLE, which keeps its space in the
        // layout.
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            holder.tvStatus.setVisibility(View.INVISIBLE);
        } else {
            // Only the second case gets the red background and text color; every other non-empty
            // state, named or not, gets blue.
            switch (item.getAttendanceState()) {
                case "外勤":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "请假":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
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
            // Setting VISIBLE here undoes an INVISIBLE left on a recycled holder.
            holder.tvStatus.setVisibility(View.VISIBLE);
        }

        boolean isChoose = false;
        // The checks run in a fixed order: a default user is locked, a chosen user is removed, and
        // anyone else is added.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (User u : defaultPeople) {
                    // Default users can't be toggled. The listener still gets isSelect true
                    // because they count as selected.
                    if (u.getUserId().equals(item.getUserId())) {
                        // 点击不可选
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                        }
                        return;
                    }
                }

                for (int i = 0; i < choosePeople.size(); i++) {
                    if (choosePeople.get(i).getUserId().equals(item.getUserId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        // Removing by index inside the loop doesn't disturb iteration because the
                        // method returns right after.
                        choosePeople.remove(i);

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        }
                        return;
                    }
                }

                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                // The User object itself is added, and later matching against it still goes
                // through getUserId().
                choosePeople.add(item);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                }
            }
        });
        // On bind the icon is set from the current lists, not from the holder, so recycled rows
        // show the right mark.
        for (User u : choosePeople) {
            if (u.getUserId().equals(item.getUserId())) {
                isChoose = true;
                break;
            }
        }
        if (isChoose) {
            // 已选中
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        } else {
            // 未选中
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }
        // This runs after the chosen check so that the gray mark wins when a user is in both
        // lists.
        for (User user : defaultPeople) {
            if (user.getUserId().equals(item.getUserId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }

        // Loading on each bind into the holder's ImageView replaces whatever avatar a recycled row
        // showed.
        Glide.with(context).applyDefaultRequestOptions(options).load(item.getAvatarUrl()).into(holder.ivPhoto);
    }


    public static class PeopleHolder extends RecyclerView.ViewHolder {
        ImageView ivChoose, ivPhoto;
        TextView tvTitle, tvName, tvStatus;
        RelativeLayout rvInfo;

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
         * isSelect is the user's state after the tap; it is false only when a chosen user was
         * removed.
         */
        void onItemClick(User user, int position, boolean isSelect);
    }
}
