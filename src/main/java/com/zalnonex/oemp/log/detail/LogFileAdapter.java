/*
 * Shows a work log's attached files as rows in a RecyclerView. Each row gets an icon chosen from
 * the file name's extension, the name, the size text, and a tap that opens PreviewActivity on the
 * file's stored path. Callers fill the backing list through addData or setData. onBindViewHolder
 * reads that list by adapter position, and FileHolder caches each row's views.
 */
package com.zalnonex.oemp.log.detail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.preview.PreviewActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * name: LogFileAdapter
 * description: 工作日志详情文件适配器
 */
public class LogFileAdapter extends RecyclerView.Adapter<LogFileAdapter.FileHolder>{

    private Context context;
    /**
     * Starts empty, so getItemCount returns zero before any data is given; setData replaces this
     * reference with the caller's own list instead of copying its entries.
     */
    private List<FormUploadFile> items = new ArrayList<>();
    public LogFileAdapter(Context context) {
        super();
        this.context = context;

    }

    /**
     * Appends to the current list; neither this method nor setData calls any notify method on the
     * adapter.
     */
    public void addData(List<FormUploadFile> items) {
        this.items.addAll(items);
    }

    public void setData(List<FormUploadFile> items) {
        this.items = items;
    }

    public List<FormUploadFile> getData() {
        return items;
    }



    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_file_log, null, false);
        FileHolder fileHolder = new FileHolder(view);
        return fileHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        // Reads the item at the holder's current adapter position; getFileName must be non-null
        // because endsWith is called on it.
        final FormUploadFile item = items.get(holder.getAdapterPosition());
        String fileName = item.getFileName();
        // Only the PDF check accepts upper case, and the others match lower-case endings exactly,
        // so "a.DOC", "b.pptx" and "c.xlsx" fall through to the generic icon while "d.docx" gets
        // the Word icon.
        if (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) {
            holder.ivTop.setImageResource(R.mipmap.worklog_icon_file_pdf);
        }else if(fileName.endsWith(".doc")||fileName.endsWith(".docx")){
            holder.ivTop.setImageResource(R.mipmap.worklog_icon_file_word);
        }else if(fileName.endsWith(".ppt")){
            holder.ivTop.setImageResource(R.mipmap.worklog_icon_file_ppt);
        }else if(fileName.endsWith(".txt")){
            holder.ivTop.setImageResource(R.mipmap.worklog_icon_file_txt);
        }else if(fileName.endsWith(".xls")){
            holder.ivTop.setImageResource(R.mipmap.worklog_icon_file_xls);
        }else{
            holder.ivTop.setImageResource(R.mipmap.atten_icon_file);
        }
        holder.tvFileName.setText(fileName);
        holder.tvFileSize.setText(item.getFileSize());

        // Each bind sets a new listener that replaces the earlier one, so a recycled row opens its
        // current item; the getOssPath value goes to PreviewActivity under the "fileUrl" extra and
        // is also logged.
        holder.re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewActivity.class);
                intent.putExtra("fileUrl", item.getOssPath());
                Logger.e(item.getOssPath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder{

        TextView tvFileName;
        TextView tvFileSize;
        ImageView ivTop;
        RelativeLayout re;
        /**
         * Looks up the row's views once, when the row is inflated, so binding does not search the
         * view tree again.
         */
        public FileHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_item_upload_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_item_upload_file_size);
            ivTop = itemView.findViewById(R.id.iv_item_upload_file_img);
            re=itemView.findViewById(R.id.re_log_details);
        }
    }
}
