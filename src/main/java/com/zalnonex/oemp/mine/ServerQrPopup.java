/*
 * Bottom-anchored popup that fetches an image from GetServerConfigDataModel and shows it in ivQr.
 * The constructor sets the gravity, finds the views, binds the clicks and starts the first
 * request. Tapping the image requests it again, and tapping close dismisses the popup. A reply
 * with code 200 has its data string split on the comma, and the part after it is Base64-decoded
 * into a bitmap. Any exception on that path shows a toast instead.
 */
package com.zalnonex.oemp.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import razerdp.basepopup.BasePopupWindow;

public class ServerQrPopup extends BasePopupWindow {

    private ImageView ivClose;
    private ImageView ivQr;

    /**
     * Kept so the asynchronous callback can build its Toast.
     */
    private Context mContext;

    public ServerQrPopup(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.BOTTOM);
        // initView must run before initData, because initData sets listeners on the views that
        // initView finds.
        initView();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_server_qr);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Animates the vertical position from 1 to 0 over 250 ms. The dismiss animation runs the
        // same path from 0 to 1.
        return getTranslateVerticalAnimation(1, 0, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 250);
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_server_qr_close);
        ivQr = findViewById(R.id.iv_server_qr);
    }

    private void initData() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image re-runs the request, so the user can retry a missing or stale
                // image.
                getConfig();
            }
        });
        // The first request starts during construction, so the image can arrive before or after
        // show() is called.
        getConfig();
    }

    private void getConfig(){
        DataModel.request(GetServerConfigDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                CommonBean commonBean = GsonUtils.GsonToBean(data,CommonBean.class);
                // A non-200 code leaves the current image unchanged and shows no message.
                if(200 == commonBean.getCode()){
                    try {
                        // data is a data URI: "data:image/...;base64,<payload>"
                        String base64Image = commonBean.getData().getAsString().split(",")[1];
                        // Index [1] throws if the string has no comma, and Base64.decode throws on
                        // malformed input; both land in the catch below.
                        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode.
                        byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        ivQr.setImageBitmap(bitmap);
                    }catch (Exception e){
                        Toast.makeText(mContext,"二维码信息有误",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
