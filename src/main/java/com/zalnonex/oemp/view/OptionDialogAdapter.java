/*
 * Lists option strings for OptionDialog and colours the checked one. The checked row is kept as an
 * index. A tap stores that row's index, redraws every row so the old highlight clears, then
 * reports the text and index to the dialog listener. The list and checked index can be preset from
 * outside, and these setters do not refresh the view themselves.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项对话框的列表适配器，选中项显示为蓝色。
 */
public class OptionDialogAdapter extends RecyclerView.Adapter<OptionDialogAdapter.OptionHolder> {

    private Context context;
    private List<String> items = new ArrayList<>();
    /**
     * -1 means nothing is checked, since no row position equals it.
     */
    private int checkPosition = -1;
    private OptionDialog.OnClickListener dialogInterface;

    public OptionDialogAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<String> items) {
        // A null list becomes an empty one, so getItemCount and indexOf never meet null.
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public void setCheckItem(String item) {
        // indexOf gives the first equal entry, or -1 when absent, so the items must be set first;
        // with duplicates only the first is highlighted.
        this.checkPosition = items.indexOf(item);
    }

    public void setCheckPosition(int position) {
        this.checkPosition = position;
    }

    public void setDialogInterface(OptionDialog.OnClickListener dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_option_dialog, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OptionHolder holder, int position) {
        holder.tvOption.setText(items.get(position));
        holder.tvOption.setTextColor(Color.parseColor(position == checkPosition ? "#4C88FF" : "#333333"));
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from bind, because rows can
                // shift; NO_POSITION means the holder has no current place in the data, so the tap
                // is ignored.
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                checkPosition = p;
                notifyDataSetChanged();
                if (dialogInterface != null) {
                    dialogInterface.onClick(items.get(p), p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        TextView tvOption;

        OptionHolder(View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tv_item_option_dialog);
        }
    }
}
