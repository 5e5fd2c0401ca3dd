/*
 * Fetches the update record through CheckUpdateDataModel, pushes the version and release notes to
 * the view, and keeps the download URL in updateUrl for update. update depends on an earlier
 * successful checkUpdate that reported an update, because only that path sets updateUrl. Downloads
 * go through the appupdate DownloadManager. Its progress callbacks are reduced to whole-percent
 * changes before they reach the view.
 */
package com.zalnonex.oemp.mine;

import android.os.Environment;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.UpdateBean;
import com.zalnonex.oemp.model.CheckUpdateDataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.io.File;

public class CheckUpdatePresenter extends BasePresenter<CheckUpdateView>{

    /**
     * Null until checkUpdate gets a response reporting an update.
     */
    private String updateUrl;

    /**
     * 检查更新
     */
    public void checkUpdate() {
        DataModel.request(CheckUpdateDataModel.class)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The response can arrive after the activity is gone, so it returns before
                        // touching a detached view.
                        if(!isViewAttached()) {
                            return;
                        }
                        // The body is parsed twice, first as BaseBean to read the code and then as
                        // UpdateBean; any code other than 200 leaves the screen unchanged.
                        if(200 == GsonUtils.GsonToBean(data, BaseBean.class).getCode()) {
                            UpdateBean updateBean = GsonUtils.GsonToBean(data, UpdateBean.class);
                            // "0" means no update: the installed version is shown as the latest,
                            // updateUrl stays unset and the button is not enabled.
                            if("0".equals(updateBean.getData().getUpdate())) {
                                getView().showLastedVersion(BaseApplication.getInstance().getVersionCode());
                                return;
                            }
                            updateUrl = updateBean.getData().getUpdateUrl();
                            getView().showLastedVersion(updateBean.getData().getVersion());
                            // Release notes are separated by '#', and each piece goes on its own
                            // line. Example: "Fix login#Faster sync" becomes "Fix login\nFaster
                            // sync\n". String.split drops trailing empty pieces.
                            String[] msg = updateBean.getData().getUpdateMsg().split("#");
                            StringBuilder sb = new StringBuilder();
                            for(int i = 0; i < msg.length; i++) {
                                sb.append(msg[i]).append("\n");
                            }
                            getView().showUpdateInfo(sb.toString());
                            getView().setUpdateClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if(!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Last percentage sent to the view; callbacks that land on the same whole percent are not
     * forwarded.
     */
    private int percentage;

    /**
     * 下载更新
     */
    public void update() {
        try {
            // Any earlier DownloadManager instance is released first, and a failure there is only
            // printed, so a new download can still start.
            DownloadManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        UpdateConfiguration configuration = new UpdateConfiguration()
                //关闭日志输出
                .setEnableLog(false)
                .setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void downloading(int max, int progress) {
                        // Integer division truncates: 512 of 2048 bytes gives 51200 / 2048 = 25.
                        int percentage = progress * 100 / max;
                        if(percentage != CheckUpdatePresenter.this.percentage) {
                            CheckUpdatePresenter.this.percentage = percentage;
                            getView().setDownloadProgress(percentage);
                        }
                    }

                    @Override
                    public void done(File apk) {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void error(Exception e) {

                    }
                });
        // Saves the file as oemp.apk under ssy/update on external storage, from the URL that
        // checkUpdate stored.
        manager.setApkName("oemp.apk")
                .setApkUrl(updateUrl)
                .setDownloadPath(Environment.getExternalStorageDirectory().getPath() + "/ssy/update")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                .download();
    }
}
