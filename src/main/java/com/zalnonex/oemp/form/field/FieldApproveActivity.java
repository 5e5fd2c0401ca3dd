/*
 * Shows one field-work request for approval in a two-page pager (details and log) and offers the
 * actions the viewer may take on it. initData builds the pages, reads formId and uniqueId from the
 * launching Intent and asks FieldApprovePresenter for data. The presenter answers through the
 * FieldApproveView callbacks showData, showState, showApprove, showReapply and hideAllButton.
 * formId is used for loading and reapplying, and uniqueId is sent with every agree, reject,
 * cancel, delete and abort request. Toolbar actions are collected in FormToolbarMorePopup, and
 * changeToolbarMore decides how the toolbar presents them.
 */
package com.zalnonex.oemp.form.field;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseApproveActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.FieldApproveInfoBean;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.util.ArrayList;
import java.util.List;

public class FieldApproveActivity extends BaseApproveActivity implements FieldApproveView, View.OnClickListener {
    ImageView ivToolbarBack;
    ViewPager vpContent;
    TextView tvReject;
    TextView tvAgree;
    FieldApprovePresenter presenter;
    /**
     * Page order matters: showData casts index 0 to FieldApproveDetailFragment and index 1 to
     * FieldApproveLogFragment, so initData must add them in that order.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    DetailLogViewPagerAdapter adapter;
    /**
     * Taken from the Intent extra "formId"; it is used to load the data and to reopen the form on
     * reapply, and it is null if the Intent lacks the extra.
     */
    String formId;
    /**
     * Taken from the Intent extra "uniqueId"; it is the key passed to every agree, reject, cancel,
     * delete and abort call on the presenter.
     */
    String uniqueId;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    /**
     * Holds the toolbar actions allowed for the current state and viewer; tvToolbarOperation and
     * ivToolbarMore are the two ways changeToolbarMore can present its items.
     */
    FormToolbarMorePopup toolbarMorePopup;
    TextView tvReapply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    protected void initPresenter() {
        presenter = new FieldApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // From API 23, content is laid out under the status bar, and the status bar draws dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        vpContent = findViewById(R.id.vp_approve_detail);
        tvReject = findViewById(R.id.tv_approve_detail_reject);
        tvAgree = findViewById(R.id.tv_approve_detail_agree);
        tvReapply = findViewById(R.id.tv_approve_detail_reapply);
        tvToolbarOperation = findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = findViewById(R.id.iv_toolbar_more);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments.add(new FieldApproveDetailFragment());
        fragments.add(new FieldApproveLogFragment());
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar title in step with the visible page, using the title the
                // adapter returns for that position.
                setToolbarTitle(adapter.getPageTitle(position).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvReject.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvReapply.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        formId = getIntent().getStringExtra("formId");
        uniqueId = getIntent().getStringExtra("uniqueId");
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpContent.post(() -> presenter.getData(formId));
    }

    /**
     * With two or more popup items, the more icon is shown and opens the full list. With exactly
     * one, that item's title and click listener are copied onto the text button so it runs in one
     * tap. With none, visibility is left unchanged. Only items already added are counted, so an
     * abort item that showApprove adds after showState has run is not reflected here.
     */
    private void changeToolbarMore() {
        if(toolbarMorePopup.getItemCount() > 0) {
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
     * Adds toolbar actions only when the stored userId equals requesterId. States map as follows:
     * "审批中" gives cancel, "已驳回" gives reapply and cancel, "已撤销" gives reapply and delete, and
     * "已终止" gives delete. Any other state, or a viewer who is not the requester, adds nothing.
     */
    @Override
    public void showState(String state, String requesterId) {
        String userId = SPUtils.getInstance("personal").getString("userId", "");
        if ("审批中".equals(state) && userId.equals(requesterId))
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        if ("已驳回".equals(state) && userId.equals(requesterId)) {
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
        if ("已撤销".equals(state) && userId.equals(requesterId)) {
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
        if ("已终止".equals(state) && userId.equals(requesterId))
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        // Runs after every state branch, so the count it sees includes the items just added.
        changeToolbarMore();
    }

    /**
     * Opens a multi-line dialog; confirming sends the typed text with uniqueId to presenter.agree
     * and closes it, and cancelling only closes it. Unlike reject and abort, this dialog does not
     * call setNeedFill(true).
     */
    private void agree() {
        final FillMultipleLinesDialog agreeDialog = new FillMultipleLinesDialog(this);
        agreeDialog.setTitle("同意审批");
        agreeDialog.setHint("请填写同意原因...");
        agreeDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
                presenter.agree(uniqueId, content);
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
     * Uses the same dialog pattern as agree, but it is wired to presenter.reject and calls
     * setNeedFill(true) before showing.
     */
    private void reject() {
        final FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(this);
        rejectDialog.setTitle("驳回审批");
        rejectDialog.setHint("请填写驳回原因...");
        rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String content) {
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
     * Asks for a yes/no confirmation; only the positive button calls presenter.cancel(uniqueId),
     * and the negative button's null listener just lets the dialog dismiss.
     */
    private void cancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定撤销？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.cancel(uniqueId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Opens FieldFormActivity with the same formId so the form can be filled again, then finishes
     * this screen so Back from the form does not return here.
     */
    private void reapply() {
        Intent intent = new Intent(this, FieldFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same confirmation pattern as cancel, ending in presenter.delete(uniqueId).
     */
    private void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delete(uniqueId);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Reachable only through the popup item that showApprove adds; like reject, it calls
     * setNeedFill(true) and sends the text to presenter.abort.
     */
    private void abort() {
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(this);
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
     * Handles the three bottom buttons and the more icon. tvToolbarOperation is not routed here,
     * because changeToolbarMore gives it the popup item's own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_approve_detail_agree:
                agree();
                break;
            case R.id.tv_approve_detail_reject:
                reject();
                break;
            case R.id.tv_approve_detail_reapply:
                reapply();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
        }
    }

    /**
     * Fills both pages from one response. For a "已驳回" request, the details page shows the last
     * list in workflowLog instead of getWorkflow(); with three logged lists, for example, it shows
     * the one at index 2. The log page always receives the whole workflowLog.
     */
    @Override
    public void showData(FieldApproveInfoBean bean) {
        ((FieldApproveDetailFragment)fragments.get(0)).showFormInfo(bean.getData());
        if ("已驳回".equals(bean.getData().getState())) {
            ((FieldApproveDetailFragment) fragments.get(0)).showWorkflow(bean.getData().getWorkflowLog().get(bean.getData().getWorkflowLog().size()-1));
        }else{
            ((FieldApproveDetailFragment)fragments.get(0)).showWorkflow(bean.getData().getWorkflow());
        }
        ((FieldApproveLogFragment)fragments.get(1)).showWorkflowLog(bean.getData().getWorkflowLog());
    }

    /**
     * Reveals the reject and agree buttons and adds an abort item to the popup for a viewer the
     * presenter allows to act.
     */
    @Override
    public void showApprove() {
        tvReject.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.VISIBLE);
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abort();
            }
        });
    }

    @Override
    public void showReapply() {
        tvReapply.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every action control, including the toolbar ones; showApprove, showReapply and
     * changeToolbarMore are what make them visible again.
     */
    @Override
    public void hideAllButton() {
        tvToolbarOperation.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvReapply.setVisibility(View.GONE);
    }
}
