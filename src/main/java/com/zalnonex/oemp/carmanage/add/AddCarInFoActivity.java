/*
 * Lets the user register a vehicle from three photo grids (head, side, tail), a licence plate
 * photo sent for recognition, a category chosen from a server-supplied list, a model name and
 * optional numeric maintenance and fuel values. Clicks and results go to AddCarInFoPresenter,
 * which answers through the AddCarInFoView callbacks: showTypeList, postCode, carHave,
 * carHaveCode, addCar and addNoCar. Photos arrive in onActivityResult, where camera results are
 * routed by request code and gallery picks by the picNum field that grid item clicks set. carpaths
 * and carNum together hold the plate state. carInFo validates the form and fills addCarInFo before
 * editCommit is called.
 */
package com.zalnonex.oemp.carmanage.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.zalnonex.oemp.bean.ErrorBean;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.carmanage.add.code.CarCodeInFo;
import com.zalnonex.oemp.carmanage.add.code.GetCarCodeBean;
import com.zalnonex.oemp.carmanage.add.type.CarTypeBean;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.form.GalleryPreviewActivity;
import com.zalnonex.oemp.meeting.appoint.FormSingleLineEditText;
import com.zalnonex.oemp.project.add.MyWatcher;
import com.zalnonex.oemp.util.DisplayUtils;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.ChoosePicturePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.zalnonex.oemp.view.scrollpicker.util.ScreenUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车辆信息
 */
public class AddCarInFoActivity extends BaseActivity implements View.OnClickListener, AddCarInFoView {
    @BindView(R.id.iv_carinfo_add_back)
    ImageView ivCarinfoAddBack;
    @BindView(R.id.gv_car_head_pic)
    MatchGridView gvCarHeadPic;
    @BindView(R.id.gv_car_sideways_pic)
    MatchGridView gvCarSidewaysPic;
    @BindView(R.id.gv_car_tail_pic)
    MatchGridView gvCarTailPic;
    @BindView(R.id.iv_item_add_image)
    ImageView addImage;
    @BindView(R.id.iv_item_delete)
    ImageView deleteImage;
    @BindView(R.id.car_num)
    TextView carNum;
    @BindView(R.id.fstv_license_plate_class)
    FormSelectTextView fstvLicensePlateClass;
    @BindView(R.id.fstv_license_plate_type)
    FormSingleLineEditText fstvLicensePlateType;
    @BindView(R.id.fstv_prescribed_fuel_consumption)
    EditText fstvPrescribedFuelConsumption;
    @BindView(R.id.fstv_specified_maintenance_kilometers)
    EditText fstvSpecifiedMaintenanceKilometers;
    @BindView(R.id.btn_car_commit)
    Button btnCarCommit;
    private AddCarInFoPresenter presenter;
    /**
     * Request body under construction: the category dialog sets its type, and carInFo sets the
     * plate number, model name, kilometres and fuel; it is created in initData, so it exists
     * before any click can reach it.
     */
    private AddCarInFo addCarInFo;
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * Request codes for head, side and tail photo results; the same values are stored in picNum to
     * route a later gallery pick to that grid.
     */
    final int CHOOSE_HEAD_PICS = 200;
    final int CHOOSE_SIDE_PICS = 300;
    final int CHOOSE_TAIL_PICS = 400;
    /**
     * Request code for the plate camera, and also the value picNum falls back to after a handled
     * result, which sends the next gallery pick to the plate slot.
     */
    int CHOOSE_CAR_PICS = 500;
    CarCodeInFo carCodeInFo;

    private HeadImageAdapter headImageAdapter;
    private SideImageAdapter sideImageAdapter;
    private TailImageAdapter tailImageAdapter;
    private RequestOptions options;
    /**
     * Paths of the plate photo; an empty list means no plate photo, so the add icon opens the
     * source popup and carInFo fails.
     */
    private ArrayList<String> carpaths = new ArrayList<>();
    /**
     * Plate number normalised in postCode and displayed later by carHave, so postCode must run
     * before carHave for the right value to appear.
     */
    private String txt;
    /**
     * Target of the next gallery result; its initial 0 is treated the same as CHOOSE_CAR_PICS by
     * the switch in onActivityResult.
     */
    private int picNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_carinfo;
    }

    @Override
    protected void initPresenter() {
        presenter = new AddCarInFoPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check; older
        // devices keep the default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ButterKnife.bind(this);

        //规定燃油和里程的输入格式
        fstvPrescribedFuelConsumption.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Multi-line without horizontal scrolling lets a long number wrap inside the field instead
        // of scrolling sideways.
        fstvPrescribedFuelConsumption.setSingleLine(false);
        fstvPrescribedFuelConsumption.setHorizontallyScrolling(false);
        fstvSpecifiedMaintenanceKilometers.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        fstvSpecifiedMaintenanceKilometers.setSingleLine(false);
        fstvSpecifiedMaintenanceKilometers.setHorizontallyScrolling(false);
        fstvSpecifiedMaintenanceKilometers.addTextChangedListener(new MyWatcher(-1, 2));
        fstvPrescribedFuelConsumption.addTextChangedListener(new MyWatcher(-1, 2));

    }


    @Override
    protected void initData() {
        addCarInFo = new AddCarInFo();

        // Uses the views bound by ButterKnife.bind in initView, so that binding has to happen
        // before these listeners are attached.
        ivCarinfoAddBack.setOnClickListener(this);
        fstvLicensePlateClass.setOnClickListener(this);
        btnCarCommit.setOnClickListener(this);
        addImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);

        // Placeholder and error share one drawable, so a plate photo that fails to load looks the
        // same as one still loading.
        options = new RequestOptions()
                .placeholder(R.mipmap.app_pic_image_placeholder_b)
                .error(R.mipmap.app_pic_image_placeholder_b);

        // Sizes the plate thumbnail to a third of the screen width left after a 76 dp margin; e.g.
        // if 76 dp is 228 px on a 1080 px screen, each side is (1080 - 228) / 3 = 284 px, and the
        // thumbnail is square because width and height use the same formula.
        int dip2px = DisplayUtils.dip2px(getContext(), 76);
        ViewGroup.LayoutParams layoutParams = addImage.getLayoutParams();
        layoutParams.width = (ScreenUtil.getScreenWidth() - dip2px) / 3;
        layoutParams.height = (ScreenUtil.getScreenWidth() - dip2px) / 3;
        addImage.setLayoutParams(layoutParams);

        headImageAdapter = new HeadImageAdapter(this);
        gvCarHeadPic.setAdapter(headImageAdapter);
        gvCarHeadPic.setNumColumns(3);
        // Item clicks only record which grid is active; a gallery result arriving afterwards is
        // appended to that grid through picNum.
        headImageAdapter.setOnItemClickListener(new HeadImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                picNum = CHOOSE_HEAD_PICS;
            }
        });

        sideImageAdapter = new SideImageAdapter(this);
        gvCarSidewaysPic.setAdapter(sideImageAdapter);
        gvCarSidewaysPic.setNumColumns(3);
        sideImageAdapter.setOnItemClickListener(new SideImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                picNum = CHOOSE_SIDE_PICS;
            }
        });

        tailImageAdapter = new TailImageAdapter(this);
        gvCarTailPic.setAdapter(tailImageAdapter);
        gvCarTailPic.setNumColumns(3);
        tailImageAdapter.setOnItemClickListener(new TailImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                picNum = CHOOSE_TAIL_PICS;
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SoftKeyboardUtil.hideSoftKeyboard(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_carinfo_add_back:
                //退出
                SoftKeyboardUtil.hideSoftKeyboard(AddCarInFoActivity.this);
                finish();
                break;
            case R.id.fstv_license_plate_class:
                presenter.getCarType();
                break;
            case R.id.btn_car_commit:
                // carInFo both validates the form and fills addCarInFo, so nothing is sent when
                // any check fails.
                if (carInFo()) {
                    ArrayList<FormUploadPicture> picUrls = new ArrayList<>();
                    for (String url : carpaths) {
                        // Each plate path is wrapped with a null second argument, while the three
                        // grids pass their own data lists as they are.
                        picUrls.add(new FormUploadPicture(url, null));
                    }
                    presenter.editCommit(addCarInFo, headImageAdapter.getData(), sideImageAdapter.getData(), tailImageAdapter.getData(), picUrls);
                }
                break;
            case R.id.iv_item_add_image:
                // With no plate photo yet, this offers camera or gallery; otherwise it opens a
                // full-screen preview of the current plate photo starting at index 0.
                if (carpaths.size() == 0) {
                    ChoosePicturePopup choosePicturePopup = new ChoosePicturePopup(this);

                    choosePicturePopup.setCameraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent cameraIntent = new Intent(AddCarInFoActivity.this, CameraActivity.class);
                            // The camera result comes back with request code CHOOSE_CAR_PICS and
                            // is handled by that branch of onActivityResult.
                            startActivityForResult(cameraIntent, CHOOSE_CAR_PICS);
                        }
                    });
                    choosePicturePopup.setGalleryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Single-image pick without a camera tile; its result reaches the
                            // ImagePicker branch of onActivityResult and is routed by picNum.
                            ImagePicker.create(AddCarInFoActivity.this)
                                    .folderMode(false)
                                    .single()
                                    .showCamera(false)
                                    .enableLog(false) // disabling log
                                    .start();
                        }
                    });
                    choosePicturePopup.showPopupWindow();
                } else {
                    Intent intent = new Intent(this, GalleryPreviewActivity.class);
                    intent.putStringArrayListExtra("gallery", carpaths);
                    intent.putExtra("position", 0);
                    startActivity(intent);

                }
                break;
            case R.id.iv_item_delete:
                // Returns the plate slot to its empty state: add icon, empty grey number showing
                // its hint, no paths and a hidden delete icon. carHaveCode performs the same
                // reset.
                addImage.setImageDrawable(getDrawable(R.mipmap.app_pic_image_add));
                carNum.setText("");
                carNum.setHint("未识别");
                carNum.setTextColor(Color.parseColor("#DDDDDD"));
                carpaths = new ArrayList<>();
                deleteImage.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan rather than resize, so the layout shifts instead of being squeezed when the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void addCar() {
        showToast("创建成功");
        // RESULT_OK tells the calling screen that a car was created.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void addNoCar() {
        showAlertDialog("当前车牌号已经存在");
    }

    /**
     * 车辆类型弹框
     *
     * @param typeBean
     */
    @Override
    public void showTypeList(List<CarTypeBean.DataBean> typeBean) {
        // Hides the keyboard first so it does not cover the dialog.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        final List<String> stringList = new ArrayList<>();
        typeList = new ArrayList<>();
        // With no categories the dialog shows only a title and nothing can be chosen, so the
        // category field keeps its previous value.
        if (typeBean == null || typeBean.size() == 0) {
            AlertDialog.Builder typeAlertDialog = new AlertDialog.Builder(this);
            typeAlertDialog.setTitle("暂无车辆分类");
            typeAlertDialog.create().show();
        } else {
            for (CarTypeBean.DataBean dataBean : typeBean) {
                stringList.add(dataBean.getName());
            }
            AlertDialog.Builder typeAlertDialog = new AlertDialog.Builder(this);
            typeAlertDialog.setTitle("请选择车辆分类");
            typeAlertDialog.setItems(stringList.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen name is displayed and copied into addCarInFo; carInFo only checks
                    // that this field is not empty.
                    fstvLicensePlateClass.setText(stringList.get(which));
                    addCarInFo.setType(fstvLicensePlateClass.getText().toString());
                }
            });
            typeAlertDialog.create().show();
        }
    }


    /**
     * 车辆识别
     *
     * @param codeBean
     */
    @Override
    public void postCode(GetCarCodeBean codeBean) {
        // For example, a recognised "ab 123" becomes "AB123". The normalised value is kept in txt
        // and sent through postCodeHaveData, and the reply arrives in carHave or carHaveCode.
        if (!TextUtils.isEmpty(codeBean.getData().getTxt())) {
            txt = codeBean.getData().getTxt().replace(" ", "").toUpperCase();
            CarHaveInFo carHaveInFo = new CarHaveInFo();
            carHaveInFo.setLicensePlateNumber(txt);
            presenter.postCodeHaveData(carHaveInFo);
        } else {
            // On an empty recognition the plate photo stays in place and the number is left
            // unchanged, so the user must delete and retake it.
            showToast("未识别出车牌号请重新拍照识别！");
        }
    }

    @Override
    public void carHave(CarHaveBean nocarDataBen) {
        // Shows the number that postCode stored, in blue; carInFo later reads the plate number
        // from this view.
        carNum.setText(txt);
        carNum.setTextColor(Color.parseColor("#4C88FF"));
    }

    @Override
    public void carHaveCode(ErrorBean haveBean) {
        showAlertDialog("当前车牌号已经存在");
        // The plate photo is discarded along with the number, so the user has to take or pick a
        // new one.
        addImage.setImageDrawable(getDrawable(R.mipmap.app_pic_image_add));
        carNum.setText("");
        carNum.setHint("未识别");
        carNum.setTextColor(Color.parseColor("#DDDDDD"));
        carpaths = new ArrayList<>();
        deleteImage.setVisibility(View.GONE);

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a dialog; it returns
     * true only when all of them pass. Plate number and model name are written to addCarInFo as
     * their checks pass, so a later failure leaves them already set.
     */
    public boolean carInFo() {
        if (headImageAdapter.getData().size() == 0) {
            showAlertDialog("车头照片不能为空！");
            return false;
        }
        if (sideImageAdapter.getData().size() == 0) {
            showAlertDialog("侧身照片不能为空！");
            return false;
        }
        if (tailImageAdapter.getData().size() == 0) {
            showAlertDialog("车尾照片不能为空！");
            return false;
        }
        if (carpaths.size() == 0) {
            showAlertDialog("车牌照片不能为空！");
            return false;
        }
        // Only carHave puts real text into carNum; a hint alone leaves the text empty, so an
        // unrecognised plate fails here.
        if (TextUtils.isEmpty(carNum.getText().toString()) || carNum.getText().equals("未识别")) {
            showAlertDialog("车牌号码不能为空！");
            return false;
        }
        addCarInFo.setLicensePlateNumber(carNum.getText().toString());
        if (TextUtils.isEmpty(fstvLicensePlateClass.getText().toString())) {
            showAlertDialog("车辆分类不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(fstvLicensePlateType.getText().toString())) {
            showAlertDialog("车辆型号不能为空！");
            return false;
        }
        addCarInFo.setName(fstvLicensePlateType.getText().toString());
        // Both numeric fields are optional: a blank field is sent as 0.0, while "5000.5" is parsed
        // to 5000.5.
        if (!TextUtils.isEmpty((String.valueOf(fstvSpecifiedMaintenanceKilometers.getText().toString())))) {
            addCarInFo.setSetMaintainKilometres(Double.valueOf(fstvSpecifiedMaintenanceKilometers.getText().toString()));
        } else {
            addCarInFo.setSetMaintainKilometres(0.0);
        }
        if (!TextUtils.isEmpty((String.valueOf(fstvPrescribedFuelConsumption.getText().toString())))) {
            addCarInFo.setSetConsume(Double.valueOf(fstvPrescribedFuelConsumption.getText().toString()));
        } else {
            addCarInFo.setSetConsume(0.0);
        }
        return true;
    }

    /**
     * 弹框
     */
    private void showAlertDialog(String msg) {
        // The app's own AlertDialog class, not the platform AlertDialog used in showTypeList.
        final com.zalnonex.oemp.view.AlertDialog alertDialog = new com.zalnonex.oemp.view.AlertDialog(this);
        alertDialog.setTitle("提示");
        alertDialog.setContent(msg);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result only resets picNum, so the next gallery pick goes to the
        // plate slot.
        if (resultCode != Activity.RESULT_OK) {
            picNum = CHOOSE_CAR_PICS;
            return;
        }
        // Camera results for the grids carry their paths under "cameraPicList" and are appended to
        // the matching grid.
        if (requestCode == CHOOSE_HEAD_PICS && data.getExtras() != null) {
            ArrayList<String> paths = data.getExtras().getStringArrayList("cameraPicList");
            headImageAdapter.addData(paths);
            headImageAdapter.notifyDataSetChanged();
            picNum = CHOOSE_CAR_PICS;
            return;
        } else if (requestCode == CHOOSE_SIDE_PICS && data != null) {
            ArrayList<String> paths = data.getExtras().getStringArrayList("cameraPicList");
            sideImageAdapter.addData(paths);
            sideImageAdapter.notifyDataSetChanged();
            picNum = CHOOSE_CAR_PICS;
            return;
        } else if (requestCode == CHOOSE_TAIL_PICS && data != null) {
            ArrayList<String> paths = data.getExtras().getStringArrayList("cameraPicList");
            tailImageAdapter.addData(paths);
            tailImageAdapter.notifyDataSetChanged();
            picNum = CHOOSE_CAR_PICS;
            return;
        } else if (requestCode == CHOOSE_CAR_PICS && data != null) {
            // Only the first path is displayed, but the whole list becomes carpaths and is sent
            // for recognition; the recognition reply arrives in postCode.
            ArrayList<String> paths = data.getExtras().getStringArrayList("cameraPicList");
            if (paths.size() == 0) {
                picNum = CHOOSE_CAR_PICS;
                return;
            } else {
                Glide.with(this)
                        .applyDefaultRequestOptions(options)
                        .load(paths.get(0))
                        .into(addImage);
                carpaths = paths;
                deleteImage.setVisibility(View.VISIBLE);
                carCodeInFo = new CarCodeInFo();
                presenter.editCode(carCodeInFo, paths);
                picNum = CHOOSE_CAR_PICS;
                return;
            }
        } else {
            // Gallery picks come back with a request code that none of the branches above match,
            // so ImagePicker.shouldHandle identifies them.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
                // Get a list of picked images
                List<Image> images = ImagePicker.getImages(data);
                ArrayList<String> resultImagePaths = new ArrayList<>();
                for (Image image : images) {
                    resultImagePaths.add(image.getPath());
                }
                Logger.e(GsonUtils.GsonToString(resultImagePaths));
                Logger.e(String.valueOf(picNum));
                // A gallery result is routed by picNum, not by request code. Any other value,
                // including the initial 0 and CHOOSE_CAR_PICS, is treated as the licence plate
                // photo.
                switch (picNum) {
                    case CHOOSE_HEAD_PICS:
                        headImageAdapter.addData(resultImagePaths);
                        headImageAdapter.notifyDataSetChanged();
                        picNum = CHOOSE_CAR_PICS;
                        break;
                    case CHOOSE_SIDE_PICS:
                        sideImageAdapter.addData(resultImagePaths);
                        sideImageAdapter.notifyDataSetChanged();
                        picNum = CHOOSE_CAR_PICS;
                        break;
                    case CHOOSE_TAIL_PICS:
                        tailImageAdapter.addData(resultImagePaths);
                        tailImageAdapter.notifyDataSetChanged();
                        picNum = CHOOSE_CAR_PICS;
                        break;
                    default:
                        Glide.with(this)
                                .applyDefaultRequestOptions(options)
                                .load(resultImagePaths.get(0))
                                .into(addImage);
                        // The empty list made here is replaced at once by the picked paths, which
                        // also go to recognition just as a camera plate photo does.
                        carpaths = new ArrayList<>();
                        carpaths = resultImagePaths;
                        deleteImage.setVisibility(View.VISIBLE);
                        carCodeInFo = new CarCodeInFo();
                        presenter.editCode(carCodeInFo, resultImagePaths);
                        break;
                }

            }
        }

        // Reached only by results that pass the branches above without returning; the early
        // returns skip this superclass call.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        // On each touch-down, hides the keyboard when the focused view is an EditText and the
        // touch lands outside it; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the EditText's rectangle using strict bounds. For example, a
     * field at (40, 300) sized 600 x 120 spans x 40..640 and y 300..420, so a touch at (100, 500)
     * returns true, and a touch exactly on an edge also counts as outside. A null or non-EditText
     * view returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
