/*
 * Drives the payment-form approval screen. It loads a form and decides which actions the view
 * offers, submits the finance ticket after uploading its pictures and files to OSS, loads the pay
 * types and sends a second approval. On submit, getFinanceTicket stores the ticket, pictures and
 * files, then starts both uploads. commitTicket runs at once when neither upload has work pending.
 * Otherwise it runs from verifyUploadDone, once the last upload callback has filled both key
 * lists. The key lists are shared with the upload callbacks and are changed under a lock on the
 * presenter class.
 */
package com.zalnonex.oemp.form.pay;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseApprovePresenter;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.MessageBean;
import com.zalnonex.oemp.bean.PayApproveBean;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.model.FinanceGetPayTypeDataModel;
import com.zalnonex.oemp.model.PayFormFinanceTicketModel;
import com.zalnonex.oemp.model.PayFormFromIDModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PayApprovePresenter extends BaseApprovePresenter<PayApproveView> {
    //保存图片的阿里云存储地址
    private List<String> ossPicturePath = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds the OSS keys of the files, both those reused and those uploaded in this round. The
     * file upload counts as complete when its size equals files.size().
     */
    private List<String> ossFilePath = Collections.synchronizedList(new ArrayList<>());
    private List<FormUploadPicture> pictures = new ArrayList<>();

    /**
     * Set by getFinanceTicket and read by commitTicket, so commitTicket needs getFinanceTicket to
     * have run first.
     */
    ApproveTicketInfo ticket;

    private List<FormUploadFile> files = new ArrayList<>();

    public void getFormFromID(String formID) {
        DataModel.request(PayFormFromIDModel.class).params(formID).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached())
                    return;
                // Parses the reply first as a BaseBean only to read the code, and then again as
                // the full PayApproveBean.
                BaseBean signBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == signBean.getCode()) {
                    PayApproveBean formJSX = GsonUtils.GsonToBean(data, PayApproveBean.class);
                    // Uses "" when no user id is stored, so the equals checks below cannot throw
                    // and simply match no one.
                    String userID = SPUtils.getInstance("personal").getString("userId", "");
                    // Only applies to forms whose state means "under approval".
                    if ("审批中".equals(formJSX.getData().getState())) {
                        List<Workflow> workFlowList = formJSX.getData().getWorkflow();
                        // Only the first step whose state means "not approved" is checked, and the
                        // loop breaks there whoever its approver is. If the current user is that
                        // approver, a cashier ("出纳") step gets the pay view instead of the approve
                        // view. For example, with steps [done, pending for me, pending for someone
                        // else], the loop stops at the second step.
                        for (int i = 0; i < workFlowList.size(); i++) {
                            if ("未审批".equals(workFlowList.get(i).getState())) {
                                if (userID.equals(workFlowList.get(i).getApprover())) {
                                    if (workFlowList.get(i).getApproverTitle().equals("出纳")) {
                                        getView().showToPayView();
                                        break;
                                    }
                                    getView().showApprove();
                                }
                                break;
                            }
                        }
                    }
                    // Offers reapply only to the requester, and only when the form is revoked or
                    // rejected.
                    if (("已撤销".equals(formJSX.getData().getState()) || "已驳回".equals(formJSX.getData().getState())) && userID.equals(formJSX.getData().getRequesterUserId())) {
                        getView().showReapply();
                    }
                    // On code 200, the form info and the state are shown whichever action branch
                    // ran above.
                    getView().showFormInfo(formJSX);

                    getView().showState(formJSX.getData().getState(), formJSX.getData().getRequesterUserId());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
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
     * The single & makes both uploads start even when the picture upload is still pending, because
     * && would skip uploadFile. The ticket is committed here only when both report nothing
     * pending.
     */
    public void getFinanceTicket(ApproveTicketInfo ticket, List<FormUploadPicture> pictures, List<FormUploadFile> files) {
        getView().showLoading();
        this.ticket = ticket;
        this.pictures = pictures;
        this.files = files;
        if (uploadPicture() & uploadFile()) {
            commitTicket();
        }
    }

    /**
     * Returns true when there are no pictures or every picture already has an OSS key. Otherwise
     * it compresses the local pictures with Luban, uploads each one asynchronously and returns
     * false.
     */
    private boolean uploadPicture() {
        if (pictures == null || pictures.size() == 0) {
            // Clears keys left from an earlier submit so they cannot make the count match too
            // early.
            ossPicturePath.clear();
            return true;
        }
        List<String> localPicture = new ArrayList<>();
        ossPicturePath.clear();
        for (FormUploadPicture picture : pictures) {
            if (!TextUtils.isEmpty(picture.getOssPath())) {
                ossPicturePath.add(picture.getOssPath());
            } else {
                localPicture.add(picture.getFilePath());
            }
        }
        // For example, with 3 pictures of which 1 already has a key, the list holds 1, so 2 are
        // compressed and uploaded. The second upload to finish brings the count to 3.
        if (pictures.size() == ossPicturePath.size()) {
            return true;

        }
        Luban.with(getView().getContext())
                .load(localPicture)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        // Every compressed picture is stored as .png under a key made unique by
                        // the time in milliseconds plus a random UUID.
                        String expenceOssPath = "payform/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";
                        BaseApplication.getInstance().uploadImage("jsy-avatar", expenceOssPath, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The class-level lock, also taken by the file callbacks, makes
                                // the add and the count check a single step. Only the callback
                                // that completes the second of the two lists therefore gets past
                                // verifyUploadDone's check.
                                synchronized (PayApprovePresenter.class) {
                                    ossPicturePath.add(request.getObjectKey());
                                    if (ossPicturePath.size() == pictures.size()) {
                                        verifyUploadDone();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // A failed upload only dismisses the loading view. The count then
                                // never reaches the total, so the ticket is not committed.
                                getView().dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }
                }).launch();
        return false;
    }

    /**
     * A null list counts as done. Both lists must be complete before the ticket is sent.
     */
    private void verifyUploadDone() {
        if ((pictures == null || ossPicturePath.size() == pictures.size()) && (files == null || ossFilePath.size() == files.size())) {
            commitTicket();
        }
    }

    /**
     * A null files list returns true without clearing the file keys. An empty list makes the final
     * check 0 == 0, which is true.
     */
    private boolean uploadFile() {
        if (files == null) {
            return true;
        }
        // Files that already have an OSS key are reused, and only local files are uploaded.
        ossFilePath.clear();
        for (FormUploadFile file : files) {
            if (!TextUtils.isEmpty(file.getOssPath())) {
                ossFilePath.add(file.getOssPath());
                continue;
            }
            // Takes the text after the last dot, e.g. "a/report.pdf" gives "pdf" and a key
            // "payform/<millis>_<uuid>.pdf". With no dot, lastIndexOf gives -1, so the whole path is
            // used.
            String fileType = file.getFilePath().substring(file.getFilePath().lastIndexOf(".") + 1);
            String objectKey = "payform/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + fileType;
            BaseApplication.getInstance().uploadFile("jsy-avatar", objectKey, file.getFilePath(), file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Stores the key on the file object itself, because commitTicket sends the
                    // file objects and a later submit skips files that already have a key.
                    file.setOssPath(request.getObjectKey());
                    synchronized (PayApprovePresenter.class) {
                        ossFilePath.add(request.getObjectKey());
                        if (ossFilePath.size() == files.size())
                            verifyUploadDone();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    getView().dismissLoading();
                }
            });
        }

        // True only when every file already had an OSS key, because the uploads started above
        // report back through their callbacks.
        return ossFilePath.size() == files.size();
    }

    /**
     * Sends the picture keys and the FormUploadFile objects themselves, not the ossFilePath list.
     * The ticket must already be set.
     */
    public void commitTicket() {
        ticket.setPhotos(ossPicturePath);
        ticket.setAttachments(files);
        DataModel.request(PayFormFinanceTicketModel.class).params(ticket)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached())
                            return;
                        BaseBean dismisionBean = GsonUtils.GsonToBean(data, BaseBean.class);
                        // On code 200 it shows "submitted successfully", hides the action buttons
                        // and marks the ticket done. Loading is dismissed both here and in
                        // onFinish.
                        if (200 == dismisionBean.getCode()) {
                            getView().showToast("提交成功");
                            getView().hideAllButton();
                            getView().showTicketDone();

                        }
                        getView().dismissLoading();

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (!isViewAttached())
                            return;
                        getView().showToast(error_msg);
                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached())
                            return;
                        getView().dismissLoading();
                    }
                });
    }

    public void getPayType() {
        DataModel.request(FinanceGetPayTypeDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached())
                    return;
                CommonBean commen = GsonUtils.GsonToBean(data, CommonBean.class);
                if (200 == commen.getCode()) {
                    // A TypeToken is needed to give Gson the generic list type, which would
                    // otherwise be lost to erasure.
                    List<FinancePayType> payTypeBeans = GsonUtils.GsonToBean(commen.getData(),
                            new TypeToken<List<FinancePayType>>() {
                            });
                    getView().showPayType(payTypeBeans);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void secondAgree(String formID, String auditSign, String comment) {
        // Sends the form id, the fixed action "audit", the signature and the comment.
        DataModel.request(ApproveSecondAgreeModel.class).params(formID, "audit", auditSign, comment).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached())
                    return;
                BaseBean baseBean = GsonUtils.GsonToBean(data, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    MessageBean messageBean = GsonUtils.GsonToBean(data, MessageBean.class);
                    getView().approveDone(messageBean.getData());
                } else {
                    // A non-200 code is turned into a message by ErrorInfo and shown as a toast.
                    getView().showToast(ErrorInfo.getError(baseBean.getCode()));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (!isViewAttached())
                    return;
                getView().showToast(error_msg);
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
