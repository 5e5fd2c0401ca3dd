/*
 * Shows one payment approval form in a two-page pager (detail and log) and turns the server's
 * answer into the buttons and toolbar actions the current user may use. initData reads formId and
 * uniqueId from the intent, builds the pages and asks the presenter for the form. The presenter
 * answers through the PayApproveView callbacks (showFormInfo, showState, showApprove,
 * showToPayView, showTicketView and others), which toggle the bottom bar and fill
 * PayApproveDetailFragment. Each user action opens a confirm or reason dialog and passes uniqueId
 * plus the entered text to the presenter. Picker results and an EventBus fund type event update
 * the detail page's attachments and newFundType.
 */
package com.zalnonex.oemp.form.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.PayApproveBean;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付款审批
 */
public class PayApproveActivity extends BaseApproveActivity implements View.OnClickListener, PayApproveView {

    /**
     * Request codes checked in onActivityResult: a CHOOSE_PAY_TYPE result carries a "fundtype"
     * string extra, and a CHOOSE_FILES result carries a "SELECTED_DOCS" list of file paths.
     */
    public static final int CHOOSE_PAY_TYPE = 2001;
    public static final int CHOOSE_FILES = 2002;
    /**
     * A CHOOSE_PICS result must carry a "cameraPicList" string list in its extras; image picker
     * results are recognised separately through ImagePicker.shouldHandle.
     */
    public static final int CHOOSE_PICS = 200;

    ImageView ivToolbarBack;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    ViewPager vpContent;
    TextView tvTicket;
    //底部可选操作按钮
    LinearLayout llReply;
    TextView tvReject;
    TextView tvAgree;
    TextView tvReapply;
    /**
     * Collects the extra actions (cancel, reapply, delete, abort) added by the show callbacks;
     * changeToolbarMore decides whether they appear as a single text button or behind the more
     * icon.
     */
    FormToolbarMorePopup toolbarMorePopup;

    PayApprovePresenter presenter;
    DetailLogViewPagerAdapter adapter;
    /**
     * Index 0 holds the PayApproveDetailFragment and index 1 the PayApproveLogFragment, as added
     * in initData; every cast on fragments.get(0) or get(1) below relies on this order.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    /**
     * formId loads the form and is passed on when the form is reopened in PayFormActivity;
     * uniqueId is the id sent with every approval action.
     */
    String formId;
    String uniqueId;
    /**
     * Copied from the form's audit flag in showFormInfo; when true, confirming the agree dialog
     * calls secondAgree with newFundType instead of the plain agree.
     */
    boolean second;
    /**
     * When true, the left button (relabelled in showFormInfo) opens rejectTicket instead of
     * reject.
     */
    private boolean replenishBack;  //是否是回退补票
    /**
     * Working copies of the detail page's pictures and files, refreshed after each picker result
     * and read again from the page when the ticket is submitted.
     */
    List<FormUploadPicture> pictureList = new ArrayList<>();
    List<FormUploadFile> fileList = new ArrayList<>();
    /**
     * Replaced by the presenter's reply in showFormInfo; until then it is only an empty bean.
     */
    PayApproveBean info = new PayApproveBean();
    /**
     * Set to the form's own fund type id in showFormInfo and overwritten by every
     * FundTypeChangeEvent; sent only with secondAgree.
     */
    String newFundType="";

    /**
     * 补票审批
     */
    ApproveTicketInfo approveTicketInfo=new ApproveTicketInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_approve;
    }

    @Override
    protected void initPresenter() {
        presenter = new PayApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so fundTypeChangeEvent receives events
        // only while this activity is alive.
        EventBus.getDefault().register(this);
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check; older
        // devices keep the default system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //将视图的底层布局显示在系统状态栏之下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // initData attaches listeners to these references, so they must be bound before it runs.
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
        vpContent = (ViewPager) findViewById(R.id.vp_approve_detail);
        tvTicket = (TextView) findViewById(R.id.tv_commit_ticket_approve_payform);
        llReply = (LinearLayout) findViewById(R.id.ll_reply_approve_payform);
        tvReject = (TextView) findViewById(R.id.tv_left_approve_payform);
        tvAgree = (TextView) findViewById(R.id.tv_right_approve_payform);
        tvReapply = (TextView) findViewById(R.id.tv_reapply_approve_pay_form);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        // The order of these two adds fixes the index contract of the fragments list: detail at 0,
        // log at 1.
        fragments.add(new PayApproveDetailFragment());
        fragments.add(new PayApproveLogFragment());
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar title follows the visible page and comes from the adapter's title
                // for that index.
                setToolbarTitle(adapter.getPageTitle(position).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvTicket.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvReapply.setOnClickListener(this);
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // Both extras come from the launching intent. The ticket info is prefilled with formId,
        // the type "payment" and uniqueId, so only the photos and attachments remain to be filled
        // when the ticket is submitted.
        formId = getIntent().getStringExtra("formId");
        uniqueId = getIntent().getStringExtra("uniqueId");
        approveTicketInfo.setId(formId);
        approveTicketInfo.setType("payment");
        approveTicketInfo.setCommonId(uniqueId);
        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpContent.post(() -> presenter.getFormFromID(formId));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.tv_commit_ticket_approve_payform:
                //补票
                pictureList = ((PayApproveDetailFragment) fragments.get(0)).getAllPics();
                if (pictureList.size() == 0) {
                    approveTicketInfo.setPhotos(new ArrayList<>());
                }

                fileList = ((PayApproveDetailFragment) fragments.get(0)).getFileAll();
                if (fileList.size() == 0) {
                    approveTicketInfo.setAttachments(new ArrayList<>());
                }
                presenter.getFinanceTicket(approveTicketInfo, pictureList, fileList);
                break;
            case R.id.tv_left_approve_payform:
                // On a ticket fallback form the reject button is reused; replenishBack chooses the
                // ticket reject dialog over the ordinary one.
                if (replenishBack) {
                    rejectTicket();
                } else {
                    reject();
                }
                break;
            case R.id.tv_right_approve_payform:
                // The action follows the label set by the callbacks: "同意" from showApprove and
                // "同意补票" from showFormInfo open the agree dialog, and "打款确认" from showToPayView
                // opens the pay confirmation. Any other label does nothing.
                if (tvAgree.getText().toString().equals("同意")||tvAgree.getText().toString().equals("同意补票")) {
                    //审批同意
                    agree();

                } if (tvAgree.getText().toString().equals("打款确认")){
                    //确认打款
                    agreeToPay();
                }
                break;
            case R.id.tv_reapply_approve_pay_form:
                //重新修改
                Intent intent = new Intent(this, PayFormActivity.class);
                intent.putExtra("formId", formId);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 处理更多按钮显示问题
     */
    private void changeToolbarMore() {
        // With no items, both toolbar controls are left untouched. With two or more, the text
        // button is hidden and the more icon shown. With exactly one, say only a delete item, the
        // icon is hidden and that item's title and click listener go straight onto the text
        // button.
        if (toolbarMorePopup.getItemCount() > 0) {
            if (toolbarMorePopup.getItemCount() > 1) {
                tvToolbarOperation.setVisibility(View.GONE);
                ivToolbarMore.setVisibility(View.VISIBLE);
            } else {
                ivToolbarMore.setVisibility(View.GONE);
                tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
                tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
                tvToolbarOperation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 审批页面的展示
     */
    @Override
    public void showApprove() {
        // Shows the bottom bar with agree enabled and adds abort to the popup; changeToolbarMore
        // is not called here, only at the end of showState.
        llReply.setVisibility(View.VISIBLE);
        tvAgree.setText("同意");
        tvAgree.setEnabled(true);
        //可进行的操作
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abort();
            }
        });
    }

    /**
     * 重新申请
     */
    @Override
    public void showReapply() {
        // Leaves only the reapply button in the bottom bar by hiding agree and reject.
        llReply.setVisibility(View.VISIBLE);
        tvReapply.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
    }

    /**
     * 根据流程状态展示按钮
     *
     * @param state
     * @param stateUserId
     */
    @Override
    public void showState(String state, String stateUserId) {
        // Every action below needs the stored login user id to equal the user tied to the form's
        // state. In progress adds cancel; rejected adds reapply and cancel; revoked adds reapply
        // and delete; terminated adds delete. Any other state adds nothing.
        String userId = SPUtils.getInstance("personal").getString("userId", "");
        //审批中
        if ("审批中".equals(state) && userId.equals(stateUserId)) {
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        }
        if ("已驳回".equals(state) && userId.equals(stateUserId)) {
            toolbarMorePopup.addReapplyItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reapply();
                }
            });
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        }
        if ("已撤销".equals(state) && userId.equals(stateUserId)) {
            toolbarMorePopup.addReapplyItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reapply();
                }
            });
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }
        if ("已终止".equals(state) && userId.equals(stateUserId)) {
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }
        //处理更多操作
        changeToolbarMore();
    }

    /**
     * 同意
     */
    private void agree() {
        // The entered text is sent as the agree remark. The dialog is closed right after the
        // presenter call, and the result comes back through the view callbacks.
        FillMultipleLinesDialog agreeDialog = new FillMultipleLinesDialog(PayApproveActivity.this);
        agreeDialog.setTitle("同意审批");
        agreeDialog.setHint("请填写同意原因...");
        agreeDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                // second was set from the form's audit flag in showFormInfo; only that path sends
                // the currently chosen fund type.
                if (second) {
                    //二次审批同意
                    presenter.secondAgree(uniqueId, content,newFundType);
                } else {
                    //普通审批同意
                    presenter.agree(uniqueId, content);
                }
                agreeDialog.dismiss();
            }
        });
        agreeDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String content) {
                agreeDialog.dismiss();
            }
        });
        agreeDialog.show();
    }

    /**
     * 驳回
     */
    private void reject() {
        // Built like the agree dialog but marked with setNeedFill(true), and it sends
        // presenter.reject with the entered reason.
        FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(PayApproveActivity.this);
        rejectDialog.setTitle("驳回审批");
        rejectDialog.setHint("请填写驳回原因...");
        rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                //驳回请求
                presenter.reject(uniqueId, content);
                rejectDialog.dismiss();
            }
        });
        rejectDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String content) {
                rejectDialog.dismiss();
            }
        });
        rejectDialog.setNeedFill(true);
        rejectDialog.show();
    }

    /**
     * 补票驳回
     */
    private void rejectTicket() {
        // Same shape as reject but calls presenter.rejectTicket; the click handler opens it only
        // while replenishBack is true.
        FillMultipleLinesDialog rejectTicketDialog = new FillMultipleLinesDialog(PayApproveActivity.this);
        rejectTicketDialog.setTitle("驳回补票审批");
        rejectTicketDialog.setHint("请填写驳回原因...");
        rejectTicketDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                //补票驳回
                presenter.rejectTicket(uniqueId, content);
                rejectTicketDialog.dismiss();
            }
        });
        rejectTicketDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String content) {
                rejectTicketDialog.dismiss();
            }
        });
        rejectTicketDialog.setNeedFill(true);
        rejectTicketDialog.show();
    }

    /**
     * 撤销
     */
    private void cancel() {
        // A plain confirm with no text: only the positive button calls presenter.cancel with
        // uniqueId. The negative button has a null listener, so it just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(PayApproveActivity.this);
        builder.setTitle("确认");
        builder.setMessage("是否确定撤销？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.cancel(uniqueId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 重新申请
     */
    private void reapply() {
        // finish() after startActivity takes this approval screen off the back stack, so returning
        // from the edit form does not land here.
        Intent intent = new Intent(this, PayFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        finish();
    }

    /**
     * 删除
     */
    private void delete() {
        // Confirm without text, like cancel; the positive button calls presenter.delete with
        // uniqueId.
        AlertDialog.Builder builder = new AlertDialog.Builder(PayApproveActivity.this);
        builder.setTitle("确认");
        builder.setMessage("是否确定删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.delete(uniqueId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 终止审批
     */
    private void abort() {
        // Opened from the abort item that showApprove and showToPayView add to the popup; the
        // dialog is marked with setNeedFill(true) and sends the reason with uniqueId.
        FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(PayApproveActivity.this);
        abortDialog.setTitle("终止审批");
        abortDialog.setHint("请填写终止原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                presenter.abort(uniqueId, content);
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String content) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    /**
     * 展示表单和详情内容
     *
     * @param info
     */
    @Override
    public void showFormInfo(PayApproveBean info) {
        // Keeps the reply and derives three flags from it: second for the agree path, replenish
        // (local only) for the ticket layout, and replenishBack for the reject path.
        this.info = info;
        second = info.getData().isAudit();
        boolean replenish = info.getData().getReplenish();//补票审批
        replenishBack = info.getData().getReplenishBack(); //补票回退

        // Ticket approval hides agree, reject and both toolbar controls, leaving only the ticket
        // submit button; any other form hides the ticket button.
        if (replenish) {
            //补票（审批同意和驳回）
            llReply.setVisibility(View.VISIBLE);
            tvTicket.setVisibility(View.VISIBLE);
            tvAgree.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.GONE);
            tvToolbarOperation.setVisibility(View.GONE);
        } else {
            tvTicket.setVisibility(View.GONE);
        }
        // Checked apart from replenish: if both flags are set, the branch above has already hidden
        // agree and reject, and this block only changes their labels and enables agree.
        if (replenishBack) {
            //补票回退
            llReply.setVisibility(View.VISIBLE);

            tvReject.setText("回退");
            tvAgree.setText("同意补票");
            tvAgree.setEnabled(true);

        }

        //展示附件详情  显示附件的地方    全部的附件  附件里面还分附件和图片
        //普通附件和图片
        ArrayList<Attachment> files = null;
        ArrayList<String> photos = null;
        // Runs only when attachments exist. For ticket approval, attachments and
        // attachmentsFileName are read as parallel lists: row i takes its name and size from
        // attachments and its storage path from attachmentsFileName at the same index, so the
        // second list must be at least as long as the first. A 3-entry attachments list yields
        // three FormUploadFile rows.
        if (info.getData().getAttachments() != null) {
            files = new ArrayList<>(info.getData().getAttachments());
            List<Attachment> ossFiles = new ArrayList<>(info.getData().getAttachmentsFileName());
            List<FormUploadFile> fileList;
            if (replenish) {
                //补票审批
                fileList = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    FormUploadFile file = new FormUploadFile();
                    file.setOssPath(ossFiles.get(i).getFile());
                    file.setFileName(files.get(i).getName());
                    file.setFileSize(files.get(i).getSize());
                    fileList.add(file);
                }
                //展示附件
                ((PayApproveDetailFragment) fragments.get(0)).showTicketFiles(fileList);
            } else {
                //展示附件
                ((PayApproveDetailFragment) fragments.get(0)).showFiles(files);
            }
        }

        // Photos follow the same parallel-index rule with photosFileName: each ticket picture
        // pairs the photo at index i with the file name at index i. Other forms pass the plain
        // photo strings to the gallery.
        if (info.getData().getPhotos() != null) {
            if (replenish) {
                List<FormUploadPicture> ossPhotos = new ArrayList<>();
                for (int i = 0; i < info.getData().getPhotos().size(); i++) {
                    ossPhotos.add(new FormUploadPicture(info.getData().getPhotos().get(i),info.getData().getPhotosFileName().get(i)));
                }
                //铺图模式
                ((PayApproveDetailFragment) fragments.get(0)).showTicketPhotos(new ArrayList<>(ossPhotos));
            } else {
                 photos = new ArrayList<>(info.getData().getPhotos());
                //铺图模式
                ((PayApproveDetailFragment) fragments.get(0)).showGallery(new ArrayList<>(photos));
            }
        }

        // Seeds newFundType with the form's own fund type, so a second-stage agree with no fund
        // type event still sends a value.
        newFundType = info.getData().getFundTypeId();

        //详情部分
        ((PayApproveDetailFragment) fragments.get(0)).showFormInfo(info.getData());

        //审批节点
        if ("已驳回".equals(info.getData().getState())) {
            ((PayApproveDetailFragment) fragments.get(0)).showWorkflow(info.getData().getWorkflowLog().get(info.getData().getWorkflowLog().size() - 1));
        } else {
            ((PayApproveDetailFragment) fragments.get(0)).showWorkflow(info.getData().getWorkflow());
        }


        //log
        ((PayApproveLogFragment) fragments.get(1)).showWorkflowLog(info.getData().getWorkflowLog());
    }

    /**
     * 待打款：审批同意的
     */
    @Override
    public void showToPayView() {
        // Reuses the agree button for pay confirmation, and its label sends the click to
        // agreeToPay. The button is not enabled here; showCanToPay enables it.
        llReply.setVisibility(View.VISIBLE);
        tvAgree.setText("打款确认");
        ((PayApproveDetailFragment) fragments.get(0)).showPayView();
        //可进行的操作
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abort();
            }
        });
    }

    /**
     * 待打款：确认打款
     */
    private void agreeToPay() {
        // On confirm it sends the remark with the pay date and pay type read from the detail page
        // at that moment, so the latest input is used.
        FillMultipleLinesDialog agreeToPayDialog = new FillMultipleLinesDialog(PayApproveActivity.this);
        agreeToPayDialog.setTitle("同意打款");
        agreeToPayDialog.setHint("请填写同意原因...");
        agreeToPayDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                presenter.payConfirm(uniqueId, content, getPayDate(), getPayType());
                agreeToPayDialog.dismiss();
            }
        });
        agreeToPayDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String content) {
                agreeToPayDialog.dismiss();
            }
        });
        agreeToPayDialog.show();
    }

    /**
     * 获取用户选择的打款方式
     *
     * @return
     */
    private String getPayType() {
        // The detail page owns the pay type field; this only reads its current value.
        return ((PayApproveDetailFragment) fragments.get(0)).getPayType();
    }

    /**
     * 获取实际打款日期
     *
     * @return
     */
    private String getPayDate() {
        // Also read from the detail page, at the moment the pay confirmation is sent.
        return ((PayApproveDetailFragment) fragments.get(0)).getPayDate();
    }

    /**
     * 已打款：展示打款内容
     *
     * @param info
     */
    @Override
    public void showToPayDone(ApprovePassInfo info) {
        ((PayApproveDetailFragment) fragments.get(0)).showTaPayDone(info);
    }

    /**
     * 补票：提交人操作
     */
    @Override
    public void showTicketView() {
        // Submitter side of the ticket flow: only the ticket button stays visible, and it is
        // enabled.
        llReply.setVisibility(View.VISIBLE);
        tvReject.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvReapply.setVisibility(View.GONE);
        tvTicket.setVisibility(View.VISIBLE);
        tvTicket.setEnabled(true);
    }

    /**
     * 选择打款方式
     *
     * @param list
     */
    @Override
    public void showPayType(List<FinancePayType> list) {
        // Names are listed in the same order as list, so the tapped index maps back to the right
        // name; only that name string reaches the detail page.
        List<String> stringList = new ArrayList<>();
        for (FinancePayType payType : list) {
            stringList.add(payType.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(PayApproveActivity.this);
        builder.setTitle("请选择打款方式");
        builder.setItems(stringList.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ((PayApproveDetailFragment) fragments.get(0)).setSendType(stringList.get(which));
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 可点击打款确认
     */
    @Override
    public void showCanToPay() {
        // Enables the agree button, which showToPayView has relabelled for pay confirmation.
        tvAgree.setEnabled(true);
    }

    /**
     * 补票提交之后
     */
    @Override
    public void showTicketDone() {
        // After a ticket submit the screen closes.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_PAY_TYPE) {
            String payType = data.getStringExtra("fundtype");
            ((PayApproveDetailFragment) fragments.get(0)).setPayType(payType);
        } else if (requestCode == CHOOSE_FILES) {
            // Builds one upload row per chosen path with its name, formatted size and local path.
            // Sizes under 1024 bytes are shown in B, under 1048576 in KB and under 1073741824 in
            // MB; for example 2621440 bytes gives 2621440 / 1048576 = "2.50MB". A file of
            // 1073741824 bytes or more gets no size set. Locale.CHINA fixes the decimal separator
            // as a point.
            List<String> pathList = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> fileList = new ArrayList<>();
            for (String path : pathList) {
                FormUploadFile doc = new FormUploadFile();
                File file = new File(path);
                doc.setFileName(file.getName());//获取文件名
                float fileSize = (float) file.length();
                if (fileSize < 1024.0) {
                    doc.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize) + "B");
                } else if (fileSize < 1048576.0f) {
                    doc.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024) + "KB");
                } else if (fileSize < 1073741824.0f) {
                    doc.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1048576) + "MB");
                }
                doc.setFilePath(file.getPath());
                fileList.add(doc);
            }
            //上传附件显示
            ((PayApproveDetailFragment) fragments.get(0)).showAddFiles(fileList);
            // After the page merges the new batch, the field is reloaded from the page, so it
            // holds every file and not just this batch.
            this.fileList = ((PayApproveDetailFragment) fragments.get(0)).getFileAll();
        } else if (requestCode == CHOOSE_PICS && data.getExtras() != null) {
            //拍照返回的照片
            ArrayList<String> stringArrayList = data.getExtras().getStringArrayList("cameraPicList");
            //铺图模式
            ((PayApproveDetailFragment) fragments.get(0)).showAddPhotos(stringArrayList);
            // The same reload for pictures after camera shots are added.
            pictureList = ((PayApproveDetailFragment) fragments.get(0)).getAllPics();
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            //图片选择器返回的图片
            List<Image> images = ImagePicker.getImages(data);
            // The picker returns Image objects; only their paths go to the detail page, which then
            // supplies the full picture list.
            ArrayList<String> photos = new ArrayList<>();
            for (Image image : images) {
                photos.add(image.getPath());
            }
            //铺图模式
            ((PayApproveDetailFragment) fragments.get(0)).showAddPhotos(photos);
            pictureList = ((PayApproveDetailFragment) fragments.get(0)).getAllPics();
        }
    }

    /**
     * 隐藏所有操作按钮
     */
    @Override
    public void hideAllButton() {
        // Hides the toolbar controls, the bottom bar, and the ticket and reapply buttons; items
        // already in the more popup are left in place.
        tvToolbarOperation.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.GONE);
        llReply.setVisibility(View.GONE);
        tvTicket.setVisibility(View.GONE);
        tvReapply.setVisibility(View.GONE);
    }

    /**
     * 监听选择打款方式
     * @param fundTypeChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fundTypeChangeEvent(FundTypeChangeEvent fundTypeChangeEvent){
        // Logs the event as JSON, then keeps its fund type id for the next second-stage agree.
        // ThreadMode.MAIN delivers it on the main thread, the same thread that runs the agree
        // dialog.
        Logger.e(GsonUtils.GsonToString(fundTypeChangeEvent));
        newFundType=fundTypeChangeEvent.getFundTypeId();
    }



    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView, so the bus
        // keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
