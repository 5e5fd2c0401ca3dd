/*
 * Shows one RecyclerView list of users: the default people first, then the chosen people, each
 * shown as the name or as "name-department". setDefaultPeople and setChoosePeople keep the chosen
 * list free of any user whose id is already a default. Defaults set after choosing remove the
 * overlap, and choices made after the defaults skip it. getAllPeople returns the same order that
 * is shown on screen.
 */
package com.zalnonex.oemp.receipt.choose.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.HeadlineHolder> {
    private List<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    private Context context;

    public UserAdapter(Context context) {
        this.context = context;
    }

    /**
     * 移除已经选择的人员
     */
    public void removeChoosePeople(List<User> people) {
        // For each given user, only the first chosen user with the same id is removed, because of
        // the break. No notifyDataSetChanged is called here, so the caller must refresh the list
        // itself.
        for (int i = 0; i < people.size(); i++) {
            for (int i1 = 0; i1 < choosePeople.size(); i1++) {
                if (people.get(i).getUserId().equals(choosePeople.get(i1).getUserId())) {
                    choosePeople.remove(i1);
                    break;
                }
            }
        }
    }

    //设置默认的人员
    public void setDefaultPeople(List<User> people) {
        // The caller's list is kept as it is. Removing overlaps from choosePeople afterwards keeps
        // each id in at most one section of the list.
        defaultPeople = people;
        for (User user : people) {
            for (int i = 0; i < choosePeople.size(); i++) {
                if (user.getUserId().equals(choosePeople.get(i).getUserId())) {
                    choosePeople.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选择的人员（跳过默认人员）
     */
    public void setChoosePeople(List<User> choosePeople) {
        // A fresh list is built, so later changes to the caller's list do not reach this adapter.
        this.choosePeople = new ArrayList<>();
        for (User user : choosePeople) {
            // With no defaults, every user is added. With defaults of ids {1}, the input {1,2}
            // keeps only 2.
            if (defaultPeople.size() > 0) {
                boolean isDefault = false;
                for (User defaultUser : defaultPeople) {
                    if (user.getUserId().equals(defaultUser.getUserId())) {
                        isDefault = true;
                        break;
                    }
                }
                if (!isDefault) {
                    this.choosePeople.add(user);
                }
            } else {
                this.choosePeople.add(user);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A new list is built with defaults first, so changing it leaves the adapter untouched.
     */
    public List<User> getAllPeople() {
        List<User> list = new ArrayList<>();
        list.addAll(defaultPeople);
        list.addAll(choosePeople);
        return list;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.receipt_choose_user_item, parent, false);
        return new HeadlineHolder(v);
    }

    @Override
    public int getItemCount() {
        return defaultPeople.size() + choosePeople.size();
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {

        // Positions below the default count read defaults. The rest are offset into choosePeople.
        // For example, with 2 defaults and 3 chosen, position 3 reads choosePeople.get(1).
        if (position < defaultPeople.size()) {
            User user = defaultPeople.get(position);
            if (user.getDepartment() == null)
                holder.tvName.setText(user.getName());
            else
                holder.tvName.setText(user.getName() + "-" + user.getDepartment());

        } else if (position < defaultPeople.size() + choosePeople.size()) {
            User user = choosePeople.get(position - defaultPeople.size());
            if (user.getDepartment() == null)
                holder.tvName.setText(user.getName());
            else
                holder.tvName.setText(user.getName() + "-" + user.getDepartment());
        }
    }


    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivPhoto;
        RelativeLayout relative;

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.choose_company_text);
            relative = itemView.findViewById(R.id.choose_relative);
            ivPhoto = itemView.findViewById(R.id.choose_icon);
        }
    }

}
