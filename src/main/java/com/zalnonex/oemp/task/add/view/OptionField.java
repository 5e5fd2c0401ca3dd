/*
 * Shows one single-choice task field as a tappable text that opens a choice dialog, or as
 * read-only text, and stores the chosen option's index in the field's DataDetail. Tapping the text
 * builds the dialog from the content names in list order and preselects the name currently shown.
 * On a pick, it displays that option's name and records its position. setField seeds an Option
 * DataDetail with null, decides visibility and writability from the creator limits, shows the
 * title and applies the first content entry marked as selected as the default, in either mode. The
 * optional external watcher follows the displayed text, so in writable mode it fires both for the
 * default set during setField and for each pick.
 */
package com.zalnonex.oemp.task.add.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.add.TaskField;
import com.zalnonex.oemp.view.OptionDialog;

import java.util.ArrayList;
import java.util.List;

public class OptionField extends RelativeLayout {

    private Context context;
    private View layout;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvRead;
    private TaskField field;
    private TextWatcher watcher;

    public OptionField(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public OptionField(Context context, TextWatcher watcher) {
        super(context);
        this.context = context;
        this.watcher = watcher;
        initView();
        initData();
    }

    private void initView() {
        layout = LayoutInflater.from(context).inflate(R.layout.layout_add_task_view_option, this, true);
        tvTitle = layout.findViewById(R.id.tv_add_task_view_option_title);
        tvContent = layout.findViewById(R.id.tv_add_task_view_option);
        tvRead = layout.findViewById(R.id.tv_add_task_view_option_read);
    }

    private void initData() {
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseDialog();
            }
        });
        // Watching tvContent rather than the DataDetail means the watcher sees option names, not
        // indices.
        if(watcher!=null)
            tvContent.addTextChangedListener(watcher);
    }

    private void showChooseDialog() {
        List<String> data = new ArrayList<>();
        // Names are added in content order, so a dialog position maps straight back to the same
        // content index.
        for (TaskField.DataType.Content content : field.getDataType().getContent()) {
            data.add(content.getName());
        }
        OptionDialog optionDialog = new OptionDialog(context);
        optionDialog.setTitle(TextUtils.isEmpty(field.getHintDetail()) ? field.getName() : field.getHintDetail());
        optionDialog.setData(data);
        // Preselection is by the displayed name, which is "" before any default or pick.
        optionDialog.setDefaultChoose(tvContent.getText().toString());
        optionDialog.setOnClickListener(new OptionDialog.OnClickListener() {
            @Override
            public void onClick(String text, int position) {
                // The stored value is the position index, not the name. Picking the second entry
                // stores 1.
                tvContent.setText(field.getDataType().getContent().get(position).getName());
                field.getDataDetail().setVal(position);
                refreshTag();
            }
        });
        optionDialog.show();
    }

    private void refreshTag() {
        setTag(field);
    }

    public void setField(TaskField field) {
        this.field = field;
        // A null or empty creator list hides the view, but the DataDetail, title and default are
        // still applied below.
        if(isNotEnableWriteOrRead(field)){
            layout.setVisibility(GONE);
        }
        // This null stays when no entry is selected, and is replaced with an index once a default
        // or a pick exists.
        field.setDataDetail(field.new DataDetail("Option", null));
        refreshTag();
        boolean isWritable = isEnableWrite();
        showTitle(isWritable);
        showFieldEnable(isWritable);
    }

    private void showTitle(Boolean isWritable) {
        String title = "";
        if (!TextUtils.isEmpty(field.getHintDetail())) {
            title = field.getHintDetail();
            // The unit is appended only with a hint and a first content entry flagged as a unit,
            // for example "Level(grade)".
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
        // Only a trailing "*" gets the colored span. The empty check guards the length()-1 index.
        if(!TextUtils.isEmpty(str) && "*".equals(str.subSequence(str.length()-1, str.length()).toString())){
            str.setSpan(colorSpan, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(str);
    }

    private boolean isEnableWrite() {
        if (field.getCreateLimits() != null && field.getCreateLimits().getCreater() != null) {
            for (String str : field.getCreateLimits().getCreater()) {
                // Any "write" entry makes the text tappable. Without one, only the read-only label
                // is shown.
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
        TaskField.DataType.Content defaultValue = getDefaultValue();
        if (isWritable) {
            tvContent.setVisibility(VISIBLE);
            // Writable mode also shows the default name, so the dialog opens with it preselected.
            tvContent.setText(defaultValue == null ? "" : defaultValue.getName());
        } else {
            tvRead.setVisibility(VISIBLE);
            tvRead.setText(defaultValue == null ? "" : defaultValue.getName());
        }
        // For example, contents [A, B(selected), C] show "B" and store 1. With nothing selected,
        // both modes show "" and the value stays null. The -1 fallback of getDefaultIndex is never
        // stored here, because a non-null default means some entry is selected.
        field.getDataDetail().setVal(defaultValue == null ? null : getDefaultIndex());
    }

    private TaskField.DataType.Content getDefaultValue() {
        if (field.getDataType() != null && field.getDataType().getContent() != null) {
            for (TaskField.DataType.Content content : field.getDataType().getContent()) {
                if (content.isSelect()) {
                    return content;
                }
            }
        }
        return null;
    }

    /**
     * This scans in the same order as getDefaultValue, so both find the first selected entry.
     */
    private int getDefaultIndex() {
        if (field.getDataType() != null && field.getDataType().getContent() != null) {
            for (int i = 0; i < field.getDataType().getContent().size(); i++) {
                if (field.getDataType().getContent().get(i).isSelect()) {
                    return i;
                }
            }
        }
        return -1;
    }
}
