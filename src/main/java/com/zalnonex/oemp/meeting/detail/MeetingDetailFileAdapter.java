/*
 * Lists meeting attachments in a RecyclerView and splits them into existing files, which can be
 * previewed or downloaded, and newly chosen files, which can only be removed. Both lists feed a
 * combined list that keeps existing files first, so any position below the existing count marks an
 * existing file. Downloads go through Aria into a folder under external storage. Results come back
 * through the download proxy's calls to taskComplete and taskFail. setDone moves new files into
 * the existing group and redraws.
 */
package com.zalnonex.oemp.meeting.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.preview.PreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeetingDetailFileAdapter extends RecyclerView.Adapter<MeetingDetailFileAdapter.FileHolder> {

    private Context context;
    /**
     * Files chosen in this session; their positions in all follow the existing files.
     */
    private List<FormUploadFile> newItems = new ArrayList<>();
    /**
     * After setDefaultData this is the caller's own list, so setDone's addAll also changes that
     * list.
     */
    private List<FormUploadFile> defaultItems = new ArrayList<>();
    /**
     * Combined view of defaultItems followed by newItems; every adapter position indexes into it.
     */
    private List<FormUploadFile> all = new ArrayList<>();
    private boolean over = false;
    private boolean isSupply = false;

    public MeetingDetailFileAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds all from both lists so existing files stay first. Neither this method nor
     * setDefaultData notifies the view, so the caller must.
     */
    public void addChooseData(List<FormUploadFile> items) {
        newItems.addAll(items);

        all.clear();
        all.addAll(defaultItems);
        all.addAll(newItems);
    }

    public void setDefaultData(List<FormUploadFile> items) {
        defaultItems = items;

        all.clear();
        all.addAll(defaultItems);
        all.addAll(newItems);
    }

    public List<FormUploadFile> getAddData() {
        return newItems;
    }

    public void setSupply(boolean supply) {
        isSupply = supply;
    }

    /**
     * Appends the new files to the existing group so that, after the redraw, they show download
     * controls instead of delete. all needs no rebuild because its order already matches.
     */
    public void setDone(boolean done) {
        over = done;
        defaultItems.addAll(newItems);
        newItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_detail_file, null, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        final FormUploadFile item = all.get(position);
        holder.tvFileName.setText(item.getFileName());
        holder.tvFileSize.setText(item.getFileSize());

        // Example: with 3 existing and 2 new files, positions 0–2 get download and preview, and
        // positions 3–4 get delete.
        if (position < defaultItems.size()) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivDown.setVisibility(View.VISIBLE);
            holder.ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String fileName = item.getFileName();
                    // Saves under <external storage>/ssy/attachment/ using the server's file name,
                    // so a name such as "../x" would leave the folder; the check below rejects
                    // that.
                    String filePath = Environment.getExternalStorageDirectory() + "/ssy/attachment/" + fileName;
                    if (!isInsideAttachmentDir(filePath)) {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(context, "开始下载 " + fileName, Toast.LENGTH_SHORT).show();

                    Aria.download(context).load(item.getFilePath()).setFilePath(filePath).start();
                    holder.ivDown.setVisibility(View.GONE);
                    holder.ivDowning.setVisibility(View.VISIBLE);

                    // One 360° turn over 2000 ms. The end of this animation, not the download's
                    // progress, is what swaps in the done icon.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.ivDowning, "rotation", 360f);
                    animator.setDuration(2000);
                    animator.start();

                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            holder.ivDone.setVisibility(View.VISIBLE);
                            holder.ivDowning.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    Aria.download(context).load(item.getFilePath()).setFilePath(filePath, true).start();
                }
            });

            holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PreviewActivity.class);
                    intent.putExtra("fileUrl", item.getFilePath());
                    context.startActivity(intent);
                }
            });
        } else {
            // Holders are recycled, so the controls and listeners set for an existing file are
            // cleared before a new file is shown.
            holder.ivDown.setVisibility(View.GONE);
            holder.ivDown.setOnClickListener(null);
            holder.ivDowning.setVisibility(View.GONE);
            holder.ivDone.setVisibility(View.GONE);
            holder.layoutDetail.setOnClickListener(null);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index into newItems is offset by the existing count: with 3 existing
                    // files, position 4 removes newItems[1].
                    all.remove(position);
                    newItems.remove(position - defaultItems.size());
                    notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Resolves both paths to canonical form so "..", "." and symbolic links are expanded before
     * the prefix test. The trailing separator makes the folder itself and sibling names such as
     * attachment2 fail. Any IOException counts as outside.
     */
    private static boolean isInsideAttachmentDir(String filePath) {
        try {
            String dir = new File(Environment.getExternalStorageDirectory() + "/ssy/attachment").getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(dir + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Called through the download proxy when Aria finishes a task; shows where the file was saved.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Toast.makeText(context, "保存至：" + task.getDownloadPath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called through the download proxy when a task fails; it only shows a toast.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    /**
     * Caches the row's views. ivDown, ivDowning and ivDone show the download stages, and ivDelete
     * serves new files.
     */
    public class FileHolder extends RecyclerView.ViewHolder {

        ViewGroup layoutDetail;
        TextView tvFileName;
        TextView tvFileSize;
        ImageView ivDown;
        ImageView ivDowning;
        ImageView ivDone;
        ImageView ivDelete;

        public FileHolder(View itemView) {
            super(itemView);
            layoutDetail = itemView.findViewById(R.id.layout_item_meeting_detail);
            tvFileName = itemView.findViewById(R.id.tv_item_meeting_detail_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_item_meeting_detail_size);
            ivDown = itemView.findViewById(R.id.iv_item_meeting_detail_down);
            ivDowning = itemView.findViewById(R.id.iv_item_meeting_detail_downing);
            ivDone = itemView.findViewById(R.id.iv_item_meeting_detail_done);

            ivDelete = itemView.findViewById(R.id.iv_item_meeting_detail_delete);
        }
    }
}
