/*
 * Shows a titled list of string options in a dialog and reports the one the user taps. Callers
 * must call the setters before the dialog is first shown, because onCreate builds the view and
 * passes the title, items and default choice to the adapter only at that point. Tapping a row
 * calls the caller's listener with the item and its position and then dismisses. The close icon
 * only dismisses.
 */
package com.zalnonex.oemp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import java.util.List;

/**
 * 选项对话框。
 */
public class OptionDialog extends Dialog implements View.OnClickListener{

    private Context context;

    private View layout;
    private TextView tvTitle;
    private RecyclerView rvList;
    private ImageView ivClose;

    private String title;
    private List<String> items;
    private String defaultChooseItem;
    /**
     * -1 means no default position; any other value is passed to the adapter.
     */
    private int defaultChoosePosition = -1;
    private OptionDialogAdapter adapter;

    private OnClickListener onClickListener;

    public OptionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only stores the title for onCreate, so a call made after the dialog has been created does
     * not change the shown title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<String> items) {
        this.items = items;
    }

    public void setDefaultChoose(String defaultItem) {
        this.defaultChooseItem = defaultItem;
    }

    public void setDefaultChoose(int defaultPosition) {
        this.defaultChoosePosition = defaultPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layout = LayoutInflater.from(context).inflate(R.layout.dialog_option, null);
        setContentView(layout);

        initView();
        initData();
    }

    private void initView() {
        tvTitle = (TextView) layout.findViewById(R.id.tv_option_dialog_title);
        rvList = (RecyclerView) layout.findViewById(R.id.rv_option_dialog_option);
        ivClose = (ImageView) layout.findViewById(R.id.iv_option_dialog_close);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        tvTitle.setText(title == null ? "请选择" : title);
        adapter = new OptionDialogAdapter(context);
        adapter.setItems(items);
        // Both defaults can apply. The item is set first and then the position, so when both are
        // given, the position reaches the adapter last.
        if (defaultChooseItem != null) {
            adapter.setCheckItem(defaultChooseItem);
        }
        if (defaultChoosePosition != -1) {
            adapter.setCheckPosition(defaultChoosePosition);
        }
        adapter.setDialogInterface(new OnClickListener() {
            @Override
            public void onClick(String item, int position) {
                // The listener runs before dismiss and has no null check, so setOnClickListener
                // must be called before the user can tap a row.
                onClickListener.onClick(item, position);
                dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
    }

    public void setOnClickListener(OnClickListener dialogInterface) {
        this.onClickListener = dialogInterface;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_option_dialog_close:
                dismiss();
                break;
        }
    }

    /**
     * Inside this class the name OnClickListener means this interface, which is why the View
     * listener type is always written out in full.
     */
    public interface OnClickListener {
        /**
         *
         * @param item 点击的项的文本内容。
         * @param position 点击项的坐标位置。
         */
        void onClick(String item, int position);
    }
}
