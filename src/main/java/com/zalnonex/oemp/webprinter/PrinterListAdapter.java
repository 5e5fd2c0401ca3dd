/*
 * Recycler adapter for the printer rows, showing each printer's remark and model text and keeping
 * one row checked at a time. Tapping a row unchecks the box that was checked before, checks its
 * own box and reports the printer to the listener. Tapping the edit area opens the edit screen for
 * that printer's id.
 */
package com.zalnonex.oemp.webprinter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.webprinter.edit.PrinterEditActivity;

import java.util.ArrayList;
import java.util.List;

public class PrinterListAdapter extends RecyclerView.Adapter<PrinterListAdapter.PrinterHolder> {
    public Context context;
    List<PrinterBean> list = new ArrayList<>();
    public OnCheckListener onCheckListener;

    /**
     * The checkbox of the last tapped row, used to clear the previous selection on the next tap;
     * it is null until the first tap.
     */
    CheckBox lastBox;

    public PrinterListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null input keeps the current list. Otherwise the caller's list is used as is, and the caller
     * must notify the adapter so the rows are redrawn.
     */
    public void setData(List<PrinterBean> data) {
        if (data==null){
            return;
        }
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
    public void onBindViewHolder(@NonNull final PrinterHolder holder, int position) {
        // With recycling off, each holder stays bound to one position, so the box kept in lastBox
        // is not rebound to another printer while it is remembered.
        holder.setIsRecyclable(false);
        final PrinterBean printerBean = list.get(position);
        holder.tvName.setText(printerBean.getRemark());
        holder.tvType.setText(printerBean.getPrinter());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastBox != null) {
                    lastBox.setChecked(false);
                }
                holder.box.setChecked(true);
                lastBox = holder.box;
                // The listener is called without a null check, so it must be set before any row
                // can be tapped, as the list screen does in initData.
                onCheckListener.getId(printerBean);
            }
        });
        holder.rlToEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrinterEditActivity.class);
                // The edit screen gets only the printer's id, under "printerId".
                intent.putExtra("printerId", printerBean.getId());
                context.startActivity(intent);
            }
        });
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

        public PrinterHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type_xrv_printer_list);
            tvName = itemView.findViewById(R.id.tv_name_xrv_printer_list);
            box = itemView.findViewById(R.id.box_xrv_printer_list);
            rlToEdit = itemView.findViewById(R.id.rl_to_edit_xrv_printer_list);
        }
    }

    public interface OnCheckListener {
        void getId(PrinterBean printerBean);
    }
}
