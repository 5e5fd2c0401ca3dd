/*
 * Binds a list of department items to checkbox rows and tracks which of them the user has picked.
 * Three lists hold the state. contacts is what the rows show. defaultPeople are preset items drawn
 * with a gray checkbox that a tap never removes. choosePeople is the live selection, edited by
 * taps and by the bulk add and remove methods, with items matched by getId(). Each row's icon is
 * recomputed in onBindViewHolder, and when a listener is set, each tap is reported through
 * OnItemClickListener with the item's resulting checked state.
 */
package com.zalnonex.oemp.receipt.choose.department;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiptChooseDepartmentAdapter extends RecyclerView.Adapter<ReceiptChooseDepartmentAdapter.HeadlineHolder> {

    /**
     * Rows shown by the list; setData stores the caller's list itself, so addData appends into
     * that same list.
     */
    private List<ReceiptDepartmentItem> contacts = new ArrayList<>();
    private List<ReceiptDepartmentItem> son = new ArrayList<>();
    /**
     * Current selection, compared by getId() in every check in this adapter; getChoosePeople hands
     * out this live list, not a copy.
     */
    private List<ReceiptDepartmentItem> choosePeople = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemMoreClickListener onItemMoreClickListener;
    /**
     * Preset items shown gray; they are counted in getChoosePeopleCount but a tap never moves them
     * into choosePeople.
     */
    private ArrayList<ReceiptDepartmentItem> defaultPeople = new ArrayList<>();
    private Context context;
    /**
     * When true, a tap on an unselected item replaces the whole selection instead of adding to it.
     */
    private boolean isSingle;

    public ReceiptChooseDepartmentAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    /**
     * Copies the given list so later changes by the caller do not reach the adapter; a null
     * argument throws from the ArrayList constructor.
     */
    public void setDefaultPeople(List<ReceiptDepartmentItem> defaultPeople) {
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<ReceiptDepartmentItem> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Appends each incoming item whose id is not already selected, and does not redraw, so callers
     * must notify the adapter. An item added earlier in the same call counts as selected, so
     * duplicate ids in the input are kept once. Example: selection ids {1,2} and input {2,3,3}
     * give {1,2,3}.
     */
    public void addChoosePeople(List<ReceiptDepartmentItem> choosePeople) {
        for (ReceiptDepartmentItem person : choosePeople) {
            boolean contain = false;
            for (int i = 0; i < this.choosePeople.size(); i++) {
                if (person.getId().equals(this.choosePeople.get(i).getId())) {
                    contain = true;
                    break;
                }
            }
            if (!contain) this.choosePeople.add(person);
        }
    }

    public void setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        notifyDataSetChanged();
    }

    /**
     * Removes each given item through List.remove(Object), which matches by the item's equals
     * method rather than by getId().
     */
    public void sonChoosePeople(List<ReceiptDepartmentItem> choosePeople) {
        for (ReceiptDepartmentItem person : choosePeople) {
            boolean contain = false;
            for (int i = 0; i < this.choosePeople.size(); i++) {
                if (person.getId().equals(this.choosePeople.get(i).getId())) {
                    contain = true;
                    break;
                }
            }
            this.choosePeople.remove(person);
        }
    }

    /**
     * For each given item, removes at most one selected entry with the same id, then breaks so the
     * inner loop does not continue over the shrunken list. Example: selection ids {1,2,3} and
     * input {2,4} leave {1,3}; id 4 matches nothing and is ignored.
     */
    public void removeChoosePeople(List<ReceiptDepartmentItem> choosePeople) {
        for (int i = 0; i < choosePeople.size(); i++) {
            for (int k = 0; k < this.choosePeople.size(); k++) {
                if (choosePeople.get(i).getId().equals(this.choosePeople.get(k).getId())) {
                    this.choosePeople.remove(k);
                    break;
                }
            }
        }
    }

    /**
     * Keeps a reference to the caller's list; a null list makes getItemCount return 0.
     */
    public void setData(List<ReceiptDepartmentItem> contacts) {
        this.contacts = contacts;
    }

    public List<ReceiptDepartmentItem> getChoosePeople() {
        return choosePeople;
    }

    public List<ReceiptDepartmentItem> getDefaultPeople() {
        return defaultPeople;
    }

    /**
     * Appends to whatever list setData last stored.
     */
    public void addData(List<ReceiptDepartmentItem> data) {
        contacts.addAll(data);
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_receipt_choose_department, parent, false);
        HeadlineHolder holder = new HeadlineHolder(v);

        return holder;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    /**
     * Sum of the preset and chosen sizes, each taken as 0 when its list is null; for example, 2
     * preset and 3 chosen give 5.
     */
    public int getChoosePeopleCount() {
        int defaultCount = defaultPeople == null ? 0 : defaultPeople.size();
        int chooseCount = choosePeople == null ? 0 : choosePeople.size();
        return defaultCount + chooseCount;
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutInfo;
        ImageView ivChoose;
        TextView tvTitle;
        ImageView ivArrow;

        public HeadlineHolder(View itemView) {
            super(itemView);
            layoutInfo = (ViewGroup) itemView.findViewById(R.id.layout_item_multiple_choose_people_department_info);
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_item_multiple_choose_people_department_choose);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_multiple_choose_people_department_title);
        }
    }

    @Override
    public void onBindViewHolder(final HeadlineHolder holder, int position) {
        final ReceiptDepartmentItem item = contacts.get(position);
        holder.tvTitle.setText(item.getLabel());

        // The listener is rebuilt on every bind so it closes over this row's item and holder. The
        // tap checks three cases in order and returns after the first one that applies.
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A preset item cannot be toggled: the tap only redraws the gray icon and reports
                // checked=true, leaving choosePeople untouched.
                for (ReceiptDepartmentItem person : defaultPeople) {
                    if (person.getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                        }
                        return;
                    }
                }

                // A tap on an already chosen item deselects it; removing by index inside the loop
                // is fine because the method returns immediately afterwards.
                for (int i = 0; i < choosePeople.size(); i++) {
                    if (choosePeople.get(i).getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_pop_unselect));
                        choosePeople.remove(i);

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        }
                        return;
                    }
                }

                // Otherwise the item becomes selected; in multi mode it is simply appended.
                if (!isSingle) {
                    holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                } else {
                    // In single mode an existing choice is cleared first, and notifyDataSetChanged
                    // redraws the previously checked row. Example: with selection {A}, tapping B
                    // leaves {B}, and A's row goes back to the unselected icon.
                    if (choosePeople.size() == 0) {
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        choosePeople.add(item);
                    } else {
                        choosePeople.clear();
                        holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                        choosePeople.add(item);
                        notifyDataSetChanged();
                    }
                }

                // Reached only when the tap newly selected the item.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                }
            }
        });

        // Picks the bound row's icon: checked when its id is in the selection, unselected
        // otherwise.
        boolean contain = false;
        for (ReceiptDepartmentItem person : choosePeople) {
            if (person.getId().equals(item.getId())) {
                contain = true;
                break;
            }
        }
        if (contain) {
            holder.ivChoose.setImageResource(R.mipmap.atten_icon_checkbox);
        } else {
            holder.ivChoose.setImageResource(R.mipmap.atten_icon_pop_unselect);
        }

        // Runs after the selection check, so a preset item shows the gray icon even if it is also
        // in choosePeople.
        for (ReceiptDepartmentItem person : defaultPeople) {
            if (person.getId().equals(item.getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox_gray));
                break;
            }
        }
        item.setCheck(false);
    }

    /**
     * checked is true for a newly selected or preset item, and false when the tap removed the item
     * from the selection.
     */
    public interface OnItemClickListener {
        void onItemClick(ReceiptDepartmentItem item, int position, boolean checked);
    }

    public interface OnItemMoreClickListener {
        void onItemMoreClick(ReceiptDepartmentItem item, int position);
    }

}
