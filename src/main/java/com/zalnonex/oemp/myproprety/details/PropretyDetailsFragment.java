/*
 * Shows one property's details and lets the user approve or reject a pending request on it, or
 * move on to borrow, receive or return screens. initView reads the property id from the host
 * activity's intent and asks the presenter for details and permissions. The view callbacks
 * showDetails, showPropertyPower, showOption and showNote receive the results. showDetails fills
 * the views and caches code, name, type, nature and warehouse in fields, which the popup actions
 * later forward, so those actions carry whatever the last details response set. The approval
 * dialogs pick the request id by the same id-then-proid rule as the popup actions.
 */
package com.zalnonex.oemp.myproprety.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.BaseTitleFragment;
import com.zalnonex.oemp.form.ApproveGalleryListActivity;
import com.zalnonex.oemp.myproprety.Borrow.BorrowPropretyActivity;
import com.zalnonex.oemp.myproprety.appointment.AppointmentPropretyActivity;
import com.zalnonex.oemp.myproprety.propertyreturn.ReturnPropretyActivity;
import com.zalnonex.oemp.util.CreateQRCodeUtils;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.MatchGridView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the PropertyDetailsView callbacks and also serves as the click listener for the back
 * icon, the more icon and the two approval buttons.
 */
public class PropretyDetailsFragment extends BaseTitleFragment implements PropertyDetailsView, View.OnClickListener {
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
    @BindView(R.id.iv_morepics_approve_payform)
    ImageView ivMorepicsApprovePayform;
    @BindView(R.id.tv_property_remarks)
    TextView tvPropertyRemarks;
    @BindView(R.id.iv_property_QRcode)
    ImageView propertyQRcode;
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
    CircleImageView civ_headuser_icon;//领用
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.civ_borrowuser_icon)
    CircleImageView civBorrowuserIcon;//再次借用
    @BindView(R.id.tv_borrow_name)
    TextView tvBorrowName;
    @BindView(R.id.tv_borrow_department)
    TextView tvBorrowDepartment;
    @BindView(R.id.rl_borroweruser)
    RelativeLayout rlBorroweruser;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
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
    @BindView(R.id.gv_property_srcap_pics)
    MatchGridView gvPropertySrcapPics;
    @BindView(R.id.iv_srcap_pic_more)
    ImageView ivSrcapPicMore;
    @BindView(R.id.rl_pro_srcap_pic)
    RelativeLayout rlProSrcapPic;
    @BindView(R.id.mv_join_pro)
    MatchGridView mvJoinPro;
    @BindView(R.id.rl_pro_pic_no)
    RelativeLayout rlProPicNo;
    @BindView(R.id.rl_scpro_pic_no)
    RelativeLayout rlScProPicNo;
    @BindView(R.id.iv_pan_photo)
    CircleImageView ivPanPhoto;
    @BindView(R.id.tv_pan_name)
    TextView tvPanName;
    @BindView(R.id.tv_pan_department)
    TextView tvPanDepartment;
    @BindView(R.id.tv_pan_done)
    TextView tvPanDone;
    @BindView(R.id.tv_pan_time)
    TextView tvPanTime;
    @BindView(R.id.layout_pro_pan)
    CardView layoutProPan;
    /**
     * Created in initPresenter; every request this fragment makes goes through it.
     */
    private PropertyDetailsPresenter presenter;
    /**
     * Comes from the "propertyId" extra. Wherever it is empty, the popup actions and approval
     * dialogs send proid instead.
     */
    private String id;
    private String title;
    /**
     * Built in initData and applied to every avatar load in showDetails.
     */
    private RequestOptions options;
    private PropertyImageAdapter imageAdapter;
    PropertyScrapImageAdapter scrapImageAdapter;
    private JoinPeopleAdapter adapter;
    /**
     * Comes from the "proId" extra. When non-null it takes priority over id for loading, but
     * actions use it only when id is empty.
     */
    private String proid;
    /**
     * Used only when both proid and id are null, and always with the "mange" type.
     */
    private String mangeId;

    /**
     * These five fields are set by showDetails only from non-empty response values. Otherwise they
     * keep their earlier value, initially null, and that value is what the popup actions forward.
     */
    private String code;
    private String name;
    private String propertyType;
    private String propertyNature;
    private String wareHouse;
    ImageView ivPropertyBack;
    ImageView ivTabToolbarPropertyMore;
    /**
     * Holds the binding made in initView.
     */
    private Unbinder unbinder;
    /**
     * Created in initData. showPropertyPower registers its items, and the more icon opens it.
     */
    PorpertyMorePopup porpertyMorePopup;

    @Override
    protected void initPresenter() {
        presenter = new PropertyDetailsPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewId() {
        // The layout must contain every id bound by this fragment, or binding throws.
        return R.layout.activity_proprety_info;
    }

    @Override
    protected void initView(View view) {
        // Binding comes first so the view fields are set before the presenter requests below can
        // lead to callbacks.
        unbinder = ButterKnife.bind(this, view);
        // The ids come from the host activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        id = intent.getStringExtra("propertyId");
        proid = intent.getStringExtra("proId");
        mangeId = intent.getStringExtra("mangeId");

        // proid wins, then id, else mangeId. For example, extras proId="P1" and propertyId="A7"
        // lead to getDiffDetails("P1", "qrcode") and getPropertyPower("P1", "my"). With only
        // mangeId="M3", both calls use "M3" with "mange".
        if (proid != null) {
            presenter.getDiffDetails(proid, "qrcode");
            presenter.getPropertyPower(proid, "my");
        } else if (id != null) {
            presenter.getPropertyDetails(id);
            presenter.getPropertyPower(id, "my");
        } else {
            presenter.getDiffDetails(mangeId, "mange");
            presenter.getPropertyPower(mangeId, "mange");
        }
        // These two icons have no bound field, so they are found directly in the inflated view.
        ivPropertyBack = view.findViewById(R.id.iv_property_back);
        ivTabToolbarPropertyMore = view.findViewById(R.id.iv_tab_toolbar_property_more);
    }


    @Override
    protected void initData() {
        // The popup and the back listener are created here. The more icon's listener is set only
        // in showPropertyPower, once permissions arrive.
        porpertyMorePopup = new PorpertyMorePopup(getContext());
        ivPropertyBack.setOnClickListener(this);
        // The placeholder and the error image are both the head icon, so an avatar that is missing
        // or fails to load still shows it.
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a click from any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_property_back:
                getActivity().finish();
                break;
            case R.id.iv_tab_toolbar_property_more:
                // Shows the popup with whatever items showPropertyPower registered.
                porpertyMorePopup.showPopupWindow();
                break;
            case R.id.btn_refuse:
                //拒绝
                showNoConfirm();
                break;
            case R.id.btn_confirm:
                //通过
                showYesConfirm();
                break;
        }
    }

    @Override
    public void showDetails(PropertyDetailsBean.DataBean data) {
        // A null response leaves the screen unchanged.
        if (data != null) {
            // Logs the whole response as JSON at error level.
            Logger.e(GsonUtils.GsonToString(data));
            // A switch on a String throws NullPointerException when the state is null. States
            // other than the three listed show no status header.
            switch (data.getState()) {
                case "notyet":  //未领用
                    rlNotyet.setVisibility(View.VISIBLE);
                    tvMypropertyType.setText("未领用");
                    // The "notyet" header shows the head object's property date.
                    tvMypropertyDate.setText(data.getHeadObj().getPropertyDate());
                    break;
                case "already": //已出库
                    rlAlready.setVisibility(View.VISIBLE);
                    // This branch reads the holder user without a null check, so the head object
                    // must carry one in this state.
                    rlHeadBorrow.setVisibility(View.VISIBLE);
                    rlHeaduser.setVisibility(View.VISIBLE);
                    tvMypropertyalreadyType.setText("已出库");
                    tvName.setText(data.getHeadObj().getHoldUser().getName());
                    tvDepartment.setText("所在部门：" + data.getHeadObj().getHoldUser().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options)
                            .load(data.getHeadObj().getHoldUser().getAvatarUrl()).into(civ_headuser_icon);
                    // The borrower row appears only when a borrow user is present and is hidden
                    // otherwise.
                    if (data.getHeadObj().getBorrowUser() != null) {
                        rlBorroweruser.setVisibility(View.VISIBLE);
                        tvBorrowName.setText(data.getHeadObj().getBorrowUser().getName());
                        tvBorrowDepartment.setText("所在部门：" + data.getHeadObj().getBorrowUser().getLabel());
                        Glide.with(this).applyDefaultRequestOptions(options)
                                .load(data.getHeadObj().getBorrowUser().getAvatarUrl()).into(civBorrowuserIcon);
                    } else {
                        rlBorroweruser.setVisibility(View.GONE);
                    }
                    // With a planned return time, the apply time goes into the borrow-date row and
                    // the plan into the return-date row. Without one, only the single date row is
                    // shown, holding the apply time.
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
                case "scrap":  //已报废
                    rlScrap.setVisibility(View.VISIBLE);
                    tvMypropertysracpType.setText("已报废");
                    // A non-empty property date is used with the first label prefix. Otherwise the
                    // apply time is shown with the second prefix.
                    if (!TextUtils.isEmpty(data.getHeadObj().getPropertyDate())) {
                        tvMypropertysracpDate.setText("资产入库日期：" + data.getHeadObj().getPropertyDate());
                    } else {
                        tvMypropertysracpDate.setText("资产领用日期：" + data.getHeadObj().getApplyTime());
                    }
                    // Unlike the "already" branch, this one checks the holder user for null and
                    // leaves the scrap header hidden when it is absent.
                    if (data.getHeadObj().getHoldUser() != null) {
                        rlHeadSrcap.setVisibility(View.VISIBLE);
                        tvSrcapName.setText(data.getHeadObj().getHoldUser().getName());
                        tvSrcapDepartment.setText("所在部门：" + data.getHeadObj().getHoldUser().getLabel());
                        Glide.with(this).applyDefaultRequestOptions(options)
                                .load(data.getHeadObj().getHoldUser().getAvatarUrl()).into(civSrcapuserIcon);
                    }
                    break;
            }
            // Each attribute falls back to the fixed placeholder text when null or empty. Only
            // these first five values are also cached for the popup actions.
            if (data.getCode() != null && !TextUtils.isEmpty(data.getCode())) {
                code = data.getCode();
                tvPropertyCode.setText(code);
            } else {
                tvPropertyCode.setText("无");
            }
            if (data.getName() != null && !TextUtils.isEmpty(data.getName())) {
                name = data.getName();
                tvPropertyName.setText(name);
            } else {
                tvPropertyName.setText("无");
            }

            if (data.getPropertyType() != null && !TextUtils.isEmpty(data.getPropertyType())) {
                propertyType = data.getPropertyType();
                tvPropertyClassification.setText(propertyType);
            } else {
                tvPropertyClassification.setText("无");
            }

            if (data.getPropertyNature() != null && !TextUtils.isEmpty(data.getPropertyNature())) {
                propertyNature = data.getPropertyNature();
                tvPropertyNature.setText(propertyNature);
            } else {
                tvPropertyNature.setText("无");
            }

            if (data.getWareHouse() != null && !TextUtils.isEmpty(data.getWareHouse())) {
                wareHouse = data.getWareHouse();
                tvPropertyWarehouse.setText(wareHouse);
            } else {
                tvPropertyWarehouse.setText("无");
            }

            // The attributes read through getProperty() require the nested property object to be
            // present.
            if (data.getProperty().getPropertyBrand() != null && !TextUtils.isEmpty(data.getProperty().getPropertyBrand())) {
                tvPropertyBrand.setText(data.getProperty().getPropertyBrand());
            } else {
                tvPropertyBrand.setText("无");
            }

            // The residual value is set as received, with no placeholder fallback.
            tvResidualValue.setText(data.getSurplusWorth());

            if (data.getProperty().getPropertyModel() != null && !TextUtils.isEmpty(data.getProperty().getPropertyModel())) {
                tvPropertyModel.setText(data.getProperty().getPropertyModel());
            } else {
                tvPropertyModel.setText("无");
            }

            if (data.getProperty().getBuyDate() != null && !TextUtils.isEmpty(data.getProperty().getBuyDate())) {
                tvDateOfPurchase.setText(data.getProperty().getBuyDate());
            } else {
                tvDateOfPurchase.setText("无");
            }

            if (data.getProperty().getOriginalPrice() != null && !TextUtils.isEmpty(data.getProperty().getOriginalPrice())) {
                tvPropertyOriginalValue.setText(data.getProperty().getOriginalPrice());
            } else {
                tvPropertyOriginalValue.setText("无");
            }

            if (data.getProperty().getUseYears() != null && !TextUtils.isEmpty(data.getProperty().getUseYears())) {
                tvPropertyUseyear.setText(data.getProperty().getUseYears());
            } else {
                tvPropertyUseyear.setText("无");
            }

            if (data.getProperty().getComment() != null && !TextUtils.isEmpty(data.getProperty().getComment())) {
                tvPropertyRemarks.setText(data.getProperty().getComment());
            } else {
                tvPropertyRemarks.setText("无");
            }
            // The bitmap size comes from the image view's current measured width and height.
            Bitmap bitmap = CreateQRCodeUtils.createQRImage(data.getQrcode(), propertyQRcode.getMeasuredWidth(), propertyQRcode.getMeasuredHeight());
            propertyQRcode.setImageBitmap(bitmap);

            // The photo row is shown for a non-null, non-empty list, and the placeholder row
            // otherwise. A new adapter is created on every call.
            if (data.getProperty().getPhotos() != null && data.getProperty().getPhotos().size() != 0 && !data.getProperty().getPhotos().equals("")) {
                rlProPic.setVisibility(View.VISIBLE);
                imageAdapter = new PropertyImageAdapter(getActivity());
                gvPropertyPics.setAdapter(imageAdapter);
                gvPropertyPics.setNumColumns(3);
                final List<String> photos = data.getProperty().getPhotos();
                // The list is copied into an ArrayList because putStringArrayListExtra takes that
                // type. Both variables are final so the click listener below can capture them.
                final ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    paths.add(photos.get(i));
                }
                if (photos.size() == 0 || photos.equals("")) {
                    gvPropertyPics.setVisibility(View.GONE);
                    gvPropertyPics.setVisibility(View.GONE);
                }
                // The more icon appears only past three photos, matching the three columns. For
                // example, with 5 photos, tapping it opens the gallery with all 5 paths.
                if (photos.size() > 3) {
                    ivMorepicsApprovePayform.setVisibility(View.VISIBLE);
                    ivMorepicsApprovePayform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ApproveGalleryListActivity.class);
                            intent.putStringArrayListExtra("gallery", paths);
                            startActivity(intent);
                        }
                    });
                }
                // The adapter receives every path, not just the first three.
                imageAdapter.addData(paths);
            } else {
                rlProPicNo.setVisibility(View.VISIBLE);
            }


            // The three title checks are independent. A null title throws in equals, and each
            // matching title shows its card and the shared button row.
            if (data.getApplyObj() != null) {
                title = data.getApplyObj().getTitle();
                if (title.equals("借用资产")) {
                    cvBorrowCard.setVisibility(View.VISIBLE);
                    llBtnsPropertydetails.setVisibility(View.VISIBLE);
                    // The buttons get listeners only in these branches, so they do nothing unless
                    // one of the apply cards is shown.
                    btnConfirm.setOnClickListener(this);
                    btnRefuse.setOnClickListener(this);

                    tvCvborrowName.setText(data.getApplyObj().getName());
                    tvCvborrowDepartment.setText("所在部门：" + data.getApplyObj().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options)
                            .load(data.getApplyObj().getAvatarUrl()).into(civCvborrowIcon);
                    tvCvreturnDate.setText(data.getApplyObj().getPlanReturnTime());
                    tvCvborrowDate.setText(data.getApplyObj().getApplyTime());
                    tvCvcomment.setText(data.getApplyObj().getComment());
                }
                if (title.equals("归还资产")) {
                    cvReturnCard.setVisibility(View.VISIBLE);
                    llBtnsPropertydetails.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(this);
                    btnRefuse.setOnClickListener(this);
                    tvReturnName.setText(data.getApplyObj().getName());
                    tvReturnDepartment.setText("所在部门：" + data.getApplyObj().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options)
                            .load(data.getApplyObj().getAvatarUrl()).into(civReturnIcon);
                    tvReturnDate.setText(data.getApplyObj().getReturnTime());
                }
                if (title.equals("领用资产")) {
                    cvAppointmentCard.setVisibility(View.VISIBLE);
                    llBtnsPropertydetails.setVisibility(View.VISIBLE);
                    btnConfirm.setOnClickListener(this);
                    btnRefuse.setOnClickListener(this);
                    tvAppointName.setText(data.getApplyObj().getName());
                    tvAppointDepartment.setText("所在部门：" + data.getApplyObj().getLabel());
                    Glide.with(this).applyDefaultRequestOptions(options)
                            .load(data.getApplyObj().getAvatarUrl()).into(civAppointIcon);
                    tvAppointmentDate.setText(data.getApplyObj().getApplyTime());
                    tvAppointmentComment.setText(data.getApplyObj().getComment());
                }
            }

            // Without a scrap object the scrap card is hidden. With one, its user object is read
            // without a null check.
            if (data.getScrapObj() == null) {
                cvScrapCard.setVisibility(View.GONE);
            } else {
                cvScrapCard.setVisibility(View.VISIBLE);
                tvScrapName.setText(data.getScrapObj().getScrapUserObj().getName());
                tvScrapComment.setText(data.getScrapObj().getScrapComment());
                tvScrapDate.setText(data.getScrapObj().getScrapDate());
                tvScrapTitle.setText(data.getScrapObj().getScrapUserObj().getTitle());
                Glide.with(this).applyDefaultRequestOptions(options)
                        .load(data.getScrapObj().getScrapUserObj().getAvatarUrl()).into(civSrcapIcon);

                // Same rules as the property photo grid: three columns, placeholder row when
                // empty, more icon past three photos.
                if (data.getScrapObj().getScrapPhotoArr() != null && data.getScrapObj().getScrapPhotoArr().size() != 0 && !data.getScrapObj().getScrapPhotoArr().equals("")) {
                    rlProSrcapPic.setVisibility(View.VISIBLE);
                    scrapImageAdapter = new PropertyScrapImageAdapter(getActivity());
                    gvPropertySrcapPics.setAdapter(scrapImageAdapter);
                    gvPropertySrcapPics.setNumColumns(3);
                    final List<String> scrapPhotoArr = data.getScrapObj().getScrapPhotoArr();
                    final ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < scrapPhotoArr.size(); i++) {
                        paths.add(scrapPhotoArr.get(i));
                    }
                    if (scrapPhotoArr.size() == 0 || scrapPhotoArr.equals("")) {
                        gvPropertySrcapPics.setVisibility(View.GONE);
                        gvPropertySrcapPics.setVisibility(View.GONE);
                    }
                    if (scrapPhotoArr.size() > 3) {
                        ivSrcapPicMore.setVisibility(View.VISIBLE);
                        ivSrcapPicMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

                // The carbon-copy adapter is attached even when the list is null or empty, in
                // which case it gets no data.
                mvJoinPro.setNumColumns(5);
                adapter = new JoinPeopleAdapter(getActivity());
                mvJoinPro.setAdapter(adapter);
                if (data.getScrapObj().getCarbonCopy() != null && data.getScrapObj().getCarbonCopy().size() > 0) {
                    adapter.setData(data.getScrapObj().getCarbonCopy());
                    adapter.notifyDataSetChanged();
                }
            }

            // The avatar comes from the head object's borrow user and is loaded only when one
            // exists, so getHeadObj() must be non-null here.
            if (data.getInventory() != null) {
                layoutProPan.setVisibility(View.VISIBLE);
                tvPanDepartment.setText(data.getInventory().getInventoryUser().getLabel());
                tvPanDone.setText(data.getInventory().getResult());
                tvPanName.setText(data.getInventory().getInventoryUser().getName());
                tvPanTime.setText(data.getInventory().getDate());

                PropertyDetailsBean.DataBean.HeadObjBean.BorrowUserBean headUser = data.getHeadObj().getBorrowUser();
                if (headUser != null) {
                    Glide.with(this).applyDefaultRequestOptions(options)
                            .load(headUser.getAvatarUrl()).into(ivPanPhoto);
                }
            }
        }
    }

    /**
     * Each permission string registers one popup item; unknown strings are ignored, and an empty
     * list hides the more icon. The size check calls getData() on the response, so it must not be
     * null.
     */
    @Override
    public void showPropertyPower(PropertyPower data) {
        if (data.getData().size() > 0) {
            ivTabToolbarPropertyMore.setVisibility(View.VISIBLE);
            ivTabToolbarPropertyMore.setOnClickListener(this);
            for (int i = 0; i < data.getData().size(); i++) {
                final String s = data.getData().get(i);
                switch (s) {
                    // The borrow action forwards the cached fields and id, or proid when id is
                    // empty. It then finishes the host activity, so going back does not return to
                    // this screen.
                    case "borrow":
                        //借用
                        porpertyMorePopup.borrowItem(new android.view.View.OnClickListener() {
                            public void onClick(android.view.View v) {
                                Intent intent = new Intent(getActivity(), BorrowPropretyActivity.class);
                                intent.putExtra("code", code);
                                intent.putExtra("name", name);
                                intent.putExtra("propertyType", propertyType);
                                intent.putExtra("propertyNature", propertyNature);
                                intent.putExtra("wareHouse", wareHouse);
                                if (TextUtils.isEmpty(id)) {
                                    intent.putExtra("propertyId", proid);
                                } else {
                                    intent.putExtra("propertyId", id);
                                }
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        break;
                    case "receive":
                        // "receive" opens the appointment screen with the same extras and id rule.
                        porpertyMorePopup.appointmentItem(new android.view.View.OnClickListener() {
                            public void onClick(android.view.View v) {
                                Intent intent = new Intent(getActivity(), AppointmentPropretyActivity.class);
                                intent.putExtra("code", code);
                                intent.putExtra("name", name);
                                intent.putExtra("propertyType", propertyType);
                                intent.putExtra("propertyNature", propertyNature);
                                intent.putExtra("wareHouse", wareHouse);
                                if (TextUtils.isEmpty(id)) {
                                    intent.putExtra("propertyId", proid);
                                } else {
                                    intent.putExtra("propertyId", id);
                                }
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        break;
                    // The return action uses the same extras and id rule and likewise finishes the
                    // host activity.
                    case "return":
                        //归还
                        porpertyMorePopup.returnItem(new android.view.View.OnClickListener() {
                            public void onClick(android.view.View v) {
                                Intent intent = new Intent(getActivity(), ReturnPropretyActivity.class);
                                intent.putExtra("code", code);
                                intent.putExtra("name", name);
                                intent.putExtra("propertyType", propertyType);
                                intent.putExtra("propertyNature", propertyNature);
                                intent.putExtra("wareHouse", wareHouse);
                                if (TextUtils.isEmpty(id)) {
                                    intent.putExtra("propertyId", proid);
                                } else {
                                    intent.putExtra("propertyId", id);
                                }
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        break;
                }
            }
        } else {
            ivTabToolbarPropertyMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void showOption(BaseBean data) {
        // Shows a toast and closes the activity without inspecting the response body.
        showToast("审核成功");
        getActivity().finish();
    }

    @Override
    public String getTabTitle() {
        // The title comes from the application's string resources, so it can be read without the
        // fragment's own context.
        return BaseApplication.getInstance().getString(R.string.property_details);
    }

    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the view, and it is bound again here into unbinder1.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are nulled through unbinder1 after super.onDestroyView. A second call would
        // throw, because that Unbinder clears its target.
        unbinder1.unbind();
    }

    /**
     * A confirmed tap sends option "no" for this property. The dialog sets no negative listener
     * here.
     */
    private void showNoConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("确认");
        dialog.setContent("是否拒绝该申请？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // id wins when non-empty; otherwise proid is sent.
                ApproveInFo inFo = new ApproveInFo();
                if (TextUtils.isEmpty(id)) {
                    inFo.setId(proid);
                } else {
                    inFo.setId(id);
                }
                inFo.setOption("no");
                presenter.getPropertyAppove(inFo);
            }
        });
        dialog.show();

    }

    /**
     * Same as showNoConfirm, but it sends option "yes".
     */
    private void showYesConfirm() {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("确认");
        dialog.setContent("是否确认该申请？");
        dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                ApproveInFo inFo = new ApproveInFo();
                if (TextUtils.isEmpty(id)) {
                    inFo.setId(proid);
                } else {
                    inFo.setId(id);
                }
                inFo.setOption("yes");
                presenter.getPropertyAppove(inFo);
            }
        });
        dialog.show();

    }

    /**
     * Both dialog buttons close the host activity, so the user cannot stay on this screen after a
     * note is shown.
     */
    @Override
    public void showNote(String note) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("提示");
        dialog.setContent(note);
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
}
