/*
 * Shows a form for entering a new asset, or for editing an existing one when the starting intent
 * sets isEditable, and submits it through PropertyCreatePresenter. initData decides the mode; in
 * edit mode it asks the presenter for the stored record, which comes back through showEditDetail
 * and fills the form. Classification and warehouse picks return through onActivityResult, the
 * nature list comes back through showTypeList, and dates come from popups. The classification,
 * nature and warehouse picks each write their display text to a field and their id into both info
 * and updateInfo, so either submit path sees them. verifyCommit re-evaluates the commit button
 * after each change to a required field, and on submit obtainInfo or obtainUpdateInfo copies the
 * form into the shared innerInfo before the presenter call.
 */
package com.zalnonex.oemp.property.create;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.UploadImageAdapter;
import com.zalnonex.oemp.property.PropertyAddedEvent;
import com.zalnonex.oemp.property.classify.PropertyClassifyActivity;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;
import com.zalnonex.oemp.property.warehouse.PropertyWarehouseListActivity;
import com.zalnonex.oemp.property.warehouse.WarehouseBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormSingleLineEditText;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PropertyCreateView so the presenter can call back with the nature list, the create
 * and edit results, and the record to edit.
 */
public class PropertyCreateActivity extends BaseActivity implements PropertyCreateView {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_operation)
    TextView tvToolbarOperation;
    @BindView(R.id.iv_toolbar_more)
    ImageView ivToolbarMore;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_name_property_create)
    FormSingleLineEditText tvNamePropertyCreate;
    @BindView(R.id.tv_type_property_create)
    FormSelectTextView tvTypePropertyCreate;
    @BindView(R.id.tv_date_property_create)
    FormSelectTextView tvDatePropertyCreate;
    @BindView(R.id.tv_warehouse_property_create)
    FormSelectTextView tvWarehousePropertyCreate;
    @BindView(R.id.et_band_property_create)
    FormSingleLineEditText etBandPropertyCreate;
    @BindView(R.id.tv_model_property_create)
    FormSingleLineEditText tvModelPropertyCreate;
    @BindView(R.id.tv_date_buy_property_create)
    FormSelectTextView tvDateBuyPropertyCreate;
    @BindView(R.id.et_value_primary_property_create)
    FormSingleLineEditText etValuePrimaryPropertyCreate;
    @BindView(R.id.et_time_to_use_property_create)
    FormSingleLineEditText etTimeToUsePropertyCreate;
    @BindView(R.id.mgv_pics_property_create)
    MatchGridView mgvPicsPropertyCreate;
    @BindView(R.id.et_remark_property_create)
    EditText etRemarkPropertyCreate;
    @BindView(R.id.btn_commit_property_create)
    Button btnCommitPropertyCreate;
    @BindView(R.id.tv_natrue_property_create)
    FormSelectTextView tvNatruePropertyCreate;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the picker
     * results apart. CHOOSE_PICS is only read in onActivityResult in this class.
     */
    final int CHOOSE_PICS = 200;
    final int CHOOSE_PROPERTY_CLASSIFY = 3000, CHOOSE_WAREHOUSE = 4000;
    PropertyCreatePresenter presenter;
    Unbinder bind;
    /**
     * Read once from the intent in initData. It chooses between the create path and the edit path
     * when the commit button is pressed.
     */
    private boolean isEditable;
    /**
     * The latest batch of image paths given to the adapter. It is replaced on every image result
     * instead of being added to.
     */
    ArrayList<String> cameraPicList = new ArrayList<>();
    /**
     * The request body for creation. Its nature, type and warehouse ids are filled in as the user
     * picks them, and name and store date are filled on commit.
     */
    private PropertyCreateInfo info;
    /**
     * The detail part of the request, shared by both modes. obtainInfo and obtainUpdateInfo both
     * fill it, and it is attached to whichever request is sent.
     */
    private PropertyBean innerInfo;
    /**
     * The request body for editing. showEditDetail seeds it with ids, and later picks overwrite
     * those ids.
     */
    PropertyEditUpdateInfo updateInfo = new PropertyEditUpdateInfo();
    UploadImageAdapter uploadImageAdapter;
    /**
     * The id of the record being edited, set in showEditDetail and passed to editCommit. It stays
     * null in create mode.
     */
    private String editId;

    /**
     * 只允许输入两位小数的滤镜
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Typing '.' into an empty field inserts "0." instead. Otherwise the whole current
            // text is split at the point; if two characters already follow the point, the
            // insertion is rejected by returning an empty string, and null keeps the input as
            // typed. With "12.34" in the field, typing '5' splits into ["12","34"] and is refused,
            // while with "12.3" a '4' is accepted.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String[] split = dest.toString().split("\\.");
            if (split.length > 1) {
                String string = split[1];
                if (string.length() == 2) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    protected void initPresenter() {
        presenter = new PropertyCreatePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Binding must come first because every later step uses the bound views. The returned
        // Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//设置软件盘弹出模式
        initStatusBar();
        // On API 23 and later the layout extends under the status bar, and the status bar icons
        // are drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Title for create mode. initData sets the edit title when isEditable is true.
        tvToolbarTitle.setText("资产入库");
    }

    @Override
    protected void initData() {
        info = new PropertyCreateInfo();
        innerInfo = new PropertyBean();
        // When the extra is missing the screen is in create mode. propertyId is used only in edit
        // mode.
        isEditable = getIntent().getBooleanExtra("isEditable", false);
        String propertyId = getIntent().getStringExtra("propertyId");
        if (isEditable) {
            tvToolbarTitle.setText("编辑资产");
            // The result arrives later through showEditDetail, which fills the form and sets
            // editId.
            presenter.getEditDetail(propertyId);
        }
        // The adapter holds the pictures in both modes, and the commit handler reads them straight
        // from it.
        uploadImageAdapter = new UploadImageAdapter(this);
        mgvPicsPropertyCreate.setAdapter(uploadImageAdapter);
        //必须设置列数，如果在xml里写了可无视
        mgvPicsPropertyCreate.setNumColumns(3);
        // Only the name field has a watcher. The other required fields re-check the button when
        // their picker returns.
        tvNamePropertyCreate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnCommitPropertyCreate.setEnabled(verifyCommit());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Limits the original price to two digits after the point, using lengthFilter above.
        etValuePrimaryPropertyCreate.setFilters(new InputFilter[]{lengthFilter});
        // Use-years accepts digits only: NumberKeyListener rejects any character outside the
        // array, and the phone input type brings up a numeric keypad.
        etTimeToUsePropertyCreate.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_create;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy leaves the views available to anything the base class
        // does on destroy. After this call the view fields are null.
        bind.unbind();
    }

    /**
     * ButterKnife routes all seven clickable ids to this method, and the switch picks the action
     * by view id.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_natrue_property_create, R.id.tv_type_property_create, R.id.tv_date_property_create, R.id.tv_warehouse_property_create, R.id.tv_date_buy_property_create, R.id.btn_commit_property_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_property_create:
                //提交
                if (isEditable) {
                    // Edit path: copy the form into updateInfo and innerInfo, set a missing type
                    // to an empty string, and send the adapter's picture objects together with
                    // editId.
                    obtainUpdateInfo();
                    if (TextUtils.isEmpty(updateInfo.getPropertyType()))
                        updateInfo.setPropertyType("");
                    updateInfo.setProperty(innerInfo);
                    presenter.editCommit(updateInfo, editId, uploadImageAdapter.getData());
                } else {
                    // Create path: the form is copied the same way into info, but the pictures are
                    // reduced to their file paths. If the adapter returns a null list, an empty
                    // photo list is sent.
                    obtainInfo();
                    info.setProperty(innerInfo);
                    if (TextUtils.isEmpty(info.getPropertyType()))
                        info.setPropertyType("");
                    List<String> photos = new ArrayList<>();
                    //イメージパス取得
                    List<FormUploadPicture> picList = uploadImageAdapter.getData();
                    if (picList != null) {
                        for (int i = 0; i < picList.size(); i++) {
                            photos.add(picList.get(i).getFilePath());
                        }
                    }
                    presenter.commit(info, photos);
                }
                break;
            case R.id.iv_toolbar_back:
                //返回上一层
                finish();
                break;
            case R.id.tv_natrue_property_create:
                //选择资产性质
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // Asks the presenter for the nature list. The list comes back through
                // showTypeList, which opens the picker popup.
                presenter.getPropertyType("type");
                break;
            case R.id.tv_type_property_create:
                //选择资产分类
                startActivityForResult(new Intent(this, PropertyClassifyActivity.class), CHOOSE_PROPERTY_CLASSIFY);
                break;
            case R.id.tv_date_property_create:
                //选择入库日期
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // The store date is a required field, so this callback re-runs verifyCommit. Dates
                // are written as yyyy-MM-dd, with the month and day zero-padded to two digits.
                FormPickDatePopup datePopup = new FormPickDatePopup(this, "选择入库日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        //装换时间格式
                        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                        tvDatePropertyCreate.setText(dateStr);
                        btnCommitPropertyCreate.setEnabled(verifyCommit());
                    }
                });
                datePopup.showPopupWindow();
                break;
            case R.id.tv_warehouse_property_create:
                //选择仓库
                Intent intent = new Intent(this, PropertyWarehouseListActivity.class);
                // isEvent false is passed to the warehouse list. The pick comes back through
                // onActivityResult with CHOOSE_WAREHOUSE.
                intent.putExtra("isEvent", false);
                startActivityForResult(intent, CHOOSE_WAREHOUSE);
                break;
            case R.id.tv_date_buy_property_create:
                //选择购置日期
                SoftKeyboardUtil.hideSoftKeyboard(this);
                // The purchase date is optional, so unlike the store date picker this one does not
                // re-check the commit button.
                FormPickDatePopup buyDatePopup = new FormPickDatePopup(this, "选择购置日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
                        tvDateBuyPropertyCreate.setText(dateStr);
                    }
                });
                buyDatePopup.showPopupWindow();
                break;
        }
    }

    /**
     * 判断提交的必填信息
     */
    public boolean verifyCommit() {
        // Only name, nature, store date and warehouse must be non-empty; type, purchase date,
        // brand, model, price, years, remark and pictures are not checked. It runs after every
        // change to one of these four so that the commit button follows them.
        if (TextUtils.isEmpty(tvNamePropertyCreate.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(tvNatruePropertyCreate.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(tvDatePropertyCreate.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(tvWarehousePropertyCreate.getText().toString())) {
            return false;
        }

        return true;
    }


    /**
     * 编辑提交信息
     */
    public void obtainUpdateInfo() {
        // Name and store date go on the request itself, and the optional fields go on innerInfo.
        // Each optional field takes the field's current text, and an empty field is stored as "".
        updateInfo.setName(tvNamePropertyCreate.getText().toString());
        updateInfo.setPropertyDate(tvDatePropertyCreate.getText().toString());

        if (TextUtils.isEmpty(etBandPropertyCreate.getText().toString())) {
            innerInfo.setPropertyBrand("");
        } else {
            innerInfo.setPropertyBrand(etBandPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(tvModelPropertyCreate.getText().toString())) {
            innerInfo.setPropertyModel("");
        } else {
            innerInfo.setPropertyModel(tvModelPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(tvDateBuyPropertyCreate.getText().toString())) {
            innerInfo.setBuyDate("");
        } else {
            innerInfo.setBuyDate(tvDateBuyPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(etValuePrimaryPropertyCreate.getText().toString())) {
            innerInfo.setOriginalPrice("");
        } else {
            innerInfo.setOriginalPrice(etValuePrimaryPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(etTimeToUsePropertyCreate.getText().toString())) {
            innerInfo.setUseYears("");
        } else {
            innerInfo.setUseYears(etTimeToUsePropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(etRemarkPropertyCreate.getText().toString())) {
            innerInfo.setComment("");
        } else {
            innerInfo.setComment(etRemarkPropertyCreate.getText().toString());
        }
    }

    /**
     * 创建提交信息
     */
    public void obtainInfo() {
        // Copies the form the same way as obtainUpdateInfo, but into info. innerInfo is shared, so
        // whichever method runs last decides what it holds.
        info.setName(tvNamePropertyCreate.getText().toString());
        info.setPropertyDate(tvDatePropertyCreate.getText().toString());

        if (TextUtils.isEmpty(etBandPropertyCreate.getText().toString())) {
            innerInfo.setPropertyBrand("");
        } else {
            innerInfo.setPropertyBrand(etBandPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(tvModelPropertyCreate.getText().toString())) {
            innerInfo.setPropertyModel("");
        } else {
            innerInfo.setPropertyModel(tvModelPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(tvDateBuyPropertyCreate.getText().toString())) {
            innerInfo.setBuyDate("");
        } else {
            innerInfo.setBuyDate(tvDateBuyPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(etValuePrimaryPropertyCreate.getText().toString())) {
            innerInfo.setOriginalPrice("");
        } else {
            innerInfo.setOriginalPrice(etValuePrimaryPropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(etTimeToUsePropertyCreate.getText().toString())) {
            innerInfo.setUseYears("");
        } else {
            innerInfo.setUseYears(etTimeToUsePropertyCreate.getText().toString());
        }

        if (TextUtils.isEmpty(etRemarkPropertyCreate.getText().toString())) {
            innerInfo.setComment("");
        } else {
            innerInfo.setComment(etRemarkPropertyCreate.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Classification pick: shows the name and stores the id in both requests. Type is not a
        // required field, so the button is not re-checked here.
        if (requestCode == CHOOSE_PROPERTY_CLASSIFY && resultCode == RESULT_OK) {
            PropertyClassifyBean classifyBean = (PropertyClassifyBean) data.getSerializableExtra("classify");
            tvTypePropertyCreate.setText(classifyBean.getName());
            info.setPropertyType(classifyBean.getId());
            updateInfo.setPropertyType(classifyBean.getId());
            return;
        } else if (requestCode == CHOOSE_WAREHOUSE && resultCode == RESULT_OK) {
            // Warehouse pick: this is a required field, so the commit button is re-evaluated after
            // the id is stored.
            WarehouseBean warehouseBean = (WarehouseBean) data.getSerializableExtra("warehouse");
            tvWarehousePropertyCreate.setText(warehouseBean.getName());
            info.setWareHouse(warehouseBean.getId());
            updateInfo.setWareHouse(warehouseBean.getId());
            btnCommitPropertyCreate.setEnabled(verifyCommit());
            return;
        } else if (requestCode == CHOOSE_PICS && data != null) {
            cameraPicList = data.getExtras().getStringArrayList("cameraPicList");
            uploadImageAdapter.addData(cameraPicList);
            uploadImageAdapter.notifyDataSetChanged();
            return;
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            cameraPicList = new ArrayList<>();
            for (Image image : images) {
                cameraPicList.add(image.getPath());
            }
            uploadImageAdapter.addData(cameraPicList);
            uploadImageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showTypeList(List<PropertyTypeBean.DataBean> dataList) {
        // Builds the nature picker from the presenter's list. Choosing an entry fills the field,
        // stores its id in both requests and re-checks the button.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        PropertyCreateTypePopup typePopup = new PropertyCreateTypePopup(this, dataList, new PropertyCreateTypePopup.OnPickListener() {
            @Override
            public void onCommit(PropertyTypeBean.DataBean bean, int position) {
                tvNatruePropertyCreate.setText(bean.getName());
                info.setPropertyNature(bean.getId());
                updateInfo.setPropertyNature(bean.getId());
                btnCommitPropertyCreate.setEnabled(verifyCommit());
            }
        });
        typePopup.showPopupWindow();
    }

    @Override
    public void showCreateSuccess() {
        showToast("创建成功！");
        // Posts PropertyAddedEvent so that EventBus subscribers learn of the new asset. The edit
        // path posts no event.
        EventBus.getDefault().post(new PropertyAddedEvent());
        finish();
    }

    @Override
    public void showEditSuccess() {
        showToast("编辑成功！");
        finish();
    }

    @Override
    public void showEditDetail(PropertyEditDetailBean propertyEditDetailBean) {
        // A null detail leaves the form unchanged. A non-null detail must carry data, headObj and
        // property, because these are read without checks.
        if (propertyEditDetailBean == null) return;
        Logger.e(GsonUtils.GsonToString(propertyEditDetailBean));
        // editId must be set here, because editCommit sends it.
        editId = propertyEditDetailBean.getData().getId();
        PropertyEditDetailBean.DataBean dataBean = propertyEditDetailBean.getData();
        if (!TextUtils.isEmpty(dataBean.getName())) {
            tvNamePropertyCreate.setText(dataBean.getName());
        }

        // Type, nature and warehouse display their names but store their ids in updateInfo,
        // matching what the pickers store.
        if (!TextUtils.isEmpty(dataBean.getPropertyType())) {
            tvTypePropertyCreate.setText(dataBean.getPropertyType());
            updateInfo.setPropertyType(dataBean.getPropertyTypeId());
        }
        if (!TextUtils.isEmpty(dataBean.getPropertyNature())) {
            tvNatruePropertyCreate.setText(dataBean.getPropertyNature());
            updateInfo.setPropertyNature(dataBean.getPropertyNatureId());
        }
        if (!TextUtils.isEmpty(dataBean.getHeadObj().getPropertyDate())) {
            tvDatePropertyCreate.setText(dataBean.getHeadObj().getPropertyDate());
        }

        if (!TextUtils.isEmpty(dataBean.getWareHouse())) {
            tvWarehousePropertyCreate.setText(dataBean.getWareHouse());
            updateInfo.setWareHouse(dataBean.getWareHouseId());
        }
        // Each optional field is filled only when the stored value is non-empty; otherwise the
        // field keeps whatever it already showed.
        PropertyEditDetailBean.DataBean.PropertyBean property = dataBean.getProperty();
        if (!TextUtils.isEmpty(property.getPropertyBrand())) {
            etBandPropertyCreate.setText(property.getPropertyBrand());
        }

        if (!TextUtils.isEmpty(property.getPropertyModel())) {
            tvModelPropertyCreate.setText(property.getPropertyModel());
        }
        if (!TextUtils.isEmpty(property.getBuyDate())) {
            tvDateBuyPropertyCreate.setText(property.getBuyDate());
        }
        if (!TextUtils.isEmpty(property.getOriginalPrice())) {
            etValuePrimaryPropertyCreate.setText(property.getOriginalPrice());
        }
        if (!TextUtils.isEmpty(property.getUseYears())) {
            etTimeToUsePropertyCreate.setText(property.getUseYears());
        }

        if (!TextUtils.isEmpty(property.getComment())) {
            etRemarkPropertyCreate.setText(property.getComment());
        }
        // photos and photoOriginArr are paired by index, so photoOriginArr must have at least as
        // many entries as photos. Each pair becomes one FormUploadPicture, and the list is passed
        // to the adapter with setData.
        List<String> photos = property.getPhotos();
        List<String> photoOriginArr = property.getPhotoOriginArr();
        List<FormUploadPicture> uploadPictures = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            uploadPictures.add(new FormUploadPicture(photos.get(i), photoOriginArr.get(i)));
        }
        uploadImageAdapter.setData(uploadPictures);
        uploadImageAdapter.notifyDataSetChanged();
        // This check must come after all fields are filled: setting the name text has already
        // fired the watcher, before the nature, date and warehouse were set.
        btnCommitPropertyCreate.setEnabled(verifyCommit());
    }
}
