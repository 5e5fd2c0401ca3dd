/*
 * Shows one decimal task field as a titled text input or, when it is not writable, as read-only
 * text, and mirrors the entered text into the field's DataDetail. An input filter limits what can
 * be typed. A text watcher then copies the result into the field, and an optional caller-supplied
 * watcher is registered after it. setField must run before any text is entered, because that
 * watcher writes into the stored field. setField seeds a Number DataDetail with null, decides
 * visibility and writability from the creator limits, builds the title and fills in the read-only
 * default. The field is stored again as the view's tag after each change.
 */
package com.zalnonex.oemp.task.add.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.add.TaskField;

public class NumberField extends RelativeLayout {

    private Context context;
    private View layout;
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvRead;
    private TaskField field;
    private TextWatcher watcher;

    public NumberField(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public NumberField(Context context, TextWatcher watcher) {
        super(context);
        this.context = context;
        this.watcher = watcher;
        initView();
        initData();
    }

    private void initView() {
        layout = LayoutInflater.from(context).inflate(R.layout.layout_add_task_view_number, this, true);
        tvTitle = layout.findViewById(R.id.tv_add_task_view_number_title);
        etContent = layout.findViewById(R.id.et_add_task_view_number);
        tvRead = layout.findViewById(R.id.tv_add_task_view_number_read);
    }

    private void initData() {
        // A leading "." becomes "0."; once the text has a "." and two digits after it, further input is rejected
        etContent.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a lone "." typed into an empty box is rewritten. The returned "0." replaces
                // the typed source, so the box then reads "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // mlength counts the point plus everything after it in the existing text. For
                    // example, "1.2" gives ".2" (2), which is allowed, while "1.23" gives ".23"
                    // (3), so the next insertion is dropped.
                    int mlength = dest.toString().substring(index).length();
                    // The check looks at the whole existing text, not at where the insertion
                    // lands, so with "1.23" a digit typed before the point is also dropped.
                    // Deletions still go through, because their source is already empty and
                    // returning "" replaces the range with nothing.
                    if (mlength > 2) {
                        return "";
                    }
                }
                // Returning null keeps the typed source unchanged.
                return null;
            }
        }});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text maps to null. Any other text, such as "0.5", is stored as the string
                // shown, not as a parsed number.
                field.getDataDetail().setVal(TextUtils.isEmpty(editable.toString()) ? null : editable.toString());
                refreshTag();
            }
        });
        if(watcher!=null)
            etContent.addTextChangedListener(watcher);
    }

    private void refreshTag() {
        setTag(field);
    }

    public void setField(TaskField field) {
        this.field = field;
        if(isNotEnableWriteOrRead(field)){
            layout.setVisibility(GONE);
        }
        // Writable fields keep this null until input arrives. Read-only fields overwrite it with
        // the default below.
        field.setDataDetail(field.new DataDetail("Number", null));
        refreshTag();
        boolean isWritable = isEnableWrite();
        showTitle(isWritable);
        showFieldEnable(isWritable);
    }

    private void showTitle(Boolean isWritable) {
        String title = "";
        if (!TextUtils.isEmpty(field.getHintDetail())) {
            title = field.getHintDetail();
            // The unit suffix is added only with a hint and a first content entry marked as a
            // unit, for example "Price(yuan)".
            if (!TextUtils.isEmpty(field.getUnitDetail()) && field.getDataType().getContent() != null && field.getDataType().getContent().size() > 0 && field.getDataType().getContent().get(0).isUnit()) {
                title = title + "(" + field.getUnitDetail() + ")";
            }
        } else {
            title = field.getName();
        }
        if (isWritable) {
            title = title + "*";
        }
        showText(tvTitle, title);
    }

    private void showText(TextView view , String text) {
        Spannable str = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5A66"));
        // The color is applied only to the trailing "*" that marks a writable field.
        if(!TextUtils.isEmpty(str) && "*".equals(str.subSequence(str.length()-1, str.length()).toString())){
            str.setSpan(colorSpan, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(str);
    }

    private boolean isEnableWrite() {
        if (field.getCreateLimits() != null && field.getCreateLimits().getCreater() != null) {
            // Any "write" entry in the creator list enables the input box.
            for (String str : field.getCreateLimits().getCreater()) {
                if ("write".equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isNotEnableWriteOrRead(TaskField field) {
        if(field.getCreateLimits()!=null && field.getCreateLimits().getCreater()!=null){
            return field.getCreateLimits().getCreater().size() <= 0;
        }
        return true;
    }

    private void showFieldEnable(boolean isWritable) {
        String defaultValue = getDefaultValue();
        if (isWritable) {
            etContent.setVisibility(VISIBLE);
        } else {
            tvRead.setVisibility(VISIBLE);
            tvRead.setText(defaultValue);
            // Read-only fields store "" from getDefaultValue rather than leaving the value null.
            field.getDataDetail().setVal(defaultValue);
        }
    }

    private String getDefaultValue() {
        // The default is constant, so read-only decimal fields show blank text.
        return "";
    }
}
