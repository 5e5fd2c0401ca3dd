/*
 * Runs the approval screen for one overtime form. It holds a pager with a detail page and a log
 * page, bottom agree, reject and reapply buttons, and a toolbar action area. initData reads formId
 * and uniqueId from the intent and asks the presenter to load the form by formId. The view methods
 * showData, showApprove, showReapply, hideAllButton and showState then fill the pages and decide
 * which actions appear. Every action that changes the form goes to the presenter with uniqueId,
 * except reapply, which reopens the form editor by formId.
 */
package com.zalnonex.oemp.form.work;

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
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 加班申请的审批页面
 */
public class WorkApproveActivity extends BaseApproveActivity implements WorkApproveView, View.OnClickListener {

    /**
     * Created in initPresenter and handed to the base class through getPresenter; every load and
     * form action goes through it.
     */
    WorkApprovePresenter presenter;

    ImageView ivToolbarBack;
    ViewPager vpContent;
    TextView tvReject;
    TextView tvAgree;
    TextView tvReapply;

    TextView tvToolbarOperation;
    ImageView ivToolbarMore;

    /**
     * formId loads the form and is passed on for reapplying, while uniqueId identifies the form in
     * agree, reject, abort, cancel and delete.
     */
    String formId;
    String uniqueId;

    /**
     * Collects the toolbar actions added by showApprove and showState; changeToolbarMore reads its
     * item count to choose how they are shown.
     */
    FormToolbarMorePopup toolbarMorePopup;


    DetailLogViewPagerAdapter adapter;// 给ViewPage提供数据
    /**
     * Order matters: showData casts index 0 to the detail page and index 1 to the log page.
     */
    List<BaseTitleFragment> fragments = new ArrayList<BaseTitleFragment>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    protected void initPresenter() {
        presenter = new WorkApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23 on, so older devices keep the default
        // bar; layout fullscreen lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
            public void onClick(View view) {
                finish();
            }
        });
        fragments.add(new WorkApproveDetailFragment());
        fragments.add(new WorkApproveLogFragment());
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the toolbar title in step with the selected page's title from the adapter.
                setToolbarTitle(adapter.getPageTitle(i).toString());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tvReject.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvReapply.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);

        // Both ids come from the launching intent; if either is absent it stays null and is passed
        // on as null.
        formId = getIntent().getStringExtra("formId");
        uniqueId = getIntent().getStringExtra("uniqueId");

        toolbarMorePopup = new FormToolbarMorePopup(this);

        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpContent.post(() -> presenter.getData(formId));
    }

    @Override
    public void showApprove() {
        tvReject.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.VISIBLE);

        // Adds abort to the popup only; the toolbar reflects it once changeToolbarMore runs, which
        // showState triggers.
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abort();
            }
        });
    }

    @Override
    public void showReapply() {
        tvReapply.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllButton() {
        // Hides both toolbar controls and all three bottom buttons; items already in the popup
        // stay.
        tvToolbarOperation.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.GONE);

        tvReject.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvReapply.setVisibility(View.GONE);
    }

    @Override
    public void showState(String state, String requesterUserId) {
        // Defaults to an empty string when no id is stored, so the equals calls below never run on
        // null.
        String currentUserId = SPUtils.getInstance("personal").getString("userId", "");

        // Every branch requires the current user to be the requester, so other users get no items
        // here. A requester viewing a rejected form gets reapply and cancel, which is two items.
        if ("审批中".equals(state) && currentUserId.equals(requesterUserId)) {
            // 审批中, 如果为发起人，可以显示撤销按钮
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        }
        if ("已驳回".equals(state) && currentUserId.equals(requesterUserId)) {
            // 显示重新申请按钮、撤销按钮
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
        if ("已撤销".equals(state) && currentUserId.equals(requesterUserId)) {
            // 显示重新申请按钮、删除按钮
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
        if ("已终止".equals(state) && currentUserId.equals(requesterUserId)) {
            // 显示删除按钮
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }

        // Runs after all items are added, so the count covers the state's whole set.
        changeToolbarMore();
    }

    /**
     * With one item, for example cancel while in approval, that item becomes a text button wired
     * to its own listener. With two or more, the more icon shows and opens the popup. With none,
     * nothing changes and both controls keep their current visibility.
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
    public void showData(WorkApproveInfo info) {
        // The casts rely on the order fixed in initData.
        WorkApproveDetailFragment fragment = (WorkApproveDetailFragment) fragments.get(0);
        WorkApproveLogFragment logFragment = (WorkApproveLogFragment) fragments.get(1);
        fragment.showFormInfo(info);

        // For a rejected form the workflow log must hold at least one entry, since size() - 1
        // would be -1 on an empty log.
        if ("已驳回".equals(info.getState())) {
            // 已驳回时只显示审批记录中的最后一条流程
            fragment.showWorkflow(info.getWorkflowLog().get(info.getWorkflowLog().size() - 1));
        } else {
            fragment.showWorkflow(info.getWorkflow());
        }
        // The log page always receives the full log, whatever the state.
        logFragment.showWorkflowLog(info.getWorkflowLog());
    }

    @Override
    public void onClick(View view) {
        // Shared by the three bottom buttons and the more icon; the single toolbar text button
        // uses its popup item's own listener instead.
        switch (view.getId()) {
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

    private void agree() {
        // A fresh dialog is built on each tap; the typed reason goes to the presenter with
        // uniqueId, and the dialog closes right after handing it over.
        FillMultipleLinesDialog agreeDialog = new FillMultipleLinesDialog(this);
        agreeDialog.setTitle("同意审批");
        agreeDialog.setHint("请填写同意原因...");
        agreeDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String reason) {
                presenter.agree(
                        uniqueId,
                        reason
                );
                agreeDialog.dismiss();
            }
        });
        agreeDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String reason) {
                agreeDialog.dismiss();
            }
        });
        agreeDialog.show();
    }

    private void reject() {
        FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(this);
        rejectDialog.setTitle("驳回审批");
        rejectDialog.setHint("请填写驳回原因...");
        rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String reason) {
                presenter.reject(
                        uniqueId,
                        reason
                );
                rejectDialog.dismiss();
            }
        });
        rejectDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String reason) {
                rejectDialog.dismiss();
            }
        });
        // Set for reject and abort but not for agree.
        rejectDialog.setNeedFill(true);
        rejectDialog.show();
    }

    private void cancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WorkApproveActivity.this);
        builder.setTitle("确认");
        builder.setMessage("是否确定撤销？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.cancel(uniqueId);
            }
        });
        // A null listener still closes the dialog, since AlertDialog buttons dismiss on click;
        // only the positive button reaches the presenter.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void reapply() {
        Intent intent = new Intent(this, WorkFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the form editor does not
        // come back here.
        finish();
    }

    private void delete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WorkApproveActivity.this);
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
     * Reached only from the popup item that showApprove adds.
     */
    private void abort() {
        FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(this);
        abortDialog.setTitle("终止审批");
        abortDialog.setHint("请填写终止原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String reason) {
                presenter.abort(
                        uniqueId,
                        reason
                );
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String reason) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

}
