/*
 * Shows the name of a chosen Relevance in a text field, with a delete icon beside it, and keeps
 * the chosen object in step with that text. setRelevance stores the object and puts its name in
 * the text. Tapping the icon drops the object and empties the text. A text watcher ties the icon
 * to the text, so the icon shows only while there is text, whatever changed it.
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
import com.zalnonex.oemp.bean.Relevance;

/**
 * 关联数据自定义view。
 *
 */
public class FormRelevanceView extends RelativeLayout{

    private TextView tvSelect;
    private ImageView ivDelete;

    public FormRelevanceView(Context context) {
        super(context);
        initView(context);
    }

    public FormRelevanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this. The layout is inflated into this view itself (attachToRoot is
     * true), so findViewById on this view finds its children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_form_select_clean, this, true);

        tvSelect = (TextView) findViewById(R.id.tv_view_form_select_clean_select);
        ivDelete = (ImageView) findViewById(R.id.iv_view_form_select_clean_clean);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object is cleared along with the text, so getRelevance does not return a
                // choice the user has removed.
                relevance = null;
                tvSelect.setText("");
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
                // Runs after every text change, including setText from setRelevance and the clear
                // tap. For example, the name "A" shows the icon, and "" hides it with GONE so it
                // takes no space.
                if (TextUtils.isEmpty(s)) {
                    ivDelete.setVisibility(GONE);
                } else {
                    ivDelete.setVisibility(VISIBLE);
                }
            }
        });
    }

    private Relevance relevance;

    public Relevance getRelevance() {
        return relevance;
    }

    /**
     * The argument must be non-null, because its name is read right away.
     */
    public void setRelevance(Relevance relevance) {
        this.relevance = relevance;
        tvSelect.setText(relevance.getName());
    }

    public CharSequence getText() {
        return tvSelect.getText();
    }

}
