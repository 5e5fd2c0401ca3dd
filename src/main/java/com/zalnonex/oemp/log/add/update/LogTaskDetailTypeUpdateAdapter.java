/*
 * Shows one row per TypeDetailBean in a RecyclerView and lets the user view or edit the row's
 * value according to its data type code. Each bind first resets the recycled row by detaching its
 * old watchers and hiding every section, then fills in a default data string. For beans whose
 * isVisable is true, it shows either the read-only section or the editable section, chosen by
 * isWrite. Edits are written back into the same bean objects, through a DataDetailBean that
 * makeDataDetail creates on demand; option and switch rows also write to other. The host reads the
 * edited list back with returnDetail, and since the list is held by reference, the caller's list
 * holds the same edits.
 */
package com.zalnonex.oemp.log.add.update;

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
import com.zalnonex.oemp.log.add.TypeDetailBean;
import com.zalnonex.oemp.view.OptionDialog;

import java.util.ArrayList;
import java.util.List;

public class LogTaskDetailTypeUpdateAdapter extends RecyclerView.Adapter<LogTaskDetailTypeUpdateAdapter.ViewHolder> {

    /**
     * Used to inflate rows and as the owner of each option dialog.
     */
    private UpdateLogActivity context;
    /**
     * Changed in place by setUpData and by the edit listeners; its indexes are the adapter
     * positions.
     */
    private List<TypeDetailBean> typeDetails;

    public LogTaskDetailTypeUpdateAdapter(UpdateLogActivity context, List<TypeDetailBean> typeDetails) {
        this.context = context;
        this.typeDetails = typeDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_type_task_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //清空所有界面数据
        clearAllDate(holder);
        //给data赋初值
        setUpData(position);
        // clearAllDate has to run before any init method. A recycled holder still carries watchers
        // that captured its previous position, and the setText calls below would fire them and
        // overwrite that other bean. A bean that is not visible keeps every section hidden, so its
        // row shows no value views.
        if (typeDetails.get(position).isVisable()) {
            initBaseInfo(holder, position);
        }
    }

    /*
    判断下data从那里来
    type为百分号时赋值0
     */
    private void setUpData(int position) {
        // Only a null data is replaced; an empty string is kept as it is. For example, a Percent
        // bean with null data gets "0", so the Integer.parseInt calls in initPrograssView have a
        // number to read, while any other code gets "".
        if (typeDetails.get(position).getData() == null) {
            String data = typeDetails.get(position).getDataType().getCode().equals("Percent") ? "0" : "";
            typeDetails.get(position).setData(data);
        } else {
            String data = typeDetails.get(position).getData();
        }

    }

    /*
    dataDetail为空时创建默认值
     */
    private void makeDataDetail(int position) {
        // Runs before every write from a listener, so the getDataDetail().setVal calls that follow
        // always have an object. An existing detail is reused unchanged, including its type.
        if (typeDetails.get(position).getDataDetail() == null) {
            TypeDetailBean.DataDetailBean dataDetailBean = new TypeDetailBean.DataDetailBean();
            if (typeDetails.get(position).getDataType().getCode().equals("Percent")) {
                dataDetailBean.setVal("0");
            } else {
                dataDetailBean.setVal(""); //此时datatail为空 给其添加默认值"";
            }
            dataDetailBean.setType(typeDetails.get(position).getDataType().getCode());
            typeDetails.get(position).setDataDetail(dataDetailBean);
        }
    }

    private void clearAllDate(ViewHolder holder) {
        // The watchers are stored on the holder only so the exact instances can be removed here.
        // The seek bar listener is simply replaced with null.
        holder.etEditWrite.removeTextChangedListener(holder.editWatcher);
        holder.etPercentPrograssWrite.removeTextChangedListener(holder.percentWatcher);
        holder.sbPrograssWrite.setOnSeekBarChangeListener(null);
        // Hiding all six sections lets each init method show only the one it needs.
        holder.llChooseWrite.setVisibility(View.GONE);
        holder.rlCommonRead.setVisibility(View.GONE);
        holder.llPrograssRead.setVisibility(View.GONE);
        holder.llPrograssWrite.setVisibility(View.GONE);
        holder.rlSwitchWrite.setVisibility(View.GONE);
        holder.llEditWrite.setVisibility(View.GONE);
    }

    /*
    根据类型初始化部分界面
     */
    private void initBaseInfo(ViewHolder holder, int position) {
        // A code not matched here leaves the row blank. Number and Int share the edit section;
        // Number allows a decimal point and adds a digit filter, while Int allows whole digits
        // only.
        switch (typeDetails.get(position).getDataType().getCode()) {
            case "Option":
                //选择
                initChooseView(holder, position);
                break;
            case "Number":
                //数字输入
                initNumView(holder, position);
                break;
            case "Percent":
                //百分比
                initPrograssView(holder, position);
                break;
            case "Boolean":
                //开关
                initSwitchView(holder, position);
                break;
            case "Int":
                //数字
                initEditView(holder, position);
                break;
        }


    }

    //类型数字
    private void initNumView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            //可写 可编辑
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.setText(typeDetails.get(position).getData());
            // Puts the caret after the text that was just filled in.
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            holder.etEditWrite.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // setFilters replaces any earlier filter list on this reused EditText. The filter
            // turns a "." typed into empty text into "0.". Once the existing text holds a '.', it
            // drops new input when the dot and what follows are more than two characters long. For
            // example, with dest "3.1" the substring ".1" has length 2, so input is accepted; with
            // dest "3.14" the substring ".14" has length 3, so the filter returns "" and the
            // insert is discarded. Returning null keeps the input unchanged.
            holder.etEditWrite.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(".")
                            && dest.toString().length() == 0) {
                        return "0.";
                    }
                    if (dest.toString().contains(".")) {
                        int index = dest.toString().indexOf(".");
                        int mlength = dest.toString().substring(index).length();
                        if (mlength > 2) {
                            return "";
                        }
                    }
                    return null;
                }
            }});
            // The watcher is kept on the holder so clearAllDate can detach it on the next bind.
            holder.etEditWrite.addTextChangedListener(holder.editWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //解决为空处理
                    makeDataDetail(position);
                    // Saves the raw text rather than a parsed number, so "" or "0." is stored as
                    // typed; position is the one captured at bind time.
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());


                }
            });
        } else {
            //不可写
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            // The read-only view shows data, not the val held in dataDetail.
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());

        }
    }

    //选择类型
    private void initChooseView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            //可写 可编辑
            holder.llChooseWrite.setVisibility(View.VISIBLE);
            holder.tvOptionChooseWrite.setText(optionLabel(position));
            typeDetails.get(position).getData();
            holder.tvChooseChooseWrite.setText(typeDetails.get(position).getData());
            holder.tvChooseChooseWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // other holds a previously chosen index as a string, and 99 means no
                    // preselection, which showDialog checks for. For example, other "2" preselects
                    // index 2, and an empty other gives 99.
                    int i = !TextUtils.isEmpty(typeDetails.get(position).getOther()) ? Integer.parseInt(typeDetails.get(position).getOther()) : 99;
                    showDialog(holder, position, i);

                }
            });
        } else {
            //不可写
            typeDetails.get(position).getData();
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());

        }
    }

    //输入type类型
    private void initEditView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            //可写 可编辑
            holder.llEditWrite.setVisibility(View.VISIBLE);
            holder.tvOptionEditWrite.setText(optionLabel(position));
            holder.etEditWrite.setText(typeDetails.get(position).getData());
            holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
            // Int rows accept whole digits only; no decimal filter is added on this path.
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
                    // Keeps the caret at the end after every change.
                    holder.etEditWrite.setSelection(holder.etEditWrite.getText().length());
                    //解决空指针为空处理
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.etEditWrite.getText().toString());

                }
            });
        } else {
            //不可写
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());

        }
    }

    //百分比类型
    private void initPrograssView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            //可写 可编辑
            holder.llPrograssWrite.setVisibility(View.VISIBLE);
            holder.sbPrograssWrite.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssWrite.setText(optionLabel(position));
            holder.etPercentPrograssWrite.setText(typeDetails.get(position).getData());
            // The 0 to 100 range matches the clamp in the percent watcher below.
            holder.sbPrograssWrite.setMax(100);
            // Expects data to be an integer string; setUpData supplies "0" only when data was
            // null. The seek bar listener was nulled by clearAllDate, so this call triggers no
            // callback during bind.
            holder.sbPrograssWrite.setProgress(Integer.parseInt(typeDetails.get(position).getData()));
            holder.etPercentPrograssWrite.addTextChangedListener(holder.percentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text counts as 0. A value over 100 is replaced by "100" with the caret
                    // after its three characters; for example, typing "1" after "10" gives "101",
                    // which becomes "100". That setText re-enters this watcher with "100", which
                    // passes the check.
                    String str = s.toString().equals("") ? "0" : s.toString();
                    if (Integer.parseInt(str) > 100) {
                        holder.etPercentPrograssWrite.setText("100");
                        holder.etPercentPrograssWrite.setSelection(3);
                    } else {
                        // Otherwise the caret moves to count, the number of characters just
                        // inserted; afterTextChanged then moves it to the end.
                        holder.etPercentPrograssWrite.setSelection(count);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                    holder.etPercentPrograssWrite.setSelection(holder.etPercentPrograssWrite.getText().length());
                    String str = holder.etPercentPrograssWrite.getText().toString();
                    // Moves the bar to match the text. Setting the bar to the value it already has
                    // fires no callback, which ends the cycle that starts when the bar updates the
                    // text.
                    holder.sbPrograssWrite.setProgress(str.equals("") ? 0 : Integer.parseInt(str));
                    makeDataDetail(position);
                    // Stores the text as val each time it changes, including changes caused by
                    // dragging the bar.
                    typeDetails.get(position).getDataDetail().setVal(holder.etPercentPrograssWrite.getText().toString());

                }
            });
            // While dragging, each step rewrites the text, and the watcher then saves it. On
            // release, val is saved once more from the bar's final progress.
            holder.sbPrograssWrite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Converts the progress to text; for example, 42 becomes "42".
                    holder.etPercentPrograssWrite.setText(progress + "");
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
            //不可写
            holder.llPrograssRead.setVisibility(View.VISIBLE);
            holder.sbPrograssRead.setPadding(0, 0, 0, 0);
            holder.tvOptionPrograssRead.setText(optionLabel(position));
            // The read-only bar is made non-interactive; it only displays the value parsed from
            // data.
            holder.sbPrograssRead.setClickable(false);
            holder.sbPrograssRead.setEnabled(false);
            holder.sbPrograssRead.setSelected(false);
            holder.sbPrograssRead.setFocusable(false);
            holder.sbPrograssRead.setMax(100);
            // Parses data the same way as the writable path, so data must be an integer string
            // here too.
            holder.sbPrograssRead.setProgress(Integer.parseInt(typeDetails.get(position).getData()));
            holder.tvNumPrograssRead.setText(typeDetails.get(position).getData());

        }
    }

    //开关类型
    private void initSwitchView(ViewHolder holder, int position) {
        if (typeDetails.get(position).isWrite()) {
            //可写 可编辑
            holder.rlSwitchWrite.setVisibility(View.VISIBLE);
            holder.tvOptionSwitchWrite.setText(optionLabel(position));
            // The starting state comes from other, not data. Boolean.parseBoolean gives true only
            // for "true" in any letter case, so null or "" shows the switch off.
            holder.swSwitchWrite.setChecked(Boolean.parseBoolean(typeDetails.get(position).getOther()));
            // Only a user click stores val and other, as "true" or "false"; the setChecked above writes
            // nothing. isChecked already reflects the toggled state when onClick runs.
            holder.swSwitchWrite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDataDetail(position);
                    typeDetails.get(position).getDataDetail().setVal(holder.swSwitchWrite.isChecked() + "");
                    typeDetails.get(position).setOther(holder.swSwitchWrite.isChecked() + "");
                }
            });

        } else {
            //不可写
            holder.rlCommonRead.setVisibility(View.VISIBLE);
            holder.tvOptionCommonRead.setText(optionLabel(position));
            // The read-only view shows the data string, whatever the switch state in other.
            holder.tvUnitCommonRead.setText(typeDetails.get(position).getData());
        }
    }

    //获得预选项目对话框
    private void showDialog(ViewHolder holder, int positionByFunc, int defaultChoose) {
        List<String> strings = new ArrayList<>();
        // Collects the names in content order, so an index chosen in the dialog is also the index
        // into content.
        for (TypeDetailBean.DataTypeBean.ContentBean bean : typeDetails.get(positionByFunc).getDataType().getContent()) {
            strings.add(bean.getName());
        }
        OptionDialog dialog = new OptionDialog(context);
        String hintDetail = typeDetails.get(positionByFunc).getHintDetail();
        // The title prefers hintDetail and falls back to name, as optionLabel does.
        dialog.setTitle(TextUtils.isEmpty(hintDetail) ? typeDetails.get(positionByFunc).getName() : hintDetail);
        dialog.setData(strings);
        // 99 is the "no saved choice" value produced in initChooseView.
        if (defaultChoose != 99) {
            //设置默认选项
            dialog.setDefaultChoose(defaultChoose);
        }
        dialog.setOnClickListener(new OptionDialog.OnClickListener() {
            @Override
            public void onClick(String item, int position) {
                //保存选中项
                makeDataDetail(positionByFunc);
                typeDetails.get(positionByFunc).getDataDetail().setVal(position + "");
                typeDetails.get(positionByFunc).setOther(position + "");
                holder.tvChooseChooseWrite.setText(item);

            }
        });
        dialog.show();
    }

    //设置type的标题显示
    private String optionLabel(int position) {
        String name = "";
        // Prefers hintDetail and falls back to name when hintDetail is empty.
        name = !TextUtils.isEmpty(typeDetails.get(position).getHintDetail()) ? typeDetails.get(position).getHintDetail() : typeDetails.get(position).getName();
        if (TextUtils.isEmpty(typeDetails.get(position).getUnitDetail())) {
            return name;
        } else {
            // The unit is appended only when unitDetail is set and the first content entry reports
            // isUnit. For example, name "Depth" with unitDetail "m" and a unit first entry gives
            // "Depth(m)"; with empty content it gives just "Depth".
            if (typeDetails.get(position).getDataType().getContent() != null && typeDetails.get(position).getDataType().getContent().size() > 0 && typeDetails.get(position).getDataType().getContent().get(0).isUnit()) return name + "(" + typeDetails.get(position).getUnitDetail() + ")";
            else return name;

        }
    }

    @Override
    public int getItemCount() {
        return typeDetails.size();
    }

    public void onNotifyDataSetChanged(List<TypeDetailBean> beans) {
        // Stores the given list itself rather than a copy, so later edits go into beans and
        // returnDetail returns it; notifyDataSetChanged then rebinds every row.
        this.typeDetails = beans;
        this.notifyDataSetChanged();
    }

    public List<TypeDetailBean> returnDetail() {
        // The same list the listeners change, so it carries the user's edits so far.
        return typeDetails;
    }

    /**
     * Holds one container per section (choose write, common read, progress read, progress write,
     * switch write, edit write), and the adapter toggles which one is visible, plus the views
     * inside each.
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
         * Set when an editable Number, Int or Percent row is bound, and kept so that clearAllDate
         * can remove that exact instance.
         */
        TextWatcher editWatcher;
        TextWatcher percentWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the class's ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
