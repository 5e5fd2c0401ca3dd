/*
 * Approval detail screen for a borrow form. initData puts a detail page and a log page into a
 * ViewPager, wires the buttons, reads formId and uniqueId from the intent, and asks the presenter
 * for the form. The presenter answers through the view callbacks. showData fills both pages.
 * showApprove, showPayConfirm and showReapply reveal bottom buttons. showState adds toolbar
 * actions according to the state and whether the current user is the applicant, then
 * changeToolbarMore lays them out. Most actions open a dialog and, on confirmation, call the
 * presenter with uniqueId; reapply instead reopens BorrowFormActivity with formId.
 */
package com.zalnonex.oemp.form.borrow;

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

public class BorrowApproveActivity extends BaseApproveActivity implements BorrowApproveView, View.OnClickListener {

    ImageView ivToolbarBack;
    ViewPager vpContent;
    TextView tvReject;
    TextView tvAgree;
    TextView tvPayConfirm;
    TextView tvReapply;

    TextView tvToolbarOperation;
    ImageView ivToolbarMore;

    /**
     * The order is fixed: index 0 is the detail page and index 1 is the log page. showData,
     * getPayDate and getPayType cast by these indices.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();

    /**
     * Collects toolbar actions from showApprove, showPayConfirm and showState. changeToolbarMore
     * decides from its item count how they are shown.
     */
    FormToolbarMorePopup toolbarMorePopup;

    BorrowApprovePresenter presenter;

    DetailLogViewPagerAdapter adapter;

    String formId;

    String uniqueId;

    @Override
    protected void initPresenter() {
        presenter = new BorrowApprovePresenter();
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
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        vpContent = (ViewPager) findViewById(R.id.vp_approve_detail);
        tvReject = (TextView) findViewById(R.id.tv_approve_detail_reject);
        tvAgree = (TextView) findViewById(R.id.tv_approve_detail_agree);
        tvPayConfirm = (TextView) findViewById(R.id.tv_approve_detail_pay_confirm);
        tvReapply = (TextView) findViewById(R.id.tv_approve_detail_reapply);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
    }

    @Override
    protected void initData() {

        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fragments.add(new BorrowApproveDetailFragment());
        fragments.add(new BorrowApproveLogFragment());

        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title follows the selected page's adapter title. The listener only fires on
                // a page change, so it does not set the title for the first page.
                setToolbarTitle(adapter.getPageTitle(position).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // All of these go through the onClick switch below. tvToolbarOperation is not registered
        // here; changeToolbarMore gives it its listener.
        tvReject.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvPayConfirm.setOnClickListener(this);
        tvReapply.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);

        // Both extras are null if the starting intent did not supply them.
        formId = getIntent().getStringExtra("formId");
        uniqueId = getIntent().getStringExtra("uniqueId");
        toolbarMorePopup = new FormToolbarMorePopup(this);
        // The form is loaded by formId, while every approval action below sends uniqueId.
        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpContent.post(() -> presenter.getData(formId));
    }

    private void agree(){
        // The positive button sends the typed text to the presenter and then closes the dialog;
        // the negative button only closes it.
        final FillMultipleLinesDialog agreeDialog = new FillMultipleLinesDialog(this);
        agreeDialog.setTitle("同意审批");
        agreeDialog.setHint("请填写同意原因...");
        agreeDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                presenter.agree(uniqueId, text);
                agreeDialog.dismiss();
            }
        });
        agreeDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                agreeDialog.dismiss();
            }
        });
        agreeDialog.show();
    }

    private void reject(){
        final FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(this);
        rejectDialog.setTitle("驳回审批");
        rejectDialog.setHint("请填写驳回原因...");
        rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                presenter.reject(uniqueId, text);
                rejectDialog.dismiss();
            }
        });
        rejectDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                rejectDialog.dismiss();
            }
        });
        // Reject and abort call setNeedFill(true), while agree and pay confirm leave it unset.
        rejectDialog.setNeedFill(true);
        rejectDialog.show();
    }

    private void payConfirm(){
        final FillMultipleLinesDialog confirmDialog = new FillMultipleLinesDialog(this);
        confirmDialog.setTitle("打款确认");
        confirmDialog.setHint("请填写确认原因...");
        confirmDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                // Pay date and pay type are read from the detail page at the moment of confirming,
                // so they reflect what was entered there.
                presenter.payConfirm(uniqueId, text, getPayDate(), getPayType());
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void cancel(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定撤销？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.cancel(uniqueId);
            }
        });
        // A null listener is enough here, since an AlertDialog button dismisses the dialog on its
        // own.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void reapply(){
        Intent intent = new Intent(this, BorrowFormActivity.class);
        intent.putExtra("formId", formId);
        startActivity(intent);
        // The approval screen finishes after starting the form, so going back from the form does
        // not return here.
        finish();
    }

    private void delete(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    private void abort(){
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(this);
        abortDialog.setTitle("终止审批");
        abortDialog.setHint("请填写终止原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                presenter.abort(uniqueId, text);
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String text) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    // a single toolbar action is shown as text, several go behind the "more" button
    private void changeToolbarMore(){
        // With zero items nothing changes, and the toolbar keeps whatever visibility it already
        // had. For example, 已撤销 seen by the applicant adds reapply and delete, giving 2 items, so
        // the more icon is shown.
        if (toolbarMorePopup.getItemCount() > 0) {
            if (toolbarMorePopup.getItemCount() > 1) {
                tvToolbarOperation.setVisibility(View.GONE);
                ivToolbarMore.setVisibility(View.VISIBLE);
            } else {
                ivToolbarMore.setVisibility(View.GONE);
                tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
                // A single action reuses the popup item's own title and listener, so tapping the
                // text does what the popup item would do.
                tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
                tvToolbarOperation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the bottom buttons and the more icon reach this switch; the toolbar text button has
        // its own listener.
        switch (view.getId()){
            case R.id.tv_approve_detail_reject:
                reject();
                break;
            case R.id.tv_approve_detail_agree:
                agree();
                break;
            case R.id.tv_approve_detail_pay_confirm:
                payConfirm();
                break;
            case R.id.tv_approve_detail_reapply:
                reapply();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void showApprove() {
        tvReject.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.VISIBLE);
        // The abort item joins the popup before showState runs changeToolbarMore, but it is
        // counted only if this callback came first.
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
    public void showPayConfirm() {
        tvReject.setVisibility(View.VISIBLE);
        tvPayConfirm.setVisibility(View.VISIBLE);
        toolbarMorePopup.addAbortItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abort();
            }
        });
    }

    @Override
    public void hideAllButton() {
        tvToolbarOperation.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvReapply.setVisibility(View.GONE);
    }

    @Override
    public void showState(String st, String applicantId) {
        // The stored id defaults to an empty string, so with no saved id the user counts as the
        // applicant only when applicantId is also empty.
        String userId = SPUtils.getInstance("personal").getString("userId", "");
        // The four state checks are separate, but a given st can match at most one of them.
        if ("审批中".equals(st)){
            if (userId.equals(applicantId))
                toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancel();
                    }
                });
        }
        if ("已驳回".equals(st)) {
            if (userId.equals(applicantId)){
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
        }
        if ("已撤销".equals(st)){
            if (userId.equals(applicantId)) {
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
        }
        if ("已终止".equals(st)){
            if (userId.equals(applicantId))
                toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete();
                    }
                });
        }
        // This runs after all items for this state have been added, so the count it checks
        // includes them.
        changeToolbarMore();
    }

    @Override
    public void showData(BorrowApproveInfo bai) {
        BorrowApproveDetailFragment detailFragment = (BorrowApproveDetailFragment) fragments.get(0);
        BorrowApproveLogFragment logFragment = (BorrowApproveLogFragment) fragments.get(1);
        detailFragment.showFormInfo(bai);
        if ("已驳回".equals(bai.getState())){
            // For a rejected form, the detail page shows the last log entry instead of the current
            // workflow. With three entries, index 2 is used, which requires the log to have at
            // least one entry.
            detailFragment.showWorkflow(bai.getWorkflowLog().get(bai.getWorkflowLog().size() - 1));
        } else {
            detailFragment.showWorkflow(bai.getWorkflow());
        }
        // The log page always gets the full log, whatever the state.
        logFragment.showWorkflowLog(bai.getWorkflowLog());
    }

    /**
     * This overload only enables or disables the pay button; showPayConfirm() without an argument
     * is what makes it visible.
     */
    public void showPayConfirm(boolean enable){
        tvPayConfirm.setEnabled(enable);
    }

    private String getPayDate(){
        BorrowApproveDetailFragment fragment = (BorrowApproveDetailFragment)fragments.get(0);
        return fragment.getPayDate();
    }

    private String getPayType(){
        BorrowApproveDetailFragment fragment = (BorrowApproveDetailFragment)fragments.get(0);
        return fragment.getPayType();
    }

}
