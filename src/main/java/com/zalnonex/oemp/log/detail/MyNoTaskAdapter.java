/*
 * Lists a work log's entries in a RecyclerView, each row showing a two-digit number, the comment
 * text, a three-column picture grid and a file list. Every bind builds a fresh LogImageAdapter and
 * LogFileAdapter for that row from the entry's photo paths and attachments, so the two adapter
 * fields hold only the ones for the row bound last. Sections with no content are hidden together
 * with their titles. A row with more than three pictures shows a more button that opens
 * ApproveGalleryListActivity with all of them.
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

import java.util.ArrayList;
import java.util.List;

public class MyNoTaskAdapter extends RecyclerView.Adapter<MyNoTaskAdapter.HeadlineHolder> {

    private Context context;
    private LogImageAdapter galleryAdapter;
    private LogFileAdapter filesAdapter;
    /**
     * Starts empty and only grows through addData; getBeanList returns this same list, not a copy.
     */
    private List<LogDetailsBean.DataBean.NoTasksLogBean> beanList = new ArrayList<>();
    public MyNoTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HeadlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_log_task_detail, parent, false);
        return  new HeadlineHolder(view);
    }

    public void addData(List<LogDetailsBean.DataBean.NoTasksLogBean> list){
        beanList.addAll(list);
    }

    public List<LogDetailsBean.DataBean.NoTasksLogBean> getBeanList(){
        return beanList;
    }

    @Override
    public int getItemCount() {
        return beanList!=null?beanList.size():0;
    }

    @Override
    public void onBindViewHolder(HeadlineHolder holder, int position) {
        // An empty or null comment hides both the text and its title; otherwise both are shown
        // again, which resets rows recycled from an entry with no comment.
        if(TextUtils.isEmpty(beanList.get(position).getComment())){
            holder.tvName.setVisibility(View.GONE);
            holder.ftlog.setVisibility(View.GONE);
        }else{
            holder.tvName.setVisibility(View.VISIBLE);
            holder.ftlog.setVisibility(View.VISIBLE);
            holder.tvName.setText(beanList.get(position).getComment());
        }
        galleryAdapter = new LogImageAdapter(context);
        holder.gvPic.setAdapter(galleryAdapter);
        holder.gvPic.setNumColumns(3);
        // getPhotosArr must return a non-null list whose elements are path strings, because
        // LogImageAdapter.addData treats each one as a String.
        List photosArr =  beanList.get(position).getPhotosArr();
        final ArrayList paths = new ArrayList<>();
        for (int i = 0; i < photosArr.size(); i++) {
            paths.add(photosArr.get(i));
        }
       if(photosArr.size()==0||photosArr.equals("")){
           holder.gvPic.setVisibility(View.GONE);
           holder.pic.setVisibility(View.GONE);
       }else{
           holder.gvPic.setVisibility(View.VISIBLE);
           holder.pic.setVisibility(View.VISIBLE);
       }
       // The grid shows at most three pictures, so the button appears only with four or more;
       // otherwise the listener is cleared, so a recycled row cannot open an older entry's
       // gallery.
       if(photosArr.size()>3){
           holder.ivmore.setVisibility(View.VISIBLE);
           holder.ivmore.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent = new Intent(context, ApproveGalleryListActivity.class);
                   intent.putStringArrayListExtra("gallery", paths);
                   context.startActivity(intent);
               }
           });
       }else{
           holder.ivmore.setVisibility(View.GONE);
           holder.ivmore.setOnClickListener(null);
       }
        //访问网络显示图片
        galleryAdapter.addData(paths);

        // A new LinearLayoutManager and adapter are set on each bind, replacing whatever a
        // recycled row held.
        holder.rvFlie.setLayoutManager(new LinearLayoutManager(context));
        filesAdapter = new LogFileAdapter(context);
        holder.rvFlie.setAdapter(filesAdapter);
        List<LogDetailsBean.DataBean.NoTasksLogBean.AttachmentsArrBeanX> fileList = beanList.get(position).getAttachmentsArr();
        List<FormUploadFile> fileList2 = new ArrayList<>();

        if(fileList.size()==0||fileList.equals("")){
            holder.rvFlie.setVisibility(View.GONE);
            holder.ftflie.setVisibility(View.GONE);
        }else{
            holder.rvFlie.setVisibility(View.VISIBLE);
            holder.ftflie.setVisibility(View.VISIBLE);
        }
        // Copies each attachment's name, file and size into a FormUploadFile, the type
        // LogFileAdapter displays; getAttachmentsArr must not return null.
        for (int i = 0; i < fileList.size(); i++) {
            FormUploadFile fbean=new FormUploadFile();
            fbean.setFileName(fileList.get(i).getName());
            fbean.setOssPath(fileList.get(i).getFile());
            fbean.setFileSize(fileList.get(i).getSize());
            fileList2.add(fbean);
        }
        filesAdapter.addData(fileList2);
        // Pads one-digit numbers with a zero: position 0 shows "01", position 9 shows "10" and
        // position 99 shows "100".
        int number=position+1;
        if(number<10){
          holder.tvNum.setText("0" + String.valueOf(number).toString().trim());
        }else {
            holder.tvNum.setText(String.valueOf(number).toString().trim());
        }
    }

    public static class HeadlineHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RecyclerView rvFlie;
        MatchGridView gvPic;
        TaskFieldTextView pic;
        TaskFieldTextView ftlog;
        TaskFieldTextView ftflie;
        ImageView ivmore;
        TextView tvNum;
        public HeadlineHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.et_form_work_log);
            rvFlie = itemView.findViewById(R.id.rv_work_log);
            gvPic = itemView.findViewById(R.id.gv_form_work_log);
            pic=itemView.findViewById(R.id.tv_add_log_pic);
            ftlog=itemView.findViewById(R.id.tv_add_task_type_title);
            ftflie=itemView.findViewById(R.id.tv_add_log_file);
            ivmore=itemView.findViewById(R.id.iv_more_pic);
            tvNum=itemView.findViewById(R.id.tv_left_num);
        }
    }
}
