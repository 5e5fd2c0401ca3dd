/*
 * Bottom popup with two wheels for choosing a province and then a city, filled from a JSON asset
 * that Gson parses into City objects. The constructor finds the views and runs initData. initData
 * fills provinceList from all entries and cityList from the first entry's children, then rebuilds
 * cityList whenever another province is selected. The commit button reports the names at both
 * wheels' current positions to the OnPickListener and dismisses; the close icon only dismisses.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.bean.City;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 *    Description: OEMP - FormPickAreaPopup
 */

public class FormPickAreaPopup extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private ImageView ivClose;
    private Button btnCommit;

    private OnPickListener onPickListener;

    /**
     * Both name lists stay index-aligned with cities and its children, which onClick relies on to
     * turn wheel positions back into names.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<City> cities;

    public FormPickAreaPopup(Context context, OnPickListener onPickListener) {
        super(context);
        this.context = context;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_area_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from offset 1 to rest at 0 over 250 ms, and the dismiss animation below runs
        // the reverse.
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }

    private void initView() {
        provincePicker = (WheelPicker) findViewById(R.id.wp_popup_area_picker_province);
        cityPicker = (WheelPicker) findViewById(R.id.wp_popup_area_picker_city);
        ivClose = (ImageView) findViewById(R.id.iv_popup_area_picker_close);
        btnCommit = (Button) findViewById(R.id.btn_popup_area_picker_commit);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // The TypeToken keeps the generic List<City> type so Gson builds City elements.
        cities = new Gson().fromJson(getCityData(), new TypeToken<List<City>>(){}.getType());
        for (City city : cities) {
            provinceList.add(city.getName());
        }
        // Until a province is chosen, the city wheel shows the first province's children.
        for (City.Children children : cities.get(0).getChildren()) {
            cityList.add(children.getName());
        }
        provincePicker.setData(provinceList);
        cityPicker.setData(cityList);
        provincePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Example: choosing the province at position 3 refills cityList from
                // cities.get(3).getChildren() and moves the city wheel back to its first item.
                cityList.clear();
                for (City.Children children : cities.get(position).getChildren()) {
                    cityList.add(children.getName());
                }
                cityPicker.setSelectedItemPosition(0);
            }
        });
    }

    private String getCityData(){
        InputStream is = null;
        String content = "";
        try {
            is = context.getResources().getAssets().open("province_city.json");
            // available() is taken as the whole asset length, and a single read fills the buffer.
            int size = is.available();
            byte[] buffer=new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception ee) {
            // On any failure the error is printed and the empty starting string is returned.
            ee.printStackTrace();
        }
        return content;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_popup_area_picker_commit:
                // Wheel positions index provinceList and cityList, which hold the names shown on
                // the wheels.
                onPickListener.onCommit(provinceList.get(provincePicker.getCurrentItemPosition()),cityList.get(cityPicker.getCurrentItemPosition()));
                dismiss();
                break;
            case R.id.iv_popup_area_picker_close:
                // Closing dismisses without calling the listener.
                dismiss();
                break;
        }
    }

    public interface OnPickListener{
        void onCommit(String province,String city);
    }
}
