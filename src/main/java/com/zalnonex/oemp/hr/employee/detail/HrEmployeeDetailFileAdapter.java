/*
 * Lists an employee's attached files with name, size and a download button, and opens a preview
 * when a row is tapped. The constructor builds urlList for the image gallery and registers the
 * adapter with Aria. doDownload saves a file under ssy/hrm/<userId>/<name> in external storage and
 * records its button in downloading under that path. taskComplete or taskFail later find the
 * button again by the task's download path. A file already present at that path shows the finished
 * icon and cannot be downloaded again, and the owner must call unRegister when done.
 */
package com.zalnonex.oemp.hr.employee.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.form.GalleryPreviewActivity;
import com.zalnonex.oemp.preview.PdfPreviewActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HrEmployeeDetailFileAdapter extends BaseAdapter {


    /**
     * Holds the spinner of the latest download only; each doDownload call replaces it.
     */
    ObjectAnimator objectAnimator;
    private Context context;
    private List<HrFileBean> dataBeans;
    private String userId;
    private ArrayList<String> urlList;
    /**
     * The button of each download this adapter started, by file path, until Aria ends the task.
     */
    private Map<String, ImageView> downloading = new HashMap<>();

    public HrEmployeeDetailFileAdapter(Context context, List<HrFileBean> dataBeans, String userId) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.userId = userId;
        addUrl();
        // Aria tells every registered object of each task's end; unRegister undoes this.
        Aria.download(this).register();
    }

    /**
     * Builds the gallery list from png and jpg files only, in list order. Each entry is the local
     * path when a saved copy exists, otherwise the remote URL. The extension match is
     * case-sensitive, so "A.JPG" is left out.
     */
    private void addUrl() {
        urlList = new ArrayList<>();
        for (HrFileBean dataBean : dataBeans) {
            // Splits on a literal dot and takes the last piece as the extension; "cv.final.pdf"
            // gives "pdf".
            String[] split = dataBean.getName().split("\\.");
            if (split.length==0){
                return;
            }
            if (!split[split.length - 1].equals("png")&&!split[split.length - 1].equals("jpg")){
                continue;
            }
            if (forEach(android.os.Environment
                    .getExternalStorageDirectory() + "/ssy/hrm/" + userId + "/"+dataBean.getName())) {
                urlList.add(android.os.Environment
                        .getExternalStorageDirectory() + "/ssy/hrm/" + userId + "/"+dataBean.getName());
            } else {
                urlList.add(dataBean.getOssUrl());
            }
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
    public View getView(final int position,View convertView, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_hr_employee_detail_file
                , null);
        TextView tvName = inflate.findViewById(R.id.tv_item_empoloyee_detail_file_name);
        TextView tvSize = inflate.findViewById(R.id.tv_item_empoloyee_detail_file_size);
        final ImageView iv = inflate.findViewById(R.id.iv_item_empoloyee_detail_down);
        RelativeLayout iv1 = inflate.findViewById(R.id.rl_item_empoloyee_detail_file);
        tvName.setText(dataBeans.get(position).getName());
        // Converts bytes to megabytes with up to two decimals: 2,500,000 bytes shows "2.38MB", and
        // 1,048,576 shows "1MB".
        tvSize.setText(new DecimalFormat("0.##").format(dataBeans.get(position).getSize
                ()/1024f/1024f)+"MB");
        final String fileName = dataBeans.get(position).getName();
        if (forEach(android.os.Environment
                .getExternalStorageDirectory() + "/ssy/hrm/" + userId + "/"+fileName)) {
            iv.setEnabled(false);
            iv.setImageResource(R.mipmap.msg_icon_doc_download_finished);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = dataBeans.get(position).getName();
                // Checks again at tap time, because the file may have been saved since the row was
                // drawn.
                if (forEach(android.os.Environment
                        .getExternalStorageDirectory() + "/ssy/hrm/" + userId + "/" + name)) {
                    iv.setEnabled(false);
                    iv.setImageResource(R.mipmap.msg_icon_doc_download_finished);

                } else {
                    doDownload(position, iv);
                }
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images open the gallery at their own place in urlList. Any other file opens
                // PdfPreviewActivity, with the remote URL passed as both originalUrl and fileUrl.
                String[] split = fileName.split("\\.");
                if (split[split.length - 1].equals("png")||split[split.length - 1].equals("jpg")) {
                    Intent intent = new Intent(context, GalleryPreviewActivity.class);
                    intent.putStringArrayListExtra("gallery", urlList);
                    int clickPosition = 0;
                    // Matches by substring on either the file name or the remote URL. When several
                    // entries match the last one wins, and with no match the gallery opens at 0.
                    // Example: with urlList [".../hrm/u1/a.jpg", remote URL ending "b.jpg"],
                    // tapping b.jpg gives position 1.
                    for (int i = 0; i < urlList.size(); i++) {
                        if (urlList.get(i).contains(fileName)||urlList.get(i).contains(dataBeans.get(position).getOssUrl())) {
                            clickPosition = i;
                        }
                    }
                    intent.putExtra("position", clickPosition);
                    context.startActivity(intent);
                } else {
                    Intent intent;
                    intent = new Intent(context, PdfPreviewActivity.class);
                    intent.putExtra("originalUrl", dataBeans.get(position).getOssUrl());
                    intent.putExtra("fileUrl", dataBeans.get(position).getOssUrl());
                    context.startActivity(intent);
                }
            }
        });
        return inflate;

    }


    /**
     * Does nothing, with no message, when the file name's canonical path would leave the user's
     * folder, such as a name starting with "../". Otherwise it disables the button, shows the
     * downloading icon, records the button and asks Aria to fetch the remote URL to filePath.
     */
    private void doDownload(final int position, final ImageView iv) {
        File downloadDir = new File(android.os.Environment
                .getExternalStorageDirectory() + "/ssy/hrm/" + userId);
        File targetFile = new File(downloadDir, dataBeans.get(position).getName());
        if (!isInsideDir(downloadDir, targetFile)) {
            return;
        }
        //显示下载中的图片
        iv.setEnabled(false);
        iv.setImageResource(R.mipmap.msg_icon_doc_downloading);
        //开始下载
        final HrFileBean hrFileBean = dataBeans.get(position);
        final String name = dataBeans.get(position).getName();
        final String filePath = android.os.Environment
                .getExternalStorageDirectory() + "/ssy/hrm/" + userId + "/"+name;
        Toast.makeText(context, "开始下载 " + name, Toast.LENGTH_SHORT).show();
        // This key must equal the download path Aria reports for the task, because taskComplete
        // and taskFail look the button up by it.
        downloading.put(filePath, iv);
        Aria.download(context)
                .load(hrFileBean.getOssUrl())     //读取下载地址
                .setFilePath(filePath)
                .start();
        //开始下载动画
        objectAnimator = ObjectAnimator.ofFloat(iv, "rotation", 360f);
        objectAnimator.setDuration(1000);
        // A repeat count of 2 gives three turns of 1000 ms, about 3 s in all. The finished icon
        // and toast wait for the end of the download, in taskComplete.
        objectAnimator.setRepeatCount(2);
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // A cancelled spin brings back the plain download icon, but the button stays
                // disabled.
                iv.setImageResource(R.mipmap.msg_icon_doc_download);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The trailing separator keeps a
     * sibling folder such as ".../u12" from passing as inside ".../u1". Any IOException counts as
     * outside.
     */
    private boolean isInsideDir(File dir, File target) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when something exists at the path; any exception thrown while checking
     * counts as absent.
     */
    public boolean forEach(String filePath) {
        File file;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Reached through the download listener proxy for every Aria task; only this adapter's own
     * downloads change a button.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        ImageView iv = downloading.remove(task.getDownloadPath());
        if (iv != null) {
            iv.setImageResource(R.mipmap.msg_icon_doc_download_finished);
            Toast.makeText(context, "文件已保存至：" + task.getDownloadPath(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed download gives its button back, to be tapped again.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        ImageView iv = downloading.remove(task.getDownloadPath());
        if (iv != null) {
            iv.setEnabled(true);
            iv.setImageResource(R.mipmap.msg_icon_doc_download);
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Balances the register call in the constructor. The owner must call it, as the activity's
     * onDestroy does.
     */
    public void unRegister() {
        Aria.download(this).unRegister();
    }
}
