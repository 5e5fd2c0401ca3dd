/*
 * Shows a user's profile as a form in five collapsible sections, lets the user edit parts of it,
 * and uploads the result. initView binds the views; initData resolves the user id and asks the
 * presenter for the record. showBean fills the form and hands the whole record to convertInfo,
 * which copies it into info. The enum pickers, the date popup and the two picker activities update
 * both the visible text and info as choices are made. On submit, after an email check and a
 * confirmation dialog, obtionInfo copies the typed fields into info and the presenter uploads it.
 */
package com.zalnonex.oemp.personal.perfect;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.personal.perfect.job.JobActivity;
import com.zalnonex.oemp.personal.perfect.joblevel.JobItemBean;
import com.zalnonex.oemp.personal.perfect.joblevel.JobLevelActivity;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormSelectTextView;
import com.zalnonex.oemp.view.FormSingleLineEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PerfectPersonalInfoActivity extends BaseActivity implements PerfectPersonalInfoView {

    /**
     * These fields are filled by PerfectPersonalInfoActivity$$ViewBinder during ButterKnife.bind
     * in initView and set back to null by unbind in onDestroy. They are usable only between those
     * two calls.
     */
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_personal_perfect_info)
    ImageView ivPersonalPerfectInfo;
    @BindView(R.id.tv_name_perfect_info)
    TextView tvNamePerfectInfo;
    @BindView(R.id.tv_sex_perfect_info)
    FormSelectTextView tvSexPerfectInfo;
    @BindView(R.id.tv_birthday_perfect_info)
    FormSelectTextView tvBirthdayPerfectInfo;
    @BindView(R.id.tv_type_residence_perfect_info)
    FormSelectTextView tvTypeResidencePerfectInfo;
    @BindView(R.id.et_address_residence_perfect_info)
    EditText etAddressResidencePerfectInfo;
    @BindView(R.id.expand_personal_perfect_info)
    ExpandableLayout expandPersonalPerfectInfo;

    @BindView(R.id.iv_contract_perfect_info)
    ImageView ivContractPerfectInfo;
    @BindView(R.id.et_phone_perfect_info)
    TextView etPhonePerfectInfo;
    @BindView(R.id.et_email_perfect_info)
    FormSingleLineEditText etEmailPerfectInfo;
    @BindView(R.id.et_address_perfect_info)
    EditText etAddressPerfectInfo;
    @BindView(R.id.et_code_perfect_info)
    FormSingleLineEditText etCodePerfectInfo;
    @BindView(R.id.expand_contract_perfect_info)
    ExpandableLayout expandContractPerfectInfo;

    @BindView(R.id.iv_job_perfect_info)
    ImageView ivJobPerfectInfo;
    @BindView(R.id.tv_company_perfect_info)
    TextView tvCompanyPerfectInfo;
    @BindView(R.id.tv_department_perfect_info)
    TextView tvDepartmentPerfectInfo;
    @BindView(R.id.tv_job_perfect_info)
    TextView tvJobPerfectInfo;
    @BindView(R.id.tv_job_extra_perfect_info)
    TextView tvJobExtraPerfectInfo;
    @BindView(R.id.tv_job_level_perfect_info)
    TextView tvJobLevelPerfectInfo;
    @BindView(R.id.expand_job_perfect_info)
    ExpandableLayout expandJobPerfectInfo;

    @BindView(R.id.iv_state_perfect_info)
    ImageView ivStatePerfectInfo;
    @BindView(R.id.tv_job_type_perfect_info)
    TextView tvJobTypePerfectInfo;
    @BindView(R.id.tv_state_perfect_info)
    TextView tvStatePerfectInfo;
    @BindView(R.id.tv_time_join_perfect_info)
    TextView tvTimeJoinPerfectInfo;
    @BindView(R.id.tv_try_perfect_info)
    TextView tvTryPerfectInfo;
    @BindView(R.id.tv_turn_perfect_info)
    TextView tvTurnPerfectInfo;
    @BindView(R.id.expand_state_perfect_info)
    ExpandableLayout expandStatePerfectInfo;

    @BindView(R.id.iv_education_perfect_info)
    ImageView ivEducationPerfectInfo;
    @BindView(R.id.tv_top_education_perfect_info)
    FormSelectTextView tvTopEducationPerfectInfo;
    @BindView(R.id.tv_school_perfect_info)
    FormSingleLineEditText tvSchoolPerfectInfo;
    @BindView(R.id.tv_major_perfect_info)
    FormSingleLineEditText tvMajorPerfectInfo;
    @BindView(R.id.expand_education_perfect_info)
    ExpandableLayout expandEducationPerfectInfo;

    @BindView(R.id.tv_ok_perfect_info)
    TextView tvOkPerfectInfo;

    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to clear the bound views.
     */
    Unbinder bind;
    PerfectPersonalInfoPresenter presenter;

    /**
     * User whose record is loaded and uploaded. initData takes it from the intent, or from stored
     * preferences when the intent has none.
     */
    String userId;

    /**
     * Tracks whether each section is open. The personal section starts open and the other four
     * start closed, and each arrow tap flips its flag and animates its arrow to match.
     */
    boolean isExpandPersonal = true;
    boolean isExpandContact = false;
    boolean isExpandJob = false;
    boolean isExpandState = false;
    boolean isExpandEducation = false;

    /**
     * Each tap builds a new animator and stores it here. The field is only read inside the same
     * case of onViewClicked that assigned it.
     */
    ObjectAnimator personalAnimator;
    ObjectAnimator contractAnimator;
    ObjectAnimator jobAnimator;
    ObjectAnimator stateAnimator;
    ObjectAnimator eduAnimator;

    /**
     * The upload payload. convertInfo seeds it from the loaded record, the pickers and
     * onActivityResult update it, and obtionInfo fills in the typed fields just before upload.
     */
    PerfectInfo info = new PerfectInfo();

    /**
     * The current job level and vice-title choices. They are passed to the picker activities as
     * extras and refreshed by showBean and onActivityResult.
     */
    JobItemBean jobLevel;
    JobItemBean jobExtra;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_personal_info;
    }

    @Override
    protected void initPresenter() {
        presenter = new PerfectPersonalInfoPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Must come before any bound field is touched. initData writes tvToolbarTitle and so
        // depends on this having run first.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // The light-status-bar flag needs API 23 or later. It darkens the status-bar icons, and
        // LAYOUT_FULLSCREEN lets content draw beneath the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void initData() {
        tvToolbarTitle.setText("完善个人信息");
        // An empty or absent extra falls back to the value under key userId in the personal
        // preference store.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = SPUtils.getInstance("personal").getString("userId");
        }
        // Starts loading the record for userId. showBean is the view callback that renders a
        // PerfectInfoBean into the form.
        presenter.getInfo(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound field, so nothing that runs after this may touch them, and a
        // second call would throw.
        bind.unbind();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.iv_personal_perfect_info, R.id.tv_sex_perfect_info, R.id.tv_birthday_perfect_info,
            R.id.tv_type_residence_perfect_info, R.id.iv_contract_perfect_info, R.id.iv_job_perfect_info, R.id.tv_company_perfect_info,
            R.id.tv_department_perfect_info, R.id.tv_job_perfect_info, R.id.tv_job_extra_perfect_info, R.id.tv_job_level_perfect_info,
            R.id.iv_state_perfect_info, R.id.tv_job_type_perfect_info, R.id.tv_state_perfect_info, R.id.tv_time_join_perfect_info,
            R.id.tv_try_perfect_info, R.id.tv_turn_perfect_info, R.id.iv_education_perfect_info, R.id.tv_top_education_perfect_info,
            R.id.tv_ok_perfect_info})
    public void onViewClicked(View view) {
        // One handler serves every bound click, keyed by view id. Eight of the bound ids have no
        // case and do nothing when tapped; tv_company_perfect_info and tv_state_perfect_info are
        // two of them.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                // The toolbar arrow closes the screen at once, without the confirmation that
                // onKeyDown shows for the back key.
                finish();
                break;
            case R.id.iv_personal_perfect_info:
                // The personal arrow turns to -90 degrees when collapsed and back to 0 when
                // expanded. The other four arrows use 0 when collapsed and 90 when expanded.
                if (isExpandPersonal) {
                    expandPersonalPerfectInfo.setExpanded(false);
                    isExpandPersonal = false;
                    // Given one value, ObjectAnimator treats it as the end and starts from the
                    // arrow's current rotation. A tap in mid-animation therefore continues from
                    // wherever the arrow is.
                    personalAnimator = ObjectAnimator.ofFloat(ivPersonalPerfectInfo, "rotation", -90);
                } else {
                    expandPersonalPerfectInfo.setExpanded(true);
                    isExpandPersonal = true;
                    personalAnimator = ObjectAnimator.ofFloat(ivPersonalPerfectInfo, "rotation", 0);
                }
                // Each turn takes 500 ms, and all five arrows use the same duration.
                personalAnimator.setDuration(500);
                personalAnimator.setRepeatMode(ObjectAnimator.RESTART);
                personalAnimator.start();
                break;
            case R.id.iv_contract_perfect_info:
                // Same toggle as the personal section: the flag, the layout and the arrow change
                // together so they stay in step.
                if (isExpandContact) {
                    expandContractPerfectInfo.setExpanded(false);
                    isExpandContact = false;
                    contractAnimator = ObjectAnimator.ofFloat(ivContractPerfectInfo, "rotation", 0);
                } else {
                    expandContractPerfectInfo.setExpanded(true);
                    isExpandContact = true;
                    contractAnimator = ObjectAnimator.ofFloat(ivContractPerfectInfo, "rotation", 90);
                }
                contractAnimator.setDuration(500);
                contractAnimator.setRepeatMode(ObjectAnimator.RESTART);
                contractAnimator.start();
                break;
            case R.id.iv_job_perfect_info:
                if (isExpandJob) {
                    expandJobPerfectInfo.setExpanded(false);
                    isExpandJob = false;
                    jobAnimator = ObjectAnimator.ofFloat(ivJobPerfectInfo, "rotation", 0);
                } else {
                    expandJobPerfectInfo.setExpanded(true);
                    isExpandJob = true;
                    jobAnimator = ObjectAnimator.ofFloat(ivJobPerfectInfo, "rotation", 90);
                }
                jobAnimator.setDuration(500);
                jobAnimator.setRepeatMode(ObjectAnimator.RESTART);
                jobAnimator.start();
                break;
            case R.id.iv_state_perfect_info:
                if (isExpandState) {
                    expandStatePerfectInfo.setExpanded(false);
                    isExpandState = false;
                    stateAnimator = ObjectAnimator.ofFloat(ivStatePerfectInfo, "rotation", 0);
                } else {
                    expandStatePerfectInfo.setExpanded(true);
                    isExpandState = true;
                    stateAnimator = ObjectAnimator.ofFloat(ivStatePerfectInfo, "rotation", 90);
                }
                stateAnimator.setDuration(500);
                stateAnimator.setRepeatMode(ObjectAnimator.RESTART);
                stateAnimator.start();
                break;
            case R.id.iv_education_perfect_info:
                if (isExpandEducation) {
                    expandEducationPerfectInfo.setExpanded(false);
                    isExpandEducation = false;
                    eduAnimator = ObjectAnimator.ofFloat(ivEducationPerfectInfo, "rotation", 0);
                } else {
                    expandEducationPerfectInfo.setExpanded(true);
                    isExpandEducation = true;
                    eduAnimator = ObjectAnimator.ofFloat(ivEducationPerfectInfo, "rotation", 90);
                }
                eduAnimator.setDuration(500);
                eduAnimator.setRepeatMode(ObjectAnimator.RESTART);
                eduAnimator.start();
                break;
            case R.id.tv_birthday_perfect_info:
                SoftKeyboardUtil.hideSoftKeyboard(PerfectPersonalInfoActivity.this);
                new FormPickDatePopup(PerfectPersonalInfoActivity.this, "选择生日日期",
                        new FormPickDatePopup.OnPickListener() {
                            @Override
                            public void onCommit(Date date) {
                                // Formats a picked date such as 5 March 1990 as 1990-03-05. This
                                // text is what obtionInfo later sends as the birthday.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                tvBirthdayPerfectInfo.setText(format.format(date));
                                // Birthday is one of the two fields checkCommit requires, so
                                // picking one can enable submit.
                                checkCommit();
                            }
                        }).showPopupWindow();
                break;
            case R.id.tv_sex_perfect_info:
                SoftKeyboardUtil.hideSoftKeyboard(PerfectPersonalInfoActivity.this);
                // Asks the presenter for the enum list named by the string. showSex,
                // showRegisteredType and showEducation are the callbacks that turn such lists into
                // pickers.
                presenter.getEnum("性别");
                break;
            case R.id.tv_type_residence_perfect_info:
                SoftKeyboardUtil.hideSoftKeyboard(PerfectPersonalInfoActivity.this);
                presenter.getEnum("户口性质");
                break;
            case R.id.tv_top_education_perfect_info:
                SoftKeyboardUtil.hideSoftKeyboard(PerfectPersonalInfoActivity.this);
                presenter.getEnum("最高学历");
                break;
            case R.id.tv_job_extra_perfect_info:
                Intent intentJobExtra = new Intent(this, JobActivity.class);
                // Passes the current vice-title choice, which may be null, to the picker. Its
                // answer comes back to onActivityResult under ASK_JOB.
                intentJobExtra.putExtra("job", jobExtra);
                startActivityForResult(intentJobExtra, ASK_JOB);
                break;
            case R.id.tv_job_level_perfect_info:
                Intent intentLevel = new Intent(this, JobLevelActivity.class);
                intentLevel.putExtra("level", jobLevel);
                startActivityForResult(intentLevel, ASK_JOB_LEVEL);
                break;
            case R.id.tv_ok_perfect_info:
                // Only a badly formed email blocks submission here. isEmail accepts an empty
                // field, so leaving the email blank passes.
                if (!isEmail(etEmailPerfectInfo.getText().toString())) {
                    showToast("请输入正确格式的邮箱");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle("提示");
                dialog.setContent("请确认是否填写无误？");
                // info is finalised only on confirmation, so cancelling leaves it as the pickers
                // last set it.
                dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // obtionInfo must run before uploadInfo so that info holds the current
                        // text of the typed fields.
                        obtionInfo();
                        presenter.uploadInfo(userId, info);
                    }
                });
                dialog.setNegativeClickListener(null);
                dialog.show();
                break;
        }
    }

    /**
     * 判断提交按钮是否可点击
     */
    public void checkCommit() {
        // Returns early while sex or birthday is empty, leaving the button as it was. Once both
        // have text it enables submit; this method never disables it.
        if (TextUtils.isEmpty(tvSexPerfectInfo.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(tvBirthdayPerfectInfo.getText().toString())) {
            return;
        }
        tvOkPerfectInfo.setEnabled(true);
    }

    /**
     * 获取所有信息
     */
    public void obtionInfo() {
        // Marks the profile complete regardless of the value convertInfo copied from the record.
        info.setComplete(true);
        //性别、户口类别和最高学历在选择后已经set进去

        //生日日期
        String birthday = tvBirthdayPerfectInfo.getText().toString();
        // Text is read as displayed, so an empty view overwrites the value convertInfo copied with
        // an empty string.
        info.setBirthday(birthday);
        //户口所在地
        String path = etAddressResidencePerfectInfo.getText().toString();
        info.setPermanentAddress(path);
        //电子邮箱
        String email = etEmailPerfectInfo.getText().toString();
        info.setEmail(email);
        //住址
        String address = etAddressPerfectInfo.getText().toString();
        info.setAddress(address);
        //邮政编码
        String code = etCodePerfectInfo.getText().toString();
        info.setCode(code);

        //副职
        String viceTitle = tvJobExtraPerfectInfo.getText().toString();
        // Only names are taken from these labels. viceTitleId and serviceGradeId stay as
        // convertInfo or onActivityResult last set them.
        info.setViceTitle(viceTitle);
        //服务级别
        String serviceGrade = tvJobLevelPerfectInfo.getText().toString();
        info.setServiceGrade(serviceGrade);

        //毕业院校
        String token = tvSchoolPerfectInfo.getText().toString();
        info.setGraduateInstitutions(token);
        //所学专业
        String major = tvMajorPerfectInfo.getText().toString();
        info.setMajor(major);
    }


    @Override
    public void commitSeccess() {
        finish();
    }

    @Override
    public void showBean(PerfectInfoBean bean) {
        // Name and phone are always written, even when null. Every other field is written only
        // when non-empty, so whatever the layout shows stays for missing values.
        tvNamePerfectInfo.setText(bean.getName());
        etPhonePerfectInfo.setText(bean.getPhone());
        //性别
        CommonBean gender = bean.getGender();
        if (gender != null && !TextUtils.isEmpty(gender.getName())) {
            tvSexPerfectInfo.setText(gender.getName());
        }
        //生日
        String birthday = bean.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            tvBirthdayPerfectInfo.setText(birthday);
        }
        //户口性质
        CommonBean residence = bean.getResidence();
        if (residence != null && !TextUtils.isEmpty(residence.getName())) {
            tvTypeResidencePerfectInfo.setText(residence.getName());
        }
        //户口所在地
        String permanentAddress = bean.getPermanentAddress();
        if (!TextUtils.isEmpty(permanentAddress)) {
            etAddressResidencePerfectInfo.setText(permanentAddress);
        }
        //邮箱
        String email = bean.getEmail();
        if (!TextUtils.isEmpty(email)) {
            etEmailPerfectInfo.setText(email);
        }
        //地址
        String address = bean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            etAddressPerfectInfo.setText(address);
        }
        //邮编
        String code = bean.getCode();
        if (!TextUtils.isEmpty(code)) {
            etCodePerfectInfo.setText(code);
        }
        //公司
        String company = bean.getCompany();
        if (!TextUtils.isEmpty(company)) {
            tvCompanyPerfectInfo.setText(company);
        }
        //部门
        String label = bean.getDepartment() == null ? null : bean.getDepartment().getLabel();
        if (!TextUtils.isEmpty(label)) {
            tvDepartmentPerfectInfo.setText(label);
        }
        //职务
        String title = bean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tvJobPerfectInfo.setText(title);
        }
        //兼职
        String viceTitle = bean.getViceTitle();
        if (!TextUtils.isEmpty(viceTitle)) {
            tvJobExtraPerfectInfo.setText(viceTitle);
            // Seeds jobExtra from the record so the vice-title picker receives the saved choice
            // when it is opened.
            jobExtra = new JobItemBean();
            jobExtra.setId(bean.getViceTitleId());
            jobExtra.setName(viceTitle);
        }
        //级别
        String serviceGrade = bean.getServiceGrade();
        if (!TextUtils.isEmpty(serviceGrade)) {
            tvJobLevelPerfectInfo.setText(serviceGrade);
            // The record holds the level's name only, so the picker matches it by name.
            jobLevel = new JobItemBean();
            jobLevel.setName(serviceGrade);
        }
        //工作类别
        CommonBean jobCategory = bean.getJobCategory();
        if (jobCategory != null && !TextUtils.isEmpty(jobCategory.getName())) {
            tvJobTypePerfectInfo.setText(jobCategory.getName());
        } else {
            // No case in onViewClicked edits the five employment-state fields. So a missing value
            // shows a placeholder in light grey (#DDDDDD) instead of staying blank.
            tvJobTypePerfectInfo.setText("暂无数据");
            tvJobTypePerfectInfo.setTextColor(Color.parseColor("#DDDDDD"));
        }
        //状态
        String staffState = bean.getStaffState();
        if (!TextUtils.isEmpty(staffState)) {
            tvStatePerfectInfo.setText(staffState);
        } else {
            tvStatePerfectInfo.setText("暂无数据");
            tvStatePerfectInfo.setTextColor(Color.parseColor("#DDDDDD"));
        }
        //入职时间
        String entryTime = bean.getEntryTime();
        if (!TextUtils.isEmpty(entryTime)) {
            tvTimeJoinPerfectInfo.setText(entryTime);
        } else {
            tvTimeJoinPerfectInfo.setText("暂无数据");
            tvTimeJoinPerfectInfo.setTextColor(Color.parseColor("#DDDDDD"));
        }
        //试用期
        String probationPeriod = bean.getProbationPeriod();
        if (!TextUtils.isEmpty(probationPeriod)) {
            tvTryPerfectInfo.setText(probationPeriod);
        } else {
            tvTryPerfectInfo.setText("暂无数据");
            tvTryPerfectInfo.setTextColor(Color.parseColor("#DDDDDD"));
        }
        //转正时间
        String regularTime = bean.getRegularTime();
        if (!TextUtils.isEmpty(regularTime)) {
            tvTurnPerfectInfo.setText(regularTime);
        } else {
            tvTurnPerfectInfo.setText("暂无数据");
            tvTurnPerfectInfo.setTextColor(Color.parseColor("#DDDDDD"));
        }
        //最高学历
        CommonBean education = bean.getEducation();
        if (education != null && !TextUtils.isEmpty(education.getName())) {
            tvTopEducationPerfectInfo.setText(education.getName());
        }
        //学校
        String graduateInstitutions = bean.getGraduateInstitutions();
        if (!TextUtils.isEmpty(graduateInstitutions)) {
            tvSchoolPerfectInfo.setText(graduateInstitutions);
        }
        //专业
        String major = bean.getMajor();
        if (!TextUtils.isEmpty(major)) {
            tvMajorPerfectInfo.setText(major);
        }

        // checkCommit runs after the fields are filled, so a record that already has sex and
        // birthday opens with submit enabled. convertInfo then seeds info with the whole record.
        checkCommit();
        convertInfo(bean);
    }

    //将获取到的信息赋值给提交对象
    private void convertInfo(PerfectInfoBean bean) {
        info.set_id(bean.get_id());
        info.setAvatar(bean.getAvatar());
        info.setAvatarUrl(bean.getAvatarUrl());
        info.setName(bean.getName());
        info.setGender(bean.getGender() == null ? null : bean.getGender().getId());
        info.setBirthday(bean.getBirthday());
        info.setResidence(bean.getResidence() == null ? null : bean.getResidence().getId());
        info.setPermanentAddress(bean.getPermanentAddress());
        info.setPhone(bean.getPhone());
        info.setEmail(bean.getEmail());
        info.setAddress(bean.getAddress());
        info.setCode(bean.getCode());
        info.setCompany(bean.getCompany());
        info.setCompanyId(bean.getCompanyId());
        info.setDepartment(bean.getDepartment() == null ? null : bean.getDepartment().get_id());
        info.setTitle(bean.getTitle());
        info.setViceTitle(bean.getViceTitle());
        info.setViceTitleId(bean.getViceTitleId());
        info.setServiceGrade(bean.getServiceGrade());
        info.setJobCategory(bean.getJobCategory() == null ? null : bean.getJobCategory().getId());
        info.setStaffState(bean.getStaffState());
        info.setEntryTime(bean.getEntryTime());
        info.setProbationPeriod(bean.getProbationPeriod());
        info.setRegularTime(bean.getRegularTime());
        info.setEducation(bean.getEducation() == null ? null : bean.getEducation().getId());
        info.setGraduateInstitutions(bean.getGraduateInstitutions());
        info.setMajor(bean.getMajor());
        info.setPassword(bean.getPassword());
        info.setAttendanceState(bean.getAttendanceState());
        info.setOrderNumber(bean.getOrderNumber());
        info.setIntroduction(bean.getIntroduction());
        info.setState(bean.isState());
        info.setComplete(bean.isComplete());
    }

    @Override
    public void showSex(List<EnumBean.DataBean.EnumValueBean> enumValue) {
        // Names are added in enumValue order, so the position the popup returns indexes straight
        // back into enumValue for the id. For example, picking the second name stores
        // enumValue.get(1).getId().
        List<String> listData = new ArrayList<>();
        for (EnumBean.DataBean.EnumValueBean bean : enumValue) {
            listData.add(bean.getName());
        }
        PerfectSinglePopup popup = new PerfectSinglePopup(PerfectPersonalInfoActivity.this,
                "选择性别", listData, new PerfectSinglePopup.OnPickListener() {
            @Override
            public void onCommit(String text, int position) {
                tvSexPerfectInfo.setText(text);
                // The view shows the name while info stores the matching id.
                info.setGender(enumValue.get(position).getId());
                // Only the sex picker re-checks submit, because education and residence are not
                // among checkCommit's conditions.
                checkCommit();
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showEducation(List<EnumBean.DataBean.EnumValueBean> enumValue) {
        List<String> listData = new ArrayList<>();
        for (EnumBean.DataBean.EnumValueBean bean : enumValue) {
            listData.add(bean.getName());
        }
        PerfectSinglePopup popup = new PerfectSinglePopup(PerfectPersonalInfoActivity.this,
                "选择最高学历", listData, new PerfectSinglePopup.OnPickListener() {
            @Override
            public void onCommit(String text, int position) {
                tvTopEducationPerfectInfo.setText(text);
                info.setEducation(enumValue.get(position).getId());
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public void showRegisteredType(List<EnumBean.DataBean.EnumValueBean> enumValue) {
        List<String> listData = new ArrayList<>();
        for (EnumBean.DataBean.EnumValueBean bean : enumValue) {
            listData.add(bean.getName());
        }
        PerfectSinglePopup popup = new PerfectSinglePopup(PerfectPersonalInfoActivity.this,
                "选择户口类别", listData, new PerfectSinglePopup.OnPickListener() {
            @Override
            public void onCommit(String text, int position) {
                tvTypeResidencePerfectInfo.setText(text);
                info.setResidence(enumValue.get(position).getId());
            }
        });
        popup.showPopupWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the back key so that leaving asks for confirmation. Returning true consumes
        // the key, and finish runs only if the positive button is pressed; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按返回键的时候的操作
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("提示");
            dialog.setContent("内容尚未保存，请确认是否返回？");
            dialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }
            });
            dialog.setNegativeClickListener(null);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    static final int ASK_JOB = 8000;
    static final int ASK_JOB_LEVEL = 8001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that were cancelled or carry no data are ignored, leaving the current choice in
        // place. super is called in every case.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ASK_JOB:
                    // The job picker returns the name under job and the id under id. Both go into
                    // info, the label and jobExtra, so the next launch passes the new choice.
                    String jobExtraName = data.getStringExtra("job");
                    String jobId = data.getStringExtra("id");
                    info.setViceTitle(jobExtraName);
                    info.setViceTitleId(jobId);
                    tvJobExtraPerfectInfo.setText(jobExtraName);
                    if (jobExtra == null) {
                        jobExtra = new JobItemBean();
                    }
                    jobExtra.setId(jobId);
                    jobExtra.setName(jobExtraName);
                    break;
                case ASK_JOB_LEVEL:
                    String levelName = data.getStringExtra("level");
                    // The level picker's result is the only place on this screen that sets
                    // serviceGradeId.
                    String levelId = data.getStringExtra("levelId");
                    info.setServiceGrade(levelName);
                    info.setServiceGradeId(levelId);
                    tvJobLevelPerfectInfo.setText(levelName);
                    if (jobLevel == null) {
                        jobLevel = new JobItemBean();
                    }
                    jobLevel.setId(levelId);
                    jobLevel.setName(levelName);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 邮箱验证
     *
     * @return 为空或验证通过返回true
     */
    public static boolean isEmail(String str) {
        // Empty input counts as valid, which makes the email optional.
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        return Pattern.compile(regex).matcher(str).matches();
    }
}
