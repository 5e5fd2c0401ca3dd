/*
 * Shows one reimbursement form for approval and drives the reviewer's actions on it. initData
 * builds a two-page pager and asks the presenter for the form. The presenter calls back through
 * the ReimburseApproveView methods to fill the pages, choose which buttons and toolbar items
 * appear, and pick the finance step. Dialog confirm handlers send approveId and the typed reason
 * back to the presenter. The field current records whether the send or receive money step is
 * active, and it steers the pay-type picker and completion handling.
 */
package com.zalnonex.oemp.form.reimburse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.Workflow;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.form.FinancePayType;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReimburseApproveActivity extends BaseApproveActivity implements ReimburseApproveView {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.vp_approve_reimburse)
    ViewPager vpApproveReimburse;
    @BindView(R.id.tv_left_approve_reimburse)
    TextView tvLeftApproveReimburse;
    @BindView(R.id.tv_right_approve_reimburse)
    TextView tvRightApproveReimburse;
    @BindView(R.id.ll_reply_approve_reimburse)
    LinearLayout llReplyApproveReimburse;
    @BindView(R.id.tv_reimburse_approve_reapply)
    TextView tvReimburseApproveReapply;
    /**
     * Index 0 must stay the detail fragment and index 1 the log fragment, because every getter and
     * show method below casts by position.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    DetailLogViewPagerAdapter adapter;
    ReimburseApprovePresenter presenter;
    FormToolbarMorePopup toolbarMorePopup;
    /**
     * Read from the intent in initData, then replaced by showFormInfo with the id of the loaded
     * form. The reapply paths pass it on to the form editor.
     */
    String formId;
    /**
     * Taken from the intent's uniqueId extra. Agree, reject, pay confirmation, cancel, delete and
     * abort are all keyed by this value rather than by formId.
     */
    String approveId;
    final int SEND = 2222;
    final int RECEIVE = 3333;
    /**
     * Starts at -1, which matches neither SEND nor RECEIVE, so showPayType and makeSureDone take
     * no branch until showSendMoneyView or showReceiveMoneyView sets it.
     */
    int current = -1;

    /**
     * Set only in initView, so onDestroy's unbind relies on initView having run.
     */
    Unbinder bind;

    @Override
    protected void initPresenter() {
        presenter = new ReimburseApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reimburse_approve;
    }

    @Override
    protected void initView() {
        // Fills every @BindView field and attaches the click listeners; the returned unbinder is
        // released in onDestroy.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light status bar flag exists only from API 23 (M), hence the check.
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void initData() {
        fragments.add(new ReimburseApproveDetailFragment());
        fragments.add(new ReimburseApproveLogFragment());
        // The adapter receives the same list instance, so its page order is the fragments order.
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpApproveReimburse.setAdapter(adapter);

        vpApproveReimburse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar title on the visible page's title. The listener fires only on
                // later page changes, not for the page shown first.
                setToolbarTitle(adapter.getPageTitle(position).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolbarMorePopup = new FormToolbarMorePopup(ReimburseApproveActivity.this);
        formId = getIntent().getStringExtra("formId");
        // Either value is null if the launching intent omitted that extra.
        approveId = getIntent().getStringExtra("uniqueId");
        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpApproveReimburse.post(() -> presenter.getFormFromID(formId));
    }

    /**
     * With two or more popup items, only the overflow icon shows, and it opens the popup. With
     * exactly one, the text button takes that item's title and click listener and acts directly.
     * With none, both keep their current visibility.
     */
    private void changeToolbarMore() {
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

    @Override
    public void showApprove() {
        llReplyApproveReimburse.setVisibility(View.VISIBLE);
        tvRightApproveReimburse.setText("同意");
        tvRightApproveReimburse.setEnabled(true);
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abort();
            }
        });
    }

    @Override
    public void showReapply() {
        llReplyApproveReimburse.setVisibility(View.VISIBLE);
        tvReimburseApproveReapply.setVisibility(View.VISIBLE);
        tvRightApproveReimburse.setVisibility(View.GONE);
        tvLeftApproveReimburse.setVisibility(View.GONE);
    }

    @Override
    public void hideAllButton() {
        tvToolbarOperation.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.GONE);
        llReplyApproveReimburse.setVisibility(View.GONE);
    }

    @Override
    public void showState(String state, String applicantId) {
        SPUtils sp = SPUtils.getInstance("personal");
        String personalId = sp.getString("userId", "");
        if ("审批中".equals(state) && personalId.equals(applicantId)) {
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        if ("已驳回".equals(state) && personalId.equals(applicantId)) {
            toolbarMorePopup.addReapplyItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reapply();
                }
            });

            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        if ("已撤销".equals(state) && personalId.equals(applicantId)) {
            toolbarMorePopup.addReapplyItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reapply();
                }
            });

            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }
        if ("已终止".equals(state) && personalId.equals(applicantId)) {
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }
        changeToolbarMore();
    }

    /**
     * Sends the reason to payConfirm with empty date and type strings, unlike the send and receive
     * confirmations.
     */
    private void agreeFlatAccount() {
        final FillMultipleLinesDialog agreeFlatAccountDialog = new FillMultipleLinesDialog(this);
        agreeFlatAccountDialog.setTitle("平账确认");
        agreeFlatAccountDialog.setHint("请填写同意原因...");
        agreeFlatAccountDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                presenter.payConfirm(approveId, input, "", "");
                agreeFlatAccountDialog.dismiss();
            }
        });
        agreeFlatAccountDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                agreeFlatAccountDialog.dismiss();
            }
        });
        agreeFlatAccountDialog.show();
    }

    private void agreeToReceive() {
        final FillMultipleLinesDialog agreeToReceiveDialog = new FillMultipleLinesDialog(this);
        agreeToReceiveDialog.setTitle("同意打款");
        agreeToReceiveDialog.setHint("请填写同意原因...");
        agreeToReceiveDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                // Date and type are read from the detail fragment at the moment of confirming, so
                // they reflect what the user set there, including a type chosen through
                // showPayType.
                presenter.payConfirm(approveId, input, getReceiveDate(), getReceiveType());
                agreeToReceiveDialog.dismiss();
            }
        });
        agreeToReceiveDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                agreeToReceiveDialog.dismiss();
            }
        });
        agreeToReceiveDialog.show();
    }

    private String getReceiveType() {
        // The cast fails if fragments ever stops holding the detail fragment at index 0.
        return ((ReimburseApproveDetailFragment) fragments.get(0)).getReceiveType();
    }

    private String getReceiveDate() {
        return ((ReimburseApproveDetailFragment) fragments.get(0)).getReceiveDate();
    }

    private void agreeToSend() {
        final FillMultipleLinesDialog agreeToPayDialog = new FillMultipleLinesDialog(this);
        agreeToPayDialog.setTitle("打款确认");
        agreeToPayDialog.setHint("请填写同意原因...");
        agreeToPayDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                presenter.payConfirm(approveId, input, getSendDate(), getSendType());
                agreeToPayDialog.dismiss();
            }
        });
        agreeToPayDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                agreeToPayDialog.dismiss();
            }
        });
        agreeToPayDialog.show();
    }

    private String getSendType() {
        return ((ReimburseApproveDetailFragment) fragments.get(0)).getSendType();
    }

    private String getSendDate() {
        return ((ReimburseApproveDetailFragment) fragments.get(0)).getSendDate();
    }

    private void agree() {
        final FillMultipleLinesDialog agreeDialog = new FillMultipleLinesDialog(this);
        agreeDialog.setTitle("同意审批");
        agreeDialog.setHint("请填写同意原因...");
        agreeDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                // In audit mode, the approval also carries the cost lines as edited in the detail
                // fragment, through secondAgree. Otherwise only the reason is sent.
                if (((ReimburseApproveDetailFragment) (fragments.get(0))).isAudit()) {
                    List<CostDetailInfo> newFundTypes = ((ReimburseApproveDetailFragment) (fragments.get(0))).getNewFundTypes();
                    presenter.secondAgree(approveId, input, newFundTypes);
                    agreeDialog.dismiss();
                } else {
                    presenter.agree(approveId, input);
                    agreeDialog.dismiss();
                }
            }
        });
        agreeDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                agreeDialog.dismiss();
            }


        });
        agreeDialog.show();
    }

    private void reject() {
        final FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(this);
        rejectDialog.setTitle("驳回审批");
        rejectDialog.setHint("请填写驳回原因...");
        rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                presenter.reject(approveId, input);
                rejectDialog.dismiss();
            }
        });
        rejectDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                rejectDialog.dismiss();
            }
        });
        // Reject and abort call setNeedFill(true); the agree-style dialogs never set it.
        rejectDialog.setNeedFill(true);
        rejectDialog.show();
    }

    private void cancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定撤销？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog dismisses itself after a button click, so unlike the fill dialogs no
                // dismiss call is needed.
                presenter.cancel(approveId);
            }
        });
        // A null listener leaves this button with its default behaviour of just dismissing the
        // dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void reapply() {
        Intent intent = new Intent(this, ReimburseFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        // Finishing replaces this screen with the form editor, so back does not return to the old
        // approval.
        finish();
    }

    private void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delete(approveId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void abort() {
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(this);
        abortDialog.setTitle("终止审批");
        abortDialog.setHint("请填写终止原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                presenter.abort(approveId, input);
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.iv_toolbar_more, R.id.tv_left_approve_reimburse,
            R.id.tv_right_approve_reimburse, R.id.tv_reimburse_approve_reapply})
    public void onViewClicked(View view) {
        // The right button has no fixed role. Its label, set by showApprove, showSendMoneyView,
        // showReceiveMoneyView or showFlatAccountView, selects the dialog, and any other label
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.tv_left_approve_reimburse:
                reject();
                break;
            case R.id.tv_right_approve_reimburse:
                if (tvRightApproveReimburse.getText().toString().equals("同意")) {
                    agree();
                } else if ((tvRightApproveReimburse.getText().toString().equals("打款确认"))) {
                    agreeToSend();
                } else if (tvRightApproveReimburse.getText().toString().equals("收款确认")) {
                    agreeToReceive();
                } else if (tvRightApproveReimburse.getText().toString().equals("平账")) {
                    agreeFlatAccount();
                }
                break;
            case R.id.tv_reimburse_approve_reapply:
                // Same steps as reapply(): open the form editor with formId and close this screen.
                Intent intent = new Intent(this, ReimburseFormActivity.class);
                intent.putExtra("formId", formId);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void showFormInfo(ReimburseApproveBean bean) {
        // Replacing formId with the loaded form's id means a later reapply opens the form as the
        // server returned it.
        formId = bean.getData().getId();
        //显示附件、照片
        if (bean.getData().getAttachments() != null) {
            ((ReimburseApproveDetailFragment) fragments.get(0)).showAttachment(new ArrayList<>(bean.getData().getAttachments()));
        }
        if (bean.getData().getPhotos() != null) {
            ((ReimburseApproveDetailFragment) fragments.get(0)).showPhotos(new ArrayList<>(bean.getData().getPhotos()));
        }
        //显示详情
        ((ReimburseApproveDetailFragment) fragments.get(0)).showFormInfo(bean.getData());
        //详情下面的审核日志
        List<List<Workflow>> workflowLog = bean.getData().getWorkflowLog();
        // For a rejected form, the detail page shows the last round in workflowLog, so the log
        // must hold at least one round in that state. For any other state, the current workflow is
        // shown.
        if ("已驳回".equals(bean.getData().getState())) {
            ((ReimburseApproveDetailFragment) fragments.get(0)).showWorkflow(workflowLog.get(workflowLog.size() - 1));
        } else {
            ((ReimburseApproveDetailFragment) fragments.get(0)).showWorkflow(bean.getData().getWorkflow());
        }
        //显示审核日志
        ((ReimburseApproveLogFragment) fragments.get(1)).showWorkflowLog(workflowLog);
    }

    @Override
    public void showFinanceView(BorMoneyObjBean bean, String actualPrice) {
        // With no linked advance, or one without an id, the whole actualPrice is treated as the
        // amount to pay out.
        if (bean == null || TextUtils.isEmpty(bean.getBorMoneyId())) {
            showSendMoneyView();
            ((ReimburseApproveDetailFragment) (fragments.get(0))).showSendPayView(actualPrice);
        } else {
            // Both strings must parse as numbers; parseDouble throws on null or non-numeric text.
            double reimbursement = Double.parseDouble(actualPrice);
            double payment = Double.parseDouble(bean.getBorMoneySum());
            // BigDecimal.valueOf uses each double's shortest decimal form, so 100.3 against 80.1
            // gives a difference of exactly 20.2, printed plainly as "20.2".
            BigDecimal differ = BigDecimal.valueOf(reimbursement).subtract(BigDecimal.valueOf(payment)).abs();

            // Examples: actualPrice 50 against an advance of 80 means 30 is received back. 100
            // against 80 means 20 more is sent. 80 against 80 needs no transfer and shows the
            // flat-account button.
            if (reimbursement < payment) {
                showReceiveMoneyView();
                ((ReimburseApproveDetailFragment) (fragments.get(0))).showReceivePayView(differ.doubleValue());
            } else if (reimbursement == payment) {
                showFlatAccountView();
            } else {
                showSendMoneyView();
                ((ReimburseApproveDetailFragment) (fragments.get(0))).showSendPayView(differ.toPlainString());
            }
        }
    }

    @Override
    public void showPayType(List<FinancePayType> payType) {
        // Names are collected in list order, so the dialog's which index maps straight back to the
        // chosen name.
        final List<String> stringList = new ArrayList<>();
        for (FinancePayType type : payType) {
            stringList.add(type.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // While current is still -1, the dialog has no title and picking an item changes nothing.
        if (current == SEND) {
            builder.setTitle("请选择打款方式");
        } else if (current == RECEIVE) {
            builder.setTitle("请选择收款方式");
        }
        builder.setItems(stringList.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (current == SEND) {
                    ((ReimburseApproveDetailFragment) (fragments.get(0))).setSendType(stringList.get(which));
                } else if (current == RECEIVE) {
                    ((ReimburseApproveDetailFragment) (fragments.get(0))).setReceiveType(stringList.get(which));
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void makeSureDone() {
        // Marks the active send or receive step as finished in the detail page, then hides the
        // button bar so the confirmation cannot be repeated from here.
        if (current == SEND) {
            ((ReimburseApproveDetailFragment) (fragments.get(0))).sendDone();
        } else if (current == RECEIVE) {
            ((ReimburseApproveDetailFragment) (fragments.get(0))).receiveDone();
        }
        llReplyApproveReimburse.setVisibility(View.GONE);
    }

    /**
     * Marks the send step as active for showPayType and makeSureDone, and labels the right button
     * so onViewClicked routes to agreeToSend. It leaves the button's enabled state alone;
     * showCanSend enables it.
     */
    public void showSendMoneyView() {
        current = SEND;
        llReplyApproveReimburse.setVisibility(View.VISIBLE);
        tvRightApproveReimburse.setVisibility(View.VISIBLE);
        tvReimburseApproveReapply.setVisibility(View.GONE);
        tvRightApproveReimburse.setText("打款确认");
    }

    /**
     * Receive-side counterpart: current becomes RECEIVE and the label routes to agreeToReceive.
     * showCanReceive enables the button.
     */
    public void showReceiveMoneyView() {
        current = RECEIVE;
        llReplyApproveReimburse.setVisibility(View.VISIBLE);
        tvRightApproveReimburse.setVisibility(View.VISIBLE);
        tvReimburseApproveReapply.setVisibility(View.GONE);
        tvRightApproveReimburse.setText("收款确认");
    }

    /**
     * Leaves current unchanged and enables the button at once, while the send and receive views
     * wait for showCanSend or showCanReceive.
     */
    public void showFlatAccountView() {
        llReplyApproveReimburse.setVisibility(View.VISIBLE);
        tvRightApproveReimburse.setVisibility(View.VISIBLE);
        tvReimburseApproveReapply.setVisibility(View.GONE);
        tvRightApproveReimburse.setText("平账");
        tvRightApproveReimburse.setEnabled(true);
    }

    /**
     * Only enables the right button; the label and current must already have been set by
     * showSendMoneyView.
     */
    public void showCanSend() {
        tvRightApproveReimburse.setEnabled(true);
    }

    /**
     * Same effect as showCanSend, for the receive step set up by showReceiveMoneyView.
     */
    public void showCanReceive() {
        tvRightApproveReimburse.setEnabled(true);
    }
}
