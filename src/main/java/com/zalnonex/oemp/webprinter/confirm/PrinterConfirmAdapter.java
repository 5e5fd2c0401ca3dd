/*
 * Binds a list of TaskGroup print jobs to rows that show the file name, page count, orientation,
 * sides, copy count and a type icon, and lets each row edit its own FileParameter. Tapping the
 * paper, orientation or sides label asks the OnShowDialog listener to open a picker for type 0, 1
 * or 2, then records that row's position in index. The host answers by calling refreshData with
 * the same type and the picked text, and that call writes into the recorded row. The delete icon
 * removes the row and reports the new size through OnShowDelete, while the copy buttons write
 * straight into the bound TaskGroup's parameters.
 */
package com.zalnonex.oemp.webprinter.confirm;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.preview.PdfPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class PrinterConfirmAdapter extends RecyclerView.Adapter<PrinterConfirmAdapter.PrinterHolder> {

    /**
     * These are the rows. On a replace, setData stores the caller's list object itself, so the
     * caller and this adapter then share one list.
     */
    List<TaskGroup> list = new ArrayList<>();
    /**
     * Position of the row whose picker was opened last. It stays -1 until a paper, orientation or
     * sides label is tapped, and refreshData reads it.
     */
    int index=-1;
    public OnShowDialog onShowDialog;

    public OnShowDelete onShowDelete;

    public Context context;

    public PrinterConfirmAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends when more is true and otherwise adopts data as the row list; a null data leaves the
     * rows untouched. Nothing is redrawn here, so the view only changes when a later notify runs.
     */
    public void setData(List<TaskGroup> data, boolean more) {
        if (data == null)
            return;
        if (more) {
            list.addAll(data);
        } else {
            list = data;
        }
    }

    public List<TaskGroup> getData(){
        return list;
    }


    /**
     * Applies a picker result to the row at index. Type 0 sets size to A4 whatever str is, type 1
     * sets direction to "3" or "4", and type 2 maps 单面 to sided and anything else to
     * two-sided-long-edge. For example, refreshData(2, "双面") stores two-sided-long-edge. Any other
     * type changes nothing but still redraws every row.
     */
    public void refreshData(int type,String str){
        switch (type){
            case 0:
                list.get(index).getFileParameter().setSize("A4");
                break;
            case 1:
                if("纵向".endsWith(str)){
                    list.get(index).getFileParameter().setDirection("3");
                }else {
                    list.get(index).getFileParameter().setDirection("4");
                }
                break;
            case 2:
                if("单面".equals(str)){
                    list.get(index).getFileParameter().setSides("sided");
                }else {
                    list.get(index).getFileParameter().setSides("two-sided-long-edge");
                }
                break;
        }
        notifyDataSetChanged();

    }

    public void setOnShowDialog(OnShowDialog onShowDialog){
        this.onShowDialog=onShowDialog;
    }

    public void setOnShowDelete(OnShowDelete onShowDelete){
        this.onShowDelete=onShowDelete;
    }


    @NonNull
    @Override
    public PrinterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to parent, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xrv_printer_confirm, parent, false);
        PrinterHolder vh = new PrinterHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final PrinterHolder holder, final int position) {
        // A non-recyclable holder is not put back in the pool for reuse, so the click listeners
        // below, which hold this position and taskGroup, are not carried over to another row.
        holder.setIsRecyclable(false);
        //数据Bean
        final TaskGroup taskGroup = list.get(position);
        //参数对象
        FileParameter fileParameter = taskGroup.getFileParameter();
        //方向
        if("3".equals(fileParameter.getDirection())){
            // Only direction "3" shows 纵向 (portrait). Any other value, null included, shows 横向
            // (landscape).
            holder.tvOrientation.setText("纵向");
        }else {
            holder.tvOrientation.setText("横向");
        }
        //单双面
        if("sided".equals(fileParameter.getSides())){
            // Only sides "sided" shows 单面. Every other value, such as two-sided-long-edge, shows
            // 双面.
            holder.tvSide.setText("单面");
        }else {
            holder.tvSide.setText("双面");
        }
        // The count is shown exactly as stored, and the plus and minus buttons later parse this
        // label text back to an int.
        holder.tvNum.setText(fileParameter.getNumber());
        //文件名
        String fileName = taskGroup.getFileName();
        holder.tvTitle.setText(fileName);
        //页数
        String pageNum = taskGroup.getPageNum();
        if("暂无".endsWith(pageNum)){
            holder.tvPaperNum.setText("暂无");
        }else {
            // A page count of 5 is shown as 共5页, meaning 5 pages in total.
            holder.tvPaperNum.setText("共" + pageNum + "页");
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the row at the position captured at bind time and redraws every row. It
                // then passes the remaining count on, which is 0 after the last file is deleted.
                list.remove(position);
                notifyDataSetChanged();
                onShowDelete.showDialog(list.size());
            }
        });
        //纸张类型
        holder.tvPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the host for the paper picker (type 0). The host's later refreshData(0,
                // ...) reaches this row through index.
                onShowDialog.showDialog(0);
                // index is set only after showDialog returns, so a refreshData call made inside
                // showDialog would still see the previous index.
                index=position;
            }
        });
        //方向
        holder.tvOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for orientation, with type 1.
                onShowDialog.showDialog(1);
                index=position;
            }
        });
        //单双面
        holder.tvSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow for sides, with type 2, which matches what SidesPopup sends back.
                onShowDialog.showDialog(2);
                index=position;
            }
        });

        //打印份数的减少
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the label rather than the model. At 1 the tap does
                // nothing, so the count never drops below 1. From 3 it yields 2, in both the label
                // and the FileParameter.
                int num = Integer.parseInt(holder.tvNum.getText().toString());
                if(num<=1)return;
                num--;
                holder.tvNum.setText(String.valueOf(num));
                taskGroup.getFileParameter().setNumber(String.valueOf(num));
            }
        });
        holder.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound: each tap adds one, so 1 becomes 2, stored as text in
                // both the label and the parameters.
                int num = Integer.parseInt(holder.tvNum.getText().toString());
                num++;
                holder.tvNum.setText(String.valueOf(num));
                taskGroup.getFileParameter().setNumber(String.valueOf(num));
            }
        });

        holder.tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview screen with the row's filePath, which the presenter filled
                // from the sign reply, under the fileUrl extra.
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("fileUrl", taskGroup.getFilePath());
                context.startActivity(intent);
            }
        });
        // The icon comes from the first extension that matches, and matching is case sensitive.
        // Both .PDF and .pdf match, but .Doc or .JPG fall through to the generic file icon. An
        // empty name leaves the icon as inflated.
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.endsWith(".PDF") || fileName.endsWith(".pdf")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_pdf);
                return;
            }
            if (fileName.endsWith(".docx") || fileName.endsWith(".doc")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_word);
                return;
            }
            if (fileName.endsWith(".jpg")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_pic);
                return;
            }
            if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_ppt);
                return;
            }

            if (fileName.endsWith(".xls")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_xls);
                return;
            }
            if (fileName.endsWith(".TXT") || fileName.endsWith(".txt")) {
                holder.ivIcon.setImageResource(R.mipmap.print_icon_txt);
                return;
            }
            holder.ivIcon.setImageResource(R.mipmap.print_icon_file);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Called after a row is deleted, with the number of rows left.
     */
    public interface OnShowDelete{
        void showDialog(int size);
    }
    /**
     * Called with 0 for paper, 1 for orientation or 2 for sides. The host is expected to answer
     * through refreshData with the same type.
     */
    public interface OnShowDialog{
        void showDialog(int type);
    }

    /**
     * Looks up the row's views once per holder; all ids belong to item_xrv_printer_confirm.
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
        TextView tvPreview;
        ImageView ivDelete;

        public PrinterHolder(@NonNull View itemView) {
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
