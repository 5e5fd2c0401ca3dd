/*
 * Lists project contracts as two groups: contracts already saved, followed by contracts newly
 * chosen in this session. The `all` list is rebuilt as saved items followed by new items whenever
 * either group is replaced or extended, and rows are bound from it. Only rows inside the saved
 * prefix open the contract URL in WebViewActivity. setDone folds the new items into the saved
 * group and refreshes the list, so every row then becomes clickable.
 */
package com.zalnonex.oemp.project.detail.info;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectContractAdapter extends RecyclerView.Adapter<ProjectContractAdapter.FileHolder> {

    private Context context;
    /**
     * Contracts chosen in this session; they stay unopenable until setDone moves them into
     * defaultItems.
     */
    private List<ProjectInFoBean.DataBean.RelevanceContractBean> newItems = new ArrayList<>();
    private List<ProjectInFoBean.DataBean.RelevanceContractBean> defaultItems = new ArrayList<>();
    /**
     * Concatenation that positions index into; it is rebuilt rather than kept in sync, and must
     * stay saved-first so the position check in onBindViewHolder works.
     */
    private List<ProjectInFoBean.DataBean.RelevanceContractBean> all = new ArrayList<>();
    private boolean over = false, isSupply = false;

    public ProjectContractAdapter(Context context) {
        this.context = context;
    }


    /**
     * Appends without removing duplicates, then rebuilds `all`: with 2 saved and 1 new, positions
     * 0 and 1 are saved and position 2 is new. No notify is sent here, so the caller refreshes the
     * view.
     */
    public void addChooseData(List<ProjectInFoBean.DataBean.RelevanceContractBean> newItems) {
        this.newItems.addAll(newItems);
        all.clear();
        all.addAll(this.defaultItems);
        all.addAll(this.newItems);
    }

    public void setDefaultData(List<ProjectInFoBean.DataBean.RelevanceContractBean> list) {
        this.defaultItems = list;
        all.clear();
        all.addAll(this.defaultItems);
        all.addAll(this.newItems);
    }

    /**
     * Returns the live list, which setDone empties.
     */
    public List<ProjectInFoBean.DataBean.RelevanceContractBean> getAddData() {
        return this.newItems;
    }

    public void setSupply(boolean isSupply) {
        this.isSupply = isSupply;
    }

    public void setDone(boolean isOver) {
        this.over = isOver;
        // `all` is not rebuilt here because its order already equals saved followed by new; only
        // the saved count grows. With 2 saved and 1 new, defaultItems becomes 3 and position 2
        // becomes clickable.
        defaultItems.addAll(newItems);
        newItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_info_contract, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        final ProjectInFoBean.DataBean.RelevanceContractBean item = all.get(position);
        holder.tvFileName.setText(item.getName());
        // only already saved contracts can be opened
        if (position < defaultItems.size()) {
            holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "合同");
                    intent.putExtra("url", item.getUrl());
                    context.startActivity(intent);
                }
            });
        } else {
            // Holders are recycled, so the listener is cleared explicitly; otherwise a row reused
            // from a saved position would still open that older contract.
            holder.layoutDetail.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        ViewGroup layoutDetail;
        TextView tvFileName;

        public FileHolder(View view) {
            super(view);
            layoutDetail = view.findViewById(R.id.layout_item_meeting_detail);
            tvFileName = view.findViewById(R.id.tv_item_meeting_detail_file_name);
        }
    }

}
