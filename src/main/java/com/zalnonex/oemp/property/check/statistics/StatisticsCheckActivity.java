/*
 * Shows the statistics of one property check as two labelled counts, each with a bar whose height
 * is scaled against the other. initView binds the views and sets the toolbar. initData reads "id"
 * and "type" from the intent and asks the presenter to post them. The presenter later calls
 * postData with the parsed reply and, when the reply carries a skip value, postAgentState.
 * initPresenter must have created the presenter before initData uses it, and the Unbinder kept
 * from initView is released in onDestroy.
 */
package com.zalnonex.oemp.property.check.statistics;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.myproprety.AgentStateChangeEvent;
import com.zalnonex.oemp.myproprety.NoPermissionAlertDialog;
import com.zalnonex.oemp.util.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

public class StatisticsCheckActivity extends BaseActivity implements StatisticsView {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_left_top_property_statistics)
    TextView tvLeftTopPropertyStatistics;
    @BindView(R.id.tv_right_top_property_statistics)
    TextView tvRightTopPropertyStatistics;
    @BindView(R.id.tv_left_num_property_statistics)
    TextView tvLeftNumPropertyStatistics;
    @BindView(R.id.v_left)
    ImageView vLeft;
    @BindView(R.id.tv_left_bottom_property_statistics)
    TextView tvLeftBottomPropertyStatistics;
    @BindView(R.id.tv_right_num_property_statistics)
    TextView tvRightNumPropertyStatistics;
    @BindView(R.id.v_right)
    ImageView vRight;
    @BindView(R.id.tv_right_bottom_property_statistics)
    TextView tvRightBottomPropertyStatistics;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Set in initView and released in onDestroy.
     */
    Unbinder bind;

    private StatisticsPresenter presenter;
    /**
     * Both values come from the launching intent and are null when the extra is absent; they are
     * passed on as they are.
     */
    private String id;
    private String type;

    @Override
    protected void initPresenter() {
        // getPresenter returns this same instance, so the presenter sent in initData is the one
        // BaseActivity manages.
        presenter = new StatisticsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_statistics_check;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used; tvToolbarTitle below would still be null
        // without it.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light-status-bar flag exists only from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        tvToolbarTitle.setText("盘点统计");
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        StatisticsInFo info = new StatisticsInFo();
        info.setId(id);
        info.setType(type);
        // The request is asynchronous; results come back through postData or postAgentState on
        // this view.
        presenter.postData(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind is assigned only in initView, so this relies on initView having run.
        bind.unbind();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        // Only the back button is wired to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_toolbar_back) {
            finish();
        }
    }

    ////////////////////////////////////////////////////////////////////
    //请求业务相关逻辑处理
    ////////////////////////////////////////////////////////////////////


    @Override
    public void postData(StatisticsBean bean) {
        // Only the reply's type "over" or "already" changes the layout; any other value leaves the
        // views as inflated.
        switch (bean.getData().getType()) {
            case "over":
                tvLeftTopPropertyStatistics.setText("已盘点");
                tvLeftBottomPropertyStatistics.setText("已盘点");
                tvRightTopPropertyStatistics.setText("盘亏");
                tvRightBottomPropertyStatistics.setText("盘亏");
                //有盘亏物品
                int loss = bean.getData().getLoss();
                tvRightNumPropertyStatistics.setText(String.valueOf(loss));
                //已盘点
                int already = bean.getData().getAlready();
                tvLeftNumPropertyStatistics.setText(String.valueOf(already));
                //根据已盘点和盘亏来设置图片的高度
                if (loss == 0 && already == 0) {
                } else if (loss == 0) {
                    ViewGroup.LayoutParams params = vLeft.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vLeft.setLayoutParams(params);
                    vLeft.invalidate();
                } else if (already == 0) {
                    ViewGroup.LayoutParams params = vRight.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vRight.setLayoutParams(params);
                    vRight.invalidate();
                } else if (loss > already) {
                    ViewGroup.LayoutParams params = vRight.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vRight.setLayoutParams(params);
                    vRight.invalidate();


                    ViewGroup.LayoutParams paramsL = vLeft.getLayoutParams();
                    // The product and the division are done in int before the cast, so fractions
                    // are dropped: already 1 and loss 3 give 66dp, not 66.67.
                    paramsL.height = DisplayUtils.dip2px(this, (float) (already * 200 / loss));
                    paramsL.width = DisplayUtils.dip2px(this, 25f);
                    vLeft.setLayoutParams(paramsL);
                    vLeft.invalidate();
                } else {
                    ViewGroup.LayoutParams params = vLeft.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vLeft.setLayoutParams(params);
                    vLeft.invalidate();

                    ViewGroup.LayoutParams paramsR = vRight.getLayoutParams();
                    paramsR.height = DisplayUtils.dip2px(this, (float) (loss * 200 / already));
                    paramsR.width = DisplayUtils.dip2px(this, 25f);
                    vRight.setLayoutParams(paramsR);
                    vRight.invalidate();
                }
                break;
            case "already":
                // In this mode the left side shows pending items in orange and the right side
                // shows checked items in blue, the reverse of the layout for "over".
                ivLeft.setImageResource(R.drawable.shape_point_grad_orange);
                ivRight.setImageResource(R.drawable.shape_point_grad_blue);
                tvLeftTopPropertyStatistics.setText("待盘点");
                tvLeftBottomPropertyStatistics.setText("待盘点");
                tvLeftNumPropertyStatistics.setTextColor(Color.parseColor("#FF7E0D"));
                tvRightTopPropertyStatistics.setText("已盘点");
                tvRightBottomPropertyStatistics.setText("已盘点");
                tvRightNumPropertyStatistics.setTextColor(Color.parseColor("#4C88FF"));
                //待盘点
                int notyet = bean.getData().getNotyet();
                tvLeftNumPropertyStatistics.setText(String.valueOf(notyet));
                //已盘点
                int already2 = bean.getData().getAlready();
                tvRightNumPropertyStatistics.setText(String.valueOf(already2));
                //根据待盘点和已盘点来设置图片的高度
                if (notyet == 0 && already2 == 0) {
                    vLeft.setBackgroundResource(R.drawable.shape_property_yellow);
                    vRight.setBackgroundResource(R.drawable.shape_property_blue);
                    vLeft.invalidate();
                    vRight.invalidate();
                } else if (notyet == 0) {
                    ViewGroup.LayoutParams params = vRight.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vRight.setLayoutParams(params);
                    vRight.setBackgroundResource(R.drawable.shape_property_blue);
                    vRight.invalidate();
                } else if (already2 == 0) {
                    ViewGroup.LayoutParams params = vLeft.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vLeft.setLayoutParams(params);
                    vLeft.setBackgroundResource(R.drawable.shape_property_yellow);
                    vLeft.invalidate();
                } else if (notyet > already2) {
                    ViewGroup.LayoutParams params = vLeft.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vLeft.setLayoutParams(params);
                    vLeft.setBackgroundResource(R.drawable.shape_property_yellow);
                    vLeft.invalidate();

                    ViewGroup.LayoutParams paramsR = vRight.getLayoutParams();
                    paramsR.height = DisplayUtils.dip2px(this, (float) (already2 * 200 / notyet));
                    paramsR.width = DisplayUtils.dip2px(this, 25f);
                    vRight.setLayoutParams(paramsR);
                    vRight.setBackgroundResource(R.drawable.shape_property_blue);
                    vRight.invalidate();
                } else {
                    ViewGroup.LayoutParams params = vRight.getLayoutParams();
                    params.height = DisplayUtils.dip2px(this, 200f);
                    params.width = DisplayUtils.dip2px(this, 25f);
                    vRight.setLayoutParams(params);
                    vRight.setBackgroundResource(R.drawable.shape_property_blue);
                    vRight.invalidate();

                    ViewGroup.LayoutParams paramsL = vLeft.getLayoutParams();
                    paramsL.height = DisplayUtils.dip2px(this, (float) (notyet * 200 / already2));
                    paramsL.width = DisplayUtils.dip2px(this, 25f);
                    vLeft.setLayoutParams(paramsL);
                    vLeft.setBackgroundResource(R.drawable.shape_property_yellow);
                    vLeft.invalidate();
                }
                break;
        }
    }

    @Override
    public void postAgentState(String state) {
        // The dialog cannot be closed by touching outside it, so the user can leave only through
        // the positive button.
        final NoPermissionAlertDialog dialog = new NoPermissionAlertDialog(this);
        dialog.setTitle("提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("仓库管理员已撤销代理人权限,\n请联系仓库管理员再进行操作");
        dialog.setPositiveClick(new NoPermissionAlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The state reaches other subscribers through EventBus before this screen
                // finishes.
                AgentStateChangeEvent onEvent = new AgentStateChangeEvent();
                onEvent.setState(state);
                EventBus.getDefault().post(onEvent);
                StatisticsCheckActivity.this.finish();
            }
        });
        dialog.show();
    }
}
