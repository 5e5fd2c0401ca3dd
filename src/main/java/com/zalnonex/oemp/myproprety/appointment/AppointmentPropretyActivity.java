/*
 * Screen where the signed-in user applies for a property item: it shows the user's stored profile
 * and the property details passed in the launching intent, requires a non-blank note before
 * submitting, and hands the filled AppointmentInFo to AppointmentPresenter. initView binds views
 * and reads the intent extras, initData fills the screen from them, and the presenter later calls
 * postPropertyApply, which confirms and closes the screen.
 */
package com.zalnonex.oemp.myproprety.appointment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointmentPropretyActivity extends BaseActivity implements View.OnClickListener, PropertyApllyView {
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date_of_purchase)
    TextView tvDateOfPurchase;
    /**
     * Not annotated, so it is set by findViewById in initView rather than by the binder.
     */
    ImageView ivPropertyBack;
    @BindView(R.id.btn_commit_appointment)
    Button btnCommitAppointment;
    @BindView(R.id.civ_headuser_icon)
    CircleImageView civHeaduserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_property_code)
    TextView tvPropertyCode;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.tv_property_classification)
    TextView tvPropertyClassification;
    @BindView(R.id.tv_property_nature)
    TextView tvPropertyNature;
    @BindView(R.id.tv_property_warehouse)
    TextView tvPropertyWarehouse;
    private AppointmentPresenter presenter;
    private AppointmentInFo apllyInFo;
    /**
     * The following strings come from intent extras and are null when an extra is missing.
     */
    private String code;
    private String name;
    private String propertyType;
    private String propertyNature;
    private String wareHouse;
    private RequestOptions options;
    @BindView(R.id.et_appointment)
    EditText etAppointment;
    private String propertyId;

    @Override
    protected void initPresenter() {
        presenter = new AppointmentPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before the listener below is attached, since etAppointment is only set
        // by binding.
        ButterKnife.bind(this);
        ivPropertyBack = (ImageView) findViewById(R.id.iv_appiontment_property_back);
        // Re-evaluates the submit button on every edit so its enabled state follows the note
        // field.
        etAppointment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        propertyType = intent.getStringExtra("propertyType");
        propertyNature = intent.getStringExtra("propertyNature");
        wareHouse = intent.getStringExtra("wareHouse");
        // propertyId is never shown on screen; it is only sent as the application's property
        // field.
        propertyId = intent.getStringExtra("propertyId");
    }

    /**
     * initData uses ivPropertyBack and the fields read from the intent, so it depends on initView
     * having run first.
     */
    @Override
    protected void initData() {
        apllyInFo = new AppointmentInFo();
        ivPropertyBack.setOnClickListener(this);
        btnCommitAppointment.setOnClickListener(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        // The same placeholder icon is shown while the avatar loads and when loading fails.
        Glide.with(this).applyDefaultRequestOptions(options).load(SPUtils.getInstance("personal").getString("avatarUrl")).into(civHeaduserIcon);
        tvName.setText(SPUtils.getInstance("personal").getString("name"));
        tvDepartment.setText("所在部门：" + SPUtils.getInstance("personal").getString("department"));
        tvTitle.setText(SPUtils.getInstance("personal").getString("title"));
        // Each property field shows the passed value, or the fallback text when the extra is null
        // or empty.
        if (!TextUtils.isEmpty(code)) {
            tvPropertyCode.setText(code);
        } else {
            tvPropertyCode.setText("无");
        }
        if (!TextUtils.isEmpty(name)) {
            tvPropertyName.setText(name);
        } else {
            tvPropertyName.setText("无");
        }
        if (!TextUtils.isEmpty(propertyType)) {
            tvPropertyClassification.setText(propertyType);
        } else {
            tvPropertyClassification.setText("无");
        }
        if (!TextUtils.isEmpty(propertyNature)) {
            tvPropertyNature.setText(propertyNature);
        } else {
            tvPropertyNature.setText("无");
        }
        if (!TextUtils.isEmpty(wareHouse)) {
            tvPropertyWarehouse.setText(wareHouse);
        } else {
            tvPropertyWarehouse.setText("无");
        }
        // The application date is today in the device's default time zone, written as four-digit
        // year, month and day joined by hyphens; postInfo later reads it back from this view.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        tvDateOfPurchase.setText(sdf.format(date));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_appiontment_property_back:
                finish();
                break;
            // The request object is filled from the current screen just before it is logged and
            // sent.
            case R.id.btn_commit_appointment:
                postInfo();
                Logger.e(GsonUtils.GsonToString(apllyInFo));
                presenter.postData(apllyInFo);
                break;
        }
    }

    /**
     * Copies the displayed date, the note as typed and the property id into the shared request
     * object, overwriting values from any earlier submit; the type is fixed to receive.
     */
    private void postInfo() {
        apllyInFo.setApplyTime(tvDateOfPurchase.getText().toString());
        apllyInFo.setComment(etAppointment.getText().toString());
        apllyInFo.setProperty(propertyId);
        apllyInFo.setType("receive");
    }

    /**
     * Binds the annotated fields once the base onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * True only when the note has a character other than leading or trailing whitespace; a note of
     * spaces alone leaves the button disabled.
     */
    public boolean canCommit() {
        return !TextUtils.isEmpty(etAppointment.getText().toString().trim());
    }

    public void checkCommit() {
        if (canCommit()) {
            btnCommitAppointment.setEnabled(true);
        } else {
            btnCommitAppointment.setEnabled(false);
        }
    }

    /**
     * Called by the presenter only for a 200 reply; the screen closes after the toast.
     */
    @Override
    public void postPropertyApply(PropertyApllyBean apllyBean) {
        showToast("申请成功");
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proprety_appiontment;
    }
}
