/*
 * Screen that lists the people in a receipt's share range. It takes a serializable list of
 * VerifyMsgBean from the "id" intent extra and hands it to a ShareMoreAdapter shown in a vertical
 * RecyclerView. The toolbar back icon closes the screen. initData uses views that initView looks
 * up, so initView has to run first.
 */
package com.zalnonex.oemp.receipt.deatils.chooserange;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;

import java.util.ArrayList;

public class ReceiptRangeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recShare;
        /**
         * Created in initData, and filled once from the intent extra.
         */
        private ShareMoreAdapter  shareAdapter;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag only exists from API 23, so older devices skip both flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ivBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        recShare = (RecyclerView)findViewById(R.id.rv_choose_share);

        // Fills tbToolbar through the matching ViewBinder; the other views are looked up by hand
        // above.
        ButterKnife.bind(this);
       }

    @Override
    protected void initData() {

        tvTitle.setText("共享范围");
        ivBack.setOnClickListener(this);

        // setChoosePeople iterates this list, so the extra must be present and must hold an
        // ArrayList of VerifyMsgBean.
        ArrayList<VerifyMsgBean> id = (ArrayList<VerifyMsgBean>)getIntent().getSerializableExtra("id");

        recShare.setLayoutManager(new LinearLayoutManager(getContext()));
        shareAdapter = new ShareMoreAdapter(getContext());
        recShare.setAdapter(shareAdapter);

        shareAdapter.setChoosePeople(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt_choose_share;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.iv_toolbar_back) {
            finish();
        }
    }
}
