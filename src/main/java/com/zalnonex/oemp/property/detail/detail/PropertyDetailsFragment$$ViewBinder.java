/*
 * Binds the view fields of PropertyDetailsFragment to the views of a layout, and later clears
 * them, through ButterKnife's Finder and Unbinder contracts. bind creates an InnerUnbinder. Its
 * constructor looks up each view by resource id in the given source and writes it straight into
 * the matching field of the target fragment. The returned Unbinder's unbind method sets those same
 * fields back to null and drops the fragment reference. The lookups and the clears cover the same
 * fields in the same order, and unbind may run only once for each bind.
 */
package com.zalnonex.oemp.property.detail.detail;

import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.MatchGridView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Writes the fragment's fields directly rather than through setters. Those fields therefore must
 * not be private, and this class must stay in the fragment's package, because the fields have
 * package access. The bound on T also lets a subclass of the fragment be passed as the target.
 */
public class PropertyDetailsFragment$$ViewBinder<T extends com.zalnonex.oemp.property.detail.detail.PropertyDetailsFragment> implements
	ViewBinder<T> {
	/**
	 * Called with the source the fragment passes to ButterKnife.bind, which in the fragment is the
	 * root View of its layout.
	 */
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// Every lookup happens inside this constructor call. When bind returns, each field has
		// been set; otherwise an exception has already left bind and the caller gets no Unbinder.
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Holds the target fragment between bind and unbind. The object itself is the Unbinder the
	 * fragment stores, so the fragment must keep it to clear its fields later.
	 */
	protected static class InnerUnbinder<T extends com.zalnonex.oemp.property.detail.detail.PropertyDetailsFragment> implements Unbinder {
		/**
		 * Non-null from construction until unbind finishes, then null. That change is what lets
		 * unbind detect a second call.
		 */
		protected T target;

		/**
		 * The target is stored before any lookup runs. If a lookup throws, the fields assigned
		 * before that point stay set on the fragment, and no Unbinder exists to clear them.
		 */
		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// In ButterKnife, findRequiredViewAsType searches the source for the id and throws
			// IllegalStateException when no view has it. It also throws when the view found is not
			// an instance of the given class. The quoted description text is used only in those
			// error messages. The inflated layout must therefore hold each id below with a
			// compatible view type.
			target.tvMypropertyType = finder.findRequiredViewAsType(source, R.id.tv_myproperty_type, "field 'tvMypropertyType'", TextView.class);
			target.tvMypropertyDate = finder.findRequiredViewAsType(source, R.id.tv_myproperty_date, "field 'tvMypropertyDate'", TextView.class);
			target.tvPropertyCode = finder.findRequiredViewAsType(source, R.id.tv_property_code, "field 'tvPropertyCode'", TextView.class);
			target.tvPropertyName = finder.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
			target.tvPropertyClassification = finder.findRequiredViewAsType(source, R.id.tv_property_classification, "field 'tvPropertyClassification'", TextView.class);
			target.tvPropertyNature = finder.findRequiredViewAsType(source, R.id.tv_property_nature, "field 'tvPropertyNature'", TextView.class);
			target.tvPropertyWarehouse = finder.findRequiredViewAsType(source, R.id.tv_property_warehouse, "field 'tvPropertyWarehouse'", TextView.class);
			target.tvPropertyBrand = finder.findRequiredViewAsType(source, R.id.tv_property_brand, "field 'tvPropertyBrand'", TextView.class);
			target.tvPropertyModel = finder.findRequiredViewAsType(source, R.id.tv_property_model, "field 'tvPropertyModel'", TextView.class);
			target.tvDateOfPurchase = finder.findRequiredViewAsType(source, R.id.tv_date_of_purchase, "field 'tvDateOfPurchase'", TextView.class);
			target.tvPropertyOriginalValue = finder.findRequiredViewAsType(source, R.id.tv_property_original_value, "field 'tvPropertyOriginalValue'", TextView.class);
			target.tvPropertyUseyear = finder.findRequiredViewAsType(source, R.id.tv_property_useyear, "field 'tvPropertyUseyear'", TextView.class);
			target.tvResidualValue = finder.findRequiredViewAsType(source, R.id.tv_residual_value, "field 'tvResidualValue'", TextView.class);
			// The declared class is the project's MatchGridView, not GridView. The view with this
			// id in the layout must be that class or a subclass, or the cast check in the lookup
			// fails.
			target.gvPropertyPics = finder.findRequiredViewAsType(source, R.id.gv_property_pics, "field 'gvPropertyPics'", MatchGridView.class);
			target.ivMorepicsApprovePayform = finder.findRequiredViewAsType(source, R.id.iv_morepics_approve_payform, "field 'ivMorepicsApprovePayform'", ImageView.class);
			target.tvPropertyRemarks = finder.findRequiredViewAsType(source, R.id.tv_property_remarks, "field 'tvPropertyRemarks'", TextView.class);
			// Here the field name does not follow the id: propertyQRcode is filled from
			// iv_property_QRcode. Renaming either side needs this line and the matching clear in
			// unbind to change together.
			target.propertyQRcode = finder.findRequiredViewAsType(source, R.id.iv_property_QRcode, "field 'propertyQRcode'", ImageView.class);
			target.rlNotyet = finder.findRequiredViewAsType(source, R.id.rl_notyet, "field 'rlNotyet'", RelativeLayout.class);
			target.tvMypropertyalreadyType = finder.findRequiredViewAsType(source, R.id.tv_mypropertyalready_type, "field 'tvMypropertyalreadyType'", TextView.class);
			target.tvMypropertyalreadyDate = finder.findRequiredViewAsType(source, R.id.tv_mypropertyalready_date, "field 'tvMypropertyalreadyDate'", TextView.class);
			target.rlAlready = finder.findRequiredViewAsType(source, R.id.rl_already, "field 'rlAlready'", RelativeLayout.class);
			target.tvMypropertysracpType = finder.findRequiredViewAsType(source, R.id.tv_mypropertysracp_type, "field 'tvMypropertysracpType'", TextView.class);
			target.tvMypropertysracpDate = finder.findRequiredViewAsType(source, R.id.tv_mypropertysracp_date, "field 'tvMypropertysracpDate'", TextView.class);
			target.rlScrap = finder.findRequiredViewAsType(source, R.id.rl_scrap, "field 'rlScrap'", RelativeLayout.class);
			// This field keeps the id's underscore form, civ_headuser_icon, unlike its neighbours.
			// The description string carries the same name so that error messages point at the
			// right field.
			target.civ_headuser_icon = finder.findRequiredViewAsType(source, R.id.civ_headuser_icon, "field 'civ_headuser_icon'", CircleImageView.class);
			target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
			target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
			target.civBorrowuserIcon = finder.findRequiredViewAsType(source, R.id.civ_borrowuser_icon, "field 'civBorrowuserIcon'", CircleImageView.class);
			target.tvBorrowName = finder.findRequiredViewAsType(source, R.id.tv_borrow_name, "field 'tvBorrowName'", TextView.class);
			target.tvBorrowDepartment = finder.findRequiredViewAsType(source, R.id.tv_borrow_department, "field 'tvBorrowDepartment'", TextView.class);
			target.rlBorroweruser = finder.findRequiredViewAsType(source, R.id.rl_borroweruser, "field 'rlBorroweruser'", RelativeLayout.class);
			// The class checked is android.widget.Toolbar, the framework widget, not a
			// support-library toolbar. A support toolbar in the layout under this id would fail
			// the type check and throw during bind.
			target.tbToolbar = finder.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
			target.rlHeadBorrow = finder.findRequiredViewAsType(source, R.id.rl_head_borrow, "field 'rlHeadBorrow'", RelativeLayout.class);
			target.tvScrapName = finder.findRequiredViewAsType(source, R.id.tv_scrap_name, "field 'tvScrapName'", TextView.class);
			target.tvScrapTitle = finder.findRequiredViewAsType(source, R.id.tv_scrap_title, "field 'tvScrapTitle'", TextView.class);
			target.tvScrapDate = finder.findRequiredViewAsType(source, R.id.tv_scrap_date, "field 'tvScrapDate'", TextView.class);
			target.tvScrapComment = finder.findRequiredViewAsType(source, R.id.tv_scrap_comment, "field 'tvScrapComment'", TextView.class);
			// CardView here is the android.support.v7.widget class. Every card field below is
			// checked against that same class, so the layout must use the support CardView for
			// each of these ids.
			target.cvScrapCard = finder.findRequiredViewAsType(source, R.id.cv_scrap_card, "field 'cvScrapCard'", CardView.class);
			target.cvProjectInfoCardThree = finder.findRequiredViewAsType(source, R.id.cv_project_info_card_three, "field 'cvProjectInfoCardThree'", CardView.class);
			target.civAppointIcon = finder.findRequiredViewAsType(source, R.id.civ_appoint_icon, "field 'civAppointIcon'", CircleImageView.class);
			target.tvAppointName = finder.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'tvAppointName'", TextView.class);
			target.tvAppointDepartment = finder.findRequiredViewAsType(source, R.id.tv_appoint_department, "field 'tvAppointDepartment'", TextView.class);
			target.tvAppointmentDate = finder.findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'", TextView.class);
			target.tvAppointmentComment = finder.findRequiredViewAsType(source, R.id.tv_appointment_comment, "field 'tvAppointmentComment'", TextView.class);
			target.cvAppointmentCard = finder.findRequiredViewAsType(source, R.id.cv_appointment_card, "field 'cvAppointmentCard'", CardView.class);
			target.civReturnIcon = finder.findRequiredViewAsType(source, R.id.civ_return_icon, "field 'civReturnIcon'", CircleImageView.class);
			target.tvReturnName = finder.findRequiredViewAsType(source, R.id.tv_return_name, "field 'tvReturnName'", TextView.class);
			target.tvReturnDepartment = finder.findRequiredViewAsType(source, R.id.tv_return_department, "field 'tvReturnDepartment'", TextView.class);
			target.tvReturnDate = finder.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
			target.cvReturnCard = finder.findRequiredViewAsType(source, R.id.cv_return_card, "field 'cvReturnCard'", CardView.class);
			target.civCvborrowIcon = finder.findRequiredViewAsType(source, R.id.civ_cvborrow_icon, "field 'civCvborrowIcon'", CircleImageView.class);
			target.tvCvborrowName = finder.findRequiredViewAsType(source, R.id.tv_cvborrow_name, "field 'tvCvborrowName'", TextView.class);
			target.tvCvborrowDepartment = finder.findRequiredViewAsType(source, R.id.tv_cvborrow_department, "field 'tvCvborrowDepartment'", TextView.class);
			target.tvCvborrowDate = finder.findRequiredViewAsType(source, R.id.tv_cvborrow_date, "field 'tvCvborrowDate'", TextView.class);
			target.tvCvreturnDate = finder.findRequiredViewAsType(source, R.id.tv_cvreturn_date, "field 'tvCvreturnDate'", TextView.class);
			target.tvCvcomment = finder.findRequiredViewAsType(source, R.id.tv_cvcomment, "field 'tvCvcomment'", TextView.class);
			target.cvBorrowCard = finder.findRequiredViewAsType(source, R.id.cv_borrow_card, "field 'cvBorrowCard'", CardView.class);
			target.btnRefuse = finder.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
			target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
			target.llBtnsPropertydetails = finder.findRequiredViewAsType(source, R.id.ll_btns_propertydetails, "field 'llBtnsPropertydetails'", LinearLayout.class);
			target.rlHeaduser = finder.findRequiredViewAsType(source, R.id.rl_headuser, "field 'rlHeaduser'", RelativeLayout.class);
			target.llProYetDate = finder.findRequiredViewAsType(source, R.id.ll_pro_yet_date, "field 'llProYetDate'", LinearLayout.class);
			target.tvProBorrowDate = finder.findRequiredViewAsType(source, R.id.tv_pro_borrow_date, "field 'tvProBorrowDate'", TextView.class);
			target.llProBorrowDate = finder.findRequiredViewAsType(source, R.id.ll_pro_borrow_date, "field 'llProBorrowDate'", LinearLayout.class);
			target.tvProReturnDate = finder.findRequiredViewAsType(source, R.id.tv_pro_return_date, "field 'tvProReturnDate'", TextView.class);
			target.llProReturnDate = finder.findRequiredViewAsType(source, R.id.ll_pro_return_date, "field 'llProReturnDate'", LinearLayout.class);
			// The ids keep the spelling used in the layout: civ_srcapuser_icon here, but
			// civ_scrap_icon for civSrcapIcon two lines down. Each call must pass the id exactly
			// as the layout declares it.
			target.civSrcapuserIcon = finder.findRequiredViewAsType(source, R.id.civ_srcapuser_icon, "field 'civSrcapuserIcon'", CircleImageView.class);
			target.tvSrcapName = finder.findRequiredViewAsType(source, R.id.tv_srcap_name, "field 'tvSrcapName'", TextView.class);
			// Field civSrcapIcon reads from id civ_scrap_icon. The fragment loads the scrap user's
			// avatar into this view.
			target.civSrcapIcon = finder.findRequiredViewAsType(source, R.id.civ_scrap_icon, "field 'civSrcapIcon'", CircleImageView.class);
			target.tvSrcapDepartment = finder.findRequiredViewAsType(source, R.id.tv_srcap_department, "field 'tvSrcapDepartment'", TextView.class);
			target.rlHeadSrcap = finder.findRequiredViewAsType(source, R.id.rl_head_srcap, "field 'rlHeadSrcap'", RelativeLayout.class);
			target.rlProCode = finder.findRequiredViewAsType(source, R.id.rl_pro_code, "field 'rlProCode'", RelativeLayout.class);
			target.rlProName = finder.findRequiredViewAsType(source, R.id.rl_pro_name, "field 'rlProName'", RelativeLayout.class);
			target.rlProClass = finder.findRequiredViewAsType(source, R.id.rl_pro_class, "field 'rlProClass'", RelativeLayout.class);
			target.rlProType = finder.findRequiredViewAsType(source, R.id.rl_pro_type, "field 'rlProType'", RelativeLayout.class);
			target.rlProWarehouse = finder.findRequiredViewAsType(source, R.id.rl_pro_warehouse, "field 'rlProWarehouse'", RelativeLayout.class);
			target.rlProBrand = finder.findRequiredViewAsType(source, R.id.rl_pro_brand, "field 'rlProBrand'", RelativeLayout.class);
			target.rlProModel = finder.findRequiredViewAsType(source, R.id.rl_pro_model, "field 'rlProModel'", RelativeLayout.class);
			target.rlProBuydate = finder.findRequiredViewAsType(source, R.id.rl_pro_buydate, "field 'rlProBuydate'", RelativeLayout.class);
			target.rlProValue = finder.findRequiredViewAsType(source, R.id.rl_pro_value, "field 'rlProValue'", RelativeLayout.class);
			target.rlProYear = finder.findRequiredViewAsType(source, R.id.rl_pro_year, "field 'rlProYear'", RelativeLayout.class);
			target.rlResidualValue = finder.findRequiredViewAsType(source, R.id.rl_residual_value, "field 'rlResidualValue'", RelativeLayout.class);
			target.rlProPic = finder.findRequiredViewAsType(source, R.id.rl_pro_pic, "field 'rlProPic'", RelativeLayout.class);
			target.rlProRemarks = finder.findRequiredViewAsType(source, R.id.rl_pro_remarks, "field 'rlProRemarks'", RelativeLayout.class);
			target.llOtherInfo = finder.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
			target.gvPropertySrcapPics = finder.findRequiredViewAsType(source, R.id.gv_property_srcap_pics, "field 'gvPropertySrcapPics'", MatchGridView.class);
			target.ivSrcapPicMore = finder.findRequiredViewAsType(source, R.id.iv_srcap_pic_more, "field 'ivSrcapPicMore'", ImageView.class);
			target.rlProSrcapPic = finder.findRequiredViewAsType(source, R.id.rl_pro_srcap_pic, "field 'rlProSrcapPic'", RelativeLayout.class);
			target.mvJoinPro = finder.findRequiredViewAsType(source, R.id.mv_join_pro, "field 'mvJoinPro'", MatchGridView.class);
			target.cvProInfoCardTwo = finder.findRequiredViewAsType(source, R.id.cv_pro_info_card_two, "field 'cvProInfoCardTwo'", CardView.class);
			// Typed as the project's FormSelectTextView. The fragment reads its text to decide
			// whether an inventory result was chosen, so a wrong type here would fail at bind
			// time, not later.
			target.tvResultPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.tv_result_property_detail_checking, "field 'tvResultPropertyDetailChecking'", FormSelectTextView.class);
			target.ivCheckerIconPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.iv_checker_icon_property_detail_checking, "field 'ivCheckerIconPropertyDetailChecking'", CircleImageView.class);
			target.tvCheckerIconPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.tv_checker_icon_property_detail_checking, "field 'tvCheckerIconPropertyDetailChecking'", TextView.class);
			target.tvCheckerNamePropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.tv_checker_name_property_detail_checking, "field 'tvCheckerNamePropertyDetailChecking'", TextView.class);
			target.tvCheckerJobPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.tv_checker_job_property_detail_checking, "field 'tvCheckerJobPropertyDetailChecking'", TextView.class);
			target.tvTimePropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.tv_time_property_detail_checking, "field 'tvTimePropertyDetailChecking'", TextView.class);
			target.gvPhotoPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.gv_photo_property_detail_checking, "field 'gvPhotoPropertyDetailChecking'", MatchGridView.class);
			// An EditText, not a TextView, because the fragment reads the user's typed comment
			// from it when an inventory check is submitted.
			target.etCommentPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.et_comment_property_detail_checking, "field 'etCommentPropertyDetailChecking'", EditText.class);
			target.layoutPropertyDetailChecking = finder.findRequiredViewAsType(source, R.id.layout_property_detail_checking, "field 'layoutPropertyDetailChecking'", CardView.class);
			target.ivCheckerIconPropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.iv_checker_icon_property_detail_checked, "field 'ivCheckerIconPropertyDetailChecked'", CircleImageView.class);
			target.tvCheckerIconPropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.tv_checker_icon_property_detail_checked, "field 'tvCheckerIconPropertyDetailChecked'", TextView.class);
			target.tvCheckerNamePropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.tv_checker_name_property_detail_checked, "field 'tvCheckerNamePropertyDetailChecked'", TextView.class);
			target.tvCheckerJobPropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.tv_checker_job_property_detail_checked, "field 'tvCheckerJobPropertyDetailChecked'", TextView.class);
			target.tvResultPropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.tv_result_property_detail_checked, "field 'tvResultPropertyDetailChecked'", TextView.class);
			target.tvTimePropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.tv_time_property_detail_checked, "field 'tvTimePropertyDetailChecked'", TextView.class);
			target.layoutPropertyDetailChecked = finder.findRequiredViewAsType(source, R.id.layout_property_detail_checked, "field 'layoutPropertyDetailChecked'", CardView.class);
			target.rlProPicNo = finder.findRequiredViewAsType(source, R.id.rl_pro_pic_no, "field 'rlProPicNo'", RelativeLayout.class);
			// Field rlScProPicNo takes id rl_scpro_pic_no; the capitalisation of the field does
			// not appear in the id.
			target.rlScProPicNo = finder.findRequiredViewAsType(source, R.id.rl_scpro_pic_no, "field 'rlScProPicNo'", RelativeLayout.class);
			target.btnCheckPropertyDetail = finder.findRequiredViewAsType(source, R.id.btn_check_property_detail, "field 'btnCheckPropertyDetail'", Button.class);
			// Last lookup. From here the fragment may use any of these fields, and a layout
			// lacking any earlier id would already have thrown.
			target.rlApprovePropertyDetail = finder.findRequiredViewAsType(source, R.id.rl_approve_property_detail, "field 'rlApprovePropertyDetail'", RelativeLayout.class);
		}

		/**
		 * Releases the view references so the fragment no longer holds views of a layout it has
		 * left. After this call every field listed here reads as null, so fragment code that runs
		 * later and touches them would throw NullPointerException.
		 */
		@Override
		public void unbind() {
			// Copies the field into a local so the checks and clears below work on one reference,
			// even though the field is nulled at the end.
			T target = this.target;
			// A second unbind on the same object finds target already null and throws instead of
			// silently doing nothing. A fragment that unbinds twice must hold a separate Unbinder
			// for each bind.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			// Clears the fields in the same order the constructor assigned them. A field added to
			// the constructor needs a matching line here, or the fragment keeps that view after
			// unbind.
			target.tvMypropertyType = null;
			target.tvMypropertyDate = null;
			target.tvPropertyCode = null;
			target.tvPropertyName = null;
			target.tvPropertyClassification = null;
			target.tvPropertyNature = null;
			target.tvPropertyWarehouse = null;
			target.tvPropertyBrand = null;
			target.tvPropertyModel = null;
			target.tvDateOfPurchase = null;
			target.tvPropertyOriginalValue = null;
			target.tvPropertyUseyear = null;
			target.tvResidualValue = null;
			target.gvPropertyPics = null;
			target.ivMorepicsApprovePayform = null;
			target.tvPropertyRemarks = null;
			target.propertyQRcode = null;
			target.rlNotyet = null;
			target.tvMypropertyalreadyType = null;
			target.tvMypropertyalreadyDate = null;
			target.rlAlready = null;
			target.tvMypropertysracpType = null;
			target.tvMypropertysracpDate = null;
			target.rlScrap = null;
			target.civ_headuser_icon = null;
			target.tvName = null;
			target.tvDepartment = null;
			target.civBorrowuserIcon = null;
			target.tvBorrowName = null;
			target.tvBorrowDepartment = null;
			target.rlBorroweruser = null;
			target.tbToolbar = null;
			target.rlHeadBorrow = null;
			target.tvScrapName = null;
			target.tvScrapTitle = null;
			target.tvScrapDate = null;
			target.tvScrapComment = null;
			target.cvScrapCard = null;
			target.cvProjectInfoCardThree = null;
			target.civAppointIcon = null;
			target.tvAppointName = null;
			target.tvAppointDepartment = null;
			target.tvAppointmentDate = null;
			target.tvAppointmentComment = null;
			target.cvAppointmentCard = null;
			target.civReturnIcon = null;
			target.tvReturnName = null;
			target.tvReturnDepartment = null;
			target.tvReturnDate = null;
			target.cvReturnCard = null;
			target.civCvborrowIcon = null;
			target.tvCvborrowName = null;
			target.tvCvborrowDepartment = null;
			target.tvCvborrowDate = null;
			target.tvCvreturnDate = null;
			target.tvCvcomment = null;
			target.cvBorrowCard = null;
			target.btnRefuse = null;
			target.btnConfirm = null;
			target.llBtnsPropertydetails = null;
			target.rlHeaduser = null;
			target.llProYetDate = null;
			target.tvProBorrowDate = null;
			target.llProBorrowDate = null;
			target.tvProReturnDate = null;
			target.llProReturnDate = null;
			target.civSrcapuserIcon = null;
			target.tvSrcapName = null;
			target.civSrcapIcon = null;
			target.tvSrcapDepartment = null;
			target.rlHeadSrcap = null;
			target.rlProCode = null;
			target.rlProName = null;
			target.rlProClass = null;
			target.rlProType = null;
			target.rlProWarehouse = null;
			target.rlProBrand = null;
			target.rlProModel = null;
			target.rlProBuydate = null;
			target.rlProValue = null;
			target.rlProYear = null;
			target.rlResidualValue = null;
			target.rlProPic = null;
			target.rlProRemarks = null;
			target.llOtherInfo = null;
			target.gvPropertySrcapPics = null;
			target.ivSrcapPicMore = null;
			target.rlProSrcapPic = null;
			target.mvJoinPro = null;
			target.cvProInfoCardTwo = null;
			target.tvResultPropertyDetailChecking = null;
			target.ivCheckerIconPropertyDetailChecking = null;
			target.tvCheckerIconPropertyDetailChecking = null;
			target.tvCheckerNamePropertyDetailChecking = null;
			target.tvCheckerJobPropertyDetailChecking = null;
			target.tvTimePropertyDetailChecking = null;
			target.gvPhotoPropertyDetailChecking = null;
			target.etCommentPropertyDetailChecking = null;
			target.layoutPropertyDetailChecking = null;
			target.ivCheckerIconPropertyDetailChecked = null;
			target.tvCheckerIconPropertyDetailChecked = null;
			target.tvCheckerNamePropertyDetailChecked = null;
			target.tvCheckerJobPropertyDetailChecked = null;
			target.tvResultPropertyDetailChecked = null;
			target.tvTimePropertyDetailChecked = null;
			target.layoutPropertyDetailChecked = null;
			target.rlProPicNo = null;
			target.rlScProPicNo = null;
			target.btnCheckPropertyDetail = null;
			target.rlApprovePropertyDetail = null;

			// Dropping the fragment reference arms the guard above and stops this Unbinder from
			// keeping the fragment reachable.
			this.target = null;
		}
	}
}
