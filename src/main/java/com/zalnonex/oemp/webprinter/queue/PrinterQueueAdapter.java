/*
 * RecyclerView adapter for printer queue rows: onCreateViewHolder inflates item_xrv_printer_queue,
 * and PrinterHolder looks up its text, icon and operation views once per row. setData stores
 * PropertyListReceivedBean items by appending or by replacing the list, and leaves change
 * notification to the caller. Binding only marks holders as non-recyclable and writes nothing into
 * the views, and the row count is a fixed eight whatever the stored list holds.
 */
package com.zalnonex.oemp.webprinter.queue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.property.PropertyListReceivedBean;

import java.util.ArrayList;
import java.util.List;

public class PrinterQueueAdapter extends RecyclerView.Adapter<PrinterQueueAdapter.PrinterHolder> {
    /**
     * Starts empty; after a replacing setData it is the caller's own list object, not a copy.
     */
    List<PropertyListReceivedBean> list = new ArrayList<>();
    public Context context;

    public PrinterQueueAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and the previous content stays. With hasPage true the items are
     * appended, e.g. 5 stored plus 3 new gives 8; with false the reference is swapped for newlist.
     * Nothing is notified here.
     */
    public void setData(List<PropertyListReceivedBean> newlist, boolean hasPage) {
        if (newlist == null) return;
        if (hasPage) {
            this.list.addAll(newlist);
        } else {
            this.list = newlist;
        }
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_printer_queue, parent, false);
        PrinterHolder holder = new PrinterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final PrinterHolder holder, final int position) {
        // A non-recyclable holder is not reused for other positions, so each row keeps the views
        // it was created with.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // Fixed at eight rows, independent of the size of list.
        return 8;
    }

    public static class PrinterHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvState;
        TextView tvPaperNum;
        TextView tvPaper;
        TextView tvColor;
        TextView tvSide;
        TextView tvNum;
        ImageView ivIcon;
        RelativeLayout rlOperate;
        TextView tvLeft;
        TextView tvRight;

        /**
         * Each cast assumes the row layout holds a view of that type under the id; a mismatch
         * throws ClassCastException when the holder is created.
         */
        public PrinterHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_printer_queue);
            tvState = (TextView) itemView.findViewById(R.id.tv_state_xrv_printer_queue);
            tvPaperNum = (TextView) itemView.findViewById(R.id.tv_pager_num_printer_queue);
            tvPaper = (TextView) itemView.findViewById(R.id.tv_paper_printer_queue);
            tvColor = (TextView) itemView.findViewById(R.id.tv_color_printer_queue);
            tvSide = (TextView) itemView.findViewById(R.id.tv_side_printer_queue);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num_printer_queue);

            ivIcon = (ImageView) itemView.findViewById(R.id.iv_type_printer_queue);

            rlOperate = (RelativeLayout) itemView.findViewById(R.id.rl_operate_printer_queue);
            tvLeft = (TextView) itemView.findViewById(R.id.tv_left_operate_printer_queue);
            tvRight = (TextView) itemView.findViewById(R.id.tv_right_operate_printer_queue);
        }
    }
}
