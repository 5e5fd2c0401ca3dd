/*
 * Lists chosen upload files in a RecyclerView, showing each file's name and size with a delete
 * button that removes the entry from the backing list. The screen can append to, replace or read
 * back that list, so deletions show up in what getData returns.
 */
package com.zalnonex.oemp.project.add;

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

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {
    private Context context;
    /**
     * setData makes this the caller's own list, so later deletions change that same list.
     */
    private List<FormUploadFile> items = new ArrayList<>();

    public FileAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<FormUploadFile> list) {
        items.addAll(list);
    }

    public void setData(List<FormUploadFile> list) {
        items = list;
    }

    public List<FormUploadFile> getData() {
        return items;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_file_project, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, int position1) {
        // The item is read at the holder's current adapter position rather than the passed
        // position.
        FormUploadFile uploadFile = items.get(holder.getAdapterPosition());
        holder.tvFileName.setText(uploadFile.getFileName());
        holder.tvFileSize.setText(uploadFile.getFileSize());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at click time because earlier deletions shift rows; NO_POSITION means
                // the row is not in the current layout, so the click is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(pos);
                // Rebinds every row, refreshing each remaining delete button's position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        TextView tvFileName, tvFileSize;
        ImageView ivDelete;

        public FileHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_item_upload_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_item_upload_file_size);
            ivDelete = itemView.findViewById(R.id.iv_item_upload_delete);
        }
    }
}
