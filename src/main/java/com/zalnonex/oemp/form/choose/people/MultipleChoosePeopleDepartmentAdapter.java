/*
 * Lists departments as rows with a title, a count and a check icon, and sets each row's check
 * state from two people lists the host supplies: default people and people chosen so far. The host
 * fills those lists with setDefaultPeople and setChoosePeople, then merges or drops users through
 * addChoosePeople and removeChoosePeople. On every bind a department is marked checked when some
 * listed person's parent ids include the department id, so the check flag is recomputed, not kept.
 * Taps go to the listener: the icon reports a select toggle, the rest of the row an open request.
 */
package com.zalnonex.oemp.form.choose.people;

import android.content.Context;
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

public class MultipleChoosePeopleDepartmentAdapter extends RecyclerView.Adapter<MultipleChoosePeopleDepartmentAdapter.HeadlineHolder> {

    private Context context;
    /**
     * Held by reference, so rows read the caller's list and write check flags into its
     * departments.
     */
    private List<Department> contacts;
    private ArrayList<User> defaultPeople;
    private List<User> choosePeople;

    private OnItemClickListener onItemClickListener;

    /**
     * onItemClick carries the position read at tap time; onItemSelect also carries the
     * department's check state from before the toggle.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, Department bean, int position);

        void onItemSelect(View v, Department bean, int position, boolean check);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Department> contacts) {
        this.contacts = contacts;
    }

    /**
     * Copies the input, so later merges and removals leave the caller's list untouched.
     */
    public void setDefaultPeople(List<User> defaultPeople) {
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Adds each user whose id is in neither the chosen nor the default list, matching by
     * getUserId. With chosen {A}, default {B} and input {A, B, C, C}, only one C is added, because
     * the second C is then found among the chosen.
     */
    public void addChoosePeople(List<User> users) {
        for (User u : users) {
            boolean check = false;
            for (int index1 = 0; index1 < choosePeople.size(); index1++) {
                if (u.getUserId().equals(choosePeople.get(index1).getUserId())) {
                    check = true;
                    break;
                }
            }
            for (int index2 = 0; index2 < defaultPeople.size(); index2++) {
                if (u.getUserId().equals(defaultPeople.get(index2).getUserId())) {
                    check = true;
                    break;
                }
            }
            if (!check) {
                choosePeople.add(u);
            }
        }
    }

    /**
     * For each given user, removes the first chosen entry with the same id and stops scanning that
     * user; ids not present are ignored.
     */
    public void removeChoosePeople(List<User> users) {
        for (int index1 = 0; index1 < users.size(); index1++) {
            for (int index2 = 0; index2 < choosePeople.size(); index2++) {
                if (users.get(index1).getUserId().equals(choosePeople.get(index2).getUserId())) {
                    choosePeople.remove(index2);
                    break;
                }
            }
        }
    }

    public MultipleChoosePeopleDepartmentAdapter(Context context) {
        contacts = new ArrayList<>();
        defaultPeople = new ArrayList<>();
        choosePeople = new ArrayList<>();
        this.context = context;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_choose_people_department, parent, false);
        return new HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        // setData may store null, so the count falls back to zero.
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        final Department department = contacts.get(position);
        holder.tvTitle.setText(department.getLabel());
        holder.tvCount.setText(department.getAmount());
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is drawn from the state before the toggle: a checked row turns
                // unselected and an unchecked one turns checked. The position is read at tap time
                // through getAdapterPosition, so the tap acts on the row's current item rather
                // than the one bound earlier.
                holder.ivChoose.setImageDrawable(context.getDrawable(contacts.get(holder.getAdapterPosition()).isCheck() ? R.mipmap.atten_icon_pop_unselect : R.mipmap.atten_icon_checkbox));
                // The old state is passed before setCheck flips it, so check true means the row is
                // being cleared.
                onItemClickListener.onItemSelect(v, contacts.get(holder.getAdapterPosition()), holder.getAdapterPosition(), contacts.get(holder.getAdapterPosition()).isCheck());
                contacts.get(holder.getAdapterPosition()).setCheck(!contacts.get(holder.getAdapterPosition()).isCheck());
            }
        });
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, department, holder.getAdapterPosition());
            }
        });

        // A department is checked when any chosen or default person belongs to it
        for (User u : defaultPeople) {
            // Default people are scanned first, then chosen; the first parent id matching this
            // department sets the checked icon and flag and ends the bind. Example: a user with
            // parents [10, 12] marks departments 10 and 12 checked and leaves 11 unchecked.
            if (u.getAllparent() != null && u.getAllparent().size() > 0) {
                for (String str : u.getAllparent()) {
                    if (str.equals(department.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        department.setCheck(true);
                        return;
                    }
                }
            }
        }
        for (User u : choosePeople) {
            if (u.getAllparent() != null && u.getAllparent().size() > 0) {
                for (String str : u.getAllparent()) {
                    if (str.equals(department.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        department.setCheck(true);
                        return;
                    }
                }
            }
        }
        // Reached only when no listed person belongs here, which also clears a check flag a tap
        // set earlier.
        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        department.setCheck(false);
    }

    /**
     * Caches the row's views by id so binds do not look them up again.
     */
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

}
