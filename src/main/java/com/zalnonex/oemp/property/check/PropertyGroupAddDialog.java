/*
 * Dialog that collects a group name and one of two group types, then hands the result on by
 * posting it to EventBus rather than returning it. onCreate inflates the layout, looks up every
 * view and wires the listeners. Each listener ends by recomputing tvOk's enabled state through
 * checkEnable. The two check boxes behave as an exclusive pair: checking either one, from its row
 * or from the box itself, unchecks the other. On OK, a PropertyGroupAddInfo is filled and posted,
 * where PropertyGroupListActivity.addGroupEvent receives it, and the dialog closes.
 */
package com.zalnonex.oemp.property.check;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonex.oemp.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @类描述 创建分组页面
 */

public class PropertyGroupAddDialog extends Dialog
{

    Context context;
    EditText etContent;
    TextView tvClose;
    TextView tvOk;
    CheckBox boxStock;
    CheckBox boxToken;
    LinearLayout llStock;
    LinearLayout llToken;
    TextView tvStock;
    TextView tvToken;
    /**
     * Created fresh in onCreate. Its name is overwritten on every text change and again on OK, and
     * its type is set only on OK.
     */
    PropertyGroupAddInfo info;

    public PropertyGroupAddDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_property_group_add_dialog);
        // Outside taps no longer dismiss the dialog; tvClose and tvOk each call dismiss
        // explicitly.
        setCanceledOnTouchOutside(false);
        info = new PropertyGroupAddInfo();
        etContent = (EditText) findViewById(R.id.et_content_property_group_add);
        tvClose = (TextView) findViewById(R.id.tv_close_property_group_add);
        tvOk = (TextView) findViewById(R.id.tv_ok_property_group_add);
        boxStock = (CheckBox) findViewById(R.id.box_stock_property_group_add);
        boxToken = (CheckBox) findViewById(R.id.box_token_property_group_add);
        llStock = (LinearLayout) findViewById(R.id.ll_stock_property_group_add);
        llToken = (LinearLayout) findViewById(R.id.ll_token_property_group_add);
        tvStock = (TextView) findViewById(R.id.tv_stock_property_group_add);
        tvToken = (TextView) findViewById(R.id.tv_token_property_group_add);
        // A row click always selects its box and never toggles it off. It also colours that row's
        // label blue and the other grey. Unchecking boxToken here fires boxToken's own change
        // listener, which only recomputes the enabled state.
        llStock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                boxStock.setChecked(true);
                tvStock.setTextColor(Color.parseColor("#4C88FF"));
                tvToken.setTextColor(Color.parseColor("#999999"));
                if (boxToken.isChecked()) {
                    boxToken.setChecked(false);
                }
                tvOk.setEnabled(checkEnable());
            }
        });
        llToken.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                boxToken.setChecked(true);
                tvStock.setTextColor(Color.parseColor("#999999"));
                tvToken.setTextColor(Color.parseColor("#4C88FF"));
                if (boxStock.isChecked()) {
                    boxStock.setChecked(false);
                }
                tvOk.setEnabled(checkEnable());
            }
        });
        // Only onTextChanged is used. It mirrors the current text into info so the enabled check
        // sees every keystroke.
        etContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.setName(s.toString());
                tvOk.setEnabled(checkEnable());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // These listeners keep the boxes exclusive when a box itself is tapped. Because of the
        // isChecked guard, unchecking one box leaves the other alone, so both can end up
        // unchecked, and checkEnable then reports false.
        boxStock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && boxToken.isChecked()) {
                    boxToken.setChecked(false);
                }
                tvOk.setEnabled(checkEnable());
            }
        });
        boxToken.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && boxStock.isChecked()) {
                    boxStock.setChecked(false);
                }
                tvOk.setEnabled(checkEnable());
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                info.setName(etContent.getText().toString());
                // A checked stock box maps to "wareHouse" and every other state maps to "dep".
                // Since checkEnable needs one box checked and the boxes are exclusive, not stock
                // here means token.
                info.setType(boxStock.isChecked() ? "wareHouse" : "dep");
                // Posted before dismiss. A ThreadMode.MAIN subscriber receives a post made on the
                // main thread synchronously, so the create request starts before the dialog
                // closes.
                EventBus.getDefault().post(info);
                dismiss();
            }
        });

    }

    /**
     * Returns true only for non-empty text with at least one box checked. Whitespace-only text
     * passes, because TextUtils.isEmpty checks length alone.
     */
    private boolean checkEnable() {
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            return false;
        }

        return boxToken.isChecked() || boxStock.isChecked();
    }
}
