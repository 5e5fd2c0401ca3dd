/*
 * Backs a multi-select list of users held in contacts, and tracks two selections matched by IM id:
 * defaultPeople, whose rows show a grey check and cannot be toggled off, and choosePeople, which
 * row taps add to or remove from. Callers fill contacts with setData or addData and seed the
 * selections with setDefaultPeople, setChoosePeople and addChoosePeople. onBindViewHolder reads
 * both lists to pick each row's check icon, and the tap handler edits choosePeople and reports
 * each change through OnItemClickListener. No method here calls a notify method, so callers
 * refresh the list themselves.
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

public class AlreadyPeopleAdapter extends RecyclerView.Adapter<AlreadyPeopleAdapter.PeopleHolder> {

    private List<User> contacts;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Both selections start empty rather than null, and rows are compared with them by
     * getIm().getId().
     */
    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    private RequestOptions options;

    public AlreadyPeopleAdapter(Context context) {
        contacts = new ArrayList<>();
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; a
     * null argument throws in the ArrayList copy constructor.
     */
    public void setDefaultPeople(List<User> defaultPeople) {
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Appends each incoming user whose IM id is in neither choosePeople nor defaultPeople. Because
     * choosePeople grows inside the loop, a second copy of the same id in the argument is skipped:
     * passing [A, A] to an empty selection adds A once.
     */
    public void addChoosePeople(List<User> choosePeople) {
        for (User user : choosePeople) {
            boolean isContains = false;
            for (int i = 0; i < this.choosePeople.size(); i++) {
                if (user.getIm().getId().equals(this.choosePeople.get(i).getIm().getId())) {
                    isContains = true;
                    break;
                }
            }


            for (int i = 0; i < this.defaultPeople.size(); i++) {
                if (user.getIm().getId().equals(this.defaultPeople.get(i).getIm().getId())) {
                    isContains = true;
                    break;
                }
            }

            if (!isContains) {
                this.choosePeople.add(user);
            }


        }
    }

    /**
     * For each given user, removes at most the first entry in choosePeople whose getIm() is equal;
     * the break stops the inner loop right after the removal so the shifted indexes are not read.
     */
    public void removeChoosePeople(List<User> choosePeople) {
        for (int i = 0; i < choosePeople.size(); i++) {
            for (int j = 0; j < this.choosePeople.size(); j++) {
                if (choosePeople.get(i).getIm().equals(this.choosePeople.get(j).getIm())) {
                    this.choosePeople.remove(j);
                    break;
                }
            }
        }
    }


    /**
     * Both getters return the adapter's own lists rather than copies, so edits by the caller
     * change what later binds and taps see.
     */
    public List<User> getDefaultPeople() {
        return defaultPeople;
    }

    public List<User> getChoosePeople() {
        return choosePeople;
    }

    /**
     * Keeps the caller's list itself; addData then appends into that same list, so it needs a
     * non-null list set here.
     */
    public void setData(List<User> data) {
        contacts = data;
    }

    public void addData(List<User> data) {
        contacts.addAll(data);
    }

    /**
     * Total of both selections, e.g. 2 default users plus 3 chosen gives 5.
     */
    public int getChoosePeopleCount() {
        return (defaultPeople == null ? 0 : defaultPeople.size()) + (choosePeople == null ? 0 : choosePeople.size());
    }

    @Override
    public PeopleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_im_already_person, parent, false);
        return new PeopleHolder(view);
    }


    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(final PeopleHolder holder, int position) {
        final User item = contacts.get(position);
        holder.tvName.setText(item.getName());
        holder.tvStatus.setText(item.getAttendanceState());
        // Holders are recycled, so visibility and style are set again on every bind; INVISIBLE
        // hides the badge but keeps its layout space.
        if (TextUtils.isEmpty(item.getAttendanceState())) {
            holder.tvStatus.setVisibility(View.INVISIBLE);
        } else {
            // Only the '请假' state gets the red style; the other two listed states and any other
            // text get blue.
            switch (item.getAttendanceState()) {
                case "出差":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "外勤":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
                case "请假":
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_red));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsRed));
                    break;
                default:
                    holder.tvStatus.setBackground(context.getDrawable(R.drawable.shape_contacts_status_blue));
                    holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorContactsBlue));
                    break;
            }
            holder.tvStatus.setVisibility(View.VISIBLE);
        }
        // Tap order matters: a default user only reports isChoose true and changes no list;
        // otherwise a user already chosen is removed and reported false; otherwise the user is
        // added and reported true. The position passed is holder.getAdapterPosition() read at tap
        // time.
        holder.rvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (User user : defaultPeople) {
                    if (user.getIm().getId().equals(item.getIm().getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);

                        }
                        return;
                    }
                }

                for (int i = 0; i < choosePeople.size(); i++) {
                    if (choosePeople.get(i).getIm().equals(item.getIm())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        choosePeople.remove(i);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        }
                        return;
                    }
                }

                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                choosePeople.add(item);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                }
            }
        });

        // Icon on bind: checked if the IM id is in choosePeople, unselected otherwise; the default
        // loop runs last, so a user in both lists still shows the grey check.
        boolean isChoose = false;

        for (User user : choosePeople) {
            if (user.getIm().getId().equals(item.getIm().getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                isChoose = true;
                break;
            }
        }

        if (!isChoose) {
            holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        }


        for (User user : defaultPeople) {
            if (user.getIm().getId().equals(item.getIm().getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }


        // Loads the avatar, showing icon_head while loading and on error.
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(item.getAvatarUrl())
                .into(holder.ivPhoto);
    }

    /**
     * Caches the row views looked up by id from item_im_already_person.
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
         * isChoose is true after an add or a tap on a default user, and false after a removal.
         */
        void onItemClick(User contacts, int position, boolean isChoose);
    }
}
