/*
 * Backs a tickable list of post levels that works in either multi-select or single-select mode.
 * Three lists drive each row: contacts holds the rows shown, defaultPeople holds entries drawn
 * grey that cannot be toggled, and choosePeople holds the current picks, which the host reads back
 * through getChoosePeople. A row click checks defaultPeople first, then choosePeople, and only
 * then adds the item, and it reports the outcome to the OnItemClickListener. Entries are matched
 * by getId() equality, never by object identity.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChooseReceiptPostLevelAdapter extends RecyclerView.Adapter<ChooseReceiptPostLevelAdapter.HeadlineHolder> {

    /**
     * Rows shown. setData replaces this list by reference and it may be null, which getItemCount
     * treats as zero rows.
     */
    private List<PostLevel> contacts = new ArrayList<>();
    private List<PostLevel> defaultPeople = new ArrayList<>();//已经选中，不可编辑
    /**
     * Current picks. addChoosePeople keeps this list free of duplicate ids, and the row click
     * handler edits it directly.
     */
    private List<PostLevel> choosePeople = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, a new pick replaces any earlier pick instead of being added to it.
     */
    private boolean isSingle;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not change which rows are locked.
     */
    public void setDefaultPeople(List<PostLevel> defaultPeople) {
        this.defaultPeople = new ArrayList<>(defaultPeople);
    }

    public void setChoosePeople(List<PostLevel> choosePeople) {
        this.choosePeople = new ArrayList<>(choosePeople);
    }

    /**
     * Appends each incoming entry only when no current pick has the same id, which also catches
     * repeats within the incoming list because the checked list grows as it goes. For example,
     * picks {1,2} plus incoming {2,3,3} gives {1,2,3}.
     */
    public void addChoosePeople(List<PostLevel> choosePeople) {
        for (PostLevel contact : choosePeople) {
            boolean flag = false;
            for (int j = 0; j < this.choosePeople.size(); j++) {
                if (contact.getId().equals(this.choosePeople.get(j).getId())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                this.choosePeople.add(contact);
            }
        }
    }

    /**
     * Redraws every row so the icons match the new mode; existing picks are kept even when
     * switching to single mode.
     */
    public void setSingle(boolean single) {
        isSingle = single;
        notifyDataSetChanged();
    }

    /**
     * For each given entry, removes the first pick with a matching id; the break stops after one
     * removal per given entry. The remaining picks are then logged as JSON.
     */
    public void removeChoosePeople(List<PostLevel> people) {
        for (int j = 0; j < people.size(); j++) {
            for (int i = 0; i < this.choosePeople.size(); i++) {
                if (people.get(j).getId().equals(this.choosePeople.get(i).getId())) {
                    this.choosePeople.remove(i);
                    break;
                }
            }
        }
        Logger.e(GsonUtils.GsonToString(choosePeople));
    }

    public ChooseReceiptPostLevelAdapter(Context context) {
        super();
        this.context = context;
    }


    /**
     * Keeps the caller's list itself rather than a copy, and no redraw is triggered here.
     */
    public void setData(List<PostLevel> contacts) {
        this.contacts = contacts;
    }

    /**
     * Returns the live list, so edits made by the caller change which rows are drawn as ticked.
     */
    public List<PostLevel> getChoosePeople() {
        return choosePeople;
    }

    public List<PostLevel> getDefaultPeople() {
        return defaultPeople;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receipt_choose_post,
                viewGroup, false);
        HeadlineHolder holder = new HeadlineHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return null != contacts ? contacts.size() : 0;
    }

    /**
     * Adds the sizes of the locked and picked lists, counting a null list as zero.
     */
    public int getChoosePeopleCount() {
        return (defaultPeople == null ? 0 : defaultPeople.size()) +
                (choosePeople == null ? 0 : choosePeople.size());
    }

    @Override
    public void onBindViewHolder(final HeadlineHolder holder, int i) {
        final PostLevel item = contacts.get(i);
        holder.tvTitle.setText(item.getName());
        // The listener captures item and holder, and reads the position through getAdapterPosition
        // at click time rather than using the index the row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked entry only redraws its grey icon and reports true, leaving choosePeople
                // untouched, so it can never be unticked.
                for (PostLevel people : defaultPeople) {
                    if (people.getId().equals(item.getId())) {
                        holder.ivChoose
                                .setImageDrawable
                                        (
                                                context.getDrawable
                                                        (R.mipmap.atten_icon_checkbox_gray)
                                        );
                        if (null != onItemClickListener)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(),
                                    true
                            );
                        return;
                    }
                }
                // An entry that is already picked is removed and reported as false, so a second
                // click undoes the first.
                for (int i = 0; i < choosePeople.size(); i++) {
                    if (choosePeople.get(i).getId().equals(item.getId())) {
                        holder.ivChoose.setImageDrawable
                                (
                                        context.getDrawable(R.mipmap.atten_icon_pop_unselect)
                                );
                        choosePeople.remove(i);
                        if (null != onItemClickListener)
                            onItemClickListener.onItemClick(item, holder.getAdapterPosition(), false);
                        return;
                    }
                }
                // Multi mode simply adds the item, and single mode with no pick does the same.
                // Single mode with an earlier pick clears the list first and redraws every row so
                // the old row loses its tick. For example, with picks {A}, clicking B in single
                // mode leaves {B} and rebinds both rows.
                if (!isSingle) {
                    holder.ivChoose.
                            setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                } else if (choosePeople.size() == 0) {
                    holder.ivChoose.
                            setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                } else {
                    choosePeople.clear();
                    holder.ivChoose.
                            setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
                    choosePeople.add(item);
                    notifyDataSetChanged();
                }
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition(), true);
                }
            }
        });
        // The icon is set on every bind because holders are reused: ticked if the id is picked,
        // unselected otherwise.
        boolean isHadChoose = false;
        for (PostLevel people : choosePeople) {
            if (people.getId().equals(item.getId())) {
                isHadChoose = true;
                break;
            }
        }
        if (isHadChoose) holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap.atten_icon_checkbox));
        else holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap
                .atten_icon_pop_unselect));
        // The locked check runs last, so the grey icon wins when an id appears in both lists.
        for (PostLevel people : defaultPeople) {
            if (people.getId().equals(item.getId())) {
                holder.ivChoose.setImageDrawable(context.getDrawable(R.mipmap
                        .atten_icon_checkbox_gray));
                break;
            }
        }
        item.setCheck(false);
    }


    /**
     * Holds the title and tick icon of one row, looked up once per inflated view.
     */
    public static class HeadlineHolder extends RecyclerView.ViewHolder {

        ViewGroup layoutInfo;
        ImageView ivChoose;
        TextView tvTitle;


        public HeadlineHolder(View view) {
            super(view);
            layoutInfo = view.findViewById(R.id
                    .layout_item_multiple_choose_people_department_info);
            ivChoose = view.findViewById(R.id
                    .iv_item_multiple_choose_people_department_choose);
            tvTitle = view.findViewById(R.id
                    .tv_item_multiple_choose_people_department_title);
        }

    }

    /**
     * Called after each row click with the item, its current adapter position, and whether the
     * item now counts as ticked; locked items always report true.
     */
    public interface OnItemClickListener {
        void onItemClick(PostLevel user, int position, boolean isCheck);
    }
}
