/*
 * Shows one receipt record fetched by the id in the launching intent and offers editing or
 * deleting it. initView sizes the status bar spacer, finds the views and asks the presenter for
 * data. The presenter calls back showReceiptDeatils, which fills the rows, stores each value in
 * fields, draws a QR code and lists the share entries. Those stored fields feed the toolbar menu:
 * edit passes them to UpdateReceiptActivity, and delete confirms in a dialog and sends deleteId to
 * the presenter, which reports back through showReceiptDelete.
 */
package com.zalnonex.oemp.receipt.deatils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalnonex.oemp.receipt.add.VerifyMsgBean;
import com.zalnonex.oemp.receipt.update.UpdateReceiptActivity;
import com.zalnonex.oemp.util.CreateQRCodeUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.weekview.ChooseReceiptUpdatedeletePopup;

import java.util.ArrayList;
import java.util.List;

public class ReceiptDetailsActivity extends BaseActivity implements ReceiptDetailsView,View.OnClickListener{
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.receipt_company)
    TextView receiptCompany;
    @BindView(R.id.receipt_dutyParagraph_details)
    TextView receiptDutyParagraphDetails;
    @BindView(R.id.receipt_address_details)
    TextView receiptAddressDetails;
    /**
     * These six views are found by findViewById in initView rather than bound by ButterKnife.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView three_btn;
    ImageView receiptQrcode;
    RecyclerView recShare;
    RelativeLayout linea_share;
    private ShareAdapter shareAdapter;
    /**
     * Starts empty so the update intent has a list to copy even when the response carried no share
     * entries or has not arrived.
     */
    private List<VerifyMsgBean> verifyMsg = new ArrayList<>();
    ReceiptDetailsPresenter receiptDetailsPresenter;
    @BindView(R.id.receipt_phone_details)
    TextView receiptPhoneDetails;
    @BindView(R.id.receipt_openbank_details)
    TextView receiptOpenbankDetails;
    @BindView(R.id.receipt_bankuser_details)
    TextView receiptBankuserDetails;
    @BindView(R.id.re_duty)
    RelativeLayout reDuty;
    @BindView(R.id.re_address)
    RelativeLayout reAddress;
    @BindView(R.id.re_phone)
    RelativeLayout rePhone;
    @BindView(R.id.re_openbank)
    RelativeLayout reOpenbank;
    @BindView(R.id.re_bankuser)
    RelativeLayout reBankuser;

    /**
     * Record id from the launching intent, used only for the fetch; edit and delete use deleteId
     * from the response instead.
     */
    String id;
    /**
     * Set from the response, so it stays null until showReceiptDeatils has run with data.
     */
    private String deleteId;
    private String companyAddress;
    private String dutyParagraph;
    private String name;
    private String phone;
    private String depositBank;
    private String bankAccount;
    private String verifyType;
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
        // setSystemUiVisibility replaces the whole flag set, so on API 23 and later this drops the
        // LAYOUT_STABLE flag set by initStatusBar and adds dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //api 23以上
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = findViewById(R.id.iv_appoint_back);
        tvTitle = findViewById(R.id.tv_appoint_title);
        three_btn = findViewById(R.id.iv_tab_toolbar_three);
        receiptQrcode = findViewById(R.id.receipt_QRcode);
        recShare = findViewById(R.id.receipt_shared);
        linea_share = findViewById(R.id.re_shared_scope);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // A missing "id" extra gives null, which the data model's string concatenation appends to
        // the URL as the text null.
        receiptDetailsPresenter.getData(id);
    }

    @Override
    protected void initData() {
        tvTitle.setText("开票抬头详情");
        ivBack.setOnClickListener(this);
        three_btn.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deatils_receipt;
    }
    @Override
    public void initStatusBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View statusBarView = findViewById(R.id.view_status_bar);
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, leaving the -1 marker, which
        // the next check replaces with 60 pixels.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        if(statusBarHeight==-1){
            statusBarHeight = 60;
        }
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

    }


    @Override
    public void showReceiptDeatils(ReceiptDetailsBean bean) {
        // Without data or a name only a failure toast is shown and no field is stored, so the
        // fields keep their earlier values, null on a first call.
        if (bean.getData() != null && bean.getData().getName() !=null
                && !bean.getData().getName().equals(null)){
            name = bean.getData().getName();
            deleteId = bean.getData().getId();
            dutyParagraph = bean.getData().getDutyParagraph();
            // The duty paragraph is shown in groups of five characters: a space goes before every
            // index that is a positive multiple of 5, so "ABCDEFGHIJK" becomes "ABCDE FGHIJ K";
            // null gives an empty string.
            char[] duty = dutyParagraph == null ? new char[0] : dutyParagraph.toCharArray();
            String dutydetails = "";
            for (int i = 0; i < duty.length; i++) {
                if (i % 5 == 0) {
                    if (i > 0) {
                        dutydetails += " ";
                    }
                }
                dutydetails += duty[i];
            }
            companyAddress = bean.getData().getCompanyAddress();
            phone = bean.getData().getPhone();
            depositBank = bean.getData().getDepositBank();
            bankAccount = bean.getData().getBankAccount();
            // The bank account is grouped the same way in fours, so "1234567890" shows as "1234
            // 5678 90".
            char[] bank = bankAccount == null ? new char[0] : bankAccount.toCharArray();
            String bankdetails = "";
            for (int i = 0; i < bank.length; i++) {
                if (i % 4 == 0) {
                    if (i > 0) {
                        bankdetails += " ";
                    }
                }
                bankdetails += bank[i];
            }
            verifyType = bean.getData().getVerifyType();
            receiptCompany.setText(name);
            // Each optional row is hidden when its value is null or empty; nothing here makes a
            // row visible again.
            if (dutyParagraph ==null || dutyParagraph.equals("")){
                reDuty.setVisibility(View.GONE);
            }
            if (companyAddress == null || companyAddress.equals("")){
                reAddress.setVisibility(View.GONE);
            }
            if (phone == null || phone.equals("")){
                rePhone.setVisibility(View.GONE);
            }
            if (depositBank == null || depositBank.equals("")){
                reOpenbank.setVisibility(View.GONE);
            }
            if (bankAccount == null|| bankAccount.equals("")){
                reBankuser.setVisibility(View.GONE);
            }
            // The stored fields keep the raw values, so the update screen receives the duty
            // paragraph and account without the spaces added for display.
            receiptDutyParagraphDetails.setText(dutydetails);
            receiptAddressDetails.setText(companyAddress);
            receiptPhoneDetails.setText(phone);
            receiptOpenbankDetails.setText(depositBank);
            receiptBankuserDetails.setText(bankdetails);
            ///////////////////////////二维码///////////////////
            Bitmap qrCodemap = CreateQRCodeUtils.createQRImage(bean.getData().getQRcode(),receiptQrcode.getMeasuredWidth(),
                    receiptQrcode.getMeasuredHeight());
            receiptQrcode.setImageBitmap(qrCodemap);
            ///////////////////////////////共享范围/////
            if (bean.getData().getVerifyMsg().size() > 0) {
                recShare.setLayoutManager(new LinearLayoutManager(getContext()));
                shareAdapter = new ShareAdapter(getContext());
                recShare.setAdapter(shareAdapter);
                verifyMsg = bean.getData().getVerifyMsg();
                shareAdapter.setChoosePeople(verifyMsg);
            }else {
                linea_share.setVisibility(View.GONE);
            }
        }else {
            showToast("获取信息失败");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_appoint_back:
                finish();
                break;
            case R.id.iv_tab_toolbar_three://修改和删除
                // A new popup is built on every tap of the toolbar button, wiring its edit and
                // delete actions to the values stored by showReceiptDeatils.
                final ChooseReceiptUpdatedeletePopup chooseReceiptUpdateadelete = new ChooseReceiptUpdatedeletePopup(this);
                chooseReceiptUpdateadelete.setUpdateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        intent = new Intent(ReceiptDetailsActivity.this,UpdateReceiptActivity.class);
                        intent.putExtra("id",deleteId);
                        intent.putExtra("name",name);
                        intent.putExtra("dutyParagraph",dutyParagraph);
                        intent.putExtra("companyAddress",companyAddress);
                        intent.putExtra("phone",phone);
                        intent.putExtra("depositBank",depositBank);
                        intent.putExtra("verifyType",verifyType);
                        intent.putExtra("bankAccount",bankAccount);
                        intent.putExtra("verifyMsg",new ArrayList<VerifyMsgBean>(verifyMsg));
                        startActivity(intent);
                        // This screen closes once the update screen starts, so going back from
                        // there skips these details.
                        finish();
                    }
                });
                chooseReceiptUpdateadelete.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog();
                    }
                });
                chooseReceiptUpdateadelete.showPopupWindow();
                break;
        }
    }

    @Override
    public void showReceiptDelete(ReceiptDelete delete) {
        // Only called with a 200 response; isState separates success from failure, and each case
        // shows a toast.
        if (delete.getData().isState()){
            showToast("删除成功");
        }else {
            showToast("删除失败");
        }
    }
    private void showDeleteDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent("确定删除当前开票抬头信息?");
        dialog.setTitle("提示");
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The screen closes without waiting for the response, so whether the result toast
                // appears depends on the presenter's attached check when the response arrives.
                receiptDetailsPresenter.deleteData(deleteId);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

}
