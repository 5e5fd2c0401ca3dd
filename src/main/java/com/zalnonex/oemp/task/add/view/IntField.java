/*
 * Shows one integer task field as a titled text input or, when it is not writable, as read-only
 * text, and mirrors the entered text into the field's DataDetail. Construction inflates the layout
 * and registers an internal text watcher, then an optional caller-supplied watcher. setField must
 * run before any text is entered, because the internal watcher writes into the stored field.
 * setField seeds an Int DataDetail with null, decides visibility and writability from the creator
 * limits, builds the title and fills in the read-only default. The field is stored again as the
 * view's tag after each change.
 */
package com.zalnonex.oemp.task.add.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

public class IntField extends RelativeLayout {

    private Context context;
    private View layout;
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvRead;
    private TaskField field;
    private TextWatcher watcher;

    public IntField(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    /**
     * The extra watcher is only kept here. initData registers it after the internal watcher, on
     * the same input box.
     */
    public IntField(Context context, TextWatcher watcher) {
        super(context);
        this.context = context;
        this.watcher = watcher;
        initView();
        initData();
    }

    private void initView() {
        layout = LayoutInflater.from(context).inflate(R.layout.layout_add_task_view_int, this, true);
        tvTitle = layout.findViewById(R.id.tv_add_task_view_int_title);
        etContent = layout.findViewById(R.id.et_add_task_view_int);
        tvRead = layout.findViewById(R.id.tv_add_task_view_int_read);
    }

    private void initData() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is stored as null rather than "", so clearing the box returns the
                // value to its seeded state. Any other text is stored as the raw string, for
                // example "42", with no numeric parsing.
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
        // A null or empty creator list hides the view, but the DataDetail and tag are still set up
        // below.
        if(isNotEnableWriteOrRead(field)){
            layout.setVisibility(GONE);
        }
        // Writable fields keep this null until the user types. Read-only ones overwrite it in
        // showFieldEnable.
        field.setDataDetail(field.new DataDetail("Int", null));
        refreshTag();
        boolean isWritable = isEnableWrite();
        showTitle(isWritable);
        showFieldEnable(isWritable);
    }

    private void showTitle(Boolean isWritable) {
        String title = "";
        if (!TextUtils.isEmpty(field.getHintDetail())) {
            title = field.getHintDetail();
            // The unit is appended only when there is a hint and the first content entry is marked
            // as a unit, for example "Count(pcs)".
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
        // The last character is colored only when it is the "*" that showTitle adds for writable
        // fields.
        if(!TextUtils.isEmpty(str) && "*".equals(str.subSequence(str.length()-1, str.length()).toString())){
            str.setSpan(colorSpan, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(str);
    }

    private boolean isEnableWrite() {
        if (field.getCreateLimits() != null && field.getCreateLimits().getCreater() != null) {
            // A single "write" entry is enough to make the box editable.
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
            // Read-only fields store the default string, so their value is "" rather than the null
            // that writable fields start with.
            field.getDataDetail().setVal(defaultValue);
        }
    }

    private String getDefaultValue() {
        // The default is constant. There is no preset for this type, so read-only mode shows blank
        // text.
        return "";
    }
}
