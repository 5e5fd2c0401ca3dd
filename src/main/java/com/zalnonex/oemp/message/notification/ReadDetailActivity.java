/*
 * Shows who has and has not read one notification. The notification id arrives as the intent extra
 * "messageId", and each of the two grids gets its own ReadDetailAdapter. The presenter then
 * fetches both reader lists in a single request. Results come back through the four ReadDetailView
 * callbacks, which only set label text and swap adapter data. initData uses the grids looked up in
 * initView, so initView must run first.
 */
package com.zalnonex.oemp.message.notification;

import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Reader;

import java.util.List;

/**
 * 阅读详情页面
 */
public class ReadDetailActivity extends BaseActivity implements ReadDetailView {

    ReadDetailPresenter presenter;
    ReadDetailAdapter adapterRead, adapterUnRead;
    /**
     * Read from the intent in initData. It is null if the extra is missing, and it is passed to
     * the presenter unchanged either way.
     */
    String messageId; // 通知ID

    TextView tvReadCount, tvUnReadCount;
    GridView gvRead, gvUnRead;

    @Override
    protected void initPresenter() {
        presenter = new ReadDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_read_detail;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists only from API 23 (M), so older devices keep the default
        // status bar look. LAYOUT_FULLSCREEN lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setToolbarTitle("查看详情");

        tvReadCount = findViewById(R.id.tv_read_detail_read_count);
        gvRead = findViewById(R.id.gv_read_detail_read);
        tvUnReadCount = findViewById(R.id.tv_read_detail_unread_count);
        gvUnRead = findViewById(R.id.gv_read_detail_unread);
    }

    @Override
    protected void initData() {
        messageId = getIntent().getStringExtra("messageId");

        // Two separate adapter instances keep the read and unread lists independent, so updating
        // one grid never changes the other.
        adapterRead = new ReadDetailAdapter(this);
        gvRead.setAdapter(adapterRead);
        adapterUnRead = new ReadDetailAdapter(this);
        gvUnRead.setAdapter(adapterUnRead);

        presenter.getReader(messageId);
    }

    @Override
    public void showReadCount(String count) {
        tvReadCount.setText(count);
    }

    @Override
    public void showReader(List<Reader> readers) {
        // setList replaces the adapter's list reference, and notifyDataSetChanged makes the grid
        // redraw from it.
        adapterRead.setList(readers);
        adapterRead.notifyDataSetChanged();
    }

    @Override
    public void showUnReadCount(String count) {
        tvUnReadCount.setText(count);
    }

    @Override
    public void showUnReader(List<Reader> readers) {
        adapterUnRead.setList(readers);
        adapterUnRead.notifyDataSetChanged();
    }
}
