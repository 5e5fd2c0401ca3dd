/*
 * Drives the correct-time-card form screen. It loads the approval workflow, the selectable
 * missed-punch times, the default carbon-copy users and an existing form, and it saves, submits or
 * deletes the form through DataModel requests whose JSON replies are parsed with GsonUtils. A load
 * by getData, or a successful save or submit, records applicationId and commonId; the next commit
 * sends applicationId back, and delete relies on commonId, so delete needs one of those first.
 * commit compresses and uploads any local pictures to OSS, and calls requestForm only once every
 * picture has an object key. Replies that arrive after the view detaches are dropped.
 */
package com.zalnonex.oemp.form.card;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;
import com.zalnonex.oemp.bean.NoCardTimesBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.WorkflowBean;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.model.ApproveFormDataModel;
import com.zalnonex.oemp.model.CorrectTimeCardCommitDataModel;
import com.zalnonex.oemp.model.CorrectTimeCardFormInfoDataModel;
import com.zalnonex.oemp.model.CorrectTimeCardGetLostTimesDataModel;
import com.zalnonex.oemp.model.CorrectTimeCardGetWorkflowDataModel;
import com.zalnonex.oemp.model.GetDefaultCarbonCopyDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CorrectTimeCardFormPresenter extends BasePresenter<CorrectTimeCardFormView> {
	private String applicationId;
	private String commonId;
	/**
	 * OSS object keys of the form's attachments. Each commit clears the list, fills it first with
	 * keys already uploaded and then with keys from new uploads, and hands it to the form info as
	 * its attachments.
	 */
	private List<String> ossPath = new ArrayList<>();

	//获取审批流程
	public void getWorkflowInfo() {
		DataModel.request(CorrectTimeCardGetWorkflowDataModel.class).execute(new DataCallback() {
			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				// The reply is parsed as BaseBean only to check the code, and is parsed again as
				// the full bean only on 200; other codes and all failures leave the view
				// unchanged.
				if (200 == GsonUtils.GsonToBean(json, BaseBean.class).getCode()) {
					WorkflowBean bean = GsonUtils.GsonToBean(json, WorkflowBean.class);
					getView().showProcess(bean.getData());
				}
			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onFinish() {

			}
		});

	}

	//获取可选漏打卡次数
	public void getNoCardTimes() {
		DataModel.request(CorrectTimeCardGetLostTimesDataModel.class).execute(new DataCallback() {
			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				NoCardTimesBean bean = GsonUtils.GsonToBean(json, NoCardTimesBean.class);
				if (200 == bean.getCode()) {
					getView().showPickTimesPopup(bean.getData());
				}
			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	//保存或提交表单
	public void commit(List<FormUploadPicture> paths, CorrectTimeCardFormInfo info, boolean draft) {
		getView().showLoading();
		final List<String> filePaths = new ArrayList<>();
		ossPath.clear();
		// Pictures that already have an OSS path are reused as they are; only the rest are local
		// files still to upload.
		for (FormUploadPicture path : paths) {
			if (!TextUtils.isEmpty(path.getOssPath())) {
				ossPath.add(path.getOssPath());
			} else {
				filePaths.add(path.getFilePath());
			}
		}
		// When no local files remain, the upload step is skipped. Example: 3 pictures that all
		// have OSS paths give ossPath size 3, so the form is sent at once.
		if (paths.size() == ossPath.size()) {
			requestForm(info, draft);
			return;
		}
		// Luban compresses each file in filePaths and calls onSuccess for each compressed file;
		// ignoreBy(100) leaves small files uncompressed.
		Luban.with(getView().getContext()).load(filePaths).
				ignoreBy(100).setCompressListener(new OnCompressListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(File file) {
				// Each upload gets a fresh key under form/ built from the current time and a
				// random UUID, so uploads within one commit do not share a key.
				String objectKey = "form/" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString() + ".png";
				BaseApplication.getInstance().uploadImage("jsy-avatar", objectKey, file.getPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						ossPath.add(request.getObjectKey());
						// The form is sent only when the last upload lands. Example: with 3
						// pictures, 1 already on OSS and 2 local, ossPath starts at 1; the second
						// upload success brings it to 3 and calls requestForm.
						if (ossPath.size() == paths.size()) {
							requestForm(info, draft);
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
						// A failed upload only hides the loading indicator; requestForm is not
						// called, so the form is not sent.
						getView().dismissLoading();
					}
				});
			}

			@Override
			public void onError(Throwable e) {
				getView().dismissLoading();
			}
		}).launch();
	}

	/**
	 * Stamps the current applicationId (null until a load or save has set it) and the collected
	 * keys onto info, then posts it; draft is passed along with it.
	 */
	private void requestForm(CorrectTimeCardFormInfo info, boolean draft) {
		info.setApplicationId(applicationId);
		info.setAttachments(ossPath);
		DataModel.request(CorrectTimeCardCommitDataModel.class).params(info, draft, applicationId).execute(new DataCallback() {
			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				if (200 == GsonUtils.GsonToBean(json, BaseBean.class).getCode()) {
					CorrectTimeCardApproveInfoBean bean = GsonUtils.GsonToBean(json, CorrectTimeCardApproveInfoBean.class);
					final String id = bean.getData().getId();
					final String commonId = bean.getData().getCommonId();
					// Keeping the returned ids lets a later save or submit pass the same
					// applicationId and lets delete use commonId.
					applicationId = id;
					CorrectTimeCardFormPresenter.this.commonId = commonId;
					// A submit hands the ids to the view; a draft save keeps the screen open,
					// switches the toolbar item and shows a toast.
					if (!draft) {
						getView().commitSuccess(id, commonId);
					} else {
						getView().changeToolbarMore(true);
						getView().showToast("保存成功");
					}
				}
			}

			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onFailure(int code, String msg) {
				if (!isViewAttached()) {
					return;
				}
				getView().showToast(msg);
			}

			@Override
			public void onFinish() {
				if (!isViewAttached()) {
					return;
				}
				// Loading is hidden here whatever the outcome, which also closes the indicator
				// shown by commit before its uploads.
				getView().dismissLoading();
			}
		});
	}

	//获取表单详情
	public void getData(String id) {
		DataModel.request(CorrectTimeCardFormInfoDataModel.class).params(id).execute(new DataCallback() {
			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				// Loading an existing form also records its ids, so a later commit or delete
				// targets that form.
				if (200 == GsonUtils.GsonToBean(json, BaseBean.class).getCode()) {
					CorrectTimeCardApproveInfoBean infoBean = GsonUtils.GsonToBean(json, CorrectTimeCardApproveInfoBean.class);
					String applicationId = infoBean.getData().getId();
					String commonId = infoBean.getData().getCommonId();
					CorrectTimeCardFormPresenter.this.applicationId = applicationId;
					CorrectTimeCardFormPresenter.this.commonId = commonId;
					getView().showData(infoBean.getData());
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				if (!isViewAttached()) {
					return;
				}
				getView().showToast(msg);
			}

			@Override
			public void onError(Exception e) {
				if (!isViewAttached()) {
					return;
				}
				getView().showToast(ErrorInfo.getError(e));
			}

			@Override
			public void onFinish() {

			}
		});
	}

	//删除当前表单
	public void delete() {
		// Deletion goes through the approve-form request with the "delete" action and the commonId
		// recorded by getData or requestForm; on success the view closes.
		DataModel.request(ApproveFormDataModel.class).params(commonId, "delete", "").execute(new DataCallback() {
			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				BaseBean bean = GsonUtils.GsonToBean(json, BaseBean.class);
				if (200 == bean.getCode()) {
					getView().showToast("删除成功");
					getView().dismiss();
				} else {
					getView().showToast(ErrorInfo.getError(bean.getCode()));
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				if (!isViewAttached()) {
					return;
				}
				getView().showToast(msg);
			}

			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	//获取默认抄送人
	public void getCarbonCopy() {
		DataModel.request(GetDefaultCarbonCopyDataModel.class).execute(new DataCallback() {
			@Override
			public void onSuccess(String json) {
				if (!isViewAttached()) {
					return;
				}
				CommonBean bean = GsonUtils.GsonToBean(json, CommonBean.class);
				if (200 == bean.getCode()) {
					// The data field is parsed a second time with a TypeToken, because the user
					// list sits inside the common envelope.
					List<User> users = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<User>>() {
					});
					getView().showCarbonCopy(users);
				}
			}

			@Override
			public void onError(Exception e) {

			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onFinish() {

			}
		});
	}
}
