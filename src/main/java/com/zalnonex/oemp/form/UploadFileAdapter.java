/*
 * Lists files chosen for upload, each with a name, a size and a delete button. addData appends,
 * setData replaces the list by reference, and getData returns that same list, so changes on either
 * side are shared. None of these three methods notify the RecyclerView.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传的　文件　adapter
 */
public class UploadFileAdapter extends RecyclerView.Adapter<UploadFileAdapter.FileHolder> {

    /**
     * After setData this is the caller's own list, so the deletes below change it too.
     */
    private List<FormUploadFile> items = new ArrayList<>();
    private Context context;

    public UploadFileAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<FormUploadFile> list) {
        items.addAll(list);
    }

    public void setData(List<FormUploadFile> list) {
        this.items = list;
    }

    public List<FormUploadFile> getData() {
        return items;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_file, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, int i) {
        // Reads by getAdapterPosition rather than the bound index i.
        FormUploadFile item = items.get(holder.getAdapterPosition());

        holder.tvFileName.setText(item.getFileName());
        holder.tvFileSize.setText(item.getFileSize());

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so rows removed earlier are accounted for; NO_POSITION means
                // the row is leaving the list or the data was reset, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(pos);
                // A full refresh rebinds every row against the shortened list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;
        TextView tvFileSize;
        ImageView ivDelete;

        public FileHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_item_upload_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_item_upload_file_size);
            ivDelete = itemView.findViewById(R.id.iv_item_upload_delete);
        }
    }
}
