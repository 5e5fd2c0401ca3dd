/*
 * Shows one asset's detail screen and lets the user approve a pending request on it or record an
 * inventory check. initData reads the intent extras and asks PropertyDetailsPresenter for details
 * and permissions. The presenter answers through the PropertyDetailsView callbacks: showDetails
 * fills the bound views according to asset state, pending workflow, scrap record and inventory
 * record, and showPropertyPower wires the more-menu items. Clicks go through onClick to dialogs
 * and popups whose results return to the presenter; the success callbacks post an EventBus event
 * and close the activity. The ids from initData, the cached asset values, checkInfo and
 * checkPictures are shared across these steps, and the callbacks rely on the views, popup and
 * adapters set up in initView.
 */
package com.zalnonex.oemp.property.detail.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.myproprety.AgentStateChangeEvent;
import com.zalnonex.oemp.myproprety.NoPermissionAlertDialog;
import com.zalnonex.oemp.myproprety.details.JoinPeopleAdapter;
import com.zalnonex.oemp.property.PropertyApproveChangedEvent;
import com.zalnonex.oemp.property.check.detail.PropertyCheckDoneInfo;
import com.zalnonex.oemp.property.create.PropertyCreateActivity;
import com.zalnonex.oemp.property.detail.CheckImageAdapter;
import com.zalnonex.oemp.property.scrap.ScrapPropretyActivity;
import com.zalnonex.oemp.util.CreateQRCodeUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the view the presenter reports to and as the single click listener for every
 * clickable view it wires. onClick tells the views apart by their resource id.
 */
public class PropertyDetailsFragment extends BaseTitleFragment implements PropertyDetailsView, View.OnClickListener {
    /**
     * Has no BindView annotation. initView finds it with findViewById, so the ButterKnife binder
     * neither sets nor clears it.
     */
    ImageView ivPropertyBack;
    /**
     * Receives the QR bitmap built in showDetails from the asset's qrcode value.
     */
    @BindView(R.id.iv_property_QRcode)
    ImageView propertyQRcode;
    @BindView(R.id.tv_myproperty_type)
    TextView tvMypropertyType;
    @BindView(R.id.tv_myproperty_date)
    TextView tvMypropertyDate;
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
    @BindView(R.id.tv_property_brand)
    TextView tvPropertyBrand;
    @BindView(R.id.tv_property_model)
    TextView tvPropertyModel;
    @BindView(R.id.tv_date_of_purchase)
    TextView tvDateOfPurchase;
    @BindView(R.id.tv_property_original_value)
    TextView tvPropertyOriginalValue;
    @BindView(R.id.tv_property_useyear)
    TextView tvPropertyUseyear;
    @BindView(R.id.tv_residual_value)
    TextView tvResidualValue;
    @BindView(R.id.gv_property_pics)
    MatchGridView gvPropertyPics;
    /**
     * Replaced by a new adapter each time showDetails finds photos on the asset, so it only ever
     * holds the latest call's paths.
     */
    private PropertyImageAdapter imageAdapter;
    @BindView(R.id.iv_morepics_approve_payform)
    ImageView ivMorepicsApprovePayform;
    @BindView(R.id.tv_property_remarks)
    TextView tvPropertyRemarks;
    @BindView(R.id.rl_notyet)
    RelativeLayout rlNotyet;
    @BindView(R.id.tv_mypropertyalready_type)
    TextView tvMypropertyalreadyType;
    @BindView(R.id.tv_mypropertyalready_date)
    TextView tvMypropertyalreadyDate;
    @BindView(R.id.rl_already)
    RelativeLayout rlAlready;
    @BindView(R.id.tv_mypropertysracp_type)
    TextView tvMypropertysracpType;
    @BindView(R.id.tv_mypropertysracp_date)
    TextView tvMypropertysracpDate;
    @BindView(R.id.rl_scrap)
    RelativeLayout rlScrap;
    @BindView(R.id.civ_headuser_icon)
    CircleImageView civ_headuser_icon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.civ_borrowuser_icon)
    CircleImageView civBorrowuserIcon;
    @BindView(R.id.tv_borrow_name)
    TextView tvBorrowName;
    @BindView(R.id.tv_borrow_department)
    TextView tvBorrowDepartment;
    @BindView(R.id.rl_borroweruser)
    RelativeLayout rlBorroweruser;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    /**
     * Found in initView by findViewById, not bound. showPropertyPower shows it and makes it
     * clickable only when the permission list is non-empty.
     */
    ImageView ivTabToolbarPropertyMore;
    @BindView(R.id.rl_head_borrow)
    RelativeLayout rlHeadBorrow;
    @BindView(R.id.tv_scrap_name)
    TextView tvScrapName;
    @BindView(R.id.tv_scrap_title)
    TextView tvScrapTitle;
    @BindView(R.id.tv_scrap_date)
    TextView tvScrapDate;
    @BindView(R.id.tv_scrap_comment)
    TextView tvScrapComment;
    @BindView(R.id.cv_scrap_card)
    CardView cvScrapCard;
    @BindView(R.id.cv_project_info_card_three)
    CardView cvProjectInfoCardThree;
    @BindView(R.id.civ_appoint_icon)
    CircleImageView civAppointIcon;
    @BindView(R.id.tv_appoint_name)
    TextView tvAppointName;
    @BindView(R.id.tv_appoint_department)
    TextView tvAppointDepartment;
    @BindView(R.id.tv_appointment_date)
    TextView tvAppointmentDate;
    @BindView(R.id.tv_appointment_comment)
    TextView tvAppointmentComment;
    @BindView(R.id.cv_appointment_card)
    CardView cvAppointmentCard;
    @BindView(R.id.civ_return_icon)
    CircleImageView civReturnIcon;
    @BindView(R.id.tv_return_name)
    TextView tvReturnName;
    @BindView(R.id.tv_return_department)
    TextView tvReturnDepartment;
    @BindView(R.id.tv_return_date)
    TextView tvReturnDate;
    @BindView(R.id.cv_return_card)
    CardView cvReturnCard;
    @BindView(R.id.civ_cvborrow_icon)
    CircleImageView civCvborrowIcon;
    @BindView(R.id.tv_cvborrow_name)
    TextView tvCvborrowName;
    @BindView(R.id.tv_cvborrow_department)
    TextView tvCvborrowDepartment;
    @BindView(R.id.tv_cvborrow_date)
    TextView tvCvborrowDate;
    @BindView(R.id.tv_cvreturn_date)
    TextView tvCvreturnDate;
    @BindView(R.id.tv_cvcomment)
    TextView tvCvcomment;
    @BindView(R.id.cv_borrow_card)
    CardView cvBorrowCard;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_btns_propertydetails)
    LinearLayout llBtnsPropertydetails;
    @BindView(R.id.rl_headuser)
    RelativeLayout rlHeaduser;
    @BindView(R.id.ll_pro_yet_date)
    LinearLayout llProYetDate;
    @BindView(R.id.tv_pro_borrow_date)
    TextView tvProBorrowDate;
    @BindView(R.id.ll_pro_borrow_date)
    LinearLayout llProBorrowDate;
    @BindView(R.id.tv_pro_return_date)
    TextView tvProReturnDate;
    @BindView(R.id.ll_pro_return_date)
    LinearLayout llProReturnDate;
    @BindView(R.id.civ_srcapuser_icon)
    CircleImageView civSrcapuserIcon;
    @BindView(R.id.tv_srcap_name)
    TextView tvSrcapName;
    @BindView(R.id.civ_scrap_icon)
    CircleImageView civSrcapIcon;
    @BindView(R.id.tv_srcap_department)
    TextView tvSrcapDepartment;
    @BindView(R.id.rl_head_srcap)
    RelativeLayout rlHeadSrcap;
    @BindView(R.id.rl_pro_code)
    RelativeLayout rlProCode;
    @BindView(R.id.rl_pro_name)
    RelativeLayout rlProName;
    @BindView(R.id.rl_pro_class)
    RelativeLayout rlProClass;
    @BindView(R.id.rl_pro_type)
    RelativeLayout rlProType;
    @BindView(R.id.rl_pro_warehouse)
    RelativeLayout rlProWarehouse;
    @BindView(R.id.rl_pro_brand)
    RelativeLayout rlProBrand;
    @BindView(R.id.rl_pro_model)
    RelativeLayout rlProModel;
    @BindView(R.id.rl_pro_buydate)
    RelativeLayout rlProBuydate;
    @BindView(R.id.rl_pro_value)
    RelativeLayout rlProValue;
    @BindView(R.id.rl_pro_year)
    RelativeLayout rlProYear;
    @BindView(R.id.rl_residual_value)
    RelativeLayout rlResidualValue;
    @BindView(R.id.rl_pro_pic)
    RelativeLayout rlProPic;
    @BindView(R.id.rl_pro_remarks)
    RelativeLayout rlProRemarks;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    /**
     * Holds the result of the ButterKnife bind in initView.
     */
    private Unbinder unbinder;
    /**
     * Holds the result of the bind in onCreateView. onDestroyView calls unbind on this one.
     */
    Unbinder unbinder1;
    @BindView(R.id.gv_property_srcap_pics)
    MatchGridView gvPropertySrcapPics;
    @BindView(R.id.iv_srcap_pic_more)
    ImageView ivSrcapPicMore;
    @BindView(R.id.rl_pro_srcap_pic)
    RelativeLayout rlProSrcapPic;
    @BindView(R.id.mv_join_pro)
    MatchGridView mvJoinPro;
    @BindView(R.id.cv_pro_info_card_two)
    CardView cvProInfoCardTwo;
    @BindView(R.id.tv_result_property_detail_checking)
    FormSelectTextView tvResultPropertyDetailChecking;
    @BindView(R.id.iv_checker_icon_property_detail_checking)
    CircleImageView ivCheckerIconPropertyDetailChecking;
    @BindView(R.id.tv_checker_icon_property_detail_checking)
    TextView tvCheckerIconPropertyDetailChecking;
    @BindView(R.id.tv_checker_name_property_detail_checking)
    TextView tvCheckerNamePropertyDetailChecking;
    @BindView(R.id.tv_checker_job_property_detail_checking)
    TextView tvCheckerJobPropertyDetailChecking;
    @BindView(R.id.tv_time_property_detail_checking)
    TextView tvTimePropertyDetailChecking;
    @BindView(R.id.gv_photo_property_detail_checking)
    MatchGridView gvPhotoPropertyDetailChecking;
    @BindView(R.id.et_comment_property_detail_checking)
    EditText etCommentPropertyDetailChecking;
    @BindView(R.id.layout_property_detail_checking)
    CardView layoutPropertyDetailChecking;
    @BindView(R.id.iv_checker_icon_property_detail_checked)
    CircleImageView ivCheckerIconPropertyDetailChecked;
    @BindView(R.id.tv_checker_icon_property_detail_checked)
    TextView tvCheckerIconPropertyDetailChecked;
    @BindView(R.id.tv_checker_name_property_detail_checked)
    TextView tvCheckerNamePropertyDetailChecked;
    @BindView(R.id.tv_checker_job_property_detail_checked)
    TextView tvCheckerJobPropertyDetailChecked;
    @BindView(R.id.tv_result_property_detail_checked)
    TextView tvResultPropertyDetailChecked;
    @BindView(R.id.tv_time_property_detail_checked)
    TextView tvTimePropertyDetailChecked;
    @BindView(R.id.layout_property_detail_checked)
    CardView layoutPropertyDetailChecked;
    @BindView(R.id.rl_pro_pic_no)
    RelativeLayout rlProPicNo;
    @BindView(R.id.rl_scpro_pic_no)
    RelativeLayout rlScProPicNo;
    @BindView(R.id.btn_check_property_detail)
    Button btnCheckPropertyDetail;
    /**
     * Built in initView with icon_head as both placeholder and error image. Every avatar load
     * passes it, so a missing or failing URL shows that default head icon.
     */
    private RequestOptions options;
    @BindView(R.id.rl_approve_property_detail)
    RelativeLayout rlApprovePropertyDetail;


    /**
     * When the inventoryId extra is present, initData takes the inventory branch ahead of every
     * other id.
     */
    private String inventoryId;
    private PropertyDetailsPresenter presenter;
    /**
     * Holds the "propertyId" extra. The approve and refuse dialogs read it directly.
     */
    private String id;
    /**
     * name, propertyType, wareHouse, code and propertyNature are cached by showDetails only when
     * the server value is non-empty. Otherwise they keep their previous value, null at first, and
     * the scrap screen receives that value.
     */
    private String name;
    private String propertyType;
    private String wareHouse;
    private String code;
    private String propertyNature;
    /**
     * Set from the pending request's title in showDetails. The title picks the borrow, return or
     * receive card.
     */
    private String title;
    /**
     * Id handed to the edit and scrap screens. initData takes it from proId, then propertyId,
     * then mangeId. It stays null on the inventoryId path.
     */
    String commonId;
    PropertyDetailsBean.DataBean detail;
    /**
     * The "proId" extra. It ranks after inventoryId in initData and comes first among the fallback
     * ids used by the approve and refuse dialogs.
     */
    private String proid;
    /**
     * The "mangeId" extra. It is the last choice in initData, and on the inventory branch it is
     * sent as the record id alongside inventoryId.
     */
    private String mangeId;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_property_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new PropertyDetailsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Runs the ButterKnife bind first, because every line after it uses the bound fields, which
     * are null until then.
     */
    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Registration lets checkImageEvent receive CheckImagesEvent. onDestroyView unregisters
        // it, so images posted after the view is gone are not delivered here.
        EventBus.getDefault().register(this);
        ivPropertyBack = (ImageView) view.findViewById(R.id.iv_property_back);
        ivTabToolbarPropertyMore = (ImageView) view.findViewById(R.id.iv_tab_toolbar_property_more);
        // The picture grid of the check form is given its adapter once here. Later image events
        // only add data to this same adapter.
        checkImageAdapter = new CheckImageAdapter(getContext());
        gvPhotoPropertyDetailChecking.setAdapter(checkImageAdapter);
        // The popup must exist before the presenter answers the permission request, because
        // showPropertyPower attaches its menu handlers to this instance.
        porpertyMorePopup = new PorpertyMorePopup(getContext());
        ivPropertyBack.setOnClickListener(this);
        // The confirm and refuse buttons get this listener later in showDetails, and only when a
        // request card is shown. The submit-check button is wired here unconditionally.
        btnCheckPropertyDetail.setOnClickListener(this);
        // One shared options object, reused by every Glide call in this fragment.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        tvResultPropertyDetailChecking.setOnClickListener(this);
        // Recomputes the submit button's enabled state on each text change. Setting the result
        // text from the popup or from the scan path enables the button with no other call.
        tvResultPropertyDetailChecking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                btnCheckPropertyDetail.setEnabled(checkResult());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true exactly when the result field holds any text. An empty field gives false, and a
     * chosen label such as "已盘点" gives true. The button state and the click guard both follow this
     * test.
     */
    public boolean checkResult() {
        if (!TextUtils.isEmpty(tvResultPropertyDetailChecking.getText().toString())) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Picks one loading path by extra, in this order: inventoryId, then proId, then propertyId,
     * then mangeId. For example, extras proId "A" and propertyId "B" call getDiffDetails("A",
     * "manage") and getPropertyPower("A", "manage"), and commonId becomes "A". With none of the
     * four, the last branch runs with a null mangeId.
     */
    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        id = intent.getStringExtra("propertyId");
        proid = intent.getStringExtra("proId");
        inventoryId = intent.getStringExtra("inventoryId");
        mangeId = intent.getStringExtra("mangeId");
        // Defaults to false when the extra is absent. When true, the check form is preset to the
        // first result label in showDetails.
        isScan = intent.getBooleanExtra("isScan", false);
        // The inventory user comes from the "personal" SharedPreferences entry "userId". onClick
        // sets it again just before submitting, so a value stored in between is the one sent.
        checkInfo.setInventoryUser(SPUtils.getInstance("personal").getString("userId"));
        if (inventoryId != null) {
            // The inventory branch sends inventoryId together with mangeId as the record id. It
            // requests no permissions and leaves commonId null, so this fragment does not call
            // showPropertyPower on this path.
            PropertyInventoryInfo inventoryInfo = new PropertyInventoryInfo();
            inventoryInfo.setInventoryId(inventoryId);
            inventoryInfo.setId(mangeId);
            presenter.getInventoryDetails(inventoryInfo);
        } else if (proid != null) {
            // Both the proId and the mangeId branches use getDiffDetails with "manage"; only the
            // propertyId branch uses getPropertyDetails. All three request permissions for the
            // same id they load.
            presenter.getDiffDetails(proid, "manage");
            presenter.getPropertyPower(proid, "manage");
            commonId = proid;
        } else if (id != null) {
            presenter.getPropertyDetails(id);
            presenter.getPropertyPower(id, "manage");
            commonId = id;
        } else {
            presenter.getDiffDetails(mangeId, "manage");
            presenter.getPropertyPower(mangeId, "manage");
            commonId = mangeId;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids with no case fall to the default case and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_property_back:
                getActivity().finish();
                break;
            case R.id.iv_tab_toolbar_property_more:
                porpertyMorePopup.showPopupWindow();
                break;
            case R.id.btn_check_property_detail:
                // Guards the submit against an empty result. It shows a toast and returns before
                // checkInfo is touched or anything is sent.
                if (TextUtils.isEmpty(tvResultPropertyDetailChecking.getText().toString())) {
                    showToast("请选择盘点结果！");
                    return;
                }

                // Stamps the check with today's date as yyyy-MM-dd, with zero-padded month and
                // day. SimpleDateFormat formats in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date time = new Date(System.currentTimeMillis());
                checkInfo.setTime(sdf.format(time));
                checkInfo.setComment(etCommentPropertyDetailChecking.getText().toString());
                checkInfo.setInventoryUser(SPUtils.getInstance("personal").getString("userId"));
                // Sends the accumulated checkInfo and the pictures gathered by checkImageEvent.
                // With no image event received, checkPictures is still the empty list set at field
                // initialisation. Success comes back through checkSuccess.
                presenter.detailCheck(checkInfo, checkPictures);
                break;
            case R.id.tv_result_property_detail_checking:
                // The two labels offered in the popup. onCommit below maps them to the result
                // codes, so these strings and the case labels must match exactly.
                List<String> dataList = new ArrayList<>();
                dataList.add("已盘点");
                dataList.add("盘亏");
                // Hides the soft keyboard before the popup opens, presumably so the keyboard
                // raised by the comment field does not cover it.
                SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                PropertyDetailCheckStatePopup typePopup = new PropertyDetailCheckStatePopup(getActivity(), dataList, new PropertyDetailCheckStatePopup.OnPickListener() {
                    @Override
                    public void onCommit(String str, int position) {
                        // Setting the label first fires the text watcher and enables the submit
                        // button.
                        tvResultPropertyDetailChecking.setText(str);
                        // Maps the chosen label to the code sent to the server: "已盘点" to "already"
                        // and "盘亏" to "loss". Any other label leaves the previous result in
                        // checkInfo.
                        switch (str) {
                            case "已盘点":
                                checkInfo.setResult("already");
                                break;
                            case "盘亏":
                                checkInfo.setResult("loss");
                                break;
                        }
                    }
                });
                typePopup.showPopupWindow();
                break;
            case R.id.btn_confirm:
                // Both buttons open a confirmation dialog first. The approval request is sent only
                // from the dialog's positive button.
                showYesConfirm();
                break;
            case R.id.btn_refuse:
                showNoConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDetails(PropertyDetailsBean.DataBean data) {
        detail = data;
        if (data != null) {
            // Stores the asset id and state in checkInfo so that a later inventory submit carries
            // them.
            checkInfo.setPropertyId(data.getId());
            checkInfo.setState(data.getState());
            // The state must be non-null, since a Java switch on a null String throws
            // NullPointerException. Any state other than the three listed shows no state header.
            switch (data.getState()) {
                case "notyet":
                    rlNotyet.setVisibility(View.VISIBLE);
                    tvMypropertyType.setText("未领用");
                    tvMypropertyDate.setText(data.getHeadObj().getPropertyDate());
                    break;
                case "already":
                    // For an issued asset, the holder block always shows, and the borrower block
                    // shows only when a borrow user is present.
                    rlAlready.setVisibility(View.VISIBLE);
                    rlHeadBorrow.setVisibility(View.VISIBLE);
                    rlHeaduser.setVisibility(View.VISIBLE);
                    tvMypropertyalreadyType.setText("已出库");
                    /**
                     * 领用人信息
                     */
                    tvName.setText(data.getHeadObj().getHoldUser().getName());
                    tvDepartment.setText("所在部门：" + data.getHeadObj().getHoldUser().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options).load(data.getHeadObj().getHoldUser().getAvatarUrl()).into(civ_headuser_icon);
                    /**
                     * 借用人信息
                     */
                    if (data.getHeadObj().getBorrowUser() != null) {
                        rlBorroweruser.setVisibility(View.VISIBLE);
                        tvBorrowName.setText(data.getHeadObj().getBorrowUser().getName());
                        tvBorrowDepartment.setText("所在部门：" + data.getHeadObj().getBorrowUser().getLabel());
                        Glide.with(this).applyDefaultRequestOptions(options).load(data.getHeadObj().getBorrowUser().getAvatarUrl()).into(civBorrowuserIcon);
                    } else {
                        rlBorroweruser.setVisibility(View.GONE);
                    }
                    // A planned return time selects the borrow period view, with apply time and
                    // return time. Without one, the single apply-time row is shown.
                    if (data.getHeadObj().getPlanReturnTime() != null) {
                        llProReturnDate.setVisibility(View.VISIBLE);
                        llProBorrowDate.setVisibility(View.VISIBLE);
                        llProYetDate.setVisibility(View.GONE);
                        tvProBorrowDate.setText(data.getHeadObj().getApplyTime());
                        tvProReturnDate.setText(data.getHeadObj().getPlanReturnTime());
                    } else {
                        llProReturnDate.setVisibility(View.GONE);
                        llProBorrowDate.setVisibility(View.GONE);
                        llProYetDate.setVisibility(View.VISIBLE);
                        tvMypropertyalreadyDate.setText(data.getHeadObj().getApplyTime());
                    }
                    break;
                case "scrap":
                    rlScrap.setVisibility(View.VISIBLE);
                    tvMypropertysracpType.setText("已报废");
                    // The header date uses the stock-in date when it is non-empty and falls back
                    // to the apply time otherwise, with a matching label prefix for each.
                    if (!TextUtils.isEmpty(data.getHeadObj().getPropertyDate())) {
                        tvMypropertysracpDate.setText("资产入库日期：" + data.getHeadObj().getPropertyDate());
                    } else {
                        tvMypropertysracpDate.setText("资产领用日期：" + data.getHeadObj().getApplyTime());
                    }


                    /**
                     * 领用人信息
                     */
                    if (data.getHeadObj().getHoldUser() != null) {
                        rlHeadSrcap.setVisibility(View.VISIBLE);
                        tvSrcapName.setText(data.getHeadObj().getHoldUser().getName());
                        tvSrcapDepartment.setText("所在部门：" + data.getHeadObj().getHoldUser().getLabel());
                        Glide.with(this).applyDefaultRequestOptions(options).load(data.getHeadObj().getHoldUser().getAvatarUrl()).into(civSrcapuserIcon);
                    }
                    break;
                default:
                    break;
            }
            //资产条码
            if (data.getCode() != null && !TextUtils.isEmpty(data.getCode())) {
                code = data.getCode();
                tvPropertyCode.setText(code);
            } else {
                tvPropertyCode.setText("无");
            }

            //资产名称
            if (data.getName() != null && !TextUtils.isEmpty(data.getName())) {
                name = data.getName();
                tvPropertyName.setText(name);
            } else {
                tvPropertyName.setText("无");
            }

            //资产分类
            if (data.getPropertyType() != null && !TextUtils.isEmpty(data.getPropertyType())) {
                propertyType = data.getPropertyType();
                tvPropertyClassification.setText(propertyType);
            } else {
                tvPropertyClassification.setText("无");
            }

            //资产性质
            if (data.getPropertyNature() != null && !TextUtils.isEmpty(data.getPropertyNature())) {
                propertyNature = data.getPropertyNature();
                tvPropertyNature.setText(propertyNature);
            } else {
                tvPropertyNature.setText("无");
            }

            //资产仓库
            if (data.getWareHouse() != null && !TextUtils.isEmpty(data.getWareHouse())) {
                wareHouse = data.getWareHouse();
                tvPropertyWarehouse.setText(wareHouse);
            } else {
                tvPropertyWarehouse.setText("无");
            }

            //资产品牌
            if (data.getProperty().getPropertyBrand() != null && !TextUtils.isEmpty(data.getProperty().getPropertyBrand())) {
                tvPropertyBrand.setText(data.getProperty().getPropertyBrand());
            } else {
                tvPropertyBrand.setText("无");
            }

            //资产残值
            tvResidualValue.setText(data.getSurplusWorth());

            //资产型号
            if (data.getProperty().getPropertyModel() != null && !TextUtils.isEmpty(data.getProperty().getPropertyModel())) {
                tvPropertyModel.setText(data.getProperty().getPropertyModel());
            } else {
                tvPropertyModel.setText("无");
            }

            //购买日期
            if (data.getProperty().getBuyDate() != null && !TextUtils.isEmpty(data.getProperty().getBuyDate())) {
                tvDateOfPurchase.setText(data.getProperty().getBuyDate());
            } else {
                tvDateOfPurchase.setText("无");
            }

            //资产原值
            if (data.getProperty().getOriginalPrice() != null && !TextUtils.isEmpty(data.getProperty().getOriginalPrice())) {
                tvPropertyOriginalValue.setText(data.getProperty().getOriginalPrice());
            } else {
                tvPropertyOriginalValue.setText("无");
            }

            //资产使用年限
            if (data.getProperty().getUseYears() != null && !TextUtils.isEmpty(data.getProperty().getUseYears())) {
                tvPropertyUseyear.setText(data.getProperty().getUseYears());
            } else {
                tvPropertyUseyear.setText("无");
            }

            //资产备注
            if (data.getProperty().getComment() != null && !TextUtils.isEmpty(data.getProperty().getComment())) {
                tvPropertyRemarks.setText(data.getProperty().getComment());
            } else {
                tvPropertyRemarks.setText("无");
            }


            /**
             * 生成二维码
             */

            Bitmap qrImage = CreateQRCodeUtils.createQRImage(data.getQrcode(), propertyQRcode.getMeasuredWidth(), propertyQRcode.getMeasuredHeight());
            propertyQRcode.setImageBitmap(qrImage);
            /**
             * 资产头部图片信息
             */
            if (data.getProperty().getPhotos() != null && data.getProperty().getPhotos().size() != 0 && !data.getProperty().getPhotos().equals("")) {
                rlProPic.setVisibility(View.VISIBLE);
                imageAdapter = new PropertyImageAdapter(getActivity());
                gvPropertyPics.setAdapter(imageAdapter);
                // Three columns per row. This pairs with the "more" button below, which appears
                // past three photos.
                gvPropertyPics.setNumColumns(3);
                List<String> photos = data.getProperty().getPhotos();
                // Copied into an ArrayList because putStringArrayListExtra takes only that type.
                // The gallery screen gets every path, not only those shown in the grid.
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    paths.add(photos.get(i));
                }
                if (photos.size() == 0 || photos.equals("")) {
                    gvPropertyPics.setVisibility(View.GONE);
                    gvPropertyPics.setVisibility(View.GONE);
                }
                // More than three photos shows the button that opens the full gallery. For
                // example, 5 photos show it and 3 do not.
                if (photos.size() > 3) {
                    ivMorepicsApprovePayform.setVisibility(View.VISIBLE);
                    ivMorepicsApprovePayform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                            intent.putStringArrayListExtra("gallery", paths);
                            startActivity(intent);
                        }
                    });
                }
                imageAdapter.addData(paths);
            } else {
                rlProPicNo.setVisibility(View.VISIBLE);
            }
            /**
             * 判断是否有工作流（头部）
             */
            if (data.getApplyObj() != null) {
                // The title must be non-null whenever a request object is present, because each
                // comparison below calls equals on it. A title other than the three shown leaves
                // every request card and both buttons hidden.
                title = data.getApplyObj().getTitle();
                if (title.equals("借用资产")) {
                    cvBorrowCard.setVisibility(View.VISIBLE);
                    rlApprovePropertyDetail.setVisibility(View.VISIBLE);
                    llBtnsPropertydetails.setVisibility(View.VISIBLE);
                    // The confirm and refuse buttons are wired only inside these branches. For any
                    // other request, or none, they have no listener from this class.
                    btnConfirm.setOnClickListener(this);
                    btnRefuse.setOnClickListener(this);
                    tvCvborrowName.setText(data.getApplyObj().getName());
                    tvCvborrowDepartment.setText("所在部门：" + data.getApplyObj().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options).load(data.getApplyObj().getAvatarUrl()).into(civCvborrowIcon);
                    tvCvreturnDate.setText(data.getApplyObj().getPlanReturnTime());
                    tvCvborrowDate.setText(data.getApplyObj().getApplyTime());
                    tvCvcomment.setText(data.getApplyObj().getComment());
                }
                if (title.equals("归还资产")) {
                    cvReturnCard.setVisibility(View.VISIBLE);
                    rlApprovePropertyDetail.setVisibility(View.VISIBLE);
                    llBtnsPropertydetails.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(this);
                    btnRefuse.setOnClickListener(this);
                    tvReturnName.setText(data.getApplyObj().getName());
                    tvReturnDepartment.setText("所在部门：" + data.getApplyObj().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options).load(data.getApplyObj().getAvatarUrl()).into(civReturnIcon);
                    tvReturnDate.setText(data.getApplyObj().getReturnTime());
                }
                if (title.equals("领用资产")) {
                    cvAppointmentCard.setVisibility(View.VISIBLE);
                    rlApprovePropertyDetail.setVisibility(View.VISIBLE);
                    llBtnsPropertydetails.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(this);
                    btnRefuse.setOnClickListener(this);
                    tvAppointName.setText(data.getApplyObj().getName());
                    tvAppointDepartment.setText("所在部门：" + data.getApplyObj().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options).load(data.getApplyObj().getAvatarUrl()).into(civAppointIcon);
                    tvAppointmentDate.setText(data.getApplyObj().getApplyTime());
                    tvAppointmentComment.setText(data.getApplyObj().getComment());
                }
            }
            /**
             * 判断是否有工作流（尾部）
             */
            if (data.getScrapObj() == null) {
                cvScrapCard.setVisibility(View.GONE);
            } else {
                cvAppointmentCard.setVisibility(View.GONE);
                cvBorrowCard.setVisibility(View.GONE);
                cvReturnCard.setVisibility(View.GONE);
                llBtnsPropertydetails.setVisibility(View.GONE);
                cvScrapCard.setVisibility(View.VISIBLE);
                tvScrapName.setText(data.getScrapObj().getScrapUserObj().getName());
                tvScrapComment.setText(data.getScrapObj().getScrapComment());
                tvScrapDate.setText(data.getScrapObj().getScrapDate());
                tvScrapTitle.setText(data.getScrapObj().getScrapUserObj().getTitle());
                Glide.with(this).applyDefaultRequestOptions(options).load(data.getScrapObj().getScrapUserObj().getAvatarUrl()).into(civSrcapIcon);
                if (data.getScrapObj().getScrapPhotoArr() != null && data.getScrapObj().getScrapPhotoArr().size() != 0 && !data.getScrapObj().getScrapPhotoArr().equals("")) {
                    rlProSrcapPic.setVisibility(View.VISIBLE);
                    // Same photo handling as the asset photos: three columns, a "more" button past
                    // three, the full path list for the gallery, and a placeholder when there are
                    // none.
                    scrapImageAdapter = new PropertyScrapImageAdapter(getActivity());
                    gvPropertySrcapPics.setAdapter(scrapImageAdapter);
                    gvPropertySrcapPics.setNumColumns(3);
                    List<String> photo = data.getScrapObj().getScrapPhotoArr();
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < photo.size(); i++) {
                        paths.add(photo.get(i));
                    }
                    if (photo.size() == 0 || photo.equals("")) {
                        gvPropertySrcapPics.setVisibility(View.GONE);
                        gvPropertySrcapPics.setVisibility(View.GONE);
                    }
                    if (photo.size() > 3) {
                        ivSrcapPicMore.setVisibility(View.VISIBLE);
                        ivSrcapPicMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                                intent.putStringArrayListExtra("gallery", paths);
                                startActivity(intent);
                            }
                        });
                    }
                    scrapImageAdapter.addData(paths);
                } else {
                    rlScProPicNo.setVisibility(View.VISIBLE);
                }
                /**
                 * 抄送人
                 */
                mvJoinPro.setNumColumns(5);
                adapter = new JoinPeopleAdapter(getActivity());
                mvJoinPro.setAdapter(adapter);
                if (data.getScrapObj().getCarbonCopy() != null && data.getScrapObj().getCarbonCopy().size() > 0) {
                    List<User> copy = data.getScrapObj().getCarbonCopy();
                    adapter.setData(copy);
                    adapter.notifyDataSetChanged();
                }
            }
            // The inventory type picks the layout: "show" displays a finished check read-only, and
            // "update" opens the editable check form. A null or unknown type changes neither
            // layout.
            InventoryBean inventory = data.getInventory();
            if (inventory != null) {
                String inventoryInfoType = inventory.getType();
                if (inventoryInfoType != null) {
                    switch (inventoryInfoType) {
                        case "show":
                            InventoryBean.InventoryUserBean inventoryUser = inventory.getInventoryUser();
                            // With no avatar URL, the user's name is shown as text in place of the
                            // round image, and the image view is hidden.
                            if (TextUtils.isEmpty(inventoryUser.getAvatarUrl())) {
                                ivCheckerIconPropertyDetailChecked.setVisibility(View.GONE);
                                tvCheckerIconPropertyDetailChecked.setVisibility(View.VISIBLE);
                                tvCheckerIconPropertyDetailChecked.setText(inventoryUser.getName());
                            } else {
                                ivCheckerIconPropertyDetailChecked.setVisibility(View.VISIBLE);
                                tvCheckerIconPropertyDetailChecked.setVisibility(View.GONE);
                                Glide.with(getContext())
                                        .applyDefaultRequestOptions(options)
                                        .load(inventoryUser.getAvatarUrl())
                                        .into(ivCheckerIconPropertyDetailChecked);
                            }
                            // The name and label set here are replaced further down in this case
                            // with the same name and the label carrying the department prefix.
                            tvCheckerNamePropertyDetailChecked.setText(inventoryUser.getName());
                            tvCheckerJobPropertyDetailChecked.setText(inventoryUser.getLabel());
                            //已经盘点过 已经盘点的布局展示出来 不是已经盘点的的布局要隐藏
                            rlApprovePropertyDetail.setVisibility(View.VISIBLE);
                            layoutPropertyDetailChecked.setVisibility(View.VISIBLE);
                            layoutPropertyDetailChecking.setVisibility(View.GONE);
                            tvCheckerNamePropertyDetailChecked.setText(inventory.getInventoryUser().getName());
                            tvCheckerJobPropertyDetailChecked.setText("所在部门：" + inventory.getInventoryUser().getLabel());
                            tvResultPropertyDetailChecked.setText(inventory.getResult());
                            tvTimePropertyDetailChecked.setText(inventory.getDate());
                            break;
                        case "update":
                            InventoryBean.InventoryUserBean inventoryUserBean = inventory.getInventoryUser();
                            if (TextUtils.isEmpty(inventoryUserBean.getAvatarUrl())) {
                                ivCheckerIconPropertyDetailChecking.setVisibility(View.GONE);
                                tvCheckerIconPropertyDetailChecking.setVisibility(View.VISIBLE);
                                tvCheckerIconPropertyDetailChecking.setText(inventoryUserBean.getName());
                            } else {
                                ivCheckerIconPropertyDetailChecking.setVisibility(View.VISIBLE);
                                tvCheckerIconPropertyDetailChecking.setVisibility(View.GONE);
                                Glide.with(getContext())
                                        .applyDefaultRequestOptions(options)
                                        .load(inventoryUserBean.getAvatarUrl())
                                        .into(ivCheckerIconPropertyDetailChecking);
                            }
                            tvCheckerNamePropertyDetailChecking.setText(inventoryUserBean.getName());
                            tvCheckerJobPropertyDetailChecking.setText(inventoryUserBean.getLabel());
                            //未盘点 盘点中的布局展示出来 已经盘点的布局要隐藏
                            rlApprovePropertyDetail.setVisibility(View.VISIBLE);
                            layoutPropertyDetailChecked.setVisibility(View.GONE);
                            layoutPropertyDetailChecking.setVisibility(View.VISIBLE);
                            btnCheckPropertyDetail.setVisibility(View.VISIBLE);
                            llBtnsPropertydetails.setVisibility(View.GONE);
                            tvTimePropertyDetailChecking.setText(inventory.getDate());
                            // A scan arrival preselects the first result. Setting the text fires
                            // the watcher, and checkInfo gets the matching "already" code.
                            if (isScan) {
                                tvResultPropertyDetailChecking.setText("已盘点");
                                checkInfo.setResult("already");
                            }
                            // The inventory record id goes into checkInfo. The submit sends it
                            // with the asset id and state stored earlier in this method.
                            checkInfo.setId(inventory.getId());
                            // Sets the button state for the current text. Without a scan, the
                            // field is normally empty and the button starts disabled.
                            btnCheckPropertyDetail.setEnabled(checkResult());
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // With no inventory record, both check layouts are hidden.
                layoutPropertyDetailChecked.setVisibility(View.GONE);
                layoutPropertyDetailChecking.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPropertyPower(PropertyPower power) {
        if (power.getData().size() > 0) {
            ivTabToolbarPropertyMore.setVisibility(View.VISIBLE);
            ivTabToolbarPropertyMore.setOnClickListener(this);
            for (int i = 0; i < power.getData().size(); i++) {
                String source = power.getData().get(i);
                switch (source) {
                    case "scrap":
                        porpertyMorePopup.scrapItem(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The extras come from values cached in showDetails. propertyId is
                                // commonId, the same id the edit item sends.
                                startActivity(new Intent(getActivity(), ScrapPropretyActivity.class)
                                        .putExtra("code", code)
                                        .putExtra("name", name)
                                        .putExtra("propertyType", propertyType)
                                        .putExtra("propertyNature", propertyNature)
                                        .putExtra("wareHouse", wareHouse)
                                        .putExtra("propertyId" , commonId));
                                // Finishing after the launch removes this screen, so leaving the
                                // scrap screen does not return to these details.
                                getActivity().finish();
                            }
                        });
                        break;
                    case "update":
                        porpertyMorePopup.editItem(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The edit screen opens in edit mode for commonId, which initData
                                // set from proId, propertyId or mangeId.
                                startActivity(new Intent(getActivity(), PropertyCreateActivity.class)
                                        .putExtra("isEditable", true)
                                        .putExtra("propertyId", commonId));
                                getActivity().finish();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        } else {
            ivTabToolbarPropertyMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOption(BaseBean baseBean) {
        showToast("审核成功");
        EventBus.getDefault().post(new PropertyApproveChangedEvent());
        getActivity().finish();
    }

    /**
     * 盘点成功
     */
    @Override
    public void checkSuccess() {
        // Called after the inventory submit succeeds. It posts PropertyCheckDoneInfo, then closes
        // the activity.
        showToast("盘点成功");
        EventBus.getDefault().post(new PropertyCheckDoneInfo());
        getActivity().finish();
    }

    @Override
    public void showNote(String source) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setContent(source);
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                getActivity().finish();
            }
        });
        dialog.setNegativeClickListener(new ConfirmDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    @Override
    public void postAgentState(String source) {
        NoPermissionAlertDialog dialog = new NoPermissionAlertDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent("仓库管理员已撤销代理人权限,\n请联系仓库管理员再进行操作");
        dialog.setPositiveClick(new NoPermissionAlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                AgentStateChangeEvent changeEvent = new AgentStateChangeEvent();
                changeEvent.setState(source);
                EventBus.getDefault().post(changeEvent);
                getActivity().finish();
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the base fragment create the view, then binds it and keeps this Unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getTabTitle() {
        // The title text shown for this fragment's tab.
        return "资产详情";
    }


    /**
     * Created in initView. showPropertyPower attaches its items, and the more icon's click opens
     * it.
     */
    PorpertyMorePopup porpertyMorePopup;

    @Override
    public void onDestroyView() {
        // The unbind nulls every bound field and the unregister stops image events. Presenter
        // callbacks that arrive after this point would find those fields null.
        super.onDestroyView();
        unbinder1.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 拒绝弹窗
     */
    private void showNoConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("确认");
        dialog.setContent("是否拒绝该申请？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                ApproveInFo info = new ApproveInFo();
                if (TextUtils.isEmpty(id)) {
                    info.setId(proid != null ? proid : mangeId);
                } else {
                    info.setId(id);
                }
                info.setOption("no");
                presenter.getPropertyAppove(info);

            }
        });
        dialog.show();
    }

    /**
     * Replaced in showDetails by a new carbon-copy adapter whenever a scrap record is shown.
     */
    private JoinPeopleAdapter adapter;

    /**
     * 确认弹窗
     */
    private void showYesConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("确认");
        dialog.setContent("是否确认该申请？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                ApproveInFo info = new ApproveInFo();
                if (TextUtils.isEmpty(id)) {
                    info.setId(proid != null ? proid : mangeId);
                } else {
                    info.setId(id);
                }
                info.setOption("yes");
                presenter.getPropertyAppove(info);
            }
        });
        dialog.show();
    }

    boolean isScan = false;
    int CHECK_PICS = 200;
    /**
     * Starts empty and is replaced by the check adapter's data list on each image event. The
     * submit sends whatever this holds at click time.
     */
    List<FormUploadPicture> checkPictures = new ArrayList<>();
    CheckImageAdapter checkImageAdapter;
    PropertyScrapImageAdapter scrapImageAdapter;
    /**
     * Gathers the check request piece by piece: inventory user in initData, asset id, state and
     * record id in showDetails, result from the popup or scan path, and date and comment at
     * submit.
     */
    DetailCheckInfo checkInfo = new DetailCheckInfo();

    /**
     * Delivered on the main thread, so the adapter and grid can be updated directly. A null event
     * is ignored. Otherwise the new camera pictures are appended, and checkPictures then points at
     * the adapter's current data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkImageEvent(CheckImagesEvent event) {
        if (event != null) {
            checkImageAdapter.addData(event.getCameraPicList());
            checkImageAdapter.notifyDataSetChanged();
            checkPictures = checkImageAdapter.getData();
            Logger.e("1111111");
        }
    }
}
