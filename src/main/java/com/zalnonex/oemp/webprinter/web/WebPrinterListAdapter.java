/*
 * Shows PrinterBean rows, using the remark as the name and the printer field as the type, and
 * keeps one row checked at a time. Tapping a row unchecks the previously checked box, checks the
 * tapped one and reports the item through OnCheckListener. Rows are marked not recyclable, so each
 * box keeps its own state while lastBox points at it.
 */
package com.zalnonex.oemp.webprinter.web;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.webprinter.PrinterBean;

import java.util.ArrayList;
import java.util.List;

public class WebPrinterListAdapter extends RecyclerView.Adapter<WebPrinterListAdapter.PrinterHolder> {

    /**
     * setData ignores null input, so this list is never replaced by null there.
     */
    List<PrinterBean> list = new ArrayList<>();

    public Context context;

    /**
     * CheckBox of the last tapped row, used to keep the selection single; null until the first
     * tap.
     */
    CheckBox lastBox;

    /**
     * Must be set before any row is tapped, because the row click calls it without a null check.
     */
    public OnCheckListener onCheckListener;

    public WebPrinterListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PrinterBean> data) {
        if (data == null) return;
        list = data;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_printer_list, parent, false);
        return new PrinterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterHolder holder, int position) {
        // Holders are not reused, so a checked box is not carried into another row when the list
        // scrolls.
        holder.setIsRecyclable(false);
        PrinterBean item = list.get(position);
        holder.tvName.setText(item.getRemark());
        holder.tvType.setText(item.getPrinter());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastBox != null) {
                    lastBox.setChecked(false);
                }
                holder.box.setChecked(true);
                lastBox = holder.box;
                // Reports the item captured when this row was bound.
                onCheckListener.getId(item);
            }
        });
        // The edit area is hidden on every row of this list.
        holder.rlToEdit.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class PrinterHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvName;
        CheckBox box;
        RelativeLayout rlToEdit;

        public PrinterHolder(View inflate) {
            super(inflate);
            tvType = inflate.findViewById(R.id.tv_type_xrv_printer_list);
            tvName = inflate.findViewById(R.id.tv_name_xrv_printer_list);
            box = inflate.findViewById(R.id.box_xrv_printer_list);
            rlToEdit = inflate.findViewById(R.id.rl_to_edit_xrv_printer_list);
        }
    }

    public interface OnCheckListener {
        void getId(PrinterBean item);
    }

}
