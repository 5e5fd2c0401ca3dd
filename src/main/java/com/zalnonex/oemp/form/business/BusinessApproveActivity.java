/*
 * Shows one trip approval form as a two-page pager, with a detail page and a log page, and turns
 * the user's approve, reject, abort, cancel, reapply and delete choices into presenter calls.
 * initData builds the pages, reads formId and uniqueId from the launching intent and posts the
 * data request until after the pager's first layout. The view callbacks below then fill the pages,
 * show or hide the bottom buttons and add items to the toolbar popup. changeToolbarMore turns the
 * popup's item count into either one text action or an overflow icon. formId loads and reapplies
 * the form; uniqueId is passed to every approval action.
 */
package com.zalnonex.oemp.form.business;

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
import com.zalnonex.oemp.bean.BusinessApproveInfoBean;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.util.ArrayList;
import java.util.List;

public class BusinessApproveActivity extends BaseApproveActivity
        implements BusinessApproveView, View.OnClickListener {

    /**
     * Created in initPresenter and handed to the base class through getPresenter; every dialog's
     * confirm button forwards to it.
     */
    BusinessApprovePresenter presenter;
    ImageView ivToolbarBack;
    ViewPager vpContent;
    /**
     * Position matters: showData casts index 0 to the detail fragment and index 1 to the log
     * fragment, so reordering these adds breaks it with a ClassCastException.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    DetailLogViewPagerAdapter adapter;
    TextView tvReject;
    TextView tvAgree;
    ImageView ivToolbarMore;
    TextView tvToolbarOperation;
    TextView tvReapply;
    FormToolbarMorePopup toolbarMorePopup;
    /**
     * Read from the intent extra "formId"; used for the initial load and carried over to
     * BusinessFormActivity on reapply.
     */
    String formId;
    /**
     * Read from the intent extra "uniqueId"; it is the key passed to agree, reject, cancel, delete
     * and abort.
     */
    String uniqueId;

    @Override
    protected void initPresenter() {
        presenter = new BusinessApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // From API 23 the content is laid out under the status bar, and dark status icons are
        // requested so they stay visible on a light bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        fragments.add(new BusinessApproveDetailFragment());
        fragments.add(new BusinessApproveLogFragment());
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page supplies its own title through the adapter, so swiping also renames
                // the toolbar; getPageTitle must not return null here.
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
     * With zero items nothing changes, so the toolbar keeps its current visibility. With one item,
     * that item's title and listener move onto the text button. With two or more, the icon that
     * opens the popup is shown instead. For example, a rejected form seen by its requester gets
     * reapply and cancel, which is 2 items, so the icon shows. showApprove adds its abort item
     * without calling this method, so that item only counts once showState runs after it.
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
    public void showState(String state, String userId) {
        // The logged-in user id defaults to "" when it is not stored. Every branch below then
        // fails the equals test, so no item is added.
        String userCurrentId = SPUtils.getInstance("personal").getString("userId", "");
        // Items are added only for the requester, by state: in approval gets cancel; rejected gets
        // reapply and cancel; revoked gets reapply and delete; terminated gets delete.
        if ("审批中".equals(state) && userCurrentId.equals(userId)) {
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessApproveActivity.this.cancel();
                }
            });
        }
        if ("已驳回".equals(state) && userCurrentId.equals(userId)) {
            toolbarMorePopup.addReapplyItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessApproveActivity.this.reapply();
                }
            });
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessApproveActivity.this.cancel();
                }
            });
        }
        if ("已撤销".equals(state) && userCurrentId.equals(userId)) {
            toolbarMorePopup.addReapplyItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessApproveActivity.this.reapply();
                }
            });
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessApproveActivity.this.delete();
                }
            });
        }
        if ("已终止".equals(state) && userCurrentId.equals(userId)) {
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusinessApproveActivity.this.delete();
                }
            });
        }
        changeToolbarMore();
    }

    /**
     * Unlike reject and abort, this dialog leaves needFill at its default. The typed content goes
     * to the presenter before the dialog closes.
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
        // Rejection sets needFill on its reason dialog, which the agree dialog does not.
        rejectDialog.setNeedFill(true);
        rejectDialog.show();
    }

    /**
     * Asks only for confirmation, with no reason text. The negative button has a null listener, so
     * it just closes the dialog.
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
     * Reopens the form editor for the same formId, then finishes this screen so going back does
     * not return to the old approval view.
     */
    private void reapply() {
        Intent intent = new Intent(this, BusinessFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        finish();
    }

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
     * Reached only through the popup item that showApprove adds. Like reject, it sets needFill
     * before sending the reason.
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

    @Override
    public void onClick(View view) {
        // When the popup has exactly one item, the text button uses the listener set in
        // changeToolbarMore, not this switch.
        switch (view.getId()) {
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.tv_approve_detail_reject:
                reject();
                break;
            case R.id.tv_approve_detail_agree:
                agree();
                break;
            case R.id.tv_approve_detail_reapply:
                reapply();
                break;
        }
    }

    /**
     * For a rejected form, the detail page shows the last round in workflowLog instead of the
     * current workflow. With 3 logged rounds that is index 2, and an empty log would throw
     * IndexOutOfBoundsException. The log page always receives the whole nested log.
     */
    @Override
    public void showData(BusinessApproveInfoBean bean) {
        ((BusinessApproveDetailFragment) fragments.get(0)).showFormInfo(bean.getData());
        if ("已驳回".equals(bean.getData().getState())) {
            ((BusinessApproveDetailFragment) fragments.get(0)).showWorkflow(bean.getData().getWorkflowLog().get(bean.getData().getWorkflowLog().size() - 1));
        } else {
            ((BusinessApproveDetailFragment) fragments.get(0)).showWorkflow(bean.getData().getWorkflow());
        }
        ((BusinessApproveLogFragment) fragments.get(1)).showWorkflowLog(bean.getData().getWorkflowLog());
    }

    /**
     * Shows the approver's two bottom buttons and adds abort to the popup; the toolbar is updated
     * only by changeToolbarMore.
     */
    @Override
    public void showApprove() {
        tvReject.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.VISIBLE);
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessApproveActivity.this.abort();
            }
        });
    }

    @Override
    public void showReapply() {
        tvReapply.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every action view, but the items already added to the popup stay in it.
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
