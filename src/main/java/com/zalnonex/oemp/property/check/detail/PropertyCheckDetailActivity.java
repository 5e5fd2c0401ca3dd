/*
 * Shows one inventory-check task. initData reads the task id, a type of "already" or "over" and a
 * serialized bean from the launching Intent, then fills the header counts and agent row and builds
 * a two-page ViewPager whose page selection recolours the two count tabs. Clicks go through
 * onViewClicked to the finish popup, the QR scanner (guarded by a camera permission check), the
 * statistics screen or the cancel-agent dialog. Results come back through showCancelAgent,
 * showCheckDone and postAgentState. EventBus is registered in initView and unregistered in
 * onDestroy, so count and agent-state events update or close this screen only while it is alive.
 */
package com.zalnonex.oemp.property.check.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.base.TitleViewPagerAdapter;
import com.zalnonex.oemp.myproprety.AgentStateChangeEvent;
import com.zalnonex.oemp.myproprety.NoPermissionAlertDialog;
import com.zalnonex.oemp.property.check.list.AgentUser;
import com.zalnonex.oemp.property.check.list.PropertyCheckBean;
import com.zalnonex.oemp.property.check.list.PropertyCheckFinishEvent;
import com.zalnonex.oemp.property.check.list.PropertyFinishBean;
import com.zalnonex.oemp.property.check.statistics.StatisticsCheckActivity;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;
import com.zalnonex.oemp.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PropertyCheckDetailView, whose methods here (showCancelAgent, showCheckDone,
 * postAgentState) are where results update this screen or close it.
 */
public class PropertyCheckDetailActivity extends BaseActivity implements PropertyCheckDetailView {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_icon_property_check_detail)
    ImageView ivIconPropertyCheckDetail;
    @BindView(R.id.tv_title_property_check_detail)
    TextView tvTitlePropertyCheckDetail;
    @BindView(R.id.tv_number_property_check_detail)
    TextView tvNumberPropertyCheckDetail;
    @BindView(R.id.ll_content_property_check_detail)
    LinearLayout llContentPropertyCheckDetail;
    @BindView(R.id.tv_type_property_check_detail)
    TextView tvTypePropertyCheckDetail;
    @BindView(R.id.tv_agent_property_check_detail)
    TextView tvAgentPropertyCheckDetail;
    @BindView(R.id.tv_cancel_property_check_detail)
    TextView tvCancelPropertyCheckDetail;
    @BindView(R.id.ll_agent_property_check_detail)
    LinearLayout llAgentPropertyCheckDetail;
    @BindView(R.id.tv_date_property_check_detail)
    TextView tvDatePropertyCheckDetail;
    @BindView(R.id.iv_checked_item_property_check_detail)
    ImageView ivCheckedItemPropertyCheckDetail;
    @BindView(R.id.tv_statistics_item_property_check_detail)
    TextView tvStatisticsItemPropertyCheckDetail;
    @BindView(R.id.ll_right_property_check_detail)
    LinearLayout llRightPropertyCheckDetail;
    @BindView(R.id.iv_left_property_check_detail)
    ImageView ivLeftPropertyCheckDetail;
    @BindView(R.id.tv_number_loss_property_check_detail)
    TextView tvNumberLossPropertyCheckDetail;
    /**
     * Despite its name, this TextView is bound to tv_loss. initData labels it either as pending or
     * as loss, depending on type.
     */
    @BindView(R.id.tv_loss_property_check_detail)
    TextView tvLeftPropertyCheckDetail;
    @BindView(R.id.rl_left_property_check_detail)
    RelativeLayout rlLeftPropertyCheckDetail;
    @BindView(R.id.iv_right_property_check_detail)
    ImageView ivRightPropertyCheckDetail;
    @BindView(R.id.tv_number_done_property_check_detail)
    TextView tvNumberDonePropertyCheckDetail;
    @BindView(R.id.tv_done_property_check_detail)
    TextView tvDonePropertyCheckDetail;
    @BindView(R.id.rl_right_property_check_detail)
    RelativeLayout rlRightPropertyCheckDetail;
    @BindView(R.id.vp_property_check_detail)
    ViewPager vpPropertyCheckDetail;
    @BindView(R.id.rl_add_property_check_detail)
    RelativeLayout rlAddPropertyCheckDetail;
    @BindView(R.id.iv_toolbar_operation)
    ImageView ivToolbarOperation;

    /**
     * The Unbinder returned by ButterKnife.bind. onDestroy calls unbind on it; a second unbind
     * would throw.
     */
    Unbinder bind;
    PropertyCheckDetailPresenter detailPresenter;


    TitleViewPagerAdapter adapter;
    /**
     * Page 0 is the left fragment and page 1 the right one. onPageSelected and the
     * rl_left/rl_right clicks both depend on that order.
     */
    List<BaseTitleFragment> fragments = new ArrayList<>();
    //任务的id
    String checkId;
    /**
     * Only "already" and "other" are not the same: initData handles "already" and "over". Any
     * other value leaves the header unfilled, and a null value makes the String switch in initData
     * throw NullPointerException.
     */
    String type;
    //代理人属性
    PropertyCheckDetailCancelAgentInfo agentInfo;


    /**
     * Created in initData. The toolbar operation button shows it, and its finish item calls
     * checkDone for this task's id.
     */
    private PropertyFinishPopup finishPopup;
    /**
     * Holds only the camera permission. It is both what gets checked before scanning and what gets
     * requested when missing.
     */
    String[] permerssion = new String[]{Manifest.permission.CAMERA};

    @Override
    protected void initView() {
        //订阅EventBus
        EventBus.getDefault().register(this);
        bind = ButterKnife.bind(this);
        initStatusBar();
        //设置状态栏字体深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitle.setText("资产盘点");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        checkId = intent.getStringExtra("checkId");
        type = intent.getStringExtra("type");
        // A missing "normal" extra defaults to true. When it is false, the agent row is hidden
        // even if the bean has an agent.
        boolean noble = intent.getBooleanExtra("normal", true);
        agentInfo = new PropertyCheckDetailCancelAgentInfo();
        agentInfo.setId(checkId);
        /**
         * 解析数据和界面显示
         */
        switch (type) {
            case "already":
                // For "already", the data extra must be a PropertyCheckBean. The left count shows
                // getNotyet, the right count shows getAlready, and the checked-item icon is
                // hidden.
                PropertyCheckBean checkBean = (PropertyCheckBean) intent.getSerializableExtra("data");
                tvLeftPropertyCheckDetail.setText("待盘点");
                tvNumberLossPropertyCheckDetail.setText(String.valueOf(checkBean.getNotyet()));
                tvNumberDonePropertyCheckDetail.setText(String.valueOf(checkBean.getAlready()));
                ivCheckedItemPropertyCheckDetail.setVisibility(View.GONE);
                tvTitlePropertyCheckDetail.setText(checkBean.getName());
                tvNumberPropertyCheckDetail.setText("盘点总数：" + checkBean.getTotal());
                tvTypePropertyCheckDetail.setText("盘点单类型：" + checkBean.getType());
                tvDatePropertyCheckDetail.setText("盘点日期：" + checkBean.getCreateDate());
                AgentUser agentUser = checkBean.getAgentUser();
                String agentState = checkBean.getAgentState();
                // The agent row appears only when there is an agent, and is hidden again when
                // noble is false. Otherwise an agentState of "no" greys out the name and turns the
                // cancel button into a static revoked label, the same styling showCancelAgent
                // applies.
                if (agentUser != null) {
                    llAgentPropertyCheckDetail.setVisibility(View.VISIBLE);
                    tvAgentPropertyCheckDetail.setText("盘点代理人 ： " + agentUser.getName() + "-" + agentUser.getAlias());
                    if (!noble) {
                        llAgentPropertyCheckDetail.setVisibility(View.GONE);
                    } else {
                        if ("no".equals(agentState)) {
                            tvAgentPropertyCheckDetail.setTextColor(Color.parseColor("#DDDDDD"));
                            tvCancelPropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
                            tvCancelPropertyCheckDetail.setBackground(null);
                            tvCancelPropertyCheckDetail.setText("已撤销");
                        }
                    }
                }
                break;
            // For "over", the finish-menu button and the scan button are hidden and the data extra
            // must be a PropertyFinishBean. The left count shows getLoss and the checked-item icon
            // is shown.
            case "over":
                ivToolbarOperation.setVisibility(View.GONE);
                rlAddPropertyCheckDetail.setVisibility(View.GONE);
                PropertyFinishBean finishBean = (PropertyFinishBean) intent.getSerializableExtra("data");
                tvLeftPropertyCheckDetail.setText("盘亏");
                tvNumberLossPropertyCheckDetail.setText(String.valueOf(finishBean.getLoss()));
                tvNumberDonePropertyCheckDetail.setText(String.valueOf(finishBean.getAlready()));
                ivCheckedItemPropertyCheckDetail.setVisibility(View.VISIBLE);
                tvTitlePropertyCheckDetail.setText(finishBean.getName());
                tvNumberPropertyCheckDetail.setText("盘点总数：" + finishBean.getTotal());
                tvTypePropertyCheckDetail.setText("盘点单类型：" + finishBean.getType());
                tvDatePropertyCheckDetail.setText("盘点日期：" + finishBean.getCreateDate());
                AgentUser agentUser1 = finishBean.getAgentUser();
                String agentState1 = finishBean.getAgentState();
                if (agentUser1 != null) {
                    llAgentPropertyCheckDetail.setVisibility(View.VISIBLE);
                    tvAgentPropertyCheckDetail.setText("盘点代理人 ：" + agentUser1.getName() + "-" + agentUser1.getAlias());
                    if (!noble) {
                        llAgentPropertyCheckDetail.setVisibility(View.GONE);
                    } else {
                        if ("no".equals(agentState1)) {
                            tvAgentPropertyCheckDetail.setTextColor(Color.parseColor("#DDDDDD"));
                            tvCancelPropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
                            tvCancelPropertyCheckDetail.setBackground(null);
                            tvCancelPropertyCheckDetail.setText("已撤销");
                        }
                    }
                }
                break;
        }
        // The fragments are added after the switch, so both pages are created whichever type
        // matched, including none.
        fragments.add(new PropertyCheckDetailLeftFragment());
        fragments.add(new PropertyCheckDetailRightFragment());
        adapter = new TitleViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpPropertyCheckDetail.setAdapter(adapter);
        // Only onPageSelected does anything. Position 0 colours the left count and label orange,
        // greys the right ones and shows the left indicator. Position 1 does the reverse in blue.
        // With two fragments, no other position occurs.
        vpPropertyCheckDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tvNumberLossPropertyCheckDetail.setTextColor(Color.parseColor("#FE8D0D"));
                        tvLeftPropertyCheckDetail.setTextColor(Color.parseColor("#FE8D0D"));
                        tvDonePropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
                        tvNumberDonePropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
                        ivLeftPropertyCheckDetail.setVisibility(View.VISIBLE);
                        ivRightPropertyCheckDetail.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvNumberLossPropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
                        tvLeftPropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
                        tvDonePropertyCheckDetail.setTextColor(Color.parseColor("#4C88FF"));
                        tvNumberDonePropertyCheckDetail.setTextColor(Color.parseColor("#4C88FF"));
                        ivLeftPropertyCheckDetail.setVisibility(View.GONE);
                        ivRightPropertyCheckDetail.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The popup's click listener reads detailPresenter at click time, so initPresenter must
        // have assigned it before the finish item can be tapped.
        finishPopup = new PropertyFinishPopup(PropertyCheckDetailActivity.this);
        finishPopup.finishItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPresenter.checkDone(checkId);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // A new presenter is built here, and getPresenter returns this same instance.
        detailPresenter = new PropertyCheckDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return detailPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_check_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unbind runs, every @BindView field is null; any later callback that touches a view
        // would find null.
        bind.unbind();
        // Unregistering stops numCheckChangeEvent and agentStateChangeEvent from reaching this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /*撤销代理人确认dialog*/
    private void showDialog() {
        // The negative listener is empty, so declining leaves the agent unchanged. The positive
        // listener sends agentInfo to cancelAgent and dismisses the dialog at once. The revoked
        // styling is applied in showCancelAgent, not here.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("是否要撤销此盘点单代理人的权限");
        dialog.setTitle("提示");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
            }
        });

        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                detailPresenter.cancelAgent(agentInfo);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @OnClick({R.id.iv_back,
            R.id.tv_cancel_property_check_detail,
            R.id.tv_statistics_item_property_check_detail,
            R.id.rl_left_property_check_detail,
            R.id.rl_right_property_check_detail,
            R.id.rl_add_property_check_detail,
            R.id.iv_toolbar_operation,})
    public void onViewClicked(View view) {
        // Each branch matches one of the seven ids wired in the view binder; any other id falls
        // through with no effect.
        switch (view.getId()) {
            //返回键
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_toolbar_operation:
                finishPopup.showPopupWindow();
                break;
            case R.id.rl_add_property_check_detail:
                // With camera permission, the scanner opens with request code 300, which is also
                // passed as the "code" extra. Without it, only requestPermission runs, and no scan
                // starts on this tap.
                if(PermissionsUtil.hasPermission(this, permerssion)){
                    Intent intent = new Intent(PropertyCheckDetailActivity.this,ScanQRCodeActivity.class);
                    intent.putExtra("title","扫码盘点");
                    intent.putExtra("code",300);
                    startActivityForResult(intent,300);
                }else{
                    requestPermission();
                }
                break;
            case R.id.rl_left_property_check_detail:
                vpPropertyCheckDetail.setCurrentItem(0);
                break;
            case R.id.rl_right_property_check_detail:
                vpPropertyCheckDetail.setCurrentItem(1);
                break;
            case R.id.tv_cancel_property_check_detail:
                showDialog();
                break;
            case R.id.tv_statistics_item_property_check_detail:
                // The statistics screen receives this task's id under "id" and the fixed type
                // "inventory".
                Intent statistics = new Intent(this, StatisticsCheckActivity.class);
                statistics.putExtra("id",checkId);
                statistics.putExtra("type","inventory");
                startActivity(statistics);
                break;
        }
    }


    @Override
    public void showCancelAgent() {
        // Applies the same styling initData uses for an agentState of "no", so the row looks the
        // same after a live cancel as it does after reopening the task.
        showToast("撤销成功");
        tvAgentPropertyCheckDetail.setTextColor(Color.parseColor("#DDDDDD"));
        tvCancelPropertyCheckDetail.setTextColor(Color.parseColor("#BBBBBB"));
        tvCancelPropertyCheckDetail.setBackground(null);
        tvCancelPropertyCheckDetail.setText("已撤销");
    }

    /***
     * 标记为完成
     *
     * @param state
     */
    @Override
    public void showCheckDone(final String state) {
        // TextUtils.isEmpty is true for both null and "". Either one means the check finished: a
        // PropertyCheckFinishEvent goes out to other subscribers and this screen closes. A
        // non-empty state shows the revoked-rights dialog, which cannot be dismissed by tapping
        // outside; its button posts the state in an AgentStateChangeEvent, then closes.
        if (TextUtils.isEmpty(state)) {
            showToast("已完成盘点");
            EventBus.getDefault().post(new PropertyCheckFinishEvent());
            finish();
        } else {
            NoPermissionAlertDialog alertDialog = new NoPermissionAlertDialog(this);
            alertDialog.setTitle("提示");
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContent("仓库管理员已撤销代理人权限,\n请联系仓库管理员再进行操作");
            alertDialog.setPositiveClick(new NoPermissionAlertDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    AgentStateChangeEvent event = new AgentStateChangeEvent();
                    event.setState(state);
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void postAgentState(final String state) {
        // Shows the same dialog as the non-empty branch of showCheckDone. If the rebroadcast state
        // is "myPropertyList" or "inventoryList", this activity also receives its own event in
        // agentStateChangeEvent, besides calling finish directly.
        NoPermissionAlertDialog alertDialog =new NoPermissionAlertDialog(this);
        alertDialog.setTitle("提示");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContent("仓库管理员已撤销代理人权限,\n请联系仓库管理员再进行操作");
        alertDialog.setPositiveClick(new NoPermissionAlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                AgentStateChangeEvent event = new AgentStateChangeEvent();
                event.setState(state);
                EventBus.getDefault().post(event);
                finish();
            }
        });
        alertDialog.show();
    }

    public void requestPermission(){
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {

            }
            @Override
            public void permissionDenied(@NonNull String[] permissions) {
               // Denying the camera permission closes this whole screen, not just the scan
               // attempt.
               finish();
            }
        }, permerssion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the returned extras decide the outcome. result_type 1 opens the property detail for
        // the scanned string, with this task's id and isScan set to true. result_type 2 reports
        // that no QR code was found. A missing bundle or any other result_type does nothing.
        if(data != null){
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String resultString = bundle.getString("result_string");
                Intent intent = new Intent(this,PropertyDetailActivity.class);
                intent.putExtra("mangeId",resultString);
                intent.putExtra("inventoryId",checkId);
                intent.putExtra("isScan",true);
                startActivity(intent);
            } else if (bundle.getInt("result_type") == 2) {
                showToast("抱歉，没有找到二维码");
            }
        }
    }

    /**EventBus的数据变化*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numCheckChangeEvent(CheckDetailNumberChangedEvent event){
        // Runs on the main thread, so it can write to the views. Index 1 sets the left count and
        // index 2 the right count; for example, index 2 with number 5 shows "5" in the done count.
        // Other indexes are ignored.
        if(event != null){
            switch(event.getIndex()){
                case 1:
                    tvNumberLossPropertyCheckDetail.setText(String.valueOf(event.getNumber()));
                    break;
                case 2:
                    tvNumberDonePropertyCheckDetail.setText(String.valueOf(event.getNumber()));
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentStateChangeEvent(AgentStateChangeEvent event){
        // Both recognised states close this screen. Any other state, including null, leaves the
        // screen open, since the string literal is the receiver of equals.
        if("myPropertyList".equals(event.getState())){
            finish();
        }
        if("inventoryList".equals(event.getState())){
            finish();
        }
    }
}
