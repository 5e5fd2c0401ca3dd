/*
 * Shows the paged schedule list that matches a keyword and optional date range passed in the
 * launching Intent. initData builds one ScheduleScreenQueryInfo from the extras and asks the
 * presenter for the first page. Pull-to-refresh and load-more reuse that same query object with a
 * new page number. The presenter answers through showEmpty, showScheduleList and hideLoading, and
 * pageNumber advances only when a later page returns rows.
 */
package com.zalnonex.oemp.schedule.screenresult;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.schedule.list.ScheduleListAdapter;
import com.zalnonex.oemp.schedule.list.ScheduleListBean;
import com.zalnonex.oemp.schedule.screen.ScheduleScreenQueryInfo;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ScheduleScreenResultActivity extends BaseActivity implements ScheduleScreenResultView {

	@BindView(R.id.iv_schedule_screen_result_back) ImageView ivScheduleScreenResultBack;
	@BindView(R.id.tv_key_schedule_screen_result) TextView tvKeyScheduleScreenResult;
	@BindView(R.id.xrv_schedule_screen_result) XRecyclerView xrvScheduleScreenResult;
	@BindView(R.id.iv_empty_schedule_screen_result) ImageView ivEmptyScheduleScreenResult;
	@BindView(R.id.tv_empty_schedule_screen_result) TextView tvEmptyScheduleScreenResult;
	@BindView(R.id.ll_condition_schedule_screen_result) LinearLayout llConditionScheduleScreenResult;
	@BindView(R.id.tv_begin_schedule_screen_result) TextView tvBeginScheduleScreenResult;
	@BindView(R.id.tv_end_schedule_screen_result) TextView tvEndScheduleScreenResult;

	ScheduleScreenResultPresenter presenter;
	private Unbinder bind;
	ScheduleListAdapter adapter;
	/**
	 * One query object shared by the first load, refresh and load-more; only its page number
	 * changes between requests.
	 */
	ScheduleScreenQueryInfo info;

	/**
	 * 1-based page last shown. It is raised only when a later page comes back with rows, so after an
	 * empty or failed page the next load-more asks for the same page.
	 */
	private int pageNumber = 1;
	private ScheduleScreenQueryInfo.ConditionBean condition;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_schedule_screen_result;
	}

	@Override
	protected void initPresenter() {
		presenter = new ScheduleScreenResultPresenter();
	}

	@Override
	protected BasePresenter getPresenter() {
		return presenter;
	}

	@Override
	protected void initView() {
		// Must run before any bound field is touched; the returned unbinder is kept for onDestroy.
		bind = ButterKnife.bind(this);
		initStatusBar();
		// The light status-bar flag exists only from API 23, so older devices keep the default
		// status-bar look.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the bound view fields, which is why hideLoading checks for null.
		bind.unbind();
	}

	@Override
	protected void initData() {
		ivScheduleScreenResultBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		xrvScheduleScreenResult.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ScheduleListAdapter(this);
		xrvScheduleScreenResult.setAdapter(adapter);

		xrvScheduleScreenResult.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh resets the counter, so the response counts as page 1 and replaces the
				// list or shows the empty state.
				pageNumber = 1;
				info.setPageNumber(pageNumber);
				presenter.getScreenList(info);
			}

			@Override
			public void onLoadMore() {
				// For example, with pageNumber 2 this asks for page 3, and the counter becomes 3
				// only if page 3 comes back with rows.
				info.setPageNumber(pageNumber + 1);
				presenter.getScreenList(info);
			}
		});

		// Tapping the keyword text closes the screen, the same as the back icon.
		tvKeyScheduleScreenResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent intent = getIntent();
		info = new ScheduleScreenQueryInfo();
		condition = new ScheduleScreenQueryInfo.ConditionBean();
		String s3 = intent.getStringExtra("key");
		String s1 = intent.getStringExtra("start");
		String s2 = intent.getStringExtra("end");
		// A missing or empty keyword is sent as an empty string, and the keyword label keeps its
		// layout text.
		if (!TextUtils.isEmpty(s3)) {
			tvKeyScheduleScreenResult.setText(s3);
			condition.setKeyword(s3);
		} else {
			condition.setKeyword("");
		}
		// The date row is shown when either date extra is present. Dates in the form yyyy年M月d日 are
		// sent as yyyy-M-d.
		if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
			condition.setStartDate("");
			condition.setEndDate("");
		} else {
			llConditionScheduleScreenResult.setVisibility(View.VISIBLE);
			tvBeginScheduleScreenResult.setText(s1);
			tvEndScheduleScreenResult.setText(s2);
			String replace1 = s1.replace("年", "-").replace("月", "-").replace("日", "");
			String replace2 = s2.replace("年", "-").replace("月", "-").replace("日", "");
			condition.setStartDate(replace1);
			condition.setEndDate(replace2);
		}
		info.setCondition(condition);
        // Logs the full query as JSON at error level before it is sent.
        Logger.e(GsonUtils.GsonToString(info));
		presenter.getScreenList(info);
	}

	@Override
	public void showEmpty() {
		tvEmptyScheduleScreenResult.setVisibility(View.VISIBLE);
		ivEmptyScheduleScreenResult.setVisibility(View.VISIBLE);
	}

	@Override
	public void showScheduleList(List<ScheduleListBean.DataBean> data, boolean more) {
		// An empty later page means no more rows. The counter stays, so the next load-more does not
		// skip a page.
		if (data.size() == 0 && more) {
			return;
		}
		if (more) {
			pageNumber++;
		}
		// Any non-empty result, or a first page, hides the empty placeholders that an earlier
		// showEmpty may have shown.
		xrvScheduleScreenResult.setVisibility(View.VISIBLE);
		tvEmptyScheduleScreenResult.setVisibility(View.GONE);
		ivEmptyScheduleScreenResult.setVisibility(View.GONE);
		adapter.setData(data, more);
	}

	@Override
	public void hideLoading() {
		// A response can finish after onDestroy has unbound the views, leaving this field null.
		if (xrvScheduleScreenResult != null) {
			// Both spinners are stopped because one callback ends refresh and load-more alike.
			xrvScheduleScreenResult.refreshComplete();
			xrvScheduleScreenResult.loadMoreComplete();
		}
	}
}
