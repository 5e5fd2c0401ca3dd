/*
 * Shows a chosen value as text, with a delete icon that appears only while there is text. Callers
 * fill it with setText and read it with getText. Tapping the icon empties the text and then calls
 * the optional clean listener, so the caller can drop whatever value it kept for that choice. The
 * text watcher, not the click handler, is what hides the icon after a clear.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

/**
 * 表单选项中的下拉框样式。
 */
public class FormSelectCleanView extends RelativeLayout{

    private TextView tvSelect;
    private ImageView ivDelete;

    public FormSelectCleanView(Context context) {
        super(context);
        initView(context);
    }

    public FormSelectCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_form_select_clean, this, true);

        tvSelect = (TextView) findViewById(R.id.tv_view_form_select_clean_select);
        ivDelete = (ImageView) findViewById(R.id.iv_view_form_select_clean_clean);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is emptied before the listener runs, so a listener that calls getText
                // sees an empty value.
                tvSelect.setText("");
                // The listener is optional; with none set, the tap only clears the text.
                if (cleanListener != null) {
                    cleanListener.onClean();
                }
            }
        });
        tvSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, setText("x") shows the icon, and empty text hides it with GONE.
                if (TextUtils.isEmpty(s)) {
                    ivDelete.setVisibility(GONE);
                } else {
                    ivDelete.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setText(String text) {
        tvSelect.setText(text);
    }

    public CharSequence getText() {
        return tvSelect.getText();
    }

    private onCleanListener cleanListener;

    /**
     * Called once for each tap on the delete icon, after the text has been cleared.
     */
    public interface onCleanListener {
        void onClean();
    }

    /**
     * 设置清空的监听
     */
    public void setCleanListener(onCleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

}
