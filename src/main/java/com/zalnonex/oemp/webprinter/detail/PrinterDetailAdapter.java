/*
 * Binds each TaskGroup of a print job to a card showing the file name, a type icon, the delivery
 * state and the paper settings. setData swaps the backing list without notifying, while setState
 * changes one item's state from a live status message and redraws every row.
 */
package com.zalnonex.oemp.webprinter.detail;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.webprinter.confirm.FileParameter;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;

import java.util.ArrayList;
import java.util.List;

public class PrinterDetailAdapter extends RecyclerView.Adapter<PrinterDetailAdapter.PrinterHolder> {
    public Context context;
    /**
     * Starts empty so that getItemCount works before setData is called.
     */
    List<TaskGroup> list = new ArrayList<>();

    public PrinterDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, keeping the previous one. The given list is kept by reference, so
     * its TaskGroup objects are the ones setState later changes.
     */
    public void setData(List<TaskGroup> beans) {
        if (beans == null) {
            return;
        }
        list = beans;
    }

    /**
     * Linear search by id, where the first match takes the new state. No match changes nothing but
     * still redraws all rows, and each item's id must be non-null since equals is called on it.
     */
    public void setState(RealTimeStatus realTimeStatus) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(realTimeStatus.getId())){
                list.get(i).setState(realTimeStatus.getState());
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_printer_detail, parent, false);
        PrinterHolder holder = new PrinterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterHolder holder, int position) {
        // Holders are never recycled, so the text color and background set for a delivery result
        // never carry over to a row whose state matches neither case.
        holder.setIsRecyclable(false);

        TaskGroup bean = list.get(position);
        String title = bean.getFileName();
        holder.tvTitle.setText(title);

        String state = bean.getState();
        // A null or empty state shows the waiting label; any other value is shown as is, and only
        // the two delivery-result strings change the color and background.
        if (TextUtils.isEmpty(state)) {
            holder.tvState.setText("等待投递");
        } else {
            holder.tvState.setText(state);
            switch (state) {
                case "投递成功":     //投递成功
                    holder.tvState.setTextColor(Color.parseColor("#4C88FF"));
                    holder.tvState.setBackgroundResource(R.drawable.shape_common_weak_blue12);
                    break;
                case "投递失败":     //投递失败
                    holder.tvState.setTextColor(Color.parseColor("#FF5A66"));
                    holder.tvState.setBackgroundResource(R.drawable.shape_common_weak_red12);
                    break;
            }
        }

        //显示图标
        if (!TextUtils.isEmpty(title)) {
            if (title.endsWith(".PDF") || title.endsWith(".pdf")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_pdf);
            } else if (title.endsWith(".docx") || title.endsWith(".doc")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_word);
            } else if (title.endsWith(".jpg")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_pic);
            } else if (title.endsWith(".ppt") || title.endsWith(".pptx")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_ppt);
            } else if (title.endsWith(".xls")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_xls);
            } else if (title.endsWith(".TXT") || title.endsWith(".txt")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_txt);
            } else {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_file);
            }
        }

        FileParameter fileParameter = bean.getFileParameter();

        holder.tvPaper.setText(fileParameter.getSize());
        // Direction "3" shows portrait and anything else landscape; sides "sided" shows
        // single-sided and anything else double-sided. Calling equals on the literal sends null
        // values to the second label.
        holder.tvColor.setText("3".equals(fileParameter.getDirection()) ? "纵向" : "横向");
        holder.tvSide.setText("sided".equals(fileParameter.getSides()) ? "单面" : "双面");
        holder.tvNum.setText(fileParameter.getNumber());

        String pageNum = bean.getPageNum();
        if (pageNum != null) {
            // A count such as "12\n" becomes "共12页" once the newline is stripped; the "暂无"
            // placeholder is shown unchanged, and a null count leaves the view untouched.
            holder.tvPaperNum.setText("暂无".equals(pageNum) ? "暂无" : "共" + pageNum.replace("\n", "") + "页");
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's views once per inflation, so binding never searches the layout again.
     */
    public static class PrinterHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvState;

        TextView tvPaperNum;
        TextView tvPaper;
        TextView tvColor;
        TextView tvSide;
        TextView tvNum;

        ImageView ivIcon;

        public PrinterHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_printer_detail);
            tvState = itemView.findViewById(R.id.tv_state_xrv_printer_detail);

            tvPaperNum = itemView.findViewById(R.id.tv_pager_num_printer_detail);
            tvPaper = itemView.findViewById(R.id.tv_paper_printer_detail);
            tvColor = itemView.findViewById(R.id.tv_color_printer_detail);
            tvSide = itemView.findViewById(R.id.tv_side_printer_detail);
            tvNum = itemView.findViewById(R.id.tv_num_printer_detail);

            ivIcon = itemView.findViewById(R.id.iv_type_printer_detail);
        }
    }
}
