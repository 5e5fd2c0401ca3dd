/*
 * Lists attachments by name and size and opens a preview when one is tapped. The click handler
 * chooses the preview screen from the file name's extension. Image extensions go to
 * GalleryPreviewActivity as a one-image gallery, and anything else goes to PdfPreviewActivity with
 * the file address. setData does not notify the adapter, so callers refresh it themselves after
 * changing the data.
 */
package com.zalnonex.oemp.form;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.preview.PdfPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ApproveAttachmentsAdapter extends RecyclerView.Adapter<ApproveAttachmentsAdapter.AttachmentHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData; setData replaces it with the caller's
     * own list.
     */
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the preview activities.
     */
    private Context context;

    /**
     * 构造函数，创建 Adapter 时用于绑定 Context 。
     *
     * @param context 上下文对象。
     */
    public ApproveAttachmentsAdapter(Context context) {
        this.context = context;
    }

    /** 获取数据 */
    public List<Attachment> getData() {
        return attachments;
    }

    /** 设置数据 */
    public void setData(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * 用于创建一个新的 {@link RecyclerView.ViewHolder} 对象，即创建代表每一项条目的 View 。
     *
     * @param parent   创建出的 View 会被添加到该 ViewGroup 中。
     * @param viewType 获取到的 View 类型。
     * @return 一个继承自 {@link RecyclerView.ViewHolder} 对象，用于抽象每一个条目。
     */
    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_approve_detail_attachment, parent, false);
        return new AttachmentHolder(view);
    }

    /**
     * 用于绑定 {@link RecyclerView.ViewHolder} 对象，即为创建好的 View 设置数据。
     *
     * @param holder    {@link RecyclerView.ViewHolder} 。
     * @param position  数据在条目中的位置。
     */
    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        // Declared final so the click listener created below can capture the entry bound to this
        // row.
        final Attachment item;

        item = attachments.get(position);
        holder.tvTitle.setText(item.getName());
        holder.tvSize.setText(item.getSize());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The suffix is everything after the last dot. With no dot, lastIndexOf gives -1,
                // so the whole name is used. For example, "plan.v2.JPG" gives "JPG", which matches
                // case-insensitively and opens the gallery, while "notes" gives "notes" and opens
                // the PDF preview.
                String name = item.getName();
                // 图片用相册预览，其余文件用 PDF 预览
                String suffix = name.substring(name.lastIndexOf('.') + 1);
                if ("jpg".equalsIgnoreCase(suffix) || "jpeg".equalsIgnoreCase(suffix) || "png".equalsIgnoreCase(suffix)
                        || "bmp".equalsIgnoreCase(suffix) || "gif".equalsIgnoreCase(suffix)) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);

                    // The gallery screen takes a list, so the single file is wrapped in one and
                    // shown from index 0.
                    ArrayList<String> gallery = new ArrayList<>();
                    gallery.add(item.getFile());
                    intent.putStringArrayListExtra("gallery", gallery);
                    intent.putExtra("position", 0);

                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PdfPreviewActivity.class);

                    // The PDF preview receives the file value under the "originalUrl" key.
                    intent.putExtra("originalUrl", item.getFile());

                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 获得条目数量。该方法返回数据源中数据的数量，即条目数量。
     *
     * @return 所有可见被复用条目 {@link RecyclerView.ViewHolder} 的数量，即数据源的长度。
     */
    @Override
    public int getItemCount() {
        return attachments.size();
    }

    /**
     * 用于抽象每一个条目的 {@link RecyclerView.ViewHolder}。
     * ItemHolder 会缓存条目中所有的 View 及获取将数据设置给 View 。
     *
     * @see #onBindViewHolder(AttachmentHolder, int)
     */
    public class AttachmentHolder extends RecyclerView.ViewHolder {
        /** 名称 */
        private TextView tvTitle;
        /** 大小 */
        private TextView tvSize;
        /** 父布局 */
        private ViewGroup layout;

        /**
         * The whole inflated row goes to the base holder, while the clickable layout and the two
         * texts are looked up inside it by id.
         */
        public AttachmentHolder(View layout) {
            super(layout);
            this.layout = layout.findViewById(R.id.layout_item_approve_detail_attachment);
            tvTitle = layout.findViewById(R.id.tv_item_approve_detail_attachment_title);
            tvSize = layout.findViewById(R.id.tv_item_approve_detail_attachment_size);
        }
    }
}
