/*
 * Shows a bottom popup with up to three cascading wheel pickers over a tree of PickerData, where
 * each item's child list feeds the next wheel. setData fills the first wheel and opens the first
 * item's branch. A selection on the first or second wheel rebuilds each level below it and hides
 * any level that has no children. Commit hands the listener the item under the deepest wheel that
 * still holds data, then dismisses. The constructor looks up the views, so setTitle and setData
 * work only after it returns.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.webview.PickerData;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Explain Web调用的下拉窗口
 */
public class WebViewPickDataPopup extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private OnPickListener onPickListener;

    private TextView tvTitle;
    private WheelPicker pickerFirst;
    private WheelPicker pickerSecond;
    private WheelPicker pickerThird;
    private ViewGroup layoutFirst;
    private ViewGroup layoutSecond;
    private ViewGroup layoutThird;
    private ImageView ivClose;
    private Button btnCommit;

    /**
     * Label lists that run parallel to the data lists below: index i on a wheel is item i of the
     * matching data list, which is how a wheel position maps back to its PickerData.
     */
    private List<String> firstList = new ArrayList<>();
    private List<String> secondList = new ArrayList<>();
    private List<String> thirdList = new ArrayList<>();

    /**
     * secondData and thirdData are replaced by the selected parent's child list, or set to null
     * when that parent has none; getReturnResult relies on this to pick the deepest level.
     */
    private List<PickerData> firstData = new ArrayList<>();
    private List<PickerData> secondData = new ArrayList<>();
    private List<PickerData> thirdData = new ArrayList<>();

    public interface OnPickListener {
        /**
         * 选择后的回调
         */
        void onCommit(PickerData result);
    }

    public WebViewPickDataPopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.context = context;
        this.onPickListener = onPickListener;

        setPopupGravity(Gravity.BOTTOM);
        // initView must run first, because initData attaches click listeners to the close and
        // commit views that it looks up.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_common_pick_data);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss use the same 250 ms vertical translation, run in opposite directions.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_popup_common_pick_data_title);
        pickerFirst = findViewById(R.id.wp_popup_common_pick_data_first);
        pickerSecond = findViewById(R.id.wp_popup_common_pick_data_second);
        pickerThird = findViewById(R.id.wp_popup_common_pick_data_third);
        layoutFirst = findViewById(R.id.layout_popup_common_pick_data_first);
        layoutSecond = findViewById(R.id.layout_popup_common_pick_data_second);
        layoutThird = findViewById(R.id.layout_popup_common_pick_data_third);
        ivClose = findViewById(R.id.iv_popup_common_pick_data_close);
        btnCommit = findViewById(R.id.btn_popup_common_pick_data_commit);
    }

    private void initData() {
        /* 关闭 */
        ivClose.setOnClickListener(this);
        /* 确认 */
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_popup_common_pick_data_commit: {
                // The result is null when no data was set, and the listener receives it as is.
                onPickListener.onCommit(getReturnResult());
                dismiss();
                break;
            }
            case R.id.iv_popup_common_pick_data_close: {
                dismiss();
                break;
            }
        }
    }

    /**
     * 获取返回的结果
     */
    private PickerData getReturnResult() {
        // Levels are checked from deepest to shallowest. Example: if the chosen second-level item
        // has no children, thirdData is null, so the item at the second wheel's position is
        // returned.
        if (thirdData != null && thirdData.size() > 0) {
            return thirdData.get(pickerThird.getCurrentItemPosition());
        }

        if (secondData != null && secondData.size() > 0) {
            return secondData.get(pickerSecond.getCurrentItemPosition());
        }

        if (firstData != null && firstData.size() > 0) {
            return firstData.get(pickerFirst.getCurrentItemPosition());
        }

        return null;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setData(List<PickerData> firstData) {
        this.firstData = firstData;
        for (PickerData pickerData : this.firstData) {
            firstList.add(pickerData.getLabel());
        }

        /* 一级数据 */
        pickerFirst.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                showSecondList(position);
            }
        });
        pickerFirst.setData(firstList);

        // Opens the first item's branch right away so the lower wheels match the first wheel's
        // starting item; with an empty list nothing below is touched.
        if (firstList.size() > 0) {
            showSecondList(0);
        }
    }

    /**
     * 显示二级列表
     */
    private void showSecondList(int position) {
        // position indexes firstData because the first wheel shows firstList, which was built in
        // the same order.
        if (firstData.get(position).getChild() != null) {
            // Cleared before refilling so the second wheel shows only the current parent's
            // children.
            secondList.clear();
            secondData = firstData.get(position).getChild();
            for (PickerData pickerData : secondData) {
                secondList.add(pickerData.getLabel());
            }
            /* 二级数据 */
            pickerSecond.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    showThirdList(position);
                }
            });
            pickerSecond.setData(secondList);

            // An empty child list still shows the second wheel but hides the third;
            // getReturnResult then skips the empty second level and returns the first-level item.
            if (secondList.size() > 0) {
                showThirdList(0);
            } else {
                thirdData = null;
                layoutThird.setVisibility(View.GONE);
            }
            layoutSecond.setVisibility(View.VISIBLE);
        } else {
            /* 无下级时清除旧的选择数据 */
            secondData = null;
            thirdData = null;
            layoutSecond.setVisibility(View.GONE);
            layoutThird.setVisibility(View.GONE);
        }
    }

    /**
     * 显示三级列表
     */
    private void showThirdList(int position) {
        // Same cascade one level down; the third wheel gets no listener, and its position is read
        // only on commit.
        if (secondData.get(position).getChild() != null) {
            thirdList.clear();
            thirdData = secondData.get(position).getChild();
            for (PickerData pickerData : thirdData) {
                thirdList.add(pickerData.getLabel());
            }

            /* 三级数据 */
            pickerThird.setData(thirdList);
            layoutThird.setVisibility(View.VISIBLE);
        } else {
            thirdData = null;
            layoutThird.setVisibility(View.GONE);
        }
    }

}
