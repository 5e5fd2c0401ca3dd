/*
 * Lists the child departments of the current level, each with a label, an amount and a check icon,
 * and keeps two people lists: default people and chosen people. A department shows as checked when
 * any default or chosen user's allparent list contains its id. Binding writes that result back
 * into the Department's check flag. Tapping the icon reports the flag as it was before the tap
 * through onItemSelect and then flips it. Tapping the info area reports onItemClick so the host
 * can drill into that department.
 */
package com.zalnonex.oemp.im.share.creategroup;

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

public class CreateGroupDepartmentAdapter extends RecyclerView.Adapter<CreateGroupDepartmentAdapter.HeadlineHolder> {
    /**
     * setData may set this to null, and getItemCount then returns 0.
     */
    private List<Department> contacts = new ArrayList<>();
    private ArrayList<User> defaultPeople = new ArrayList<>();
    private List<User> choosePeople = new ArrayList<>();

    private Context context;
    private CreateGroupDepartmentAdapter.OnItemClickListener onItemClickListener;

    public CreateGroupDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(CreateGroupDepartmentAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Department> contacts) {
        this.contacts = contacts;
    }

    public void setDefaultPeople(List<User> defaultPeople) {
        // Both setters copy their input, so later edits here do not touch the caller's list.
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<User> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    // Adds only users that are neither already chosen nor among the default people.
    public void addChoosePeople(List<User> addChoosePeople) {
        for (User user : addChoosePeople) {
            boolean reJoin = false;
            // Users are matched by userId. Example: adding [u1, u2] when u1 is already chosen and
            // u2 is a default person adds nothing.
            for (int i = 0; i < choosePeople.size(); i++) {
                if (user.getUserId().equals(choosePeople.get(i).getUserId())) {
                    reJoin = true;
                    break;
                }
            }
            for (int i = 0; i < defaultPeople.size(); i++) {
                if (user.getUserId().equals(defaultPeople.get(i).getUserId())) {
                    reJoin = true;
                    break;
                }
            }
            if (!reJoin) {
                choosePeople.add(user);
            }
        }
    }

    /**
     * For each user to remove, only the first chosen entry with the same userId is dropped. The
     * break stops the inner loop right after the removal, before any index shifts.
     */
    public void removeChoosePeople(List<User> removeChoosePeople) {
        for (int i = 0; i < removeChoosePeople.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (removeChoosePeople.get(i).getUserId().equals(choosePeople.get(j).getUserId())) {
                    choosePeople.remove(j);
                    break;
                }

            }
        }
    }

    @Override
    public CreateGroupDepartmentAdapter.HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_multiple_choose_people_department, parent, false);
        return new CreateGroupDepartmentAdapter.HeadlineHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(final CreateGroupDepartmentAdapter.HeadlineHolder holder, int position) {
        final Department contacts1 = contacts.get(position);
        holder.tvTitle.setText(contacts1.getLabel());
        holder.tvCount.setText(contacts1.getAmount());
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the new state, so a currently checked item gets the unselect
                // icon. The listener then receives the old flag, and only after that is the flag
                // flipped. The host depends on this order to read true as "was selected".
                holder.ivChoose.setImageDrawable(context.getDrawable(contacts.get(holder.getAdapterPosition()).isCheck() ? R.mipmap.atten_icon_pop_unselect : R.mipmap.atten_icon_checkbox));
                onItemClickListener.onItemSelect(v, contacts.get(holder.getAdapterPosition()), holder.getAdapterPosition(), contacts.get(holder.getAdapterPosition()).isCheck());
                contacts.get(holder.getAdapterPosition()).setCheck(!contacts.get(holder.getAdapterPosition()).isCheck());
            }
        });
        holder.layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The Department captured at bind time is reported, together with its current
                    // adapter position.
                    onItemClickListener.onItemClick(v, contacts1, holder.getAdapterPosition());
                }
            }
        });

        // Default people are checked first. The return ends the bind as soon as a match is found,
        // which skips the unchecked fallback at the bottom.
        for (User user : defaultPeople) {
            if (user.getAllparent() != null && user.getAllparent().size() > 0) {
                for (String s : user.getAllparent()) {
                    if (s.equals(contacts1.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        contacts1.setCheck(true);
                        return;
                    }
                }
            }
        }

        for (User user : choosePeople) {
            if (user.getAllparent() != null && user.getAllparent().size() > 0) {
                for (String s : user.getAllparent()) {
                    if (s.equals(contacts1.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        contacts1.setCheck(true);
                        return;
                    }
                }
            }
        }
        // With no match, the item is shown unchecked and its flag is reset, so a flag left from an
        // earlier bind is cleared.
        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
        contacts1.setCheck(false);
    }


    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutInfo;
        ImageView ivChoose;
        TextView tvTitle;
        TextView tvCount;

        public HeadlineHolder(View itemView) {
            super(itemView);
            layoutInfo = itemView.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = itemView.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_title);
            tvCount = itemView.findViewById(R.id.tv_item_multiple_choose_people_department_count);
        }
    }

    /**
     * Host callbacks. In onItemSelect, isSelected is the department's check flag from before the
     * tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Department department, int position);

        void onItemSelect(View view, Department department, int position, boolean isSelected);
    }

}
