/*
 * Renders task log entries, one card per entry. Each card holds a title, task text, type, an
 * optional comment, a three-column photo grid, an attachment list and a nested list of log lines.
 * Callers feed entries through addData. onBindViewHolder then builds fresh child adapters for the
 * photos, attachments and log lines on every bind, so a recycled card never keeps the previous
 * entry's children. Tapping the "more" icon passes the entry's full photo list to
 * ApproveGalleryListActivity.
 */
package com.zalnonex.oemp.log.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.TaskFieldTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.HeadlineHolder> {
    private Context context;
    /**
     * Backing rows; within this class they are only appended to, so repeated addData calls
     * accumulate entries.
     */
    private List<LogDetailsBean.DataBean.TasksLogBean> beanList = new ArrayList<>();
    /**
     * Each bind reassigns these three fields, so they hold the child adapters of the most recently
     * bound card, not of any particular row.
     */
    private LogImageAdapter galleryAdapter;
    private LogFileAdapter filesAdapter;
    private MyTaskTypeAdapter myTaskTypeAdapter;

    public MyTaskAdapter(Context ctx) {
        context = ctx;
    }


    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the card to the parent to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_log_notask_detail, parent, false);
        return new HeadlineHolder(view);
    }

    /**
     * Appends to the current rows and sends no change notification, so new entries appear only
     * once the adapter is notified or laid out again.
     */
    public void addData(List<LogDetailsBean.DataBean.TasksLogBean> con) {
        beanList.addAll(con);

    }

    /**
     * Returns the live backing list, not a copy, so changes made through it change what the
     * adapter shows.
     */
    public List<LogDetailsBean.DataBean.TasksLogBean> getBeanList() {
        return beanList;
    }

    @Override
    public int getItemCount() {
        return null != beanList ? beanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, final int position) {
        holder.tvName.setText(beanList.get(position).getTitle());
        Logger.e(beanList.get(position).getTitle());
        holder.relative.setText(beanList.get(position).getTaskComment());
        holder.tvType.setText(beanList.get(position).getTypeName());
        holder.tvEdite.setText(beanList.get(position).getComment());
        // The comment label and comment text are shown or hidden together, so an entry with a null
        // or empty comment takes no space in the card.
        if(TextUtils.isEmpty(beanList.get(position).getComment())) {
            holder.ftlog.setVisibility(View.GONE);
            holder.tvEdite.setVisibility(View.GONE);
        } else {
            holder.ftlog.setVisibility(View.VISIBLE);
            holder.tvEdite.setVisibility(View.VISIBLE);
        }


        // A new image adapter on each bind keeps a recycled card's old photos from mixing with
        // this entry's photos.
        galleryAdapter = new LogImageAdapter(context);
        holder.gvPic.setAdapter(galleryAdapter);
        holder.gvPic.setNumColumns(3);
        //当前标题的图片信息集合
        final List<String> urls = beanList.get(position).getPhotosArr();
        // The URLs are copied into an ArrayList because putStringArrayListExtra takes that type;
        // getPhotosArr must return a non-null list.
        final ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            paths.add(urls.get(i));
        }
        if(urls.size() == 0 || urls.equals("")) {
            holder.gvPic.setVisibility(View.GONE);
            holder.pic.setVisibility(View.GONE);
        } else {
            holder.gvPic.setVisibility(View.VISIBLE);
            holder.pic.setVisibility(View.VISIBLE);
        }
        // The "more" icon appears only beyond three photos, which is more than one row of the
        // three-column grid; for five photos it opens the gallery screen with all five paths.
        if (urls.size() > 3) {
            holder.ivmore.setVisibility(View.VISIBLE);
            holder.ivmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ApproveGalleryListActivity.class);
                    intent.putStringArrayListExtra("gallery", paths);
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing the listener stops a recycled card from opening the gallery of an entry it
            // showed before.
            holder.ivmore.setVisibility(View.GONE);
            holder.ivmore.setOnClickListener(null);
        }
        galleryAdapter.addData(paths);

        holder.rvFlie.setLayoutManager(new LinearLayoutManager(context));
        filesAdapter = new LogFileAdapter(context);
        holder.rvFlie.setAdapter(filesAdapter);
        //当前标题的附件信息集合
        List<LogDetailsBean.DataBean.TasksLogBean.AttachmentsArrBean> fileUrls = beanList.get(position).getAttachmentsArr();
        // Each attachment becomes a FormUploadFile carrying its name, stored file path and size,
        // which is what LogFileAdapter takes; getAttachmentsArr must return a non-null list.
        List<FormUploadFile> files = new ArrayList<>();
        for (int i = 0; i < fileUrls.size(); i++) {
            FormUploadFile form = new FormUploadFile();
            form.setFileName(fileUrls.get(i).getName());
            form.setOssPath(fileUrls.get(i).getFile());
            form.setFileSize(fileUrls.get(i).getSize());
            files.add(form);
        }
        // With no attachments, the list and its label are hidden together.
        if(fileUrls.size() == 0 || fileUrls.equals("")) {
            holder.rvFlie.setVisibility(View.GONE);
            holder.ftflie.setVisibility(View.GONE);
        } else {
            holder.rvFlie.setVisibility(View.VISIBLE);
            holder.ftflie.setVisibility(View.VISIBLE);
        }
        filesAdapter.addData(files);
        // Log lines are optional. A null list hides the nested list, while any non-null list, even
        // an empty one, shows it through a new MyTaskTypeAdapter.
        if(beanList.get(position).getLogs() != null) {
            holder.reTaskType.setVisibility(View.VISIBLE);

            holder.reTaskType.setLayoutManager(new LinearLayoutManager(context));
            myTaskTypeAdapter = new MyTaskTypeAdapter(context);
            holder.reTaskType.setAdapter(myTaskTypeAdapter);
            myTaskTypeAdapter.addData(beanList.get(position).getLogs());
        } else {
            holder.reTaskType.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the card's views, looked up once at creation so binding never searches the view tree.
     */
    public static class HeadlineHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView relative;
        TextView tvType;
        TextView tvEdite;
        RecyclerView rvFlie;
        TaskFieldTextView pic;
        MatchGridView gvPic;
        ImageView ivmore;
        TaskFieldTextView ftlog;
        TaskFieldTextView ftflie;
        RecyclerView reTaskType;

        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_task_title_item_name);
            relative = itemView.findViewById(R.id.tv_task_info_item);
            tvType = itemView.findViewById(R.id.tv_task_type_item);
            tvEdite = itemView.findViewById(R.id.et_form_work_log_item);
            rvFlie = itemView.findViewById(R.id.rv_work_log_item);
            gvPic = itemView.findViewById(R.id.gv_form_work_log_item);
            reTaskType = itemView.findViewById(R.id.rv_work_task_type_item);
            pic  = itemView.findViewById(R.id.tv_add_log_pic);
            ftlog  = itemView.findViewById(R.id.fask_log);
            ftflie  = itemView.findViewById(R.id.tv_add_log_file);
            ivmore = itemView.findViewById(R.id.iv_more_pic);
        }
    }

}
