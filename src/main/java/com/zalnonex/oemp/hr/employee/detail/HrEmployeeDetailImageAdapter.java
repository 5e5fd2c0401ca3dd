/*
 * Fills a grid with an employee's attachments. Png and jpg files get a Glide thumbnail and open
 * GalleryPreviewActivity over all images in the list. Any other file gets a bordered card with a
 * type icon and its name, and opens PdfPreviewActivity. urlList is built once in the constructor,
 * and each image tap finds its own index in it.
 */
package com.zalnonex.oemp.hr.employee.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.GalleryPreviewActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GlideRoundTransform;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.ArrayList;
import java.util.List;

public class HrEmployeeDetailImageAdapter extends BaseAdapter {

    private List<HrFileBean> dataBeans;
    private Context context;
    private GlideRoundTransform transform;
    private RequestOptions options;
    private ArrayList<String> urlList;

    public HrEmployeeDetailImageAdapter(List<HrFileBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
        addUrl();
        transform = new GlideRoundTransform(context, DisplayUtils.dp2px(context, 4));
        transform.setExceptCorner(true, true, true, true);
        // 配置需要的操作
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)//占位图
                .centerCrop()
                .error(R.mipmap.app_pic_image_placeholder_b); //出错占位图
    }

    /**
     * Keeps only png and jpg remote URLs, in list order, so gallery positions skip other files.
     * Example: [a.pdf, b.jpg, c.png] gives [b, c], and a tap on c.png opens the gallery at 1.
     */
    private void addUrl() {
        urlList = new ArrayList<>();
        for (HrFileBean dataBean : dataBeans) {
            String[] split = dataBean.getName().split("\\.");
            if (split.length==0){
                return;
            }
            if (!split[split.length - 1].equals("png")&&!split[split.length - 1].equals("jpg")){
                continue;
            }
            urlList.add(dataBean.getOssUrl());
        }
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_hr_employee_detail_image, null, false);
        ImageView ivPre = inflate.findViewById(R.id.iv_item_hr_employee_detail_file_pre);
        ImageView ivIcon = inflate.findViewById(R.id.iv_item_hr_employee_detail_file_icon);
        RelativeLayout rlFile = inflate.findViewById(R.id.rl_item_hr_detail_file);
        RelativeLayout rlItem = inflate.findViewById(R.id.rl_item_hr_detail);
        TextView tvName = inflate.findViewById(R.id.tv_item_hr_employee_detail_file_name);
        final String name = dataBeans.get(position).getName();
        final String[] split = name.split("\\.");
        // Uses the same extension test as addUrl, so every image tile has an entry in urlList.
        if (!split[split.length - 1].equals("png") && !split[split.length - 1].equals("jpg")) {
            rlFile.setBackground(new PackageDrawable().setStroke(true).setConer(4)
                    .setStrockBackGroundColor(Color.WHITE).setStrokeWidth(1).setColor(Color.parseColor("#EEEEEE")).lock(context).Package());
            rlFile.setVisibility(View.VISIBLE);
            // txt, doc/docx and pdf get matching icons; any other type keeps whatever icon the
            // layout sets.
            switch (split[split.length - 1]) {
                case "txt":
                    ivIcon.setImageResource(R.mipmap.worklog_icon_file_txt);
                    break;
                case "doc":
                case "docx":
                    ivIcon.setImageResource(R.mipmap.worklog_icon_file_word);
                    break;
                case "pdf":
                    ivIcon.setImageResource(R.mipmap.worklog_icon_file_pdf);
                    break;
                default:
            }
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every file that is not an image goes to the PDF preview, and only
                    // originalUrl is passed.
                    Intent intent = new Intent(context, PdfPreviewActivity.class);
                    intent.putExtra("originalUrl", dataBeans.get(position).getOssUrl());
                    context.startActivity(intent);
                }
            });
            tvName.setText(dataBeans.get(position).getName());
        } else {
            rlFile.setVisibility(View.GONE);
            // The placeholder shows while the thumbnail loads and again if loading fails.
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(dataBeans.get(position).getOssUrl())
                    .into(ivPre);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    intent.putStringArrayListExtra("gallery",urlList);
                    int clickPosition = 0;
                    // The last substring match wins; with no match the gallery opens at 0.
                    for (int i = 0; i < urlList.size(); i++) {
                        if (urlList.get(i).contains(name)||urlList.get(i).contains(dataBeans.get(position).getOssUrl())) {
                            clickPosition = i;
                        }

                    }
                    intent.putExtra("position", clickPosition);
                    context.startActivity(intent);

                }
            });
        }
        return inflate;
    }
}
