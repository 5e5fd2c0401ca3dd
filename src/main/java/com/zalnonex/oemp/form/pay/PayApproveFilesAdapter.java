/*
 * Shows a list of form attachments in a RecyclerView, one row per FormUploadFile with its name and
 * size text. The list is replaced by setData or extended by addData. Neither method notifies the
 * RecyclerView, so the caller must call a notify method afterwards for the rows to change.
 */
package com.zalnonex.oemp.form.pay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

public class PayApproveFilesAdapter extends RecyclerView.Adapter<PayApproveFilesAdapter.AppHolder> {
    private Context context;
    private LayoutInflater layoutInflater;

    private List<FormUploadFile> items = new ArrayList<>();

    public PayApproveFilesAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later addData appends into that same
     * list.
     */
    public void setData(List<FormUploadFile> items) {
        this.items = items;
    }

    public void addData(List<FormUploadFile> items) {
        this.items.addAll(items);
    }

    public List<FormUploadFile> getData() {
        return items;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View itemView = layoutInflater.inflate(R.layout.item_files_approve_payform, parent, false);
        return new AppHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        holder.tv_name.setText(items.get(position).getFileName());
        holder.tv_size.setText(items.get(position).getFileSize());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id stays with a slot and does not follow an item when the
        // list changes.
        return position;
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        TextView tv_size, tv_name;

        /**
         * Looks up both text views once per holder, so binding a recycled row only sets text.
         */
        public AppHolder(View itemView) {
            super(itemView);
            tv_size = itemView.findViewById(R.id.tv_size_files_approve_payform);
            tv_name = itemView.findViewById(R.id.tv_name_files_approve_payform);
        }
    }
}
