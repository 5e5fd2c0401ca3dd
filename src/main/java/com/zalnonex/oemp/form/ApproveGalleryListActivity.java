/*
 * Shows a grid of images whose addresses arrive in the "gallery" extra of the starting intent.
 * initData sets up the status bar and title and attaches the grid adapter. It then reads the extra
 * and passes it to showGallery, which hands the list to the adapter and redraws the grid.
 */
package com.zalnonex.oemp.form;

import android.os.Build;
import android.view.View;
import android.widget.GridView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;

public class ApproveGalleryListActivity extends BaseActivity implements ApproveGalleryListView {

    ApproveGalleryListPresenter presenter;

    GalleryListAdapter galleryAdapter;

    /** 图片列表 */
    GridView gvGallery;

    @Override
    protected void initPresenter() {
        presenter = new ApproveGalleryListPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_gallery_list;
    }

    @Override
    protected void initView() {
        gvGallery = findViewById(R.id.gv_approve_gallery_list);
    }

    @Override
    protected void initData() {
        // 沉浸状态栏
        initStatusBar();
        // 修改状态栏，字体深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the layout extends under the status bar, and the status bar
            // icons switch to dark so they stay visible on a light background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 标题
        setToolbarTitle("图片列表");
        // 初始化 adapter
        galleryAdapter = new GalleryListAdapter(this);
        gvGallery.setAdapter(galleryAdapter);

        // 获取数据
        ArrayList<String> gallery = getIntent().getStringArrayListExtra("gallery");
        // Without the extra, the grid is left empty.
        if (null != gallery) {
            showGallery(gallery);
        }
    }

    /**
     * 显示相册
     *
     * @param gallery 相册
     */
    @Override
    public void showGallery(ArrayList<String> gallery) {
        galleryAdapter.setData(gallery);
        galleryAdapter.notifyDataSetChanged();
    }

}
