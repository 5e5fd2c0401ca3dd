/*
 * Shows and edits a list of typed task fields in a RecyclerView, one row per TypeDetailBean. Each
 * bind hides every section of the recycled row and fills a null data value. Then, for visible
 * items, it picks one section by the data type code (Int, Boolean, Number, Option, Percent) and by
 * whether the item is writable. Edits are never written into data; they go into a DataDetailBean
 * that makeDataDetail creates on the first change, so data keeps the value from before editing.
 * judgeCanSubmit compares these two values per item, and returnDetail hands the same list, edits
 * included, back to the caller.
 */
package com.zalnonex.oemp.task;

import android.content.Context;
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
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;
import com.zalnonex.oemp.view.OptionDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeRvAdapter extends RecyclerView.Adapter<TaskTypeRvAdapter.ViewHolder> {
    /**
     * List shared with callers by reference. It is set only by setData and onNotifyDataSetChanged,
     * one of which must run before the list is laid out, since getItemCount reads it directly.
     */
    private List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetails;
    /**
     * Used to inflate rows and to build the option dialog.
     */
    private Context context;

    public TaskTypeRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list itself, not a copy, so edits made in rows appear in the caller's list.
     */
    public void setData(List<TaskDetailGetBean.DataBean.TypeDetailBean> typeDetails) {
        this.typeDetails = typeDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_type_task_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows are recycled, so every section is hidden and the previous binding's watchers and
        // seek bar listener are removed first. Otherwise a watcher left from an earlier position
        // could write this row's text into another item.
        clearAllDate(holder);
        // Runs even for invisible items, so every bound item has non-null data afterwards.
        setUpData(position);
        // Invisible items keep all sections hidden, leaving an empty row.
        if (typeDetails.get(position).isVisable())
            initBaseInfo(holder, position);
    }

    /**
     * 设置最基础的数据
     */
    private void setUpData(int position) {
        // Replaces a null data with "" or, for Percent, with "0", so the read-only Percent branch
        // can parse it with Integer.parseInt.
        if (typeDetails.get(position).getData() == null) {
            String data = "";
            if (typeDetails.get(position).getDataType().getCode().equals("Percent")) {
                data = "0";
            }
            typeDetails.get(position).setData(data);
        } else {
            String data = typeDetails.get(position).getData();
        }
    }

    /**
     * 与最终提交方式相关，如果没有透出则创建再填充
     */
    private void makeDataDetail(int position) {
        // Creates the detail lazily on the first edit. Every listener calls this before writing
        // its value, which is why they can call getDataDetail() without a null check. The starting
        // value is "0" for Percent and "" otherwise, and the type is copied from the data type
        // code.
        if (typeDetails.get(position).getDataDetail() == null) {
            TaskDetailGetBean.DataBean.TypeDetailBean.DataDetailBean d = new TaskDetailGetBean.DataBean.TypeDetailBean.DataDetailBean();
            if (typeDetails.get(position).getDataType().getCode().equals("Percent")) {
                d.setVal("0");
            } else {
                d.setVal("");
            }
            d.setType(typeDetails.get(position).getDataType().getCode());
            typeDetails.get(position).setDataDetail(d);
        }
    }

    /**
     * The value a row shows: the edited one once there is one, else the server's data.
     */
    private String shownData(int position) {
        TaskDetailGetBean.DataBean.TypeDetailBean detail = typeDetails.get(position);
        // For example, data "12" with an edited detail val "15" shows "15"; with no detail yet it
        // shows "12".
        return detail.getDataDetail() != null ? detail.getDataDetail().getVal() : detail.getData();
    }

    /**
     * 隐藏所有类型的View
     */
    private void clearAllDate(ViewHolder holder) {
        holder.llChooseWrite.setVisibility(View.GONE);
        holder.rlCommonRead.setVisibility(View.GONE);
        holder.llPrograssRead.setVisibility(View.GONE);
        holder.llPrograssWrite.setVisibility(View.GONE);
        holder.rlSwitchWrite.setVisibility(View.GONE);
        holder.llEditWrite.setVisibility(View.GONE);
        // Each watcher is kept in its EditText's tag when it is added, which is how it can be
        // found and removed here.
        removeWatcher(holder.etEditWrite);
        removeWatcher(holder.etPercentPrograssWrite);
        holder.sbPrograssWrite.setOnSeekBarChangeListener(null);
    }

    private void removeWatcher(EditText editText) {
        // A tag that is not a TextWatcher, including null, leaves the field's listeners unchanged.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * 最基本的共用字段填充
     */
    private void initBaseInfo(ViewHolder holder, final int position) {
        // A code outside the five cases shows nothing, since clearAllDate already hid all
        // sections.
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

    /**
     * 浮点类型数据
     */
    private void initNumView(final ViewHolder holder, final int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.setText(shownData(position));
            // Moves the cursor to the end of the text just set.
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            holder.etEditWrite.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Limits decimals. Typing "." into an empty field inserts "0." instead. Once the text
            // already has a point followed by two characters, such as "3.14", any insertion is
            // rejected by returning "". With "3.1" the tail ".1" has length 2, so one more digit
            // is still allowed. Returning null keeps the typed text.
            holder.etEditWrite.setFilters(new InputFilter[]{
                    new InputFilter() {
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
                    }
            });
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every change, including clearing the field, is copied into the detail's val
                    // as raw text.
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());
                }
            };
            holder.etEditWrite.addTextChangedListener(watcher);
            // Tagged so clearAllDate can remove it when the row is rebound.
            holder.etEditWrite.setTag(watcher);
        } else {
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            // Read-only rows show data, not an edited value.
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    /**
     * Option选择型数据
     */
    private void initChooseView(final ViewHolder holder, final int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llChooseWrite.setVisibility(View.VISIBLE);
            holder.tvOptionChooseWrite.setText(optionLabel(position));
            String data = typeDetails.get(position).getData();
            // With no detail yet, the text is data as received. After a choice, the detail's val
            // holds the chosen index, which is turned back into that content item's name. Example:
            // val "2" shows the name of the third content entry.
            holder.tvChooseChooseWrite.setText(typeDetails.get(position).getDataDetail() == null ? typeDetails.get(position).getData()
                    : typeDetails.get(position).getDataType().getContent().get(Integer.parseInt(typeDetails.get(position).getDataDetail().getVal())).getName());
            holder.tvChooseChooseWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i;
                    // other holds the last chosen index as text, written by the dialog; when it is
                    // empty, 99 tells showDialog to preselect nothing.
                    if (!TextUtils.isEmpty(typeDetails.get(position).getOther()))
                        i = Integer.parseInt(typeDetails.get(position).getOther());
                    else
                        i = 99;
                    showDialog(holder, position, i);
                }
            });
        } else {
            String data = typeDetails.get(position).getData();
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    /**
     * Int类型数据
     */
    private void initEditView(final ViewHolder holder, final int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.setText(shownData(position));
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            holder.etEditWrite.setInputType(InputType.TYPE_CLASS_NUMBER);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the cursor at the end after each change, before storing the text.
                    holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());
                }
            };
            holder.etEditWrite.addTextChangedListener(watcher);
            holder.etEditWrite.setTag(watcher);
        } else {
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    /**
     * Prograss调节型数据
     */
    private void initPrograssView(final ViewHolder holder, final int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llPrograssWrite.setVisibility(View.VISIBLE);
            holder.sbPrograssWrite.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssWrite.setText(optionLabel(position));
            holder.etPercentPrograssWrite.setText(shownData(position));
            holder.sbPrograssWrite.setMax(100);
            // Prefixing "0" lets an empty text parse as 0, while "45" becomes "045", which parses
            // to 45.
            holder.sbPrograssWrite.setProgress(Integer.parseInt("0" + holder.etPercentPrograssWrite.getText()));
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String info = charSequence.toString();
                    // Rejects values above 100 by replacing the text with "100", which calls this
                    // watcher again with the new text. For example, typing a third digit into "15"
                    // to get "150" leaves "100" with the cursor after its third character.
                    int getNum = Integer.parseInt(info.equals("") ? "0" : charSequence.toString());
                    if (getNum > 100) {
                        holder.etPercentPrograssWrite.setText("100");
                        holder.etPercentPrograssWrite.setSelection(3);
                    } else {
                        holder.etPercentPrograssWrite.setSelection(count);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Syncs the seek bar to the text and stores the text as the detail's val, so
                    // typing and dragging end in the same value.
                    holder.etPercentPrograssWrite.setSelection(holder.etPercentPrograssWrite.getText().length());
                    String o = holder.etPercentPrograssWrite.getText().toString();
                    holder.sbPrograssWrite.setProgress(o.equals("") ? 0 : Integer.parseInt(o));
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etPercentPrograssWrite.getText().toString());
                }
            };
            holder.etPercentPrograssWrite.addTextChangedListener(watcher);
            holder.etPercentPrograssWrite.setTag(watcher);
            holder.sbPrograssWrite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Writing the progress into the text runs the watcher above, which also stores
                    // it; onStopTrackingTouch then stores the final progress once more.
                    holder.etPercentPrograssWrite.setText(i + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(seekBar.getProgress() + "");
                }
            });
        } else {
            holder.llPrograssRead.setVisibility(View.VISIBLE);
            holder.sbPrograssRead.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssRead.setText(optionLabel(position));
            // These calls make the read-only bar show the value without responding to touch.
            holder.sbPrograssRead.setClickable(false);
            holder.sbPrograssRead.setEnabled(false);
            holder.sbPrograssRead.setSelected(false);
            holder.sbPrograssRead.setFocusable(false);
            holder.sbPrograssRead.setMax(100);
            // Relies on setUpData having turned a null data into "0", so parseInt gets a number;
            // the bar's max is 100.
            holder.sbPrograssRead.setProgress(Integer.parseInt(typeDetails.get(position).getData()));
            holder.tvNumPrograssRead.setText(typeDetails.get(position).getData());
        }
    }

    /**
     * Boolean类型数据
     */
    private void initSwitchView(final ViewHolder holder, final int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.rlSwitchWrite.setVisibility(View.VISIBLE);
            holder.tvOptionSwitchWrite.setText(optionLabel(position));
            // The state comes from the edited value when present, otherwise from getOther(). Only
            // "true", in any letter case, turns the switch on.
            holder.swSwitchWrite.setChecked(Boolean.parseBoolean(typeDetails.get(position).getDataDetail() != null ? typeDetails.get(position).getDataDetail().getVal() : typeDetails.get(position).getOther()));
            holder.swSwitchWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch has already toggled when the click arrives, so isChecked gives
                    // the new state, stored as "true" or "false".
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.swSwitchWrite.isChecked() + "");
                }
            });
        } else {
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    /**
     * 展示dialog
     */
    private void showDialog(final ViewHolder holder, final int position, int lastIndex) {
        // Dialog entries are the content names in order, so the index the dialog returns is an
        // index into getContent().
        List<String> data = new ArrayList<>();
        for (TaskDetailGetBean.DataBean.TypeDetailBean.DataTypeBean.ContentBean cb : typeDetails.get(position).getDataType().getContent()) {
            data.add(cb.getName());
        }
        OptionDialog optionDialog = new OptionDialog(context);
        String hintDetail = typeDetails.get(position).getHintDetail();
        // The title uses hintDetail when present and falls back to name, the same rule optionLabel
        // uses.
        optionDialog.setTitle(TextUtils.isEmpty(hintDetail) ? typeDetails.get(position).getName() : hintDetail);
        optionDialog.setData(data);
        // 99 is the value initChooseView passes when no earlier choice is stored.
        if (lastIndex != 99) {
            optionDialog.setDefaultChoose(lastIndex);
        }
        optionDialog.setOnClickListener(new OptionDialog.OnClickListener() {
            @Override
            public void onClick(String info, int i) {
                // The chosen index is stored twice. As val, initChooseView reads it back to show
                // the name. As other, it becomes the preselected entry the next time the dialog
                // opens.
                makeDataDetail(position);
                typeDetails.get(position).getDataDetail().setVal(i + "");
                typeDetails.get(position).setOther(i + "");
                holder.tvChooseChooseWrite.setText(info);
            }
        });
        optionDialog.show();
    }

    /**
     * 展示问题
     */
    private String optionLabel(int position) {
        // The label is hintDetail when set, else name. The unit is appended in brackets only when
        // unitDetail is set and the first content entry is flagged as a unit. Example: hint
        // "Flow", unit "m3/h" and such a first entry give "Flow(m3/h)"; otherwise the label is
        // just "Flow".
        String hintDetail = "";
        if (!TextUtils.isEmpty(typeDetails.get(position).getHintDetail())) {
            hintDetail = typeDetails.get(position).getHintDetail();
        } else {
            hintDetail = typeDetails.get(position).getName();
        }
        if (TextUtils.isEmpty(typeDetails.get(position).getUnitDetail())) {
            return hintDetail;
        }
        if (typeDetails.get(position).getDataType().getContent() != null &&
                typeDetails.get(position).getDataType().getContent().size() > 0 &&
                typeDetails.get(position).getDataType().getContent().get(0).isUnit()) {
            return hintDetail + "(" + typeDetails.get(position).getUnitDetail() + ")";
        } else {
            return hintDetail;
        }
    }

    @Override
    public int getItemCount() {
        return typeDetails.size();
    }

    /**
     * Holds one row's views. Each section (choose, common read, progress read, progress write,
     * switch, edit) has a container whose visibility clearAllDate and the init methods switch.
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through TaskTypeRvAdapter$ViewHolder$$ViewBinder; the
            // returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 判断能否可以提交
     */
    public String judgeCanSubmit() {
        // Returns the first failing item's message, or "" when all items pass, so an empty string
        // means the list may be submitted.
        for (TaskDetailGetBean.DataBean.TypeDetailBean et : typeDetails) {
            // Only edited items with a limited adjustScope are checked. An "unlimited" or empty
            // scope, or a missing detail, skips the item, and any scope other than "up" or "down"
            // passes.
            if (!TextUtils.isEmpty(et.getAdjustScope()) && !et.getAdjustScope().equals("unlimited") && et.getDataDetail() != null) {
                /**
                 * 1，构造要比较的对象
                 * val  -> data
                 */
                float d1 = TextUtils.isEmpty(et.getData()) ? 0 : Float.parseFloat(et.getData());
                // Empty values count as 0, and both sides are parsed as floats, so "5" and "5.0"
                // compare equal.
                float d2 = TextUtils.isEmpty(et.getDataDetail().getVal()) ? 0 : Float.parseFloat(et.getDataDetail().getVal());
                /**
                 * 2，进行逻辑分析，返回错误信息
                 */
                if (et.getAdjustScope().equals("up")) {
                    // For "up", the new value may not fall below the old one: data "5" with val
                    // "3" gives d1 5 > d2 3 and returns the message.
                    if (d1 > d2) {
                        return et.getHintDetail() + "指标项值不允许小于改前指标项值。";
                    }
                } else if (et.getAdjustScope().equals("down")) {
                    // For "down" the check is reversed: data "5" with val "8" fails.
                    if (d1 < d2) {
                        return et.getHintDetail() + "指标项值不允许大于改前指标项值。";

                    }
                }
            }
        }
        return "";
    }

    public void onNotifyDataSetChanged(List<TaskDetailGetBean.DataBean.TypeDetailBean> data) {
        typeDetails = data;
        // Marks positions 0 to data.size() - 1 as changed, rather than calling
        // notifyDataSetChanged as setData does.
        notifyItemRangeChanged(0, data.size());
    }

    public List<TaskDetailGetBean.DataBean.TypeDetailBean> returnDetail() {
        // Returns the adapter's own list, so the caller sees each item's edited value in its
        // DataDetailBean.
        return typeDetails;
    }
}
