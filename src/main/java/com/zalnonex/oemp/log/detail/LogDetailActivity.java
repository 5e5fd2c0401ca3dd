/*
 * Shows one work log. The screen reads the log id and optional author data from its Intent, asks
 * LogDetailsPresenter to fetch the log, and receives the parsed result back through the
 * LogDetailsView callbacks. Tasked and untasked entries each feed two recycler views, a full list
 * and a collapsed one, and the header rows ll_up and ll_up_task swap which of the pair is visible.
 * Revoking takes two requests: the more-menu item asks whether revoke is allowed, getIsBackLog
 * turns the answer into dialogs, and confirming calls getBackLog, whose success opens
 * UpdateLogActivity and closes this screen.
 */
package com.zalnonex.oemp.log.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.log.add.update.UpdateLogActivity;
import com.zalnonex.oemp.log.statistics.CheckSomeoneAllLogActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * description:日志详情页
 */

public class LogDetailActivity extends BaseActivity implements View.OnClickListener, LogDetailsView {
    @BindView(R.id.iv_add_log_back)
    ImageView ivAddLogBack;
    @BindView(R.id.tv_add_log_title)
    TextView tvAddLogTitle;
    @BindView(R.id.im_icon_more)
    ImageView imIconMore;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.ll_up)
    LinearLayout ll_up;
    @BindView(R.id.tv_up_task)
    TextView tvUpTask;
    @BindView(R.id.ll_up_task)
    LinearLayout ll_upTask;
    @BindView(R.id.re_notask_log)
    RecyclerView reNotaskLog;
    @BindView(R.id.re_notask_log_up)
    RecyclerView reNotaskLogUp;
    @BindView(R.id.re_task_log)
    RecyclerView retaskLog;
    @BindView(R.id.re_task_log_up)
    RecyclerView retaskLogUP;
    @BindView(R.id.im_down)
    ImageView imDown;
    @BindView(R.id.im_down_task)
    ImageView imDownTask;
    @BindView(R.id.re_task_blue)
    RelativeLayout reTaskBlue;
    @BindView(R.id.re_notask_blue)
    RelativeLayout reNotaskBlue;
    @BindView(R.id.re_notask_white)
    RelativeLayout reNotaskWhite;
    @BindView(R.id.tv_item_log_top_header)
    TextView tvItemLogTopHeader;
    @BindView(R.id.civ_item_log_top_header)
    CircleImageView civItemLogTopHeader;
    @BindView(R.id.tv_item_log_top_name)
    TextView tvItemLogTopName;
    @BindView(R.id.tv_item_log_top_depart)
    TextView tvItemLogTopDepart;
    @BindView(R.id.tv_item_log_top_seeall)
    TextView tvItemLogTopSeeall;
    @BindView(R.id.tv_notask_log)
    TextView tvNotaskLog;
    @BindView(R.id.ll_item_log_top)
    CardView llItemLogTop;
    /**
     * true means the full list is hidden and the next tap on its header row will show it; the
     * click handler flips the flag on every tap.
     */
    boolean notaskUp = true;
    boolean taskUp = true;

    private String date;
    String logId;
    LogDetailsPresenter presenter;
    private MyNoTaskAdapter myNoTaskAdapter;
    private MyNoTaskUpAdapter myNoTaskUpAdapter;
    private MyTaskAdapter myTaskAdapter;
    private MyTaskUpAdapter myTaskUpAdapter;
    /**
     * 来自顶部布局的参数
     */
    private String curDate;
    /**
     * Passed on as "endDate" when opening CheckSomeoneAllLogActivity from the top card.
     */
    private String chooseDate;
    private String name;
    private String avatarUrl;
    private String position;
    /**
     * Built only when the top card is shown, so it stays null otherwise.
     */
    private RequestOptions options;
    /**
     * 标识是否是自己的日志
     */
    private String userId;
    /**
     * Assigned nowhere in this class.
     */
    private String state;
    @Override
    protected void initPresenter() {
        presenter = new LogDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_details;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * presenter.getData is started here, but its reply is handled by showLogDeatils, which fills
     * the adapters created in initData, so those adapters must exist before the reply is
     * delivered.
     */
    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag belongs to API 23, so older devices skip this call and keep
        // the default status bar look.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {     //android6.0以后可以对状态栏文字颜色和图标进行修改
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        Intent intent = getIntent();
        logId = intent.getStringExtra("logId");
        name = intent.getStringExtra("name");
        avatarUrl = intent.getStringExtra("avatarUrl");
        position = intent.getStringExtra("position");
        curDate = intent.getStringExtra("curDate");
        chooseDate = intent.getStringExtra("chooseDate");
        userId = intent.getStringExtra("userId");
        presenter.getData(logId);
        // An empty or missing userId leaves the more icon visible; only a non-empty id that
        // differs from the "userId" stored in the "personal" preferences hides it, so other
        // people's logs offer no revoke menu.
        if (!TextUtils.isEmpty(userId)) {
            if(!userId.equals(SPUtils.getInstance("personal").getString("userId"))){
                imIconMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        ivAddLogBack.setOnClickListener(this);
        imIconMore.setOnClickListener(this);
        ll_up.setOnClickListener(this);
        ll_upTask.setOnClickListener(this);
        // The author card is shown only when the caller supplied curDate; without it the name,
        // position and avatar extras are not displayed and the "see all" link gets no listener.
        if (!TextUtils.isEmpty(curDate)) {
            llItemLogTop.setVisibility(View.VISIBLE);
            tvItemLogTopName.setText(name);
            tvItemLogTopDepart.setText(position);
            tvItemLogTopSeeall.setOnClickListener(this);
            options = new RequestOptions()
                    .placeholder(R.mipmap.icon_head)
                    .error(R.mipmap.icon_head);
            // icon_head stands in while the avatar loads and also when loading fails, including a
            // null avatarUrl.
            Glide.with(this).applyDefaultRequestOptions(options).load(avatarUrl).into(civItemLogTopHeader);
        }
        // Each recycler gets its own adapter instance; showLogDeatils later feeds the same list
        // into both adapters of a pair, so the full and collapsed views show the same entries.
        reNotaskLog.setLayoutManager(new LinearLayoutManager(this));
        myNoTaskAdapter = new MyNoTaskAdapter(LogDetailActivity.this);
        reNotaskLog.setAdapter(myNoTaskAdapter);


        reNotaskLogUp.setLayoutManager(new LinearLayoutManager(this));
        myNoTaskUpAdapter = new MyNoTaskUpAdapter(LogDetailActivity.this);
        reNotaskLogUp.setAdapter(myNoTaskUpAdapter);


        retaskLog.setLayoutManager(new LinearLayoutManager(this));
        myTaskAdapter = new MyTaskAdapter(LogDetailActivity.this);
        retaskLog.setAdapter(myTaskAdapter);


        retaskLogUP.setLayoutManager(new LinearLayoutManager(this));
        myTaskUpAdapter = new MyTaskUpAdapter(LogDetailActivity.this);
        retaskLogUP.setAdapter(myTaskUpAdapter);
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * A new popup is built on every tap of the more icon, replacing the previous one. Its revoke
     * item does not revoke directly: it first asks the server whether revoking is allowed, and the
     * answer arrives in getIsBackLog.
     */
    private void initToolbarMore() {
        moreOperatePopup = new LogMorePopup(this);
        moreOperatePopup.addRevokeEditItem(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行日志撤销操作
                presenter.getIsBackLog(logId);
            }
        });
    }

    LogMorePopup moreOperatePopup;

    /**
     * getDrawable(int) on Context needs API 21, which is why the lint check is suppressed for this
     * handler.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_icon_more:
                //日志更多信息；
                initToolbarMore();
                moreOperatePopup.showPopupWindow();
                break;
            case R.id.iv_add_log_back:
                finish();
                break;
            case R.id.ll_up:
                // First tap: notaskUp is true, so the full list appears, the collapsed one hides,
                // the label changes to collapse and the arrow points up; the second tap reverses
                // all four.
                if (notaskUp) {
                    reNotaskLog.setVisibility(View.VISIBLE);
                    reNotaskLogUp.setVisibility(View.GONE);
                    tvUp.setText("收起");
                    imDown.setImageDrawable(getDrawable(R.mipmap.worklog_icon_arrow_up));
                    notaskUp = false;
                } else {
                    reNotaskLog.setVisibility(View.GONE);
                    reNotaskLogUp.setVisibility(View.VISIBLE);
                    tvUp.setText("展开");
                    imDown.setImageDrawable(getDrawable(R.mipmap.worklog_icon_arrow_down));
                    notaskUp = true;
                }
                break;
            case R.id.ll_up_task:
                if (taskUp) {
                    retaskLog.setVisibility(View.VISIBLE);
                    retaskLogUP.setVisibility(View.GONE);
                    tvUpTask.setText("收起");
                    imDownTask.setImageDrawable(getDrawable(R.mipmap.worklog_icon_arrow_up));
                    taskUp = false;
                } else {
                    retaskLog.setVisibility(View.GONE);
                    retaskLogUP.setVisibility(View.VISIBLE);
                    tvUpTask.setText("展开");
                    imDownTask.setImageDrawable(getDrawable(R.mipmap.worklog_icon_arrow_down));
                    taskUp = true;
                }
                break;
            // The author's id, name and avatar go along unchanged, with chooseDate renamed to
            // endDate for the target screen.
            case R.id.tv_item_log_top_seeall:
                Intent intent = new Intent(this, CheckSomeoneAllLogActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", name);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("endDate", chooseDate);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Every list is handed to two adapters, and the headers are hidden only after the data is set.
     * An empty tasked list hides its blue header and collapsed list; an empty untasked list hides
     * its blue header and white row.
     */
    @Override
    public void showLogDeatils(LogDetailsBean bean) {
        myNoTaskAdapter.addData(bean.getData().getNoTasksLog());
        myNoTaskAdapter.notifyDataSetChanged();

        myNoTaskUpAdapter.addData(bean.getData().getNoTasksLog());
        myNoTaskUpAdapter.notifyDataSetChanged();

        myTaskAdapter.addData(bean.getData().getTasksLog());
        myTaskAdapter.notifyDataSetChanged();

        myTaskUpAdapter.addData(bean.getData().getTasksLog());
        myTaskUpAdapter.notifyDataSetChanged();
        if (bean.getData().getTasksLog().size() == 0||bean.getData().getTasksLog().equals("")) {
            reTaskBlue.setVisibility(View.GONE);
            retaskLogUP.setVisibility(View.GONE);
        }
        if (bean.getData().getNoTasksLog().size() == 0||bean.getData().getNoTasksLog().equals("")) {
            reNotaskBlue.setVisibility(View.GONE);
            reNotaskWhite.setVisibility(View.GONE);
        }
        date = bean.getData().getDate();
        // Builds the title from fixed character positions, so date must have at least 10
        // characters with year, month and day at offsets 0–4, 5–7 and 8–10; a value shaped like
        // yyyy-MM-dd becomes yyyy年MM月dd日. A shorter string throws StringIndexOutOfBoundsException.
        String s = date.substring(0, 4) + "年" + date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
        tvAddLogTitle.setText(s);
    }

    /**
     * Only a code of 200 does anything. The revoked log's id is posted on the default EventBus,
     * then the returned bean and the original logId are handed to UpdateLogActivity, and this
     * screen finishes so Back does not return to the revoked log.
     */
    @Override
    public void getBackLog(BackLogBean backLogBean) {
        if (backLogBean.getCode() == 200) {
            LogRevokeEvent e = new LogRevokeEvent();
            e.setLogId(backLogBean.getData().getId());
            EventBus.getDefault().post(e);
            showToast("日志撤销成功");
            Intent intent = new Intent(this, UpdateLogActivity.class);
            intent.putExtra("detailsBean", backLogBean);
            intent.putExtra("updateLogId", logId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Acts on three exact strings: "true" asks for confirmation, "false" shows a refusal, and
     * "end" shows a notice and then the confirmation as well. Any other value shows nothing.
     */
    @Override
    public void getIsBackLog(IsBackLogBean bean) {
        if (bean.getData().equals("true")) {
            showCloseConfirm();
        }
        if (bean.getData().equals("false")) {
            showAlertDialog("已超出日志撤销时间，日志将无法撤销。");
        }
        if (bean.getData().equals("end")) {
            showAlertDialog("已超出日志提交时间，日志将无法进行提交");
            showCloseConfirm();
        }
    }

    /**
     * 日志撤销
     */
    private void showCloseConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("确认");
        dialog.setContent("撤销后，如果超出日志提交时间，将无法提交工作日志");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                presenter.getBackLog(logId);

            }
        });
        dialog.show();
    }

    private void showAlertDialog(String content) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(content);
        dialog.show();
    }
}
