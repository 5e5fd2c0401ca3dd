/*
 * Shows a project's attachment files in a RecyclerView as one list, the default files followed by
 * newly chosen files, rebuilt into all whenever either part changes. Rows whose position falls
 * inside the default part open PreviewActivity with the file's URL, and newly chosen rows get no
 * click. setDone moves the chosen files into the default part, after which every row can be
 * previewed. addChooseData and setDefaultData do not notify the RecyclerView, so the caller must
 * refresh it.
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
import com.zalnonex.oemp.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ProjectInfoFileAdapter extends RecyclerView.Adapter<ProjectInfoFileAdapter.FileHolder> {
    //新选择的附件列表
    private List<ProjectInFoBean.DataBean.FileArrayBean> newItems = new ArrayList<>();
    //默认显示的附件列表
    private List<ProjectInFoBean.DataBean.FileArrayBean> defaultItems = new ArrayList<>();
    /**
     * Holds defaultItems followed by newItems; onBindViewHolder and getItemCount read only this
     * list.
     */
    private List<ProjectInFoBean.DataBean.FileArrayBean> all = new ArrayList<>();
    private Context context;
    private boolean over = false;
    private boolean isSupply = false;

    public ProjectInfoFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加新的选择文件进列表
     *
     * @param list 新的item内容
     */
    public void addChooseData(List<ProjectInFoBean.DataBean.FileArrayBean> list) {
        // Chosen files add up across calls, and all is rebuilt so the defaults keep the first
        // positions.
        newItems.addAll(list);

        all.clear();
        all.addAll(defaultItems);
        all.addAll(newItems);
    }

    /**
     * 设置默认显示的附件列表
     *
     * @param items 默认附件列表
     */
    public void setDefaultData(List<ProjectInFoBean.DataBean.FileArrayBean> items) {
        // Keeps the caller's list itself rather than a copy, so setDone later appends to that same
        // list.
        defaultItems = items;

        all.clear();
        all.addAll(defaultItems);
        all.addAll(newItems);
    }

    public List<ProjectInFoBean.DataBean.FileArrayBean> getAddData() {
        return newItems;
    }

    public void setSupply(boolean supply) {
        isSupply = supply;
    }

    public void setDone(boolean done) {
        over = done;

        // all keeps the same elements in the same order, so only the boundary moves: 2 defaults
        // and 3 new files become 5 defaults, and rows 0 to 4 all become previewable.
        defaultItems.addAll(newItems);
        newItems.clear();

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_info_file, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder fileHolder, int i) {
        ProjectInFoBean.DataBean.FileArrayBean item = all.get(i);
        fileHolder.tvFileName.setText(item.getName());
        fileHolder.tvFileSize.setText(item.getSize());

        //默认文件预览点击事件
        if (i < defaultItems.size()) {
            fileHolder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PreviewActivity.class);
                    intent.putExtra("fileUrl", item.getFile());
                    context.startActivity(intent);
                }
            });
        } else {
            // Clears any preview listener that a recycled holder kept from an earlier default row.
            fileHolder.layoutDetail.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        ViewGroup layoutDetail;
        TextView tvFileName;
        TextView tvFileSize;


        public FileHolder(View itemView) {
            super(itemView);

            layoutDetail = itemView.findViewById(R.id.layout_item_meeting_detail);
            tvFileName = itemView.findViewById(R.id.tv_item_meeting_detail_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_item_meeting_detail_size);


        }
    }
}
