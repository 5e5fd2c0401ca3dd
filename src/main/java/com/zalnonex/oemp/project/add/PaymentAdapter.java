/*
 * Lists linked relevance entries by name in a RecyclerView, each with a delete button that removes
 * it from the backing list; the screen can append to, replace or read back that list.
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
import com.zalnonex.oemp.bean.Relevance;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.FileHolder> {
    private Context context;
    /**
     * setData keeps the caller's list, so deletions here change that list too.
     */
    private List<Relevance> items = new ArrayList<>();

    public PaymentAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<Relevance> list) {
        items.addAll(list);
    }

    public void setData(List<Relevance> list) {
        items = list;
    }

    public List<Relevance> getData() {
        return items;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_payment, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileHolder holder, int position1) {
        // Reads the item at the holder's current position; only its name is shown.
        Relevance uploadFile = items.get(holder.getAdapterPosition());
        holder.tvFileName.setText(uploadFile.getName());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at click time since earlier deletions shift later rows; clicks at
                // NO_POSITION are ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(position);
                // Rebinding all rows keeps each delete button tied to its current position.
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
