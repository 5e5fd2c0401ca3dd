/*
 * Shows a list of indicator items in a RecyclerView, one row per item, and lets the user edit the
 * items that are marked writable. Each row holds six panels. onBindViewHolder hides all of them,
 * fills in a missing item value, and then the item's data type code picks one panel and fills it,
 * either read-only or editable. Editors write the user's input into the item's DataDetail, which
 * makeDataDetail creates on demand, and leave the original data value in place. The host can then
 * read both values through returnDetail and compare them in judgeCanSubmit. The adapter and its
 * rows share one list of beans, which is changed in place.
 */
package com.zalnonex.oemp.task.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.OptionDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailTypeRvAdapter extends RecyclerView.Adapter<TaskDetailTypeRvAdapter.ViewHolder> {
    /**
     * The host activity, used both to inflate rows and as the option dialog's context.
     */
    private TaskDetailActivity context;
    /**
     * Shared with the caller and changed in place: setUpData writes defaults into data, editors
     * write into DataDetail, and the option dialog also writes into other.
     */
    private List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetails;

    public TaskDetailTypeRvAdapter(TaskDetailActivity context, List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetails) {
        this.context = context;
        this.typeDetails = typeDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_type_task_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Holders are recycled, so every panel must be hidden first; otherwise a row could keep
        // showing a panel left over from an item of another type.
        clearAllDate(holder);
        int position = i;
        // Runs before the visibility check, so even a hidden item gets its default data once its
        // row is bound.
        setUpData(i);
        // An item that is not visible keeps every panel hidden and shows as an empty row.
        if (typeDetails.get(position).isVisable()) {
            initBaseInfo(holder, position);
        }
    }

    /**
     * A null data becomes "0" for a Percent item, so the progress panel can parse it as an int,
     * and "无" for every other type. The item's data type and its code must not be null.
     */
    private void setUpData(int position) {
        if (typeDetails.get(position).getData() == null) {
            String data = typeDetails.get(position).getDataType().getCode().equals("Percent") ? "0" : "无";
            typeDetails.get(position).setData(data);
        } else {
            String data = typeDetails.get(position).getData();
        }
    }

    /**
     * Creates the DataDetail only when it is absent, with the same defaults as setUpData plus the
     * type code, so each handler can call setVal right after. An existing detail is kept, so
     * earlier edits survive a rebind.
     */
    private void makeDataDetail(int position) {
        if (typeDetails.get(position).getDataDetail() == null) {
            TaskDetailGetBean.DataBean.TypeDetailBean.DataDetailBean dataDetailBean = new TaskDetailGetBean.DataBean.TypeDetailBean.DataDetailBean();
            if (typeDetails.get(position).getDataType().getCode().equals("Percent")) {
                dataDetailBean.setVal("0");
            } else {
                dataDetailBean.setVal("无");
            }
            dataDetailBean.setType(typeDetails.get(position).getDataType().getCode());
            typeDetails.get(position).setDataDetail(dataDetailBean);
        }
    }

    private void clearAllDate(ViewHolder holder) {
        holder.llChooseWrite.setVisibility(View.GONE);
        holder.rlCommonRead.setVisibility(View.GONE);
        holder.llPrograssRead.setVisibility(View.GONE);
        holder.llPrograssWrite.setVisibility(View.GONE);
        holder.rlSwitchWrite.setVisibility(View.GONE);
        holder.llEditWrite.setVisibility(View.GONE);
    }

    /**
     * A code outside the five cases matches nothing and leaves the row with every panel hidden.
     * "Int" and "Number" share the edit panel but differ in input type and filter.
     */
    private void initBaseInfo(ViewHolder holder, int position) {
        switch (typeDetails.get(position).getDataType().getCode()) {
            case "Int":
                initEditView(holder, position);
                break;
            case "Boolean":
                initSwitchView(holder, position);
                break;
            case "Number":
                initNumView(holder, position);
                break;
            case "Option":
                initChooseView(holder, position);
                break;
            case "Percent":
                initPrograssView(holder, position);
                break;
        }

    }

    private void initNumView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {//可更改
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            // The watcher from this holder's last bind must come off before setText; otherwise
            // setting the new value would fire it and write into the previous item's DataDetail.
            holder.etEditWrite.removeTextChangedListener(holder.editWatcher);
            holder.etEditWrite.setText(typeDetails.get(position).getData());
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            holder.etEditWrite.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//输入限制
            // Typing "." into an empty field yields "0.". Once the text holds a dot followed by
            // two or more characters, such as "3.14", any further insertion is replaced by
            // nothing. Returning null keeps the input as typed.
            holder.etEditWrite.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        if (dest.toString().substring(index).length() > 2) {
                            return "";
                        }
                    }
                    return null;
                }
            }});

            // Stored in the holder so that the next bind of this holder can remove it.
            holder.etEditWrite.addTextChangedListener(holder.editWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    makeDataDetail(position);
                    // Each edit stores the field's full text as the item's new value, while data
                    // keeps the value from before the edit.
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());
                }
            });

        } else {//只可查看
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            String data = typeDetails.get(position).getData();
            holder.tvUnitCommonRead.setText(TextUtils.isEmpty(data) ? "无" : data);
        }
    }

    private void initChooseView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {//可更改
            holder.llChooseWrite.setVisibility(View.VISIBLE);
            holder.tvOptionChooseWrite.setText(optionLabel(position));
            String data = typeDetails.get(position).getData();
            holder.tvChooseChooseWrite.setText(typeDetails.get(position).getData());
            holder.tvChooseChooseWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // other holds the last chosen option index and must parse as an int when it is
                    // not empty. 99 stands for no choice yet, and showDialog then sets no default.
                    int choose = -1;
                    if (!TextUtils.isEmpty(typeDetails.get(position).getOther())) {
                        choose = Integer.parseInt(typeDetails.get(position).getOther());
                    } else {
                        choose = 99;
                    }
                    showDialog(holder, position, choose);
                }
            });

        } else {//只可查看
            String data = typeDetails.get(position).getData();
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(TextUtils.isEmpty(typeDetails.get(position).getData()) ? "无" : typeDetails.get(position).getData());
        }
    }


    private void initEditView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {//可更改
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.removeTextChangedListener(holder.editWatcher);
            holder.etEditWrite.setText(typeDetails.get(position).getData());
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            // Int items accept digits only and get no decimal filter, unlike Number items.
            holder.etEditWrite.setInputType(InputType.TYPE_CLASS_NUMBER);

            holder.etEditWrite.addTextChangedListener(holder.editWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());
                }
            });

        } else {//只可查看
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            String data = typeDetails.get(position).getData();
            holder.tvUnitCommonRead.setText(TextUtils.isEmpty(data) ? "无" : data);
        }
    }

    /**
     * For Percent items, the text field and the 0 to 100 seek bar mirror each other. data must
     * parse as an int here, and setUpData's "0" covers a null value.
     */
    private void initPrograssView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llPrograssWrite.setVisibility(View.VISIBLE);
            holder.sbPrograssWrite.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssWrite.setText(optionLabel(position));
            // Removed for the same reason as editWatcher: otherwise the setText below would write
            // into the item this holder showed before.
            holder.etPercentPrograssWrite.removeTextChangedListener(holder.percentWatcher);
            holder.etPercentPrograssWrite.setText(typeDetails.get(position).getData());
            holder.sbPrograssWrite.setMax(100);
            holder.sbPrograssWrite.setProgress(Integer.parseInt(typeDetails.get(position).getData()));
            holder.etPercentPrograssWrite.addTextChangedListener(holder.percentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text counts as 0. A value above 100, such as 150, is replaced by "100"
                    // with the caret after its three digits. That setText runs this watcher again
                    // with "100", which is in range.
                    int i = Integer.parseInt(s.toString().equals("") ? "0" : s.toString());
                    if (i > 100) {
                        holder.etPercentPrograssWrite.setText("100");
                        holder.etPercentPrograssWrite.setSelection(3);
                    } else {
                        holder.etPercentPrograssWrite.setSelection(count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.etPercentPrograssWrite.setSelection(holder.etPercentPrograssWrite.getText().length());
                    String s1 = holder.etPercentPrograssWrite.getText().toString();
                    // Keeps the seek bar in step with the typed text; empty text gives 0.
                    holder.sbPrograssWrite.setProgress(s1.equals("") ? 0 : Integer.parseInt(s1));
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etPercentPrograssWrite.getText().toString());
                }
            });

            // Moving the bar copies its progress into the text field, whose watcher then stores it
            // in DataDetail. When the drag stops, the final progress is stored again directly.
            holder.sbPrograssWrite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    holder.etPercentPrograssWrite.setText(progress + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(seekBar.getProgress()  +"");
                }
            });

        } else {
            holder.llPrograssRead.setVisibility(View.VISIBLE);
            holder.sbPrograssRead.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssRead.setText(optionLabel(position));
            // The read-only bar is disabled and unfocusable, so it shows the value without
            // reacting to touch.
            holder.sbPrograssRead.setClickable(false);
            holder.sbPrograssRead.setEnabled(false);
            holder.sbPrograssRead.setSelected(false);
            holder.sbPrograssRead.setFocusable(false);
            holder.sbPrograssRead.setMax(100);
            String data = typeDetails.get(position).getData();
            holder.sbPrograssRead.setProgress(Integer.parseInt(data));
            holder.tvNumPrograssRead.setText(data);
        }
    }

    private void initSwitchView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {//可更改
            holder.rlSwitchWrite.setVisibility(View.VISIBLE);
            holder.tvOptionSwitchWrite.setText(optionLabel(position));
            // The switch state comes from other, not data. Boolean.parseBoolean gives false for
            // null or for any text other than "true" in any letter case.
            holder.swSwitchWrite.setChecked(Boolean.parseBoolean(typeDetails.get(position).getOther()));//设置原先的属性
            holder.swSwitchWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDataDetail(position);
                    // The click arrives after the switch has toggled, so isChecked reads the new
                    // state and stores "true" or "false".
                    typeDetails.get(position).getDataDetail().setVal(holder.swSwitchWrite.isChecked() + "");
                }
            });

        } else {//只可查看
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            String data = typeDetails.get(position).getData();
            holder.tvUnitCommonRead.setText(TextUtils.isEmpty(data) ? "无" : data);
        }
    }

    /**
     * Option names are taken from the type's content in order, so the index the dialog returns is
     * a content index. It is saved both as the value and in other, so the next open preselects it.
     */
    private void showDialog(ViewHolder holder, int positionByFunc, int defaultChoose) {
        List<String> data = new ArrayList<>();
        for (TaskDetailGetBean.DataBean.TypeDetailBean.DataTypeBean.ContentBean contentBean : typeDetails.get(positionByFunc).getDataType().getContent()) {
            data.add(contentBean.getName());
        }
        OptionDialog dialog = new OptionDialog(context);
        String option = typeDetails.get(positionByFunc).getHintDetail();
        // The dialog is titled with the hint detail, falling back to the item name when the hint
        // is empty.
        dialog.setTitle(TextUtils.isEmpty(option) ? typeDetails.get(positionByFunc).getName() : option);
        dialog.setData(data);
        if (defaultChoose != 99) {
            dialog.setDefaultChoose(defaultChoose);
        }
        dialog.setOnClickListener(new OptionDialog.OnClickListener() {
            @Override
            public void onClick(String option, int optionPosition) {
                makeDataDetail(positionByFunc);
                typeDetails.get(positionByFunc).getDataDetail().setVal(optionPosition + "");
                typeDetails.get(positionByFunc).setOther(optionPosition + "");
                holder.tvChooseChooseWrite.setText(option);
            }
        });
        dialog.show();
    }

    /**
     * The label is the hint detail, or the name when the hint is empty. A bracketed unit is added
     * only when unitDetail is set and the first content entry is flagged as a unit; for example,
     * "Depth" with unit "m" gives "Depth(m)".
     */
    private String optionLabel(int position) {
        String option = "";
        if (!TextUtils.isEmpty(typeDetails.get(position).getHintDetail())) {//有配置实例
            option = typeDetails.get(position).getHintDetail();
        } else {//无配置实例
            option = typeDetails.get(position).getName();
        }
        if (TextUtils.isEmpty(typeDetails.get(position).getUnitDetail())) {//无单位
            return option;
        } else {//有单位
            if (typeDetails.get(position).getDataType().getContent() != null
                    && typeDetails.get(position).getDataType().getContent().size() > 0
                    && typeDetails.get(position).getDataType().getContent().get(0).isUnit()) {
                option += "(" + typeDetails.get(position).getUnitDetail() + ")";
            }
        }
        return option;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return typeDetails == null ? 0 : typeDetails.size();
    }

    /**
     * Replaces the list and redraws every row; null shows none.
     */
    public void onNotifyDataSetChanged(List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetails) {
        this.typeDetails = typeDetails;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including every edit made through the rows, rather than a copy.
     */
    public List<TaskDetailGetBean.DataBean.TypeDetailBean> returnDetail() {
        return typeDetails;
    }

    /**
     * Returns "" when every item passes. Otherwise it returns the message for the first failing
     * item. Only items with a scope other than empty or "unlimited", and with a DataDetail, are
     * checked. Empty values, and the "无" that setUpData puts in place of a missing one, count as 0.
     */
    public String judgeCanSubmit() {
        // Example: scope "up" with data "5" and edited value "3" fails, since 5 > 3, while scope
        // "down" passes the same pair. Both values parse as floats, so decimals such as "2.5"
        // compare correctly.
        for (TaskDetailGetBean.DataBean.TypeDetailBean detailBean:typeDetails){
            if(!TextUtils.isEmpty(detailBean.getAdjustScope())&&!detailBean.getAdjustScope().equals("unlimited")&&detailBean.getDataDetail()!=null){
                float data= TextUtils.isEmpty(detailBean.getData())||"无".equals(detailBean.getData())?0:Float.parseFloat(detailBean.getData());
                float val= TextUtils.isEmpty(detailBean.getDataDetail().getVal())?0:Float.parseFloat(detailBean.getDataDetail().getVal());
                // Any scope other than "up" or "down" passes with no check.
                if(detailBean.getAdjustScope().equals("up")){
                    if(data>val){
                        return detailBean.getHintDetail()+"指标项值不允许小于改前指标项值。";
                    }
                }else if(detailBean.getAdjustScope().equals("down")){
                    if(data<val){
                        return detailBean.getHintDetail()+"指标项值不允许大于改前指标项值。";
                    }
                }
            }
        }
        return "";

    }

    /**
     * The fields are package-private so that the binder in this package can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_option_choose_write)
        TextView tvOptionChooseWrite;
        @BindView(R.id.tv_choose_choose_write)
        TextView tvChooseChooseWrite;
        @BindView(R.id.ll_choose_write)
        LinearLayout llChooseWrite;
        @BindView(R.id.tv_option_common_read)
        TextView tvOptionCommonRead;
        @BindView(R.id.tv_unit_common_read)
        TextView tvUnitCommonRead;
        @BindView(R.id.rl_common_read)
        LinearLayout rlCommonRead;
        @BindView(R.id.tv_option_prograss_read)
        TextView tvOptionPrograssRead;
        @BindView(R.id.tv_num_prograss_read)
        TextView tvNumPrograssRead;
        @BindView(R.id.tv_percent_prograss_read)
        TextView tvPercentPrograssRead;
        @BindView(R.id.sb_prograss_read)
        SeekBar sbPrograssRead;
        @BindView(R.id.ll_prograss_read)
        LinearLayout llPrograssRead;
        @BindView(R.id.tv_option_prograss_write)
        TextView tvOptionPrograssWrite;
        @BindView(R.id.et_percent_prograss_write)
        EditText etPercentPrograssWrite;
        @BindView(R.id.tv_percent_prograss_write)
        TextView tvPercentPrograssWrite;
        @BindView(R.id.sb_prograss_write)
        SeekBar sbPrograssWrite;
        @BindView(R.id.ll_prograss_write)
        LinearLayout llPrograssWrite;
        @BindView(R.id.tv_option_switch_write)
        TextView tvOptionSwitchWrite;
        @BindView(R.id.sw_switch_write)
        Switch swSwitchWrite;
        @BindView(R.id.rl_switch_write)
        RelativeLayout rlSwitchWrite;
        @BindView(R.id.tv_option_edit_write)
        TextView tvOptionEditWrite;
        @BindView(R.id.et_edit_write)
        EditText etEditWrite;
        @BindView(R.id.ll_edit_write)
        LinearLayout llEditWrite;
        /**
         * The watchers that the last write bind added, taken off before a bind adds its own, so a
         * recycled row writes into its new item only.
         */
        TextWatcher editWatcher, percentWatcher;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field once per holder, at construction. Each later bind only
            // changes the rows' content, visibility and listeners.
            ButterKnife.bind(this, view);
        }
    }

}
