/*
 * Shows a form for creating a warehouse inventory check and sends it through
 * PropertyCheckCreateHousePresenter. initData seeds createInfo with the group id from the
 * launching intent and a fixed type. Each input then writes into createInfo: the name on commit,
 * the warehouse and classify choices from picker activities through onActivityResult, and the
 * nature from a popup the presenter fills. canCommit sets the commit button's enabled state again
 * whenever the name text or the warehouse changes. After a successful create, showCreateSuccess
 * posts an event on EventBus and closes the screen.
 */
package com.zalnonex.oemp.property.check.create2;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.property.check.create.PropertyCheckCreateView;
import com.zalnonex.oemp.property.check.list.PropertyCheckAddEvent;
import com.zalnonex.oemp.property.classify.PropertyClassifyActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.create.PropertyCreateTypePopup;
import com.zalnonex.oemp.property.create.PropertyTypeBean;
import com.zalnonex.oemp.property.warehouse.PropertyWarehouseListActivity;
import com.zalnonex.oemp.property.warehouse.WarehouseBean;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormSelectTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PropertyCheckCreateHouseActivity extends BaseActivity implements PropertyCheckCreateView {
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_name_property_check_create2)
    FormSingleLineEditText etNamePropertyCheckCreate2;
    @BindView(R.id.tv_warehouse_property_check_create2)
    FormSelectTextView tvWarehousePropertyCheckCreate2;
    @BindView(R.id.tv_classify_property_check_create2)
    FormSelectTextView tvClassifyPropertyCheckCreate2;
    @BindView(R.id.tv_nature_property_check_create2)
    FormSelectTextView tvNaturePropertyCheckCreate2;
    @BindView(R.id.btn_commit_property_check_create2)
    Button btnCommitPropertyCheckCreate2;

    Unbinder bind;
    PropertyCheckCreateHousePresenter presenter;
    RequestOptions options;
    /**
     * Request codes for the two picker activities; onActivityResult tells their results apart only
     * by these, so the two must stay different.
     */
    int CHOOSE_WAREHOUSE = 2001;
    int CHOOSE_CLASSIFY = 2002;

    /**
     * Starts empty, so canCommit stays false until a warehouse is picked.
     */
    String houseId = "";
    /**
     * Empty until a classification is chosen; the current value goes to the classify picker each
     * time it opens.
     */
    String classifyId = "";
    PropertyCheckCreateHouseInfo createInfo;

    @Override
    protected void initPresenter() {
        presenter = new PropertyCheckCreateHousePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proprety_check_create2;
    }

    @Override
    protected void initView() {
        // Binding has to come first because the lines below use tvToolbarTitle.
        bind = ButterKnife.bind(this);
        initStatusBar();
        //设置标题深色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, the light status bar flag gives the status bar dark icons, and
            // the fullscreen layout flag lets content draw beneath the bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvToolbarTitle.setText("创建盘点单");
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)//占位图
                .error(R.mipmap.icon_head);//错误图
    }

    @Override
    protected void initData() {
        // Null if the launching intent has no groupId extra; the value is stored unchanged.
        String groupId = getIntent().getStringExtra("groupId");
        createInfo = new PropertyCheckCreateHouseInfo();
        createInfo.setInventoryGroup(groupId);
        // Every check created on this screen gets the fixed type string wareHouse.
        createInfo.setType("wareHouse");
        etNamePropertyCheckCreate2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Checked again on every edit, so the button turns off when the name is cleared.
                btnCommitPropertyCheckCreate2.setEnabled(canCommit());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the name and the warehouse are required; classification and nature may stay unset. For
     * example, the name Q3 with houseId empty returns false, and the result becomes true once a
     * warehouse result sets houseId.
     */
    public boolean canCommit() {
        String name = etNamePropertyCheckCreate2.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(houseId)) {
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result of any request returns here before the request code is checked, so
        // such results never reach super.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_WAREHOUSE) {
            // The picker returns its choice as a serializable extra under the key warehouse. The
            // id is kept in houseId for canCommit and on createInfo for the request.
            WarehouseBean warehouseBean = (WarehouseBean) data.getSerializableExtra("warehouse");
            tvWarehousePropertyCheckCreate2.setText(warehouseBean.getName());
            houseId = warehouseBean.getId();
            createInfo.setWarehouse(houseId);
            // The warehouse is required to commit, so the button state is refreshed here; the
            // classify branch skips this because canCommit ignores the classification.
            btnCommitPropertyCheckCreate2.setEnabled(canCommit());
        } else if (requestCode == CHOOSE_CLASSIFY) {
            PropertyClassifyBean classifyBean = (PropertyClassifyBean) data.getSerializableExtra("classify");
            tvClassifyPropertyCheckCreate2.setText(classifyBean.getName());
            classifyId = classifyBean.getId();
            createInfo.setPropertyType(classifyId);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.iv_toolbar_back,
            R.id.tv_warehouse_property_check_create2,
            R.id.tv_classify_property_check_create2,
            R.id.tv_nature_property_check_create2,
            R.id.btn_commit_property_check_create2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_warehouse_property_check_create2:
                //选择仓库
                Intent intentWarehouse = new Intent(this, PropertyWarehouseListActivity.class);
                intentWarehouse.putExtra("isEvent", false);
                startActivityForResult(intentWarehouse, CHOOSE_WAREHOUSE);
                break;
            case R.id.tv_classify_property_check_create2:
                //选择分类
                Intent intentClassify = new Intent(this, PropertyClassifyActivity.class);
                intentClassify.putExtra("classifyId", classifyId);
                startActivityForResult(intentClassify, CHOOSE_CLASSIFY);
                break;
            case R.id.tv_nature_property_check_create2:
                //选择属性
                presenter.getPropertyType();
                break;
            case R.id.btn_commit_property_check_create2:
                //提交
                createInfo.setName(etNamePropertyCheckCreate2.getText().toString());
                // TextUtils.isEmpty is true for null as well as for empty text, so these three
                // checks turn any unset optional field into an empty string before the request is
                // sent.
                if (TextUtils.isEmpty(createInfo.getPropertyNature())) {
                    createInfo.setPropertyNature("");
                }
                if (TextUtils.isEmpty(createInfo.getWarehouse())) {
                    createInfo.setWarehouse("");
                }
                if (TextUtils.isEmpty(createInfo.getPropertyType())) {
                    createInfo.setPropertyType("");
                }
                presenter.createCheck(createInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder throws if unbind is called twice, so this must run only once per activity.
        bind.unbind();
    }

    @Override
    public void showCreateSuccess() {
        showToast("创建成功");
        PropertyCheckAddEvent createSuccess = new PropertyCheckAddEvent();
        // Any subscriber to PropertyCheckAddEvent on the default bus is told that a check was
        // created.
        EventBus.getDefault().post(createSuccess);
        finish();
    }

    @Override
    public void showTypeList(List<PropertyTypeBean.DataBean> dataList) {
        // The keyboard is hidden first so that it does not cover the popup.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        new PropertyCreateTypePopup(this, dataList, new PropertyCreateTypePopup.OnPickListener() {
            @Override
            public void onCommit(PropertyTypeBean.DataBean bean, int pos) {
                tvNaturePropertyCheckCreate2.setText(bean.getName());
                // The name is only shown on screen; the id is what the request sends as
                // propertyNature.
                createInfo.setPropertyNature(bean.getId());
            }
        }).showPopupWindow();
    }
}
