/*
 * Shows one level of sub-departments, each with a checkbox that appears ticked when any default or
 * chosen user has that department among its ancestors. It keeps its own copies of the default and
 * chosen user lists, which the caller keeps in step, and it matches users by userId when adding or
 * removing. Tapping a row's info area reports a drill-down. Tapping the checkbox reports a select
 * with the department's state from before the tap, then flips that state.
 */
package com.zalnonex.oemp.im.add;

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

public class AddPeopleDepartmentAdapter extends RecyclerView.Adapter<AddPeopleDepartmentAdapter.HeadlineHolder> {
    /**
     * May be set to null through setData. getItemCount treats null as an empty list.
     */
    private List<Department> contacts = new ArrayList<>();
    private ArrayList<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public AddPeopleDepartmentAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Department data, int position);

        void onItemSelect(View v, Department data, int position, boolean isCheck);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Department> contacts) {
        this.contacts = contacts;
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        // Copies the list so that later changes to the caller's list do not reach this adapter.
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Appends each incoming user unless its userId is already chosen or belongs to a default user.
     * Example: chosen [A], defaults [B] and input [A, B, C] leave chosen as [A, C].
     */
    public void addChoosePeople(List<User> choosePeople) {
        for (User bean : choosePeople) {
            boolean contains = false;
            for (int i = 0; i < this.choosePeople.size(); i++) {
                if (bean.getUserId().equals(this.choosePeople.get(i).getUserId())) {
                    contains = true;
                    break;
                }
            }
            for (int i = 0; i < defaultPeople.size(); i++) {
                if (bean.getUserId().equals(this.defaultPeople.get(i).getUserId())) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                this.choosePeople.add(bean);
            }
        }
    }

    /**
     * For each incoming user, removes the first chosen entry with the same userId. Users that are
     * not chosen are ignored.
     */
    public void removeChoosePeople(List<User> choosePeople) {
        for(int i = 0; i < choosePeople.size();i ++) {
            for(int j = 0; j < this.choosePeople.size();j ++) {
                if (choosePeople.get(i).getUserId().equals(this.choosePeople.get(j).getUserId())) {
                    this.choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCount;
        ImageView ivChoose;
        ViewGroup layoutInfo;

        public HeadlineHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_title);
            tvCount = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_count);
        }
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_choose_people_department, parent,
                false);
        return new HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(final HeadlineHolder holder, int position) {
        final Department data = contacts.get(position);
        holder.tvTitle.setText(data.getLabel());
        holder.tvCount.setText(data.getAmount());
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is based on the department's stored check flag, which onBindViewHolder
                // last set. setOnItemClickListener must be called before any checkbox is tapped.
                holder.ivChoose.setImageDrawable(context.getDrawable(contacts.get(holder.getAdapterPosition()).isCheck() ? R.mipmap.atten_icon_pop_unselect : R.mipmap.atten_icon_checkbox));
                onItemClickListener.onItemSelect(v, contacts.get(holder.getAdapterPosition()), holder.getAdapterPosition(), contacts.get(holder.getAdapterPosition()).isCheck());
                // The flag flips only after the listener has seen the old value, so the listener's
                // isCheck is true when the department is being unticked.
                contacts.get(holder.getAdapterPosition()).setCheck(!contacts.get(holder.getAdapterPosition()).isCheck());
            }
        });
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // data is the department captured at bind time, while position is read at tap
                    // time.
                    onItemClickListener.onItemClick(v, data, holder.getAdapterPosition());
                }
            }
        });
        // Defaults are checked before chosen users, and the first match returns early. The
        // unticked state below is set only when no default or chosen user lies under this
        // department.
        for (User bean : defaultPeople) {
            if (bean.getAllparent() != null && bean.getAllparent().size() > 0) {
                for (String s : bean.getAllparent()) {
                    if (s.equals(data.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        data.setCheck(true);
                        return;
                    }
                }
            }
        }
        for (User bean : choosePeople) {
            if (bean.getAllparent() != null && bean.getAllparent().size() > 0) {
                for (String s : bean.getAllparent()) {
                    if (s.equals(data.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        data.setCheck(true);
                        return;
                    }
                }
            }
        }
        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        data.setCheck(false);
    }
}
