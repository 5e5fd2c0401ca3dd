/*
 * Shows a QR code for entering CV details, for the person named by the "name" and "id" intent
 * extras. initView binds the views and styles them, and initData asks HrCvInfoPresenter for the
 * code by id. On success, getCodeSuccess stores the bean, writes a greeting containing name, and
 * draws a square QR image of the bean's URL once rlQr has been laid out. The copy button puts that
 * same URL on the clipboard, and the back layout closes the screen.
 */
package com.zalnonex.oemp.hr.cv;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.util.CreateQRCodeUtils;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.util.SpanUtils;

public class HrCvInfoActivity extends BaseActivity implements HrCvInfoView {
    private HrCvInfoPresenter presenter;
    @BindView(R.id.iv_cv_info_down)
    ImageView ivDown;
    @BindView(R.id.tv_cv_info_info)
    TextView tvInfo;
    @BindView(R.id.btn_cv_info_copy)
    Button btnCopy;
    @BindView(R.id.iv_cv_info_qr)
    ImageView ivQr;
    @BindView(R.id.rl_cv_info_qr)
    RelativeLayout rlQr;
    @BindView(R.id.rl_cv_info)
    RelativeLayout rlCenter;
    @BindView(R.id.ll_cv_info_back)
    LinearLayout llBack;
    private String name, id;
    /**
     * Null until getCodeSuccess runs; the copy handler relies on this to do nothing before a reply
     * arrives.
     */
    private HrCvInfoCodeBean codeBean;

    @Override
    protected void initPresenter() {
        presenter = new HrCvInfoPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and later, content is drawn under the status bar, and its icons are made dark
        // to suit the light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come before setBackground, which dereferences the bound fields.
        ButterKnife.bind(this);
        setBackground();
    }

    private void setBackground() {
        ivDown.setBackground(new PackageDrawable()
                .setColor(new int[]{0xff4C88FF, 0xff3365FE}, GradientDrawable.Orientation.TOP_BOTTOM)
                .lock(this).Package());
        // White card with 10-unit rounded corners from PackageDrawable.
        rlCenter.setBackground(new PackageDrawable()
                .setColor(0xffFFFFFF)
                .setConer(10)
                .lock(this).Package());
        btnCopy.setBackground(new PackageDrawable()
                .setColor(new int[]{0xff80B0FF, 0xff4C88FF, 0xff2F6FFF}, GradientDrawable.Orientation.TOP_BOTTOM)
                .setConer(20)
                .lock(this).Package());
        llBack.setBackground(new PackageDrawable()
                .setColor(0xffFFFFFF)
                .setConer(15)
                .lock(this).Package());
        // The back button is slightly translucent over the content behind it.
        llBack.setAlpha(0.9f);
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        // If the "id" extra is missing, id is null and HrCvInfoModel appends the text "null" to
        // the URL.
        presenter.getCode(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cv_info_code;
    }

    @OnClick(R.id.btn_cv_info_copy)
    public void onViewClicked() {
        // A tap before the code reply arrives is ignored rather than copying nothing.
        if (codeBean == null) return;
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", codeBean.getData().getUrl());
        cmb.setPrimaryClip(mClipData);
        showToast("复制成功");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void getCodeSuccess(final HrCvInfoCodeBean bean) {
        // Stored so that the copy button can reach the same URL that the QR image encodes.
        codeBean = bean;
        SpanUtils.create()
                .addForeColorSection("亲爱的小伙伴—", 0xFF333333)
                .addForeColorSection(name + "\n", 0xFF4C88FF)
                .addForeColorSection("扫描下方二维码，录入简历信息", 0xFF333333)
                .showIn(tvInfo);
        // Sized once rlQr is laid out: a quick reply can come before layout, when both sizes read
        // 0.
        rlQr.post(new Runnable() {
            @Override
            public void run() {
                int width = rlQr.getWidth();
                int height = rlQr.getHeight();
                int QrLen;
                // The QR side comes from the shorter dimension. For example, a 600x800 px rlQr at
                // density 2 takes the else branch: 600 - 160 = 440 px square. Equal sides also
                // take the else branch.
                if (width > height) {
                    QrLen = height - DisplayUtils.dp2px(HrCvInfoActivity.this, 40);
                } else {
                    QrLen = width - DisplayUtils.dp2px(HrCvInfoActivity.this, 80);
                }
                // The same length is used for both sides, so the image stays square.
                Bitmap bitmap = CreateQRCodeUtils.createQRImage(bean.getData().getUrl(),
                        QrLen, QrLen);
                ivQr.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void getCodeFailed(String msg) {
        // Shows the server's message as a toast; the screen stays open without a code.
        showToast(msg);
    }

    @OnClick(R.id.ll_cv_info_back)
    public void onBackClicked() {
        finish();
    }
}
