/*
 * Turns picked files into printable rows. Each FormUploadFile that has no object key yet is
 * uploaded to object storage, and once every file has a key the keys are sent in file order to the
 * sign endpoint. The sign reply is paired with files index by index to build TaskGroup rows with
 * default parameters (sided, direction "3", one copy, A4), and those rows go to the view's
 * showList together with the append flag. createTask later posts the confirmed order and hands a
 * 200 reply to showResult. files and more are shared between the calls and the asynchronous
 * callbacks, so a new getCreatePre call replaces them for any replies still pending.
 */
package com.zalnonex.oemp.webprinter.confirm;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PrinterConfirmPresenter extends BasePresenter<PrinterConfirmActivity> {

    /**
     * Files of the latest getCreatePre call. The upload callbacks and the sign reply both index
     * into this list.
     */
    private List<FormUploadFile> files=new ArrayList<>();
    /**
     * Object keys gathered so far; the sign request goes out when its size reaches files.size().
     */
    private List<String> ossFilePath=new ArrayList<>();
    /**
     * Append flag that is handed unchanged to showList.
     */
    boolean more=false;

    //提交文件 到签署地址
    public void getCreatePre(List<FormUploadFile> mFileBeanList, boolean isAdd) {
        files=mFileBeanList;
        more=isAdd;
        // The loading state shown here is hidden by the sign request's onFinish or by an upload
        // failure.
        getView().showLoading();
        uploadFile();
    }

    //上传文件至云
    private boolean uploadFile() {

        // Starts empty, so keys from an earlier call don't count toward this call's total.
        ossFilePath.clear();

        for (final FormUploadFile one : files) {
            // A file that already has a key reuses it and is not uploaded again.
            if (!TextUtils.isEmpty(one.getOssPath())) {
                ossFilePath.add(one.getOssPath());
                continue;
            }

            String path = one.getFilePath();

            // The extension is the text after the last dot, so report.v2.pdf gives pdf; a path
            // without a dot gives the whole path.
            String post = path.substring(path.lastIndexOf(".") + 1);

            // The file's place in the list keeps files picked in the same millisecond apart.
            String objectName = "printer/" + System.currentTimeMillis() + "_" + files.indexOf(one) + "." + post;

            // The upload runs asynchronously. The callback stores the key on the file, so a later
            // call with the same file object skips its upload.
            BaseApplication.getInstance().uploadFile("jsy-avatar", objectName, one.getFilePath(),one,  new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    one.setOssPath(request.getObjectKey());
                    // Completion is detected by count: whichever callback brings the key count up
                    // to files.size() starts signing. That is the third of three uploads, or the
                    // first when the other two already had keys.
                    ossFilePath.add(request.getObjectKey());
                    if (ossFilePath.size() == files.size()) {
                        // Signed in the order of files, whose names the reply's rows take.
                        List<String> keys = new ArrayList<>();
                        for (FormUploadFile file : files) keys.add(file.getOssPath());
                        PrinterSignInfo printerSignInfo=new PrinterSignInfo();
                        printerSignInfo.setFile(keys);
                        getSign(printerSignInfo);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException exception, ServiceException serviceException) {
                    // A failed upload only hides the loading state, and the key count for this
                    // batch never reaches the total.
                    getView().dismissLoading();
                }
            });
        }
        return ossFilePath.size() == files.size();

    }

    /**
     * Posts the key list to the sign endpoint. Every callback does nothing once the view has
     * detached.
     */
    public void getSign(final PrinterSignInfo printerSignInfo){
        DataModel.request(PrinterSignModel.class).params(printerSignInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) return;
                        PrinterSignResult printerSignResult = GsonUtils.GsonToBean(result, PrinterSignResult.class);
                        // Only code 200 builds rows. Any other code leaves the list as it was,
                        // though onFinish still hides the loading state.
                        if(200==printerSignResult.getCode()){
                            List<SignBean> data = printerSignResult.getData();

                            List<TaskGroup> groupList=new ArrayList<>();

                            // Reply entry i is paired with files entry i for its extension and
                            // name; the keys were sent in the order of files.
                            for (int i = 0; i < data.size(); i++) {

                                TaskGroup taskGroup=new TaskGroup();
                                taskGroup.setFilePath(data.get(i).getFile());
                                taskGroup.setFileExt(getExt(files.get(i).getFilePath()));
                                taskGroup.setFileName(getName(files.get(i).getFilePath()));

                                String pageNumber = data.get(i).getPageNumber();
                                // Line breaks are stripped from the page number, and null becomes
                                // an empty string.
                                taskGroup.setPageNum(pageNumber==null?"":pageNumber.replace("\n",""));
                                taskGroup.setFileType("");

                                taskGroup.setState("");
                                taskGroup.setFileIcon("");

                                // Every new row starts with these defaults, which the adapter
                                // shows as 单面, 纵向 and one copy.
                                FileParameter fileParameter=new FileParameter();
                                fileParameter.setSides("sided");
                                fileParameter.setDirection("3");
                                fileParameter.setNumber("1");
                                fileParameter.setSize("A4");


                                taskGroup.setFileParameter(fileParameter);
                                groupList.add(taskGroup);
                            }
                            // more decides, in the view, whether the new rows are appended or
                            // replace the list.
                            getView().showList(groupList,more);

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) return;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        getView().dismissLoading();
                    }
                });
    }


    public String getExt(String fileName){
        // Same rule as uploadFile: the text after the last dot.
        String post = fileName.substring(fileName.lastIndexOf(".") + 1);
        return post;
    }

    public String getName(String fileName){
        // The text after the last slash, so docs/plan.pdf gives plan.pdf; a path without a slash
        // comes back whole.
        String name = fileName.substring(fileName.lastIndexOf("/") + 1);
        return name;
    }

    //上传订单
    public void createTask(final PrinterConfirmInfo printerConfirmInfo){
        // Posts the order and logs the raw reply before the view check. A 200 reply goes to
        // showResult, onError hides the loading state and onFinish does nothing.
        DataModel.request(PrinterCreateTaskModel.class).params(printerConfirmInfo)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(result);
                        if (!isViewAttached()) return;

                        PrinterConfirmBean printerConfirmBean = GsonUtils.GsonToBean(result, PrinterConfirmBean.class);
                        if(200==printerConfirmBean.getCode()){
                            getView().showResult(printerConfirmBean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isViewAttached()) return;

                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) return;

                        getView().dismissLoading();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
