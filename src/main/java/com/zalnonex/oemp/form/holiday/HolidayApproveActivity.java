/*
 * Shows one holiday approval record on two ViewPager pages, detail and log, with action buttons
 * below and toolbar menu items. The formId from the Intent loads the record through
 * presenter.getData, and uniqueId is passed to the agree, reject, cancel, delete and abort calls.
 * The presenter calls back showData to fill the pages, and calls showState, showApprove,
 * showReapply and hideAllButton to decide which buttons and menu items appear. showState adds menu
 * items based on the state and on whether the stored current user is the applicant, and
 * changeToolbarMore then shows either the single item as a text button or the "more" icon.
 */
package com.zalnonex.oemp.form.holiday;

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
import com.zalnonex.oemp.bean.HolidayApproveInfoBean;
import com.zalnonex.oemp.form.DetailLogViewPagerAdapter;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HolidayApproveActivity extends BaseApproveActivity
        implements HolidayApproveView,View.OnClickListener {

    /**
     * The view fields are found in initView and stay null before it; initData uses them, so it
     * depends on initView having run first.
     */
    ImageView ivToolbarBack;
    ViewPager vpContent;
    TextView tvReject;
    TextView tvAgree;
    TextView tvReapply;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    FormToolbarMorePopup toolbarMorePopup;

    HolidayApprovePresenter presenter;

    /**
     * Index 0 is the detail page and index 1 is the log page; showData casts by these positions.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();

    DetailLogViewPagerAdapter adapter;

    /**
     * Comes from the Intent; it is used to load the record and is handed to HolidayFormActivity on
     * reapply.
     */
    String formId;
    /**
     * Comes from the Intent; it identifies the record in every approval action sent to the
     * presenter.
     */
    String uniqueId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve;
    }

    @Override
    protected void initPresenter() {
        presenter = new HolidayApprovePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();

        // 在6.0以上，布局延伸到状态栏并设置状态栏字体黑色
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        vpContent = (ViewPager) findViewById(R.id.vp_approve_detail);
        tvReject = (TextView) findViewById(R.id.tv_approve_detail_reject);
        tvAgree = (TextView) findViewById(R.id.tv_approve_detail_agree);
        tvReapply = (TextView) findViewById(R.id.tv_approve_detail_reapply);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of these adds fixes the positions 0 and 1 that showData relies on.
        fragments.add(new HolidayApproveDetailFragment());
        fragments.add(new HolidayApproveLogFragment());
        adapter = new DetailLogViewPagerAdapter(getSupportFragmentManager(),fragments);
        vpContent.setAdapter(adapter);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar title follows the title the adapter gives for the selected page.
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

        // getStringExtra returns null when an extra is absent, and that null is passed on
        // unchanged.
        formId = getIntent().getStringExtra("formId");
        uniqueId = getIntent().getStringExtra("uniqueId");

        // The popup starts with no items; showState and showApprove add them later.
        toolbarMorePopup = new FormToolbarMorePopup(this);

        // The reply fills the pages, whose views the pager builds at its first layout: ask after it.
        vpContent.post(() -> presenter.getData(formId));
    }

    @Override
    public void onClick(View v) {
        // A click on a view id not listed here does nothing.
        switch (v.getId()){
            case R.id.iv_toolbar_more:
                // 显示更多菜单
                toolbarMorePopup.showPopupWindow();
                break;
            case R.id.tv_approve_detail_agree:
                // 同意
                agree();
                break;
            case R.id.tv_approve_detail_reapply:
                // 重新申请
                reapply();
                break;
            case R.id.tv_approve_detail_reject:
                // 驳回
                reject();
                break;
        }
    }

    /**
     * 根据菜单项数量切换顶部操作按钮：多项显示更多图标，一项直接显示该项
     */
    private void changeToolbarMore() {
        // With zero items both controls stay as they are. With two or more, the "more" icon opens
        // the popup. With exactly one, a text button takes that item's title and listener and
        // skips the popup. showApprove adds its abort item without calling this method, so the
        // count seen here depends on whether it ran before showState.
        if(toolbarMorePopup.getItemCount() > 0){
            if(toolbarMorePopup.getItemCount() > 1){
                tvToolbarOperation.setVisibility(View.GONE);
                ivToolbarMore.setVisibility(View.VISIBLE);
            }else{
                ivToolbarMore.setVisibility(View.GONE);
                tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
                tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
                tvToolbarOperation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showState(String state, String userId) {

        // The current user id is read from the "personal" preferences store.
        String currentUserId = SPUtils.getInstance("personal").getString("userId", "");

        // Each branch requires the current user to be the applicant, so other users get no items
        // from this method. For example, the applicant viewing "已驳回" gets reapply and cancel,
        // which is two items, so the "more" icon is shown.
        if("审批中".equals(state) && currentUserId.equals(userId)){
            toolbarMorePopup.addCancelItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        if("已驳回".equals(state) && currentUserId.equals(userId)){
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
        if("已撤销".equals(state) && currentUserId.equals(userId)){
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
        if("已终止".equals(state) && currentUserId.equals(userId)){
            toolbarMorePopup.addDeleteItem(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }
        // The toolbar is recomputed only after all items for the state have been added.
        changeToolbarMore();
    }

    /**
     * 同意
     */
    private void agree(){
        final FillMultipleLinesDialog agreeDialog = new FillMultipleLinesDialog(this);
        agreeDialog.setTitle("同意审批");
        agreeDialog.setHint("请填写同意原因...");
        agreeDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String str) {
                // The typed text goes with uniqueId to presenter.agree, and the dialog is closed
                // afterwards.
                presenter.agree(uniqueId,str);
                agreeDialog.dismiss();
            }
        });
        agreeDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String str) {
                agreeDialog.dismiss();
            }
        });
        agreeDialog.show();
    }

    /**
     * 驳回
     */
    private void reject(){
        final FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(this);
        rejectDialog.setTitle("驳回审批");
        rejectDialog.setHint("请填写驳回原因...");
        rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String str) {
                presenter.reject(uniqueId,str);
                rejectDialog.dismiss();
            }
        });
        rejectDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String str) {
                rejectDialog.dismiss();
            }
        });
        // Reject sets setNeedFill(true), which agree does not.
        rejectDialog.setNeedFill(true);
        rejectDialog.show();
    }

    /**
     * 撤销
     */
    private void cancel(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定撤销？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button has a null listener, so it only closes the dialog, which is
                // standard AlertDialog behaviour.
                presenter.cancel(uniqueId);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    /**
     * 重新申请
     */
    private void reapply(){
        // Opens HolidayFormActivity with the same formId and finishes this screen, so Back does
        // not return here.
        Intent intent = new Intent(this, HolidayFormActivity.class);
        intent.putExtra("formId",formId);
        startActivity(intent);
        finish();
    }

    /**
     * 删除
     */
    private void delete(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认");
        builder.setMessage("是否确定删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion goes through this confirm dialog first, the same way cancel does.
                presenter.delete(uniqueId);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    /**
     * 终止
     */
    private void abort(){
        // Reached only from the popup item that showApprove adds.
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(this);
        abortDialog.setTitle("终止审批");
        abortDialog.setHint("请填写终止原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String str) {
                presenter.abort(uniqueId,str);
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String str) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    @Override
    public void showData(HolidayApproveInfoBean bean) {
        // The gallery is filled only when the attachment array is non-null and non-empty; the
        // array is wrapped into a new ArrayList.
        if(bean.getData().getAttachments() != null && bean.getData().getAttachments().length > 0){
            ((HolidayApproveDetailFragment)fragments.get(0)).showGallery(
                    new ArrayList<>(Arrays.asList(bean.getData().getAttachments())));
        }
        ((HolidayApproveDetailFragment)fragments.get(0)).showFormInfo(bean.getData());
        // For "已驳回" the detail page shows the last workflowLog entry instead of the current
        // workflow; a log of three entries uses index 2. This relies on the log having at least
        // one entry in that state.
        if("已驳回".equals(bean.getData().getState())){
            ((HolidayApproveDetailFragment)fragments.get(0)).showWorkflow(
                    bean.getData().getWorkflowLog()
                            .get(bean.getData().getWorkflowLog().size()-1));
        }
        else{
            ((HolidayApproveDetailFragment)fragments.get(0)).showWorkflow(bean.getData().getWorkflow());
        }
        ((HolidayApproveLogFragment)fragments.get(1)).showWorkflowLog(bean.getData().getWorkflowLog());
    }

    @Override
    public void showApprove() {
        // Shows the reject and agree buttons and adds abort to the toolbar popup.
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

    @Override
    public void hideAllButton() {
        // Hides all five controls; any items already in the popup stay in it.
        tvToolbarOperation.setVisibility(View.GONE);
        ivToolbarMore.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
        tvAgree.setVisibility(View.GONE);
        tvReapply.setVisibility(View.GONE);
    }
}
