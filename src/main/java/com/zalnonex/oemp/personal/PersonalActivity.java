/*
 * Shows one user's profile, chosen by the "userId" or "phone" intent extra. Every onResume asks
 * PersonalPresenter to reload the profile and the completion status; the presenter answers through
 * showInfo, showPerfect and showPerfectWebDone. The photo click path runs only for the signed-in
 * user. It opens a choice between the camera and the gallery; either result reaches
 * onActivityResult, goes through cropPhoto into UCrop, and the cropped file path ends in
 * presenter.updateAvatar. A PerfectWebDone event from EventBus makes the presenter fetch the
 * completed data, which replaces the shown fields and hides the completion card.
 */
package com.zalnonex.oemp.personal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.SingleUserBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.contacts.OrganizationGradeActivity;
import com.zalnonex.oemp.personal.perfectweb.PerfectWebActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity implements PersonalView, View.OnClickListener {

    User user;
    /**
     * Request code for CameraActivity; onActivityResult tests it before the picker and crop
     * branches.
     */
    int CHOOSE_PICTURE = 200;
    PersonalPresenter presenter;
    CircleImageView ivPhoto;
    TextView tvName;
    TextView tvJob;
    TextView tvCompany;
    TextView tvDepartment;
    TextView tvPhone;
    TextView tvMail;
    ImageView ivGender;
    ImageView ivPhotoBg;

    ViewGroup tvCallPhone;
    ViewGroup tvSendMessage;
    CardView cvPerfect;
    ImageView ivBack;

    /**
     * userId and userPhone come from the intent; departmentId and departmentName come from the
     * last loaded data and feed the department click.
     */
    String userId, userPhone, departmentId, departmentName;

    @Override
    protected void initPresenter() {
        presenter = new PersonalPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Lays the content out behind a transparent status bar, so the header reaches the top of
        // the screen.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Registration is needed for perfectWebDone to receive PerfectWebDone events.
        EventBus.getDefault().register(this);
        ivPhoto = (CircleImageView) findViewById(R.id.iv_personal_photo);
        tvName = (TextView) findViewById(R.id.tv_personal_name);
        tvJob = (TextView) findViewById(R.id.tv_personal_job);
        tvCompany = (TextView) findViewById(R.id.tv_personal_company);
        tvDepartment = (TextView) findViewById(R.id.tv_personal_department);
        tvPhone = (TextView) findViewById(R.id.tv_personal_phone);
        tvMail = (TextView) findViewById(R.id.tv_personal_mail);
        ivGender = (ImageView) findViewById(R.id.iv_personal_gender);
        ivPhotoBg = (ImageView) findViewById(R.id.iv_personal_bg_photo);
        tvCallPhone = (ViewGroup) findViewById(R.id.layout_personal_call_phone);
        tvSendMessage = (ViewGroup) findViewById(R.id.layout_personal_send_message);
        cvPerfect = (CardView) findViewById(R.id.cv_personal_perfect);
        ivBack = (ImageView) findViewById(R.id.iv_personal_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initData() {
        tvDepartment.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        cvPerfect.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Either extra may be absent; both are passed unchanged to presenter.getData on every
        // resume.
        userId = getIntent().getStringExtra("userId");
        userPhone = getIntent().getStringExtra("phone");
        // A long press copies the displayed phone text to the clipboard; it returns false when no
        // clipboard service is available.
        tvPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager systemService = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
                if (null == systemService) {
                    return false;
                }
                ClipData clipData = ClipData.newPlainText("Label", tvPhone.getText());// 文本型的剪切板
                systemService.setPrimaryClip(clipData);
                showToast("已复制");
                return true;
            }
        });

        /**
         * 通过配置文件中获取serviceConfig的值，如果为false则隐藏发消息按钮
         */
        if (!SPUtils.getInstance("serviceConfig").getBoolean("serviceConfig", false)) {
            tvSendMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfo(SingleUserBean singleUserBean) {
        // Kept so the send-message click can check the IM id.
        user = singleUserBean.getData();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        // The avatar is loaded twice: once into the round view with a placeholder and error image,
        // and once as a raw bitmap for the blurred background.
        Glide.with(this).applyDefaultRequestOptions(requestOptions).load(singleUserBean.getData().getAvatarUrl()).into(ivPhoto);

        Glide.with(this)
                .asBitmap()
                .load(singleUserBean.getData().getAvatarUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // rsBlur writes the blur back into this bitmap and returns that same
                        // object.
                        ivPhotoBg.setImageBitmap(rsBlur(PersonalActivity.this, resource, 10));
                    }
                });
        tvName.setText(singleUserBean.getData().getName());
        tvJob.setText(singleUserBean.getData().getDepartment() + "——" + singleUserBean.getData().getTitle());
        tvCompany.setText(singleUserBean.getData().getCompany());
        tvDepartment.setText(singleUserBean.getData().getDepartment());
        departmentId = singleUserBean.getData().getDepartmentId();
        departmentName = singleUserBean.getData().getDepartment();
        tvPhone.setText(singleUserBean.getData().getPhone());
        tvMail.setText(singleUserBean.getData().getEmail());
        // Only these two gender values set an icon; for any other value the layout's image stays.
        if ("男".equals(singleUserBean.getData().getGender())) {
            ivGender.setImageResource(R.mipmap.con_icon_male);
        } else if ("女".equals(singleUserBean.getData().getGender())) {
            ivGender.setImageResource(R.mipmap.con_icon_female);
        }
        // Avatar editing is enabled when the stored id matches the viewed userId or the stored
        // phone matches the viewed phone; a null extra never matches.
        String id = SPUtils.getInstance("personal").getString("userId", "");
        if (id.equals(userId)) {
            ivPhoto.setOnClickListener(this);
        }
        String phone = SPUtils.getInstance("personal").getString("phone", "");
        if (phone.equals(userPhone)) {
            ivPhoto.setOnClickListener(this);
        }
    }

    /**
     * 模糊处理图片
     *
     * @param blurRadius 模糊度大小
     */
    private Bitmap rsBlur(Context context, Bitmap bitmap, int blurRadius) {
        // Blurs with the RenderScript intrinsic; the intrinsic accepts radii above 0 up to 25, so
        // 10 is in range. The output is copied into the input bitmap, and the RenderScript context
        // is destroyed on each call.
        RenderScript rs = RenderScript.create(context);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
        Allocation outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setInput(overlayAlloc);
        blur.setRadius(blurRadius);
        blur.forEach(outAlloc);
        outAlloc.copyTo(bitmap);
        rs.destroy();
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from PerfectWebActivity or the crop screen reloads
        // the profile and the completion card.
        presenter.getData(userId, userPhone);
        presenter.checkPerfect();
    }

    @Override
    public void showPerfect(boolean isShow) {
        // INVISIBLE keeps the card's space in the layout, while showPerfectWebDone removes it with
        // GONE.
        if (isShow) {
            cvPerfect.setVisibility(View.VISIBLE);
        } else {
            cvPerfect.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case is reached only when showInfo attached the listener to the photo.
            case R.id.iv_personal_photo:
                //设计拍照和从图库选择
                ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(this);
                choosePicturePopup.setCameraListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用拍照这块
                        Intent intent = new Intent(PersonalActivity.this, CameraActivity.class);
                        // The camera runs without a watermark on the front lens; its result comes
                        // back under CHOOSE_PICTURE with a "cameraPicList" extra.
                        intent.putExtra("hideWatermark",true);
                        intent.putExtra("frontCamera",true);
                        startActivityForResult(intent, CHOOSE_PICTURE);
                    }
                });
                choosePicturePopup.setGalleryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single-image gallery pick; the result is recognised by the
                        // ImagePicker.shouldHandle branch.
                        ImagePicker.create(PersonalActivity.this)
                                .folderMode(true)
                                .single()
                                .showCamera(false) // show camera or not
                                .enableLog(false) // disabling log
                                .start();
                    }
                });
                choosePicturePopup.showPopupWindow();
                break;
            case R.id.tv_personal_department:
                //跳转到部分成员列表页面
                Intent intent = new Intent(getContext(), OrganizationGradeActivity.class);
                intent.putExtra("organizationId", departmentId);
                intent.putExtra("organizationName", departmentName);
                // With CLEAR_TOP, an OrganizationGradeActivity already in the task is reused and
                // the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tv_personal_phone:
            case R.id.layout_personal_call_phone:
                //打电话
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvPhone.getText().toString()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.layout_personal_send_message:
                //发消息
                if (user == null || user.getIm() == null || TextUtils.isEmpty(user.getIm().getId())) {
                    Toast.makeText(PersonalActivity.this,"IM字段为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                RongIM.getInstance().startConversation(PersonalActivity.this, Conversation.ConversationType.PRIVATE, user.getIm().getId(), user.getName());
                break;
            case R.id.cv_personal_perfect:
                //完善信息
                startActivity(new Intent(this, PerfectWebActivity.class));
                break;
            case R.id.iv_personal_back:
                //返回上一层
                this.finish();
                break;
        }
    }

    private void cropPhoto(Uri sourceUri) {
        String destinationFileName;
        // Crops are saved under "ssy/avatar" on external storage; if the folder cannot be created,
        // the method returns without cropping.
        String avatarPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ssy/avatar";
        File dir = new File(avatarPath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        // The file name has one-second resolution, so two crops within the same second would share
        // a file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        destinationFileName = format.format(new Date()) + ".png";
        File avatarFile = new File(dir, destinationFileName);

        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        options.setToolbarColor(getResources().getColor(R.color.colorAccent));
        // A circular dimmed overlay with a 1:1 ratio matches the round avatar view.
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        // UCrop returns its result under UCrop.REQUEST_CROP, handled in onActivityResult.
        UCrop.of(sourceUri, Uri.fromFile(avatarFile)).withOptions(options).withAspectRatio(1f, 1f).start(this);
    }

    //判断文件是否拷贝完成
    public static boolean checkFileWritingOn(String fPath) throws Exception {
        File file = new File(fPath);
        long preLen = 0L;
        while (true) {
            long len = file.length();
            if (len - preLen <= 0) {
                return true;
            } else {
                Thread.sleep(100);
            }
            preLen = len;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branch order matters: the camera code is tested first, then the picker, then a
        // successful crop, then a crop error. In both lists, the last image is the one cropped.
        if (requestCode == CHOOSE_PICTURE && data != null && data.getExtras() != null) {
            ArrayList<String> cameraPicList = data.getExtras().getStringArrayList("cameraPicList");
            if (cameraPicList != null && cameraPicList.size() > 0) {
                try {
                    // A failed wait is only printed; the crop still starts with the file as it is.
                    checkFileWritingOn(cameraPicList.get(cameraPicList.size() - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cropPhoto(Uri.fromFile(new File(cameraPicList.get(cameraPicList.size() - 1))));
            }
        } else if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            if (images != null && images.size() > 0) {
                cropPhoto(Uri.fromFile(new File(images.get(images.size() - 1).getPath())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file's path goes to the presenter for upload.
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            presenter.updateAvatar(resultUri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showToast("裁剪失败");
        }
    }

    /**
     * Delivered on the main thread, so the presenter call and the later view updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void perfectWebDone(PerfectWebDone perfectWebDone) {
        //更新完数据之后需要刷新显示出信息
        presenter.perfectWebDone();//获取完善信息填写成功之后的返回数据
    }

    @Override
    public void showPerfectWebDone(PerfectWebDoneBean perfectWebDoneBean) {
        // Replaces the shown fields and the department target with the completed data, then
        // removes the completion card from the layout.
        PerfectWebDoneBean.DataBean data = perfectWebDoneBean.getData();

        tvName.setText(data.getName());
        tvJob.setText(data.getDepartment() + "——" + data.getTitle());
        tvCompany.setText(data.getCompany());
        tvDepartment.setText(data.getDepartment());
        departmentId = data.getDepartmentId();
        departmentName = data.getDepartment();
        tvPhone.setText(data.getPhone());
        tvMail.setText(data.getEmail());

        cvPerfect.setVisibility(View.GONE);
    }
}
