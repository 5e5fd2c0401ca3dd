/*
 * Shows a pageable, searchable list of meeting rooms and passes the chosen room on to a detail
 * screen. Every query builds a MeetingRoomListInfo holding a page number and the search text, and
 * hands it to the presenter. The presenter answers through showRooms, which ends the list's
 * refresh and load-more states, replaces or appends rows in the adapter, and recomputes hasData.
 * Pull-to-refresh and each text edit restart at page 1, while load-more moves currentPage forward.
 * When the detail screen returns RESULT_OK with data, that result is passed back to this screen's
 * caller and this screen closes.
 */
package com.zalnonex.oemp.meeting.roomlist;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.meeting.roomdetail.MeetingRoomDetailActivity;

public class MeetingRoomListActivity extends BaseActivity implements MeetingRoomListView,TextWatcher {

    TextView tvTitle;
    ImageView ivBack;
    EditText etRoom;
    ImageView ivSearch;
    XRecyclerView roomList;
    LinearLayoutManager linearLayoutManager;
    MeetingRoomListPresenter presenter;
    MeetingRoomListAdapter roomListAdapter;
    /**
     * Taken from the "date" extra and passed unchanged to the detail screen.
     */
    String date;
    /**
     * Page to request next. It starts at 1, and the presenter treats any page above 1 as an
     * append.
     */
    int currentPage = 1;
    /**
     * Set false by showRooms once the adapter holds as many rows as the server's total count. It
     * decides whether load-more sends a request.
     */
    boolean hasData = true;

    @Override
    protected void initPresenter() {
        presenter = new MeetingRoomListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        this.initStatusBar();
        // Light status-bar icons exist only from Android M (API 23) on, so these flags are set
        // only there.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        ivBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        etRoom = (EditText) findViewById(R.id.et_meetingroomlist);
        ivSearch = (ImageView) findViewById(R.id.iv_meetingroomlist);
        roomList = findViewById(R.id.rv_meeting_room_list);
        // Each edit in the search box reaches afterTextChanged, which sends a fresh page-1 query.
        etRoom.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择会议室");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        roomList.setLayoutManager(linearLayoutManager);
        roomListAdapter = new MeetingRoomListAdapter(this);
        roomList.setAdapter(roomListAdapter);
        // The first load asks for page 1 with no search text set.
        MeetingRoomListInfo roomListInfo = new MeetingRoomListInfo(currentPage);
        presenter.getMeetingList(roomListInfo);
        date = getIntent().getStringExtra("date");

        roomListAdapter.setOnItemClick(new MeetingRoomListAdapter.OnItemClickListener() {
            @Override
            public void onItem(int position,MeetingRoomListBean.DataBean.ListBean bean) {
                // The adapter stored the clicked position as currentIndex before calling this, so
                // the redraw ticks that row's box.
                roomListAdapter.notifyDataSetChanged();
                Intent intent = new Intent(MeetingRoomListActivity.this,MeetingRoomDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("roomId", bean.getId());
                intent.putExtra("roomName", bean.getName());
                // Request code 10000 is the one onActivityResult checks for.
                startActivityForResult(intent, 10000);
            }
        });

        roomList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With page 1 the presenter replies with loadMore false, so the adapter's rows are
                // replaced rather than appended.
                currentPage = 1;
                MeetingRoomListInfo info = new MeetingRoomListInfo(currentPage);
                info.setText(etRoom.getText().toString());
                presenter.getMeetingList(info);
            }

            @Override
            public void onLoadMore() {
                // When hasData is false no request is sent, so loadMoreComplete is called here to
                // end the load-more state.
                if(hasData){
                    currentPage ++;
                    MeetingRoomListInfo info = new MeetingRoomListInfo(currentPage);
                    info.setText(etRoom.getText().toString());
                    presenter.getMeetingList(info);
                }else {
                    showToast("无更多数据");
                    roomList.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_meeting_roomlist;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer that carries data from the detail screen ends this screen; any
        // other result leaves it open. super runs in every case.
        if (requestCode == 10000 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showRooms(MeetingRoomListBean roomListBean,boolean loadMore) {
        // Both states are ended because this one callback answers refresh, load-more and search
        // queries alike.
        roomList.loadMoreComplete();
        roomList.refreshComplete();
        roomListAdapter.setData(roomListBean.getData().getList(),loadMore);
        roomListAdapter.notifyDataSetChanged();
        // Example: if the server reports a count of 25 and the adapter now holds 25 rows, hasData
        // turns false and the next load-more only shows a toast. With 20 rows it stays true.
        if(roomListAdapter.getItemCount() == roomListBean.getData().getCount()){
            hasData = false;
        }else {
            hasData = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Resets paging, so a later load-more continues from page 1 of the new search.
        currentPage = 1;
        // The page number is set by hand because the no-argument constructor is used here.
        MeetingRoomListInfo info = new MeetingRoomListInfo();
        info.setPageNumber(1);
        info.setText(etRoom.getText().toString());
        presenter.getMeetingList(info);
    }
}
