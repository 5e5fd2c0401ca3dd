/*
 * Shows detail entries in a RecyclerView, one row each, drawing one of several input sections
 * chosen by the entry's data type code and by whether it is writable. User edits are recorded back
 * into the entries. Each bind first hides every section and detaches the previous listeners, then
 * fills a null data value with a default and, for visible entries, shows one section. Writable
 * sections create the entry's DataDetail on first edit through makeDataDetail and store the value
 * in its val, and for switches and choices in other as well. The same list instance is held
 * throughout, so returnDetail gives the caller the entries with those edits in place.
 */
package com.zalnonex.oemp.log.add.linktask;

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
import com.zalnonex.oemp.log.add.AddLogActivity;
import com.zalnonex.oemp.log.add.TypeDetailBean;
import com.zalnonex.oemp.view.OptionDialog;

import java.util.ArrayList;
import java.util.List;

public class LogTaskDetailTypeRvAdapter extends RecyclerView.Adapter<LogTaskDetailTypeRvAdapter.ViewHolder> {
    /**
     * Entries shown one per row. Row listeners write edits straight into these objects, and
     * onNotifyDataSetChanged swaps the whole list.
     */
    private List<TypeDetailBean> typeDetails;
    /**
     * Used both as the inflater context and as the owner of the OptionDialog.
     */
    private AddLogActivity context;


    public LogTaskDetailTypeRvAdapter(AddLogActivity context, List<TypeDetailBean> typeDetails) {
        this.context = context;
        this.typeDetails = typeDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_type_task_detail, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so the old row's watchers and seek bar listener must go before new
        // ones are added. Otherwise text set for this position would fire the previous position's
        // watcher and write into the wrong entry.
        clearAllDate(holder);
        // Runs before the section setup because the percent views parse data as an integer and the
        // text views display it.
        setUpData(position);
        // An invisible entry leaves every section hidden, so its row shows no input.
        if (typeDetails.get(position).isVisable()) {
            initBaseInfo(holder, position);
        }

    }

    /**
     * Only a null data is replaced: "Percent" entries get "0" so the later integer parse succeeds,
     * and all other entries get the empty string. An existing value is kept as it is.
     */
    private void setUpData(int position) {
        if (typeDetails.get(position).getData() == null) {
            String data = "";
            //百分比
            if (typeDetails.get(position).getDataType().getCode().equals("Percent")) {
                data = "0";
            }

            typeDetails.get(position).setData(data);
        } else {
            typeDetails.get(position).getData();
        }
    }

    /**
     * The value a write field shows: the edited val once there is one, else the original data,
     * which the commit checks compare against.
     */
    private String shown(int position) {
        // Example: with data "12" and nothing typed yet, the detail is null and "12" is returned.
        // After the user types "15", the detail's val is "15", and a recycled row shows "15"
        // instead of going back to "12".
        TypeDetailBean.DataDetailBean detail = typeDetails.get(position).getDataDetail();
        return detail != null ? detail.getVal() : typeDetails.get(position).getData();
    }

    /**
     * 组建需要回调给任务联动的dataDetail
     *
     * @param position
     */
    private void makeDataDetail(int position) {
        // Created at most once per entry. Later calls keep the existing detail, which is why every
        // caller sets val right after calling this.
        if (typeDetails.get(position).getDataDetail() == null) {
            TypeDetailBean.DataDetailBean dataDetailBean = new TypeDetailBean.DataDetailBean();
            String val = "";

            // The starting val mirrors setUpData's default: "0" for Percent, empty otherwise.
            if (typeDetails.get(position).getDataType().getCode().equals("Percent")) {
                val = "0";
            }
            dataDetailBean.setVal(val);

            // type copies the data type code, such as "Int" or "Option".
            dataDetailBean.setType(typeDetails.get(position).getDataType().getCode());
            typeDetails.get(position).setDataDetail(dataDetailBean);
        }
    }

    private void clearAllDate(ViewHolder holder) {
        // Each listener is removed through the reference the holder kept when it was added.
        holder.etEditWrite.removeTextChangedListener(holder.editWatcher);
        holder.etPercentPrograssWrite.removeTextChangedListener(holder.percentWatcher);
        holder.sbPrograssWrite.setOnSeekBarChangeListener(null);
        // All six sections start hidden; initBaseInfo then makes at most one of them visible.
        holder.llChooseWrite.setVisibility(View.GONE);
        holder.rlCommonRead.setVisibility(View.GONE);
        holder.llPrograssRead.setVisibility(View.GONE);
        holder.llPrograssWrite.setVisibility(View.GONE);
        holder.rlSwitchWrite.setVisibility(View.GONE);
        holder.llEditWrite.setVisibility(View.GONE);
    }

    private void initBaseInfo(ViewHolder holder, int position) {

        // A code other than the five below falls to default, leaving the row blank.
        switch (typeDetails.get(position).getDataType().getCode()) {
            //数字输入框
            case "Int": {
                initEditView(holder, position);
                break;
            }
            //百分比
            case "Percent": {
                initPrograssView(holder, position);
                break;
            }
            //开关
            case "Boolean": {
                initSwitchView(holder, position);
                break;
            }
            //选择
            case "Option": {
                initChooseView(holder, position);
                break;
            }
            //金额
            case "Number": {
                initNumView(holder, position);
                break;
            }
            default:
        }

    }

    private void initNumView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.setText(shown(position));
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            // Accepts digits and a decimal point; the filter below limits the fraction.
            holder.etEditWrite.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.etEditWrite.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Typing "." into an empty field becomes "0.", so the value never starts with
                    // a bare point.
                    if (source.equals(".") && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        // Measures the point plus the digits after it. For dest "3.5" this gives
                        // ".5", length 2, so one more digit is accepted. For dest "3.56" it gives
                        // length 3, and every further insertion is replaced by nothing, which caps
                        // the fraction at two digits.
                        int mlength = dest.toString().substring(index).length();
                        if (mlength > 2) {
                            return "";
                        }
                    }
                    // Returning null keeps the input unchanged.
                    return null;
                }
            }});
            // The watcher is stored on the holder so clearAllDate can remove it on the next bind.
            // It is attached after the setText above, so showing the value does not create a
            // detail.
            holder.etEditWrite.addTextChangedListener(holder.editWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The detail appears only on the first real edit. From then on val follows the
                    // field text exactly, including the empty string.
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());

                }
            });
        } else {
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            // Read-only rows show the raw data, never an edited val.
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    private void initChooseView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llChooseWrite.setVisibility(View.VISIBLE);
            holder.tvOptionChooseWrite.setText(optionLabel(position));

            typeDetails.get(position).getData();
            // Starts from data; a pick in the dialog later replaces this text with the picked
            // name.
            holder.tvChooseChooseWrite.setText(typeDetails.get(position).getData());
            holder.tvChooseChooseWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // other holds the last picked code as text, and must be empty or an integer
                    // string here. 99 is passed when it is empty, which makes showDialog skip
                    // preselection.
                    int code = !TextUtils.isEmpty(typeDetails.get(position).getOther()) ? Integer.parseInt(typeDetails.get(position).getOther()) : 99;
                    showDialog(holder, position, code);
                }
            });
        } else {
            typeDetails.get(position).getData();
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    private void initEditView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.setText(shown(position));
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            // Whole numbers only, unlike the Number section that shares this EditText.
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
                    // Keeps the cursor at the end after every change.
                    holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());

                }
            });
        } else {
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    private void initPrograssView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.llPrograssWrite.setVisibility(View.VISIBLE);
            holder.sbPrograssWrite.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssWrite.setText(optionLabel(position));

            // Text and progress are set before the listeners attach, so rebinding fires neither
            // the watcher nor the seek bar callback. data must hold an integer string here; a null
            // data was already turned into "0".
            holder.etPercentPrograssWrite.setText(typeDetails.get(position).getData());
            holder.sbPrograssWrite.setMax(100);
            holder.sbPrograssWrite.setProgress(Integer.parseInt(typeDetails.get(position).getData()));
            holder.etPercentPrograssWrite.addTextChangedListener(holder.percentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field counts as 0. Above 100 the text is replaced by "100", which
                    // runs this watcher again with a value that passes. For example, typing "150"
                    // ends as "100" with the cursor after its three characters.
                    int res = Integer.parseInt(s.toString().equals("") ? "0" : s.toString());
                    if (res > 100) {
                        holder.etPercentPrograssWrite.setText("100");
                        holder.etPercentPrograssWrite.setSelection(3);
                    } else {
                        // Otherwise the cursor goes to count, the number of characters just
                        // inserted; afterTextChanged then moves it to the end.
                        holder.etPercentPrograssWrite.setSelection(count);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.etPercentPrograssWrite.setSelection(holder.etPercentPrograssWrite.getText().length());
                    String data = holder.etPercentPrograssWrite.getText().toString();
                    // Keeps the bar in step with the text; an empty field maps to 0.
                    holder.sbPrograssWrite.setProgress(data.equals("") ? 0 : Integer.parseInt(data));
                    makeDataDetail(position);
                    // val stores the text as typed, so it can be empty while the bar shows 0.
                    typeDetails.get(position).getDataDetail().setVal(holder.etPercentPrograssWrite.getText().toString());
                }
            });
            holder.sbPrograssWrite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Dragging rewrites the field, which runs the watcher above and so updates val
                    // while the bar moves.
                    holder.etPercentPrograssWrite.setText(progress + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    makeDataDetail(position);
                    // On release val takes the bar's final value as text, for example "40".
                    typeDetails.get(position).getDataDetail().setVal(seekBar.getProgress() + "");

                }
            });

        } else {
            holder.llPrograssRead.setVisibility(View.VISIBLE);
            holder.sbPrograssRead.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssRead.setText(optionLabel(position));
            // Clickable, enabled, selected and focusable are all turned off so the read-only bar
            // ignores touches.
            holder.sbPrograssRead.setClickable(false);
            holder.sbPrograssRead.setEnabled(false);
            holder.sbPrograssRead.setSelected(false);
            holder.sbPrograssRead.setFocusable(false);

            holder.sbPrograssRead.setMax(100);
            holder.sbPrograssRead.setProgress(Integer.parseInt(typeDetails.get(position).getData()));
            holder.tvNumPrograssRead.setText(typeDetails.get(position).getData());
        }
    }

    private void initSwitchView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            holder.rlSwitchWrite.setVisibility(View.VISIBLE);
            holder.tvOptionSwitchWrite.setText(optionLabel(position));
            // other holds the switch state as text. Boolean.parseBoolean treats anything but
            // "true" in any letter case, including null, as off.
            holder.swSwitchWrite.setChecked(Boolean.parseBoolean(typeDetails.get(position).getOther()));

            // A click listener rather than a checked-change listener, so the setChecked call above
            // records nothing. By the time this runs the switch has already toggled, so isChecked
            // gives the new state, and val and other both receive "true" or "false".
            holder.swSwitchWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.swSwitchWrite.isChecked() + "");
                    typeDetails.get(position).setOther(holder.swSwitchWrite.isChecked() + "");

                }
            });

        } else {
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    private void showDialog(ViewHolder holder, int positionByFunc, int defaultCode) {
        List<String> data = new ArrayList<>();
        // Dialog rows are the content names, in content order.
        for (TypeDetailBean.DataTypeBean.ContentBean content : typeDetails.get(positionByFunc).getDataType().getContent()) {
            data.add(content.getName());
        }

        OptionDialog optionDialog = new OptionDialog(context);
        String hintDetail = typeDetails.get(positionByFunc).getHintDetail();
        // The title prefers hintDetail and falls back to the entry name, the same choice
        // optionLabel makes.
        optionDialog.setTitle(TextUtils.isEmpty(hintDetail) ? typeDetails.get(positionByFunc).getName() : hintDetail);
        optionDialog.setData(data);
        // 99 skips preselection; any other code preselects that row.
        if (defaultCode != 99) {
            optionDialog.setDefaultChoose(defaultCode);
        }
        optionDialog.setOnClickListener(new OptionDialog.OnClickListener() {
            @Override
            public void onClick(String currentData, int code) {
                // A pick stores the code as text in both val and other. other is what the next
                // click reads as the default, while the button shows the picked name.
                makeDataDetail(positionByFunc);
                typeDetails.get(positionByFunc).getDataDetail().setVal(code + "");
                typeDetails.get(positionByFunc).setOther(code + "");
                holder.tvChooseChooseWrite.setText(currentData);

            }
        });

        optionDialog.show();
    }

    private String optionLabel(int position) {
        String option = "";
        // The label is hintDetail when present, else the name.
        option = !TextUtils.isEmpty(typeDetails.get(position).getHintDetail()) ? typeDetails.get(position).getHintDetail() : typeDetails.get(position).getName();
        //判断没有单位的情况下显示默认名字

        if (TextUtils.isEmpty(typeDetails.get(position).getUnitDetail())) {
            return option;
        }
        // The unit is appended only when it is non-empty and the first content entry is flagged as
        // a unit. For example, name "Length" with unit "m" gives "Length(m)".
        if (typeDetails.get(position).getDataType().getContent() != null && typeDetails.get(position).getDataType().getContent().size() > 0 && typeDetails.get(position).getDataType().getContent().get(0).isUnit()) {
            option += "(" + typeDetails.get(position).getUnitDetail() + ")";
        }
        return option;
    }

    @Override
    public int getItemCount() {
        return typeDetails.size();
    }

    public void onNotifyDataSetChanged(List<TypeDetailBean> resultTypeDetail) {
        // The new list replaces the held reference and every row rebinds. Entries in the old list
        // keep whatever edits were made to them.
        this.typeDetails = resultTypeDetail;
        notifyDataSetChanged();
    }


    /**
     * Holds the views of all six sections from one layout; each bind shows at most one section.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //选择器
        @BindView(R.id.tv_option_choose_write)
        TextView tvOptionChooseWrite;
        @BindView(R.id.tv_choose_choose_write)
        TextView tvChooseChooseWrite;
        @BindView(R.id.ll_choose_write)
        LinearLayout llChooseWrite;

        //普通只读
        @BindView(R.id.tv_option_common_read)
        TextView tvOptionCommonRead;
        @BindView(R.id.tv_unit_common_read)
        TextView tvUnitCommonRead;
        @BindView(R.id.rl_common_read)
        LinearLayout rlCommonRead;

        //百分比进度条只读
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

        //百分比进度条（可编辑）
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

        //开关
        @BindView(R.id.tv_option_switch_write)
        TextView tvOptionSwitchWrite;
        @BindView(R.id.sw_switch_write)
        Switch swSwitchWrite;
        @BindView(R.id.rl_switch_write)
        RelativeLayout rlSwitchWrite;

        //数字
        @BindView(R.id.tv_option_edit_write)
        TextView tvOptionEditWrite;
        @BindView(R.id.et_edit_write)
        EditText etEditWrite;
        @BindView(R.id.ll_edit_write)
        LinearLayout llEditWrite;

        /**
         * Kept so clearAllDate can detach them. etEditWrite serves both the Int and Number
         * sections, so one watcher field covers both.
         */
        TextWatcher editWatcher;
        TextWatcher percentWatcher;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the held list itself, with the vals written by the row listeners in each entry's
     * DataDetail. Entries that were never edited keep a null detail.
     */
    public List<TypeDetailBean> returnDetail() {
        return typeDetails;
    }
}
