/*
 * Screen for applying to borrow a property: it shows the user's profile and the property details,
 * lets the user pick a planned return date and write a comment, and submits the request through
 * BorrowPresenter. Property fields come from the launching Intent and profile fields from the
 * "personal" SPUtils store. initView binds views and reads the extras, and initData fills the form
 * and records today as borrowDate. The date popup and the two text watchers keep the submit button
 * enabled only while both required inputs are filled. On a successful reply the presenter calls
 * postPropertyApply, which toasts and closes the screen.
 */
package com.zalnonex.oemp.myproprety.Borrow;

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
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyBean;
import com.zalnonex.oemp.myproprety.appointment.PropertyApllyView;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BorrowPropretyActivity extends BaseActivity implements View.OnClickListener, PropertyApllyView {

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
    @BindView(R.id.et_appointment)
    EditText etAppointment;

    @BindView(R.id.btn_commit_appointment)
    Button btnCommitAppointment;
    @BindView(R.id.tv_form_borrow_date)
    FormSelectTextView tvFormBorrowDate;
    /**
     * Not a bound field; initView looks it up by id, and initData needs it set before attaching
     * the click listener.
     */
    ImageView ivPropertyBack;
    private RequestOptions options;
    private String code;
    private String name;
    private String propertyType;
    private String propertyNature;
    private String wareHouse;
    private String propertyId;
    private BorrowInFo apllyInFo;
    private BorrowPresenter presenter;
    FormPickDatePopup datePopup;
    /**
     * Set to today in initData; the return date check compares against it, so the date popup must
     * not run before initData.
     */
    private Date borrowDate;
    /**
     * Set from the popup before validation, so a rejected earlier date is still stored here while
     * the on-screen date keeps its previous value.
     */
    private Date returnDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proprety_borrow;
    }

    @Override
    protected void initPresenter() {
        presenter = new BorrowPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check;
        // the layout flag lets content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        ivPropertyBack = findViewById(R.id.iv_appiontment_property_back);
        // Both watchers re-run checkCommit on every edit, which keeps the submit button in step
        // with the two required inputs; tvFormBorrowDate changes only when the popup commits an
        // accepted date.
        etAppointment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCommit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvFormBorrowDate.addTextChangedListener(new TextWatcher() {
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

        // Any missing extra stays null; initData shows 无 in its place, while a null propertyId is
        // passed to the request as is.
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
        apllyInFo = new BorrowInFo();
        ivPropertyBack.setOnClickListener(this);
        btnCommitAppointment.setOnClickListener(this);
        tvFormBorrowDate.setOnClickListener(this);
        // The head icon shows icon_head while the avatar loads and when it fails to load.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        Glide.with(this)
             .applyDefaultRequestOptions(options)
             .load(SPUtils.getInstance("personal")
                          .getString("avatarUrl"))
             .into(civHeaduserIcon);
        tvName.setText(SPUtils.getInstance("personal")
                              .getString("name"));
        tvDepartment.setText("所在部门：" + SPUtils.getInstance("personal")
                                                .getString("department"));
        tvTitle.setText(SPUtils.getInstance("personal")
                               .getString("title"));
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

        // The return date uses the same yyyy-MM-dd pattern, and postInfo sends this text as the
        // apply time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        borrowDate = new Date(System.currentTimeMillis());
        tvDateOfPurchase.setText(simpleDateFormat.format(borrowDate));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the back arrow, the return date field and the submit button all arrive here
        // and are routed by view id.
        switch (v.getId()) {
            case R.id.iv_appiontment_property_back:
                finish();
                break;
            case R.id.tv_form_borrow_date:
                new FormPickDatePopup(this, "选择预计归还日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        returnDate = date;

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String returnDateTime = simpleDateFormat.format(returnDate);
                        // Dropping the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd
                        // number, so integer order equals calendar order. For example, a return
                        // date one day before the borrow date yields a smaller number, and the
                        // alert is shown instead of updating the field. Equal dates pass, so
                        // returning on the same day is allowed.
                        returnDateTime = returnDateTime.substring(0, 4) + returnDateTime.substring(5, 7) + returnDateTime.substring(8, 10);
                        String orderBorrowTime = simpleDateFormat.format(borrowDate);
                        orderBorrowTime = orderBorrowTime.substring(0, 4) + orderBorrowTime.substring(5, 7) + orderBorrowTime.substring(8, 10);
                        Logger.e(orderBorrowTime);
                        Logger.e(returnDateTime);
                        if (returnDate != null) {
                            if (Integer.parseInt(returnDateTime) < Integer.parseInt(orderBorrowTime)) {
                                showDateErrorAlert();
                                return;
                            }
                        }
                        // Only an accepted date reaches the field, and writing it fires its
                        // watcher and so checkCommit.
                        tvFormBorrowDate.setText(simpleDateFormat.format(date));

                    }
                }).showPopupWindow();
                break;
            case R.id.btn_commit_appointment:
                // postInfo must run first so that apllyInFo carries the current form values; the
                // same BorrowInFo object is reused and overwritten on each submit.
                postInfo();
                presenter.postData(apllyInFo);
                break;
        }
    }

    private void showDateErrorAlert() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("错误");
        dialog.setContent("预计归还日期不能早于当前申请日期");
        dialog.show();
    }

    // fills the borrow request from the form fields
    private void postInfo() {

        apllyInFo.setApplyTime(tvDateOfPurchase.getText().toString());
        apllyInFo.setComment(etAppointment.getText()
                                          .toString());
        apllyInFo.setProperty(propertyId);
        apllyInFo.setType("borrow");
        // The planned return time is the yyyy-MM-dd text the popup wrote into tvFormBorrowDate.
        apllyInFo.setPlanReturnTime(tvFormBorrowDate.getText()
                                                    .toString());
    }

    /**
     * Returns true only when both the comment and the return date hold text other than whitespace;
     * for example, a comment of three spaces counts as empty.
     */
    public boolean canCommit() {
        if (TextUtils.isEmpty(etAppointment.getText()
                                           .toString()
                                           .trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvFormBorrowDate.getText()
                                              .toString()
                                              .trim())) {
            return false;
        }
        return true;
    }

    public void checkCommit() {
        if (canCommit()) {
            btnCommitAppointment.setEnabled(true);
        } else {
            btnCommitAppointment.setEnabled(false);
        }
    }

    /**
     * BorrowPresenter calls this only for a response code of 200; failures and 406 replies go to
     * showToast instead and leave the screen open.
     */
    @Override
    public void postPropertyApply(PropertyApllyBean propertyApllyInfo) {
        showToast("申请成功");
        finish();
    }

}
