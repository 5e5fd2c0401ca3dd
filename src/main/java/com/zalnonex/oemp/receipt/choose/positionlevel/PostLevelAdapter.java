/*
 * Displays the chosen post levels as a read-only list, with locked entries first and the current
 * picks after them. setDefaultPeople and setChoosePeople keep the two lists disjoint by id, with
 * locked entries taking precedence, and both redraw the whole list. getAllPeople joins the two
 * lists in display order for the host to read back.
 */
package com.zalnonex.oemp.receipt.choose.positionlevel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class PostLevelAdapter extends RecyclerView.Adapter<PostLevelAdapter.HeadlineHolder> {

    private List<PostLevel> defaultPeople = new ArrayList<>();//已经选中，不可编辑
    private List<PostLevel> choosePeople = new ArrayList<>();
    private Context context;

    public PostLevelAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * For each given entry, removes the first pick with a matching id; no redraw is triggered
     * here.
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
    }

    /**
     * Keeps the caller's list itself, then drops any pick whose id now appears among the locked
     * entries. For example, picks {2,3} and locked {1,2} leave picks {3}, and the rows show 1, 2,
     * 3.
     */
    public void setDefaultPeople(List<PostLevel> defaultPeople) {
        this.defaultPeople = defaultPeople;
        for (PostLevel people : defaultPeople) {
            for (int i = 0; i < choosePeople.size(); i++) {
                if (people.getId().equals(choosePeople.get(i).getId())) {
                    choosePeople.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list, so later edits to the caller's list have no effect here. With no locked
     * entries every entry is copied as is, and duplicate ids within the argument are kept.
     */
    public void setChoosePeople(List<PostLevel> choosePeople) {
        this.choosePeople = new ArrayList<>();
        for (PostLevel people : choosePeople) {
            if (defaultPeople.size() > 0) {
                // skip entries already present among the default ones
                boolean isDefault = false;
                for(PostLevel people1:defaultPeople){
                    if (people.getId().equals(people1.getId())) {
                        isDefault = true;
                        break;
                    }
                }
                if (!isDefault) {
                    this.choosePeople.add(people);
                }
            } else {
                this.choosePeople.add(people);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list on each call, with locked entries first, matching the order in which rows
     * are drawn.
     */
    public List<PostLevel> getAllPeople() {
        List<PostLevel> allPeople = new ArrayList<>();
        allPeople.addAll(defaultPeople);
        allPeople.addAll(choosePeople);
        return allPeople;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.receipt_choose_postlevel_item,
                viewGroup, false);
        HeadlineHolder holder = new HeadlineHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return defaultPeople.size() + choosePeople.size();
    }

    @Override
    public void onBindViewHolder(final HeadlineHolder holder, int i) {
        // Positions below defaultPeople.size() map to locked entries, and the rest are offset into
        // choosePeople. For example, with 2 locked entries and 3 picks, position 3 shows
        // choosePeople.get(1). The icon click handler is cleared on each bind because holders are
        // reused.
        if (i < defaultPeople.size()) {
            final PostLevel people = defaultPeople.get(i);
            holder.tvName.setText(people.getName());
            holder.ivPhoto.setOnClickListener(null);
        } else if (i < defaultPeople.size() + choosePeople.size()) {
            final PostLevel people = choosePeople.get(i - defaultPeople.size());
            holder.tvName.setText(people.getName());
            holder.ivPhoto.setOnClickListener(null);
        } else {
            holder.tvName.setText("");
        }
    }


    /**
     * Holds the name text, icon and container of one row, looked up once per inflated view.
     */
    public static class HeadlineHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        TextView tvName;
        RelativeLayout relative;

        public HeadlineHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.choose_company_text);
            relative = view.findViewById(R.id.choose_relative);
            ivPhoto = view.findViewById(R.id.choose_icon);
        }
    }


}
