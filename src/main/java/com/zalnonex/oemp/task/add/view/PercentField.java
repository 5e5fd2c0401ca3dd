/*
 * A form row for entering a whole-number percentage, kept in sync between an EditText and a
 * SeekBar and written into a TaskField. setField must run first. It stores the field and hides the
 * row when the field's creater limits are missing or empty. It then seeds a "Percent" DataDetail
 * with 0 and decides from the limits whether the row is editable or shows a read-only label. After
 * that, each text change is parsed, clamped to 100, pushed to the seek bar and the field's value,
 * and the field is republished as this view's tag. Seek bar moves write their progress back into
 * the text.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.add.TaskField;

public class PercentField extends RelativeLayout {
    private Context context;
    private View layout;
    private TextView tvTitle;
    private EditText etPercent;
    private SeekBar sbPercent;
    private TextView tvUnit;
    private TextView tvRead;

    /**
     * The field being edited. It is null until setField runs, and the listeners below dereference
     * it.
     */
    private TaskField field;

    public PercentField(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        layout = LayoutInflater.from(context).inflate(R.layout.layout_add_task_view_percent, this, true);
        tvTitle = layout.findViewById(R.id.tv_add_task_view_percent_title);
        etPercent = layout.findViewById(R.id.et_add_task_view_percent);
        sbPercent = layout.findViewById(R.id.sb_add_task_view_percent_seek);
        tvUnit = layout.findViewById(R.id.tv_add_task_view_percent_unit);
        tvRead = layout.findViewById(R.id.tv_add_task_view_percent_read);
    }

    private void initData() {
        etPercent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts at 0 so that unparsable text, for example an empty box after every digit
                // is deleted, leaves 0 as the value.
                int num = 0;
                try {
                    num = Integer.parseInt(s.toString());
                    if (num > 100) {
                        num = 100;
                        // Rewriting the text re-enters this watcher with "100", so the clamped
                        // value is what finally lands: typing 250 ends with text, progress and
                        // value all at 100.
                        etPercent.setText("100");
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric or empty text is replaced by "0", which re-enters this watcher;
                    // in this pass num stays 0.
                    etPercent.setText("0");
                }
                sbPercent.setProgress(num);
                // Relies on setField having installed a DataDetail; a text change before then
                // would dereference a null field.
                field.getDataDetail().setVal(num);
                refreshTag();
            }
        });

        sbPercent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes the progress back as text, so the text watcher above is the one place
                // where the value is stored into the field, for drags and programmatic progress
                // changes alike.
                etPercent.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Republishes the TaskField as this view's tag, so code reading the tag gets the field with
     * its latest value.
     */
    private void refreshTag() {
        setTag(field);
    }

    public void setField(TaskField t) {
        this.field = t;
        //添加隐藏条件
        //如果不能读，不能写
        if (isNotEnableWriteOrRead(field)) {
            // The row is hidden but still initialised below, so the field still carries a default
            // DataDetail.
            layout.setVisibility(GONE);
        }
        // Seeds the value with getDefaultValue, which is 0, through the inner-class constructor;
        // the text watcher overwrites it on later edits.
        field.setDataDetail(field.new DataDetail("Percent", getDefaultValue()));
        refreshTag();
        Boolean writeEnable = isEnableWrite();

        showTitle(writeEnable);
        showFieldEnable(writeEnable);
    }

    //显示title
    private void showTitle(Boolean writeEnable) {
        String title;
        // The title is the hint when one is present, with the unit appended only if the first
        // content entry of the data type is flagged as a unit; otherwise it is the plain name. For
        // hint "Progress" and unit "%" on a writable field the result is "Progress(%)*".
        if (!TextUtils.isEmpty(field.getHintDetail())) {
            title = field.getHintDetail();
            if (!TextUtils.isEmpty(field.getUnitDetail()) && field.getDataType().getContent()!=null && field.getDataType().getContent().size() >0&&field.getDataType().getContent().get(0).isUnit()) {
                title += "(" + field.getUnitDetail() + ")";
            }
        } else {
            title = field.getName();
        }

        if (writeEnable) {
            title += "*";
        }

        showText(tvTitle,title);
    }

    private void showText(TextView textView,String text){
        Spannable spannable = new SpannableString(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF5A66"));

        // Only a trailing asterisk is coloured; the emptiness check keeps length()-1 from going
        // negative on an empty title.
        if (!TextUtils.isEmpty(spannable)&&"*".equals(spannable.subSequence(spannable.length()-1,spannable.length()).toString())){
            spannable.setSpan(redSpan,spannable.length()-1,spannable.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
    //是否可写
    private boolean isEnableWrite() {
        // Editable only if the creater list contains the exact string "write"; null limits or a
        // null list mean read-only.
        if (field.getCreateLimits() != null && field.getCreateLimits().getCreater() != null) {
            for (String c : field.getCreateLimits().getCreater()) {
                if ("write".equals(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isNotEnableWriteOrRead(TaskField field) {
        boolean flag = true;
        //如果不能读，不能写
        if (field.getCreateLimits() != null && field.getCreateLimits().getCreater() != null) {
            // Any entry at all, not only "write", keeps the row visible; only a missing or empty
            // list hides it.
            flag = field.getCreateLimits().getCreater().size() > 0 ? false : true;
        }
        return flag;
    }
    //是否可编辑
    private void showFieldEnable(boolean writeEnable) {
        int num = getDefaultValue();
        if (writeEnable) {
            sbPercent.setProgress(num);
            etPercent.setVisibility(VISIBLE);
            tvUnit.setVisibility(VISIBLE);
        } else {
            sbPercent.setProgress(num);
            // Read-only mode disables the bar, removes its thumb and shows the value as a label,
            // for example "0%" with the default of 0.
            sbPercent.setEnabled(false);
            sbPercent.setThumb(null);
            tvRead.setVisibility(VISIBLE);
            tvRead.setText(num+"%");
        }
    }

    private int getDefaultValue() {
        return 0;
    }
}
