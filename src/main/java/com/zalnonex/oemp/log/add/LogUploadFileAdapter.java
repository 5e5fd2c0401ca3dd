/*
 * RecyclerView adapter that lists attachments picked for a log entry. Each row shows an icon
 * chosen from the file-name extension, the name and the size, plus a delete button that removes
 * the row from the backing list. getData returns that list, so deletions are visible to whoever
 * reads it.
 */
package com.zalnonex.oemp.log.add;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

public class LogUploadFileAdapter extends RecyclerView.Adapter<LogUploadFileAdapter.FileHolder> {

    private List<FormUploadFile> items = new ArrayList<>();
    private Context context;

    public LogUploadFileAdapter(Context context){
        this.context = context;
    }

    /**
     * Appends without notifying, so the caller must refresh the view afterwards.
     */
    public void addData(List<FormUploadFile> items){
        this.items.addAll(items);
    }

    /**
     * Keeps the caller's list by reference, so deleting a row also removes it from the caller's
     * list.
     */
    public void setData(List<FormUploadFile> items){
        this.items = items;
    }

    public List<FormUploadFile> getData(){
        return this.items;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_file,null,false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileHolder fileHolder, int i) {
        // Reads the holder's current adapter position rather than the bound index.
        final FormUploadFile item = items.get(fileHolder.getAdapterPosition());
        String fileName = item.getFileName();
        // Only the pdf check ignores case. For example, "a.DOCX" or "b.pptx" gets the generic
        // icon.
        if(fileName.endsWith(".pdf")||fileName.endsWith(".PDF")){
            fileHolder.ivTop.setImageResource(R.mipmap.worklog_icon_file_pdf);
        }else if(fileName.endsWith(".doc")||fileName.endsWith(".docx")){
            fileHolder.ivTop.setImageResource(R.mipmap.worklog_icon_file_word);
        }else if(fileName.endsWith(".ppt")){
            fileHolder.ivTop.setImageResource(R.mipmap.worklog_icon_file_ppt);
        }else if(fileName.endsWith(".txt")){
            fileHolder.ivTop.setImageResource(R.mipmap.worklog_icon_file_txt);
        }else if(fileName.endsWith(".xls")){
            fileHolder.ivTop.setImageResource(R.mipmap.worklog_icon_file_xls);
        }else{
            fileHolder.ivTop.setImageResource(R.mipmap.atten_icon_file);
        }
        fileHolder.tvFileName.setText(fileName);
        fileHolder.tvFileSize.setText(item.getFileSize());
        fileHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item at the holder's position at click time, then rebinds every row
                // so the remaining positions stay correct.
                items.remove(fileHolder.getAdapterPosition());
                notifyDataSetChanged();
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
        ImageView ivDelete;
        ImageView ivTop;

        public FileHolder(View view) {
            super(view);
            tvFileName = view.findViewById(R.id.tv_item_upload_file_name);
            tvFileSize = view.findViewById(R.id.tv_item_upload_file_size);
            ivDelete = view.findViewById(R.id.iv_item_upload_delete);
            ivTop = view.findViewById(R.id.iv_item_upload_file_img);
        }
    }
}
