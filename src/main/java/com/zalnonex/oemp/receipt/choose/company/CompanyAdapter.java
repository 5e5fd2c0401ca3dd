/*
 * Shows a list of chosen company names with no click handling: presets first, then the other
 * picks. setDefaultPeople drops picks whose id matches a preset, and setChoosePeople skips such
 * companies, so the two sections stay apart by id. getAllPeople returns both lists in the same
 * order as the rows.
 */
package com.zalnonex.oemp.receipt.choose.company;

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

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.HeadlineHolder> {
    private List<Company> defaultPeople = new ArrayList<>();
    private List<Company> choosePeople = new ArrayList<>();
    private Context context;

    public CompanyAdapter(Context context) {
        this.context = context;
    }

    public void removeChoosePeople(List<Company> peopleList) {
        for (int i = 0; i < peopleList.size(); i++) {
            for (int j = 0; j < choosePeople.size(); j++) {
                if (peopleList.get(i).getId().equals(choosePeople.get(j).getId())) {
                    choosePeople.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * Stores the caller's list without copying it. For each preset it then removes the first pick
     * with a matching id, and redraws.
     */
    public void setDefaultPeople(List<Company> defaultPeople) {
        this.defaultPeople = defaultPeople;
        for (Company people : defaultPeople) {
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
     * Builds a new list rather than keeping the caller's. Presets must be set first for the filter
     * to apply: presets {A} and input {A, B} leave picks {B}.
     */
    public void setChoosePeople(List<Company> selectPeopleList) {
        this.choosePeople = new ArrayList<>();
        for (Company people : selectPeopleList) {
            if (defaultPeople.size() > 0) {
                // 只添加不在默认列表中的公司
                boolean isDefault = false;
                for (Company defaultPeople : this.defaultPeople) {
                    if (people.getId().equals(defaultPeople.getId())) {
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
     * Returns a new list on each call: presets first, then picks, in the same order as the rows.
     */
    public List<Company> getAllPeople() {
        List<Company> people = new ArrayList<>();
        people.addAll(defaultPeople);
        people.addAll(choosePeople);
        return people;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.receipt_choose_company_item, parent, false);
        return new HeadlineHolder(itemView);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        count = defaultPeople.size() + choosePeople.size();
        return count;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int posit) {
        // Positions below the preset count show presets, and the following ones show picks offset
        // by that count; with 2 presets, position 3 shows choosePeople[1].
        if (posit < defaultPeople.size()) {
            final Company people = defaultPeople.get(posit);
            holder.tvName.setText(people.getName());
            // Clears any listener left on a recycled holder's photo view.
            holder.ivPhoto.setOnClickListener(null);

        } else if (posit < defaultPeople.size() + choosePeople.size()) {
            final Company people = choosePeople.get(posit - defaultPeople.size());
            holder.tvName.setText(people.getName());
            holder.ivPhoto.setOnClickListener(null);

        } else {
            holder.tvName.setText("");
        }
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivPhoto;
        RelativeLayout relative;

        public HeadlineHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.choose_company_text);
            relative = (RelativeLayout) view.findViewById(R.id.choose_relative);
            ivPhoto = (ImageView) view.findViewById(R.id.choose_icon);
        }
    }

}
