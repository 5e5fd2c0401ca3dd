/*
 * Screen showing one project's task overview. initView binds the views, reads the project id from
 * the intent and builds the priority icon table. initData then asks the presenter to load the task
 * data. When the presenter calls onTaskListGetSuccess, it fills the header: title, a breadcrumb of
 * parent names, a priority icon, the remaining or overdue days, the state and the progress. It
 * then hands the same bean and the presenter to the RecyclerView adapter.
 */
package com.zalnonex.oemp.project.overview.task;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.PackageDrawable;

import java.util.HashMap;

public class ProjectTaskOverviewActivity extends BaseActivity implements ProjectTaskOverviewView {

    private RelativeLayout layoutTitle;
    private ImageView ivTitleIcon;
    private TextView tvTitle;
    private TextView tvProgressTitle;
    private Toolbar toolbar;
    private ImageView ivToolbarBack;
    private TextView tvToolbarTitle;
    private NestedScrollView svScrollView;
    private RelativeLayout layoutSummary;
    private CardView cvCard;
    private ImageView ivCardTitleIcon;
    private TextView tvCardTitleTitle;
    private RelativeLayout rlItemProjectOverviewDay;
    private RelativeLayout rlProgress;
    private TextView tvDay;
    private TextView tvState;
    private TextView tvPercent;
    private SeekBar sbPercent;
    private RecyclerView rv;

    private ProjectTaskOverviewRvAdapter adapter;

    /**
     * Maps each of the three level strings the server sends to a white priority icon;
     * onTaskListGetSuccess looks up the task's level here.
     */
    private HashMap<String, Integer> imageMap;

    private ProjectTaskOverviewPresenter presenter;

    private String projectId;

    @Override
    protected void initPresenter() {
        presenter = new ProjectTaskOverviewPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // lay the content out behind a transparent status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        layoutTitle = findViewById(R.id.layout_project_task_overview_title);
        ivTitleIcon = findViewById(R.id.iv_project_task_overview_title_icon);
        tvTitle = findViewById(R.id.tv_project_task_overview_title);
        tvProgressTitle = findViewById(R.id.tv_project_task_overview_progress_title);
        toolbar = findViewById(R.id.toolbar);
        ivToolbarBack = findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        svScrollView = findViewById(R.id.sv_project_task_overview_scroll_view);
        layoutSummary = findViewById(R.id.layout_project_task_overview_summary);
        cvCard = findViewById(R.id.cv_project_task_overview_card);
        ivCardTitleIcon = findViewById(R.id.iv_project_task_overview_card_title_icon);
        tvCardTitleTitle = findViewById(R.id.tv_project_task_overview_card_title_title);
        rlItemProjectOverviewDay = findViewById(R.id.rl_project_task_overview_day);
        rlProgress = findViewById(R.id.rl_project_task_overview_progress);
        tvDay = findViewById(R.id.tv_project_task_overview_day);
        tvState = findViewById(R.id.tv_project_task_overview_state);
        tvPercent = findViewById(R.id.tv_project_task_overview_percent);
        sbPercent = findViewById(R.id.sb_project_task_overview_percent);
        rv = findViewById(R.id.rv_project_task_overview);

        // Read once here and sent by initData as the only request parameter.
        projectId = getIntent().getStringExtra("projectId");

        imageMap = new HashMap<>();
        imageMap.put("非常紧急", R.mipmap.project_icon_list_priority_one_white);
        imageMap.put("紧急", R.mipmap.project_icon_list_priority_two_white);
        imageMap.put("正常", R.mipmap.project_icon_list_priority_three_white);


        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectTaskOverviewActivity.this.finish();
            }
        });

    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the scroll reset below runs before any result arrives.
        presenter.getTaskLists(projectId);

        svScrollView.scrollTo(0, 0);
    }

    @Override
    public void onTaskListGetSuccess(ProjectTaskOverviewBean bean) {
        // A progress of -1 hides the bar and the percent label and replaces the progress title.
        // The lines further down still write -1 into those views, but they stay gone.
        if(bean.getData().getProgress() == -1){
            sbPercent.setVisibility(View.GONE);
            tvProgressTitle.setText("暂无设置进度");
            tvPercent.setVisibility(View.GONE);
        }
        tvTitle.setText(bean.getData().getName());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each name is appended with a trailing space, and that space is overlaid by an arrow icon
        // unless the name equals the last one. For example, [A, B, C] renders as A, arrow, B,
        // arrow, C followed by a plain space.
        for (String str : bean.getData().getBelongTo()) {
            builder.append(str + " ");
            if (!str.equals(bean.getData().getBelongTo().get(bean.getData().getBelongTo().size() - 1)))
                builder.setSpan(new ImageSpan(this, R.mipmap.atten_icon_arrow_right), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCardTitleTitle.setText(builder);

        // The level must be one of the keys put into imageMap in initView.
        ivTitleIcon.setImageResource(imageMap.get(bean.getData().getLevel()));
        // A negative deadline gets a red rounded background and zero or more gets blue; the same
        // sign picks the label below.
        tvDay.setBackground(new PackageDrawable()
                .setColor(bean.getData().getDeadline() < 0 ? 0xFFFF5A66 : 0xFF4C88FF)
                .setConer(8)
                .lock(this)
                .Package());
        // The deadline's sign picks the label text. For example, -3 shows the first label with the
        // number 3, and 5 shows the second label with 5.
        tvDay.setText(bean.getData().getDeadline() < 0 ?
                "超期" + Math.abs(bean.getData().getDeadline()) + "天" :
                "剩余" + bean.getData().getDeadline() + "天");
        // Outlined badge that is red only when the state text equals the literal below, otherwise
        // blue.
        tvState.setBackground(new PackageDrawable()
                .setStroke(true)
                .setStrokeWidth(1)
                .setColor(bean.getData().getState().equals("已完成") ? 0xFFFF5A66 : 0xFF4C88FF)
                .setConer(8)
                .lock(this)
                .Package());
        tvState.setText(bean.getData().getState());

        // The maximum of 100 lets the progress value be used as a percentage directly. The bar is
        // disabled so it only displays the value.
        sbPercent.setMax(100);
        sbPercent.setProgress(bean.getData().getProgress());
        sbPercent.setEnabled(false);
        tvPercent.setText(bean.getData().getProgress() + "%");

        // The presenter is handed to the adapter because the presenter's getCharDate takes the
        // adapter and a row holder and writes chart data back through refreshDate.
        adapter = new ProjectTaskOverviewRvAdapter(this, bean, presenter);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    /**
     * The presenter has already called dismissLoading before invoking this, and nothing more is
     * done here.
     */
    @Override
    public void onTaskListGetFailed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_task_overview;
    }
}
