/*
 * Shows one boolean task field as a titled switch or, when the field cannot be written, as
 * read-only text, and keeps the field's DataDetail value in step with it. The constructor inflates
 * the layout and attaches the switch listener. setField must be called before the switch is
 * touched, because the listener writes into the field it stores. setField seeds a Boolean
 * DataDetail with false, decides between writable and read-only from the creator limits, builds
 * the title and applies the selected default. After each value change the field is stored again as
 * this view's tag, so code that reads the tag sees the current value.
 */
package com.zalnonex.oemp.task.add.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.add.TaskField;

public class BooleanField extends RelativeLayout {

    private Context context;
    private View layout;
    private TextView tvTitle;
    private Switch swContent;
    private TextView tvRead;
    private TaskField field;

    public BooleanField(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so hiding layout later hides
        // the whole field.
        layout = LayoutInflater.from(context).inflate(R.layout.layout_add_task_view_boolean, this, true);
        tvTitle = layout.findViewById(R.id.tv_add_task_view_boolean_title);
        swContent = layout.findViewById(R.id.sw_add_task_view_boolean);
        tvRead = layout.findViewById(R.id.tv_add_task_view_boolean_read);
    }

    private void initData() {
        swContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This runs only after setField, since both field and its DataDetail are
                // dereferenced here.
                field.getDataDetail().setVal(b);
                refreshTag();
            }
        });
    }

    private void refreshTag() {
        setTag(field);
    }

    public void setField(TaskField field) {
        this.field = field;
        // The field is hidden when the creator list is null or empty. Setup still continues below,
        // so even an invisible field gets a DataDetail and a tag.
        if(isNotEnableWriteOrRead(field)){
            layout.setVisibility(GONE);
        }
        // The DataDetail is seeded before showFieldEnable because setChecked there fires the
        // listener, which writes into it.
        field.setDataDetail(field.new DataDetail("Boolean", false));
        refreshTag();
        boolean isWritable = isEnableWrite();
        showTitle(isWritable);
        showFieldEnable(isWritable);
    }

    private void showTitle(Boolean isWritable) {
        String title = "";
        if (!TextUtils.isEmpty(field.getHintDetail())) {
            title = field.getHintDetail();
            // For example, hint "Weight" and unit "kg", with the first content entry marked as a
            // unit, give "Weight(kg)", and then "Weight(kg)*" if the field is writable.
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
        // Only a trailing "*" gets the colored span. The empty check keeps length()-1 from going
        // below zero.
        if(!TextUtils.isEmpty(str) && "*".equals(str.subSequence(str.length()-1, str.length()).toString())){
            str.setSpan(colorSpan, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(str);
    }

    private boolean isEnableWrite() {
        if (field.getCreateLimits() != null && field.getCreateLimits().getCreater() != null) {
            // Any "write" entry makes the field editable. A non-empty list without one leaves the
            // field visible but read-only.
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
            swContent.setVisibility(VISIBLE);
            // setChecked(true) on the unchecked switch already fires the listener, which sets the
            // value. The explicit setVal gives the same result.
            if ("是".equals(defaultValue)) {
                swContent.setChecked(true);
                field.getDataDetail().setVal(true);
            }
        } else {
            // In read-only mode the default option's name is shown as text. The value becomes true
            // only for that one literal and otherwise stays at the seeded false.
            tvRead.setVisibility(VISIBLE);
            tvRead.setText(defaultValue);
            if ("是".equals(defaultValue)) {
                field.getDataDetail().setVal(true);
            }
        }
    }

    private String getDefaultValue() {
        if (field.getDataType() != null && field.getDataType().getContent() != null) {
            for (TaskField.DataType.Content content : field.getDataType().getContent()) {
                if (content.isSelect()) {
                    return content.getName();
                }
            }
        }
        // This is the fallback label when the data type or its content list is null, or when no
        // entry is selected.
        return "否";
    }
}
