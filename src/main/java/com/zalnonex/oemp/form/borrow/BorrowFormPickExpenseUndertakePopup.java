/*
 * Bottom popup with a wheel picker for choosing one ExpenseUndertake from a given list. The
 * constructor finds the layout views and fills the wheel with the entries' names. On commit, the
 * popup hands the chosen entry and its index to the OnPickListener, then dismisses itself.
 */
package com.zalnonex.oemp.form.borrow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonex.oemp.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BorrowFormPickExpenseUndertakePopup extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker picker;
    private ImageView ivClose;
    private Button btnCommit;
    private TextView tvTitle;
    private String title;
    private List<ExpenseUndertake> data;
    private OnPickListener onPickListener;

    public BorrowFormPickExpenseUndertakePopup(Context context, String title, List<ExpenseUndertake> data, OnPickListener onPickListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        // Fields are assigned first because initData reads title and data. initView must run
        // before initData so that the views initData uses have been found.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_borrow_pick_expense_undertake);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView() {
        picker = (WheelPicker) findViewById(R.id.wp_borrow_pick_expense_undertake_picker);
        ivClose = (ImageView) findViewById(R.id.iv_popup_borrow_pick_expense_undertake_close);
        btnCommit = (Button) findViewById(R.id.btn_borrow_pick_expense_undertake_commit);
        tvTitle = (TextView) findViewById(R.id.tv_popup_borrow_pick_expense_undertake_title);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // A null title keeps whatever text the layout gives the title view.
        if (title != null) {
            tvTitle.setText(title);
        }
        List<String> strings = new ArrayList<>();
        // Names are added in list order, so wheel position i refers to data.get(i), and onClick
        // relies on that mapping.
        for (ExpenseUndertake expense : data) {
            strings.add(expense.getName());
        }
        picker.setData(strings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_popup_borrow_pick_expense_undertake_close:
                dismiss();
                break;
            case R.id.btn_borrow_pick_expense_undertake_commit:
                // Example: selecting the third name gives position 2, which passes data.get(2)
                // along with 2. The list must not change after construction for this mapping to
                // hold.
                onPickListener.onCommit(data.get(picker.getCurrentItemPosition()), picker.getCurrentItemPosition());
                dismiss();
        }
    }

    /**
     * Package-private, so only code in this package can supply the callback.
     */
    interface OnPickListener {
        void onCommit(ExpenseUndertake expense,int position);
    }
}
