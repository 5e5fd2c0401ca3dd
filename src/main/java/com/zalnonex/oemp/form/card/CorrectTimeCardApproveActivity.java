/*
 * Shows a time-card correction form for approval in a two-page pager, with the detail page first
 * and the log page second. After the first layout it asks the presenter for the form by formId,
 * and the presenter then calls back showData, showState, showApprove, showReapply or
 * hideAllButton. showState and showApprove fill the toolbar popup with actions that depend on the
 * form state and the viewer, and changeToolbarMore turns that popup into either one text button or
 * a more icon. Approval actions open dialogs and pass uniqueId with the typed text to the
 * presenter, while reapply reopens the edit form with formId.
 */
package com.zalnonex.oemp.form.card;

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
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CorrectTimeCardApproveActivity extends BaseApproveActivity implements CorrectTimeCardApproveView, View.OnClickListener {
    ImageView ivToolbarBack;
    ViewPager vpContent;
    TextView tvReject;
    TextView tvAgree;
    TextView tvReapply;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;

    CorrectTimeCardApprovePresenter presenter;

    DetailLogViewPagerAdapter adapter;
    /**
     * Order matters: showData casts index 0 to the detail fragment and index 1 to the log
     * fragment.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();

    /**
     * formId is used to read the form and to reopen it for reapply. uniqueId is what agree,
     * reject, cancel, delete and abort send to the presenter.
     */
    String formId;
    String uniqueId;

    /**
     * Collects the toolbar actions added by showState and showApprove, and its item count decides
     * how the toolbar shows them.
     */
    FormToolbarMorePopup toolbarMorePopup;

    @Override
    protected void initPresenter() {
        presenter = new CorrectTimeCardApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        //白色状态栏黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the content lays out under the status bar. Older versions skip
            // these flags because the light status bar flag exists only from that level.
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
            public void onClick(View v) {
        finish();
            }
        });

        fragments.add(new CorrectTimeCardApproveDetailFragment());
        fragments.add(new CorrectTimeCardApproveLogFragment());
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar title follows the selected page, taken from the adapter's page
                // title.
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

        // Both ids come from the launching intent, and reapply forwards formId under the same key.
        formId = getIntent().getStringExtra("formId");
        uniqueId = getIntent().getStringExtra("uniqueId");
        // Created before the load request is posted, since showState and showApprove add to it
        // when the reply arrives.
        toolbarMorePopup = new FormToolbarMorePopup(this);

        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpContent.post(() -> presenter.getData(formId));
    }

    /**
     * With no items nothing changes. With one, for example only delete, its title and listener
     * move onto the text button and the icon hides. With two or more, for example reapply and
     * delete, the text button hides and the icon opens the popup.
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
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    public void showState(String state, String applyMan) {
        // The signed-in user id is read from the personal preferences, and each state branch adds
        // its items only when that id equals applyMan. Other viewers therefore get no applicant
        // actions from here.
        String userId = SPUtils.getInstance("personal").getString("userId", "");

        if ("审批中".equals(state) && userId.equals(applyMan)) {
            // 如果该单据为审批中并且为申请人自己创建的单据，则显示“撤销”
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }

        if ("已驳回".equals(state) && userId.equals(applyMan)) {
            // 如果该单据为已驳回并且为申请人自己创建的单据，则显示“重新申请”、“撤销”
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

        if ("已撤销".equals(state) && userId.equals(applyMan)) {
            // 如果该单据为已撤销并且为申请人自己创建的单据，则显示“重新申请”、“删除”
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

        if ("已终止".equals(state) && userId.equals(applyMan)) {
            // 如果该单据为已终止并且为申请人自己创建的单据，则显示“删除”
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }

        // Runs after all branches so the toolbar reflects the combined item count, including an
        // abort item if showApprove ran before.
        changeToolbarMore();
    }

    private void agree() {
        // This dialog does not call setNeedFill(true); whatever text is entered goes with uniqueId
        // to presenter.agree.
        final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(this);
        dialog.setTitle("同意审批");
        dialog.setHint("请填写同意原因...");
        dialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                presenter.agree(uniqueId, text);
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void reject() {
        final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(this);
        dialog.setTitle("驳回审批");
        dialog.setHint("请填写驳回原因...");
        dialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                presenter.reject(uniqueId, text);
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                dialog.dismiss();
            }
        });
        dialog.setNeedFill(true);
        dialog.show();
    }

    /**
     * Withdrawal asks only for confirmation, without a reason. The negative button has a null
     * listener, so it just closes the dialog.
     */
    private void cancel() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("确认");
        alertDialog.setMessage("是否确定撤销？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.cancel(uniqueId);
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    /**
     * The edit form gets formId, and this screen finishes so that going back does not return to
     * the old approval view.
     */
    private void reapply() {
        Intent intent = new Intent(CorrectTimeCardApproveActivity.this, CorrectTimeCardFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        finish();
    }

    /**
     * Same confirmation pattern as cancel, but sends presenter.delete with uniqueId.
     */
    private void delete() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("确认");
        alertDialog.setMessage("是否确定删除？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delete(uniqueId);
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    /**
     * Reached only through the popup item that showApprove adds, so only viewers shown the approve
     * buttons can open it.
     */
    private void abort() {
        final FillMultipleLinesDialog dialog = new FillMultipleLinesDialog(this);
        dialog.setTitle("终止审批");
        dialog.setHint("请填写终止原因...");
        dialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                presenter.abort(uniqueId, text);
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                dialog.dismiss();
            }
        });
        dialog.setNeedFill(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Switches on view id. The text toolbar button has no case here because changeToolbarMore
        // gives it its own listener.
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

            default:
                break;
        }
    }

    /**
     * Relies on the fragment order from initData. Attachments are shown only when the array is
     * non-empty, copied into an ArrayList. For a rejected form the detail page shows the last
     * entry of the workflow log instead of the current workflow, which needs a non-empty log.
     */
    @Override
    public void showData(CorrectTimeCardApproveInfoBean bean) {
        // 附件列表
        if (bean.getData().getAttachments() != null && bean.getData().getAttachments().length > 0) {
            ((CorrectTimeCardApproveDetailFragment) fragments.get(0)).showGallery(new ArrayList<>(Arrays.asList(bean.getData().getAttachments())));
        }

        // 表单内容
        ((CorrectTimeCardApproveDetailFragment) fragments.get(0)).showFormInfo(bean.getData());

        // 流程节点
        if ("已驳回".equals(bean.getData().getState())) {
            ((CorrectTimeCardApproveDetailFragment) fragments.get(0)).showWorkflow(bean.getData().getWorkflowLog().get(bean.getData().getWorkflowLog().size() - 1));
        } else {
            ((CorrectTimeCardApproveDetailFragment) fragments.get(0)).showWorkflow(bean.getData().getWorkflow());
        }

        ((CorrectTimeCardApproveLogFragment) fragments.get(1)).showWorkflowLog(bean.getData().getWorkflowLog());
    }

    /**
     * Shows reject and agree and adds abort to the popup without calling changeToolbarMore, so
     * abort reaches the toolbar only once showState next runs it.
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
     * Hides every action control, the toolbar text and icon included, without clearing the popup's
     * items.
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
