/*
 * Shows departments in a RecyclerView, each row with a label, an amount and a check icon, and
 * reports taps to an OnItemClickListener. A row's checked state is worked out again on each bind
 * from two user lists, default and chosen. A department counts as checked when any of those users
 * lists its id in getAllparent(). addChoosePeople and removeChoosePeople keep the chosen list free
 * of duplicate getUserId() values but do not redraw, and setData only swaps the list, so the
 * caller must request a refresh.
 */
package com.zalnonex.oemp.receipt.choose.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Department;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class ChoosePeopleDepartmentAdapter extends RecyclerView.Adapter<ChoosePeopleDepartmentAdapter.HeadlineHolder> {
    private Context context;
    private List<Department> contacts = new ArrayList<>();
    private ArrayList<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ChoosePeopleDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list itself, and the check toggles below write isCheck onto its
     * Department objects.
     */
    public void setData(List<Department> data) {
        contacts = data;
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        // setDefaultPeople and setChoosePeople copy their argument, so later changes the caller
        // makes don't reach the adapter.
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * 添加已选择的人员
     *
     * @param users
     */
    public void addChoosePeople(List<User> users) {
        // Adds each user whose getUserId() is not yet chosen. Added users join the list being
        // searched, so input [A, A] with nothing chosen adds A once.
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
        // At most one chosen entry is removed per given user: the first one with the same
        // getUserId().
        for (int i = 0; i < users.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (users.get(i).getUserId().equals(choosePeople.get(j).getUserId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public HeadlineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_receipt_choose_people_department, parent, false);
        return new HeadlineHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list from setData gives zero rows.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        Department entity = contacts.get(position);
        holder.tvTitle.setText(entity.getLabel());
        holder.tvCount.setText(entity.getAmount());
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon is picked from isCheck before it flips, so a checked row turns
                // unselected and an unchecked one turns checked. The listener then gets the old
                // value, and only after that is isCheck inverted, so the order of these three
                // steps matters.
                holder.ivChoose.setImageDrawable(context.getDrawable(contacts.get(holder.getAdapterPosition()).isCheck() ? R.mipmap.atten_icon_pop_unselect : R.mipmap.atten_icon_checkbox));
                onItemClickListener.onItemSelect(v, contacts.get(holder.getAdapterPosition()), holder.getAdapterPosition(), contacts.get(holder.getAdapterPosition()).isCheck());

                contacts.get(holder.getAdapterPosition()).setCheck(!contacts.get(holder.getAdapterPosition()).isCheck());
            }
        });
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time because the position passed to bind
                    // can be stale after the data changes.
                    onItemClickListener.onItemClick(view, entity, holder.getAdapterPosition());
                }
            }
        });
        // Both click listeners are set before these loops because a match returns early from the
        // method.
        for (User user : defaultPeople) {
            if (user.getAllparent()!=null&&user.getAllparent().size()>0) {
                for (String parent : user.getAllparent()) {
                    // Default users are searched first. The first user whose getAllparent()
                    // contains this department's id marks the department checked and ends the
                    // bind.
                    if (parent.equals(entity.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        entity.setCheck(true);
                        return;
                    }
                }
            }

        }
        for (User user : choosePeople) {
            if (user.getAllparent()!=null&&user.getAllparent().size()>0) {
                for (String parent : user.getAllparent()) {
                    if (parent.equals(entity.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        entity.setCheck(true);
                        return;
                    }
                }
            }
        }
        // No user in either list sits under this department, so the row is shown and stored as
        // unchecked; this also resets the icon of a recycled holder.
        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        entity.setCheck(false);


    }


    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutInfo;
        ImageView ivChoose;
        TextView tvTitle, tvCount;

        public HeadlineHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_title);
            tvCount = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Department department, int position);

        /**
         * isSelect carries the department's check state from before the tap.
         */
        void onItemSelect(View view, Department data, int position, boolean isSelect);
    }
}
