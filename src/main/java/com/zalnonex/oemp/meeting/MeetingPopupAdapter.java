/*
 * Backs an AdapterView list with one check box row per string in contents, and keeps the checked
 * strings in a list that getData returns. getView reuses rows through a holder stored in the view
 * tag. It restores each box from that list and colors the row text one way when checked and
 * another when unchecked. Checked state is stored by string value, not by position.
 */
package com.zalnonex.oemp.meeting;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingPopupAdapter extends BaseAdapter {

    private Context context;
    private String[] contents;
    private List<String> checked;
    private LayoutInflater layoutInflater;

    public MeetingPopupAdapter(Context context, String[] contents) {
        this.checked = new ArrayList<>();
        this.context = context;
        this.contents = contents;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<String> getData() {
        return checked;
    }

    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        AppHolder holder;
        if (contentView == null) {
            contentView = layoutInflater.inflate(R.layout.item_meeting_popup, viewGroup, false);
            holder = new AppHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (AppHolder) contentView.getTag();
        }
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous row's listener and change checked.
        holder.box.setOnCheckedChangeListener(null);
        holder.box.setChecked(checked.contains(contents[position]));
        holder.tvContent.setTextColor(Color.parseColor(holder.box.isChecked() ? "#4C88FF" : "#999999"));
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds the row's string and unchecking removes it, which keeps checked in
                // step with what the user toggled.
                if (isChecked) checked.add(contents[position]);
                else checked.remove(contents[position]);
                if (isChecked) holder.tvContent.setTextColor(Color.parseColor("#4C88FF"));
                else holder.tvContent.setTextColor(Color.parseColor("#999999"));
            }
        });
        holder.tvContent.setText(contents[position]);
        return contentView;
    }

    /**
     * Caches the row's text view and check box so that reused rows skip findViewById.
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        TextView tvContent;
        CheckBox box;


        public AppHolder(View itemView) {
            super(itemView);

            tvContent = itemView.findViewById(R.id.tv_item_meeting_popup);
            box = itemView.findViewById(R.id.box_item_meeting_popup);

        }
    }
}
