/*
 * Shows one record to share: its company name, duty paragraph, address, phone, bank and account,
 * plus a QR code. initView sizes the status bar area, binds the views and asks
 * ReceiptDetailsPresenter for the record whose ID came in the launching Intent. The result arrives
 * in showReceiptDeatils, which fills the views or shows a failure toast. initData sets the title,
 * wires the back button and hides the third toolbar icon.
 */
package com.zalnonex.oemp.receipt.deatils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.ReceiptDetailsBean;
import com.zalnonex.oemp.util.CreateQRCodeUtils;

public class ReceiptShareDetailsActivity extends BaseActivity implements ReceiptDetailsView,View.OnClickListener {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.receipt_company)
    TextView receiptCompany;
    @BindView(R.id.receipt_dutyParagraph_details)
    TextView receiptDutyParagraphDetails;
    @BindView(R.id.receipt_address_details)
    TextView receiptAddressDetails;
    @BindView(R.id.receipt_phone_details)
    TextView receiptPhoneDetails;
    @BindView(R.id.receipt_openbank_details)
    TextView receiptOpenbankDetails;
    @BindView(R.id.receipt_bankuser_details)
    TextView receiptBankuserDetails;
    @BindView(R.id.rel_address)
    RelativeLayout relAddress;
    @BindView(R.id.rel_phone)
    RelativeLayout relPhone;
    @BindView(R.id.rel_openbank)
    RelativeLayout relOpenbank;
    @BindView(R.id.rel_bankuser)
    RelativeLayout relBankuser;
    @BindView(R.id.rel_duy)
    RelativeLayout relDuy;

    /**
     * Created in initPresenter and returned from getPresenter; initView calls getData on it, so it
     * must already exist by then.
     */
    ReceiptDetailsPresenter receiptDetailsPresenter;
    String id;
    private String name;
    private String companyAddress;
    private String phone;
    private String depositBank;
    private String bankAccount;
    private String deleteId;
    private String dutyParagraph;
    ImageView ivBack,three_btn;
    TextView tvTitle;
    ImageView receiptQrcode;

    @Override
    protected void initPresenter() {
        receiptDetailsPresenter = new ReceiptDetailsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return receiptDetailsPresenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and up this call replaces the flags set in initStatusBar, dropping
        // LAYOUT_STABLE and adding a light status bar so its icons draw dark on the transparent
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = findViewById(R.id.iv_appoint_back);
        tvTitle = findViewById(R.id.tv_appoint_title);
        three_btn = findViewById(R.id.iv_tab_toolbar_three);
        receiptQrcode = findViewById(R.id.receipt_QRcode);
        // Binding before getData makes sure the fields that showReceiptDeatils writes to are set
        // by the time a result can arrive.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null is passed to getData
        // unchanged.
        id = getIntent().getStringExtra("id");
        receiptDetailsPresenter.getData(id);
    }

    @Override
    protected void initData() {
        // The title text means invoice title details.
        tvTitle.setText("开票抬头详情");
        ivBack.setOnClickListener(this);
        three_btn.setVisibility(View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_deatils_receipt;
    }
    @Override
    public void initStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View statusBarHeightView = findViewById(R.id.view_status_bar);
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, which
        // sends the code to the fixed fallback below.
        int resourceId = this.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态栏高度的资源id
        int statusBarH;
        //状态栏高度 沉浸式状态栏
        if (resourceId > 0) {
            statusBarH = this.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        } else {
            // Fallback of 60, used as a raw pixel size without density scaling.
            statusBarH = 60;
        }

        // The placeholder view is stretched to the bar's height so content starts below the
        // transparent, full-screen status bar.
        ViewGroup.LayoutParams layoutParams = statusBarHeightView.getLayoutParams();
        layoutParams.height = statusBarH;
        statusBarHeightView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon has this listener; any other ID is ignored.
        switch (view.getId()) {
            case R.id.iv_appoint_back:
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void showReceiptDeatils(ReceiptDetailsBean receiptDetailsBean) {
        // The record is shown only when data and its name are present; otherwise the user sees a
        // toast meaning the information could not be fetched, and the views keep their old
        // content.
        if (receiptDetailsBean.getData() != null && receiptDetailsBean.getData().getName() != null && !receiptDetailsBean.getData().getName().equals(null)) {
            name = receiptDetailsBean.getData().getName();
            deleteId = receiptDetailsBean.getData().getId();
            dutyParagraph = receiptDetailsBean.getData().getDutyParagraph();
            // Groups the duty paragraph in blocks of five: a space goes before every index that is
            // a nonzero multiple of 5, so "91310000ABCDE" becomes "91310 000AB CDE". A null value
            // yields an empty string.
            char[]ch = dutyParagraph == null ? new char[0] : dutyParagraph.toCharArray();
            String caseNumber = "";
            for (int i = 0; i < ch.length; i++) {
                if (i%5 == 0 && i > 0) {
                    caseNumber = caseNumber + " ";
                }
                caseNumber = caseNumber + ch[i];
            }
            companyAddress = receiptDetailsBean.getData().getCompanyAddress();
            phone = receiptDetailsBean.getData().getPhone();
            depositBank = receiptDetailsBean.getData().getDepositBank();
            bankAccount = receiptDetailsBean.getData().getBankAccount();
            // Same grouping in blocks of four for the account: "6222021234567890" becomes "6222
            // 0212 3456 7890".
            char[]bankCharArray = bankAccount == null ? new char[0] : bankAccount.toCharArray();
            String bankCard = "";
            for (int j = 0; j < bankCharArray.length; j++) {
                if (j%4 == 0 && j > 0) {
                    bankCard = bankCard + " ";
                }
                bankCard = bankCard + bankCharArray[j];
            }
            receiptCompany.setText(name);
            // Each row with a null or empty value is hidden; nothing here makes a row visible
            // again, so a row hidden by one call stays hidden on later calls.
            if (dutyParagraph == null || dutyParagraph.equals("")) {
                relDuy.setVisibility(View.GONE);
            }
            if (companyAddress == null || companyAddress.equals("")) {
                relAddress.setVisibility(View.GONE);
            }
            if (phone == null || phone.equals("")) {
                relPhone.setVisibility(View.GONE);
            }
            if (depositBank == null || depositBank.equals("")) {
                relOpenbank.setVisibility(View.GONE);
            }
            if (bankAccount == null || bankAccount.equals("")) {
                relBankuser.setVisibility(View.GONE);
            }
            receiptDutyParagraphDetails.setText(caseNumber);
            receiptAddressDetails.setText(companyAddress);
            receiptPhoneDetails.setText(phone);
            receiptOpenbankDetails.setText(depositBank);
            receiptBankuserDetails.setText(bankCard);
            // The QR bitmap is built from the record's QR code string at the image view's measured
            // width and height as they stand at this moment.
            Bitmap bitmap = CreateQRCodeUtils.createQRImage(receiptDetailsBean.getData().getQRcode(),receiptQrcode.getMeasuredWidth(),receiptQrcode.getMeasuredHeight());
            receiptQrcode.setImageBitmap(bitmap);
        } else {
            showToast("获取信息失败");
        }
    }

    @Override
    public void showReceiptDelete(ReceiptDelete receiptDelete) {

    }
}
