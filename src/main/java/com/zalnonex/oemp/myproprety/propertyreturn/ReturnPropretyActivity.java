/*
 * Screen for asking to return one property. initView sets up the status bar, binds the views and
 * reads the property's details from the intent. initData fills the form with the user's profile
 * from the "personal" preferences, those details and today's date. The commit button copies the
 * date and property id into a ReturnInFo and posts it through ReturnPresenter; postPropertyApply
 * closes the screen once the server reports success.
 */
package com.zalnonex.oemp.myproprety.propertyreturn;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyBean;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyView;
import com.zalnonex.oemp.util.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/*******************************************************************************
 * 描述：物业归还申请处理
 *******************************************************************************/
public class ReturnPropretyActivity extends BaseActivity implements View.OnClickListener, PropertyApllyView {
    @BindView(R.id.civ_headuser_icon)
    CircleImageView civHeaduserIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;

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
    @BindView(R.id.tv_date_of_purchase)
    TextView tvDateOfPurchase;
    @BindView(R.id.btn_commit_appointment)
    Button btnCommitAppointment;

    /**
     * One instance is created in initData and reused; each submit overwrites its fields before
     * posting.
     */
    private ReturnInFo apllyInFo;
    private ReturnPresenter presenter;
    private RequestOptions options;
    /**
     * Sent as the property of the request; the other extras below are only displayed.
     */
    private String propertyId;
    /**
     * Found by id in initView rather than bound with an annotation.
     */
    ImageView ivPropertyBack;
    private String code;
    private String name;
    private String propertyType;
    private String propertyNature;
    private String wareHouse;

    @Override
    protected void initPresenter() {
        presenter = new ReturnPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag exists from API 23, so older versions keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // initData attaches a listener to this icon, so initView has to run before it.
        ivPropertyBack = (ImageView) findViewById(R.id.iv_appiontment_property_back);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        propertyType = intent.getStringExtra("propertyType");
        propertyNature = intent.getStringExtra("propertyNature");
        wareHouse = intent.getStringExtra("wareHouse");
        propertyId = intent.getStringExtra("propertyId");
    }

    @Override
    protected void initData() {
        apllyInFo = new ReturnInFo();
        ivPropertyBack.setOnClickListener(this);
        btnCommitAppointment.setOnClickListener(this);
        // The same head icon stands in while the avatar loads and when loading fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(SPUtils.getInstance("personal").getString("avatarUrl"))
                .into(civHeaduserIcon);
        tvName.setText(SPUtils.getInstance("personal").getString("name"));
        // The department is shown after a fixed label prefix; name and title are shown as stored.
        tvDepartment.setText("所在部门：" + SPUtils.getInstance("personal").getString("department"));
        tvTitle.setText(SPUtils.getInstance("personal").getString("title"));
        // Each detail falls back to the placeholder "无" when its extra is missing or empty, since
        // TextUtils.isEmpty treats null and "" alike.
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
        //定义时间格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //获取系统时间
        Date date = new Date(System.currentTimeMillis());
        // Today's date in the device's default time zone, zero-padded as year-month-day; postInfo
        // later reads this text back as the return time.
        tvDateOfPurchase.setText(dateFormat.format(date));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // postInfo must run before postData so the request carries the current date and
            // property id.
            case R.id.btn_commit_appointment:
                postInfo();
                presenter.postData(apllyInFo);
                break;
            case R.id.iv_appiontment_property_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proprety_return;
    }

    private void postInfo() {
        // The return time is taken from the displayed text, so it matches what the user sees, in
        // yyyy-MM-dd form.
        apllyInFo.setReturnTime(tvDateOfPurchase.getText().toString());
        // propertyId is null if the intent lacked it, and it is passed on as is.
        apllyInFo.setProperty(propertyId);
        apllyInFo.setType("return");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void postPropertyApply(PropertyApllyBean bean) {
        // Reached only through ReturnPresenter's code 200 path; the toast says the application
        // succeeded, and then the screen closes.
        showToast("申请成功");
        finish();
    }
}
