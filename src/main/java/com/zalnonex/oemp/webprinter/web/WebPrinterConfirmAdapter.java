/*
 * Feeds the confirm list, where each row shows one TaskGroup's name, page count, copies,
 * orientation and sides and edits them in place. Tapping paper, orientation or sides records the
 * row in index and asks the host, through OnShowDialog, to show a chooser. The host then calls
 * refreshData with the choice. Deleting removes the row and reports the new count through
 * OnShowDelete, while the copy buttons and preview act on the row directly. Both callbacks must be
 * set before any row is tapped.
 */
package com.zalnonex.oemp.webprinter.web;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.preview.PdfPreviewActivity;
import com.zalnonex.oemp.webprinter.confirm.FileParameter;
import com.zalnonex.oemp.webprinter.confirm.TaskGroup;

import java.util.ArrayList;
import java.util.List;

public class WebPrinterConfirmAdapter extends RecyclerView.Adapter<WebPrinterConfirmAdapter.PrinterHolder> {

    /**
     * Starts empty. Once setData replaces it with the caller's list object, changes made here and
     * by the caller are seen by both.
     */
    List<TaskGroup> list = new ArrayList<>();
    public Context context;
    private RequestOptions options;
    /**
     * Position of the row whose chooser was last opened. It stays -1 until one is tapped, and
     * refreshData indexes the list with it.
     */
    int index = -1;

    public WebPrinterConfirmAdapter(Context context) {
        this.context = context;
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);
    }

    public void setData(List<TaskGroup> list, boolean isLoadMore) {
        // A null list leaves the current data unchanged.
        if (list == null) return;
        if (isLoadMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
    }

    public List<TaskGroup> getData() {
        return list;
    }

    /**
     * type matches the OnShowDialog code. Type 0 sets the size to A4. Type 1 sets direction "3"
     * when "纵向" ends with str, otherwise "4". Type 2 maps "单面" to "sided" and anything else to
     * "two-sided-long-edge". The whole list is then redrawn.
     */
    public void refreshData(int type, String str) {
        switch (type) {
            case 0:
                list.get(index).getFileParameter().setSize("A4");
                break;
            case 1:
                if ("纵向".endsWith(str)) {
                    list.get(index).getFileParameter().setDirection("3");
                } else {
                    list.get(index).getFileParameter().setDirection("4");
                }
                break;
            case 2:
                if ("单面".equals(str)) {
                    list.get(index).getFileParameter().setSides("sided");
                } else {
                    list.get(index).getFileParameter().setSides("two-sided-long-edge");
                }
                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    public interface OnShowDialog {
        void showDialog(int index);
    }

    public interface OnShowDelete {
        void showDialog(int index);
    }

    public OnShowDialog onShowDialog;

    public void setOnShowDialog(OnShowDialog onShowDialog) {
        this.onShowDialog = onShowDialog;
    }


    public OnShowDelete onShowDelete;

    public void setOnShowDelete(OnShowDelete onShowDelete) {
        this.onShowDelete = onShowDelete;
    }

    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_xrv_printer_confirm, parent, false);
        return new PrinterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PrinterHolder holder, final int position) {
        // Rows are never recycled, so each holder keeps the listeners and position bound here.
        holder.setIsRecyclable(false);
        final TaskGroup taskGroup = list.get(position);
        FileParameter fileParameter = taskGroup.getFileParameter();
        // Direction "3" shows as 纵向 and anything else as 横向. "sided" shows as 单面 and anything else
        // as 双面.
        if ("3".equals(fileParameter.getDirection())) {
            holder.tvOrientation.setText("纵向");
        } else {
            holder.tvOrientation.setText("横向");
        }
        if ("sided".equals(fileParameter.getSides())) {
            holder.tvSide.setText("单面");
        } else {
            holder.tvSide.setText("双面");
        }
        holder.tvNum.setText(fileParameter.getNumber());
        String fileName = taskGroup.getFileName();
        holder.tvTitle.setText(fileName);
        String pageNum = taskGroup.getPageNum();
        // "暂无" is shown as is when it ends with pageNum, for example when pageNum is "暂无".
        // Otherwise the count is wrapped, so "5" reads "共5页".
        if ("暂无".endsWith(pageNum)) {
            holder.tvPaperNum.setText("暂无");
        } else {
            holder.tvPaperNum.setText("共" + pageNum + "页");
        }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time. notifyDataSetChanged rebinds every
                // row, so later clicks use fresh positions.
                list.remove(position);
                notifyDataSetChanged();
                onShowDelete.showDialog(list.size());
            }
        });
        holder.tvPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is set just after the host is asked for the chooser, and refreshData reads
                // it when a choice is committed.
                onShowDialog.showDialog(0);
                index = position;
            }
        });
        holder.tvOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowDialog.showDialog(1);
                index = position;
            }
        });
        holder.tvSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowDialog.showDialog(2);
                index = position;
            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy count is read back from the label, so its text must stay numeric. At 1
                // or below nothing changes: "2" becomes "1", and a further tap does nothing.
                int i = Integer.parseInt(holder.tvNum.getText().toString());
                if (i <= 1) {
                    return;
                } else {
                    holder.tvNum.setText(String.valueOf(i - 1));
                    taskGroup.getFileParameter().setNumber(String.valueOf(i - 1));
                }
            }
        });
        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(holder.tvNum.getText().toString());
                // Each tap adds one copy to both the label and the row's FileParameter, with no
                // upper limit.
                holder.tvNum.setText(String.valueOf(i + 1));
                taskGroup.getFileParameter().setNumber(String.valueOf(i + 1));
            }
        });

        holder.tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's file path to PdfPreviewActivity as fileUrl.
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("fileUrl", taskGroup.getFilePath());
                context.startActivity(intent);
            }
        });

        // The row icon is loaded from the file-extension field, and the placeholder covers both
        // loading and failure.
        Glide.with(context).applyDefaultRequestOptions(options).load(taskGroup.getFileExt()).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        // setData never stores null, and the list starts non-null, so the null branch is only a
        // guard.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row view once, when the row layout is inflated.
     */
    public static class PrinterHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvPaperNum;
        TextView tvPaper;
        TextView tvOrientation;
        TextView tvSide;
        TextView tvNum;
        ImageView ivIcon;
        ImageView ivReduce;
        ImageView ivPlus;
        ImageView ivDelete;
        TextView tvPreview;

        public PrinterHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_printer_confirm);
            tvPaperNum = (TextView) itemView.findViewById(R.id.tv_pager_num_printer_confirm);
            tvPaper = (TextView) itemView.findViewById(R.id.tv_paper_printer_confirm);
            tvOrientation = (TextView) itemView.findViewById(R.id.tv_orientation_printer_confirm);
            tvSide = (TextView) itemView.findViewById(R.id.tv_side_printer_confirm);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num_printer_confirm);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_type_printer_confirm);
            ivReduce = (ImageView) itemView.findViewById(R.id.iv_reduce_printer_confirm);
            ivPlus = (ImageView) itemView.findViewById(R.id.iv_plus_printer_confirm);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_printer_confirm);
            tvPreview = (TextView) itemView.findViewById(R.id.tv_preview_printer_confirm);
        }
    }
}
