/*
 * Edits one employee's change record, identified by the "id" intent extra, and submits it through
 * HrExceptionPresenter. initData asks for the employee's info. onInfoGetSuccess then shows the
 * current department, title, grade and supervisor, and if the response carries an earlier change
 * message it loads that message into the form and shows the cancel button. Choosing a change type
 * requests the info again for that type. Each of four sections can be expanded to pick a new value
 * in a chooser activity, and the choice comes back through onActivityResult. The exceptionBean
 * field gathers every choice and is what confirm sends, so each handler updates both the views and
 * that bean.
 */
package com.zalnonex.oemp.hr.exception;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.hr.content.HrEventBean;
import com.zalnonex.oemp.hr.leave.HrLeaveReasonBean;
import com.zalnonex.oemp.receipt.choose.department.ChooseReceiptDepartmentActivity;
import com.zalnonex.oemp.receipt.choose.department.ReceiptDepartmentItem;
import com.zalnonex.oemp.receipt.choose.positionlevel.ChooseReceiptPostLevelActivity;
import com.zalnonex.oemp.receipt.choose.positionlevel.PostLevel;
import com.zalnonex.oemp.receipt.choose.post.ChooseReceiptPostActivity;
import com.zalnonex.oemp.receipt.choose.post.Post;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.util.SpanUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.WebViewPickDataPopup;
import com.zalnonex.oemp.webview.PickerData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the HrExceptionView the presenter reports to: results arrive in onInfoGetSuccess,
 * onReasonGetSuccess, onDoExceptionSuccess and onExceptionFailed.
 */
public class HrExceptionActivity extends BaseActivity implements HrExceptionView {
    /**
     * The annotated fields below are filled by ButterKnife.bind in initView, so they are null
     * before that call and nothing may touch them earlier.
     */
    @BindView(R.id.tv_hr_exception_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_hr_exception_name)
    TextView tvName;
    @BindView(R.id.tv_hr_exception_type_title)
    TextView tvTypeTitle;
    @BindView(R.id.tv_hr_exception_type)
    TextView tvType;
    @BindView(R.id.tv_hr_exception_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_hr_exception_reason)
    TextView tvReason;
    @BindView(R.id.tv_hr_exception_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_hr_exception_date)
    TextView tvDate;
    @BindView(R.id.tv_hr_exception_depart_title)
    TextView tvDepartTitle;
    @BindView(R.id.tv_hr_exception_depart_title_btn)
    TextView tvDepartTitleBtn;
    @BindView(R.id.tv_hr_exception_depart)
    TextView tvDepart;
    @BindView(R.id.tv_hr_exception_depart_new_title)
    TextView tvDepartNewTitle;
    @BindView(R.id.tv_hr_exception_depart_new)
    TextView tvDepartNew;
    @BindView(R.id.ll_hr_exception_depart_new)
    ExpandableLayout llDepartNew;
    @BindView(R.id.tv_hr_exception_position_title)
    TextView tvPositionTitle;
    @BindView(R.id.tv_hr_exception_position_btn)
    TextView tvPositionBtn;
    @BindView(R.id.tv_hr_exception_position)
    TextView tvPosition;
    @BindView(R.id.tv_hr_exception_position_new_title)
    TextView tvPositionNewTitle;
    @BindView(R.id.tv_hr_exception_position_new)
    TextView tvPositionNew;
    @BindView(R.id.ll_hr_exception_position_new)
    ExpandableLayout llPositionNew;
    @BindView(R.id.tv_hr_exception_level_title)
    TextView tvLevelTitle;
    @BindView(R.id.tv_hr_exception_level_title_btn)
    TextView tvLevelTitleBtn;
    @BindView(R.id.tv_hr_exception_level)
    TextView tvLevel;
    @BindView(R.id.tv_hr_exception_level_new_title)
    TextView tvLevelNewTitle;
    @BindView(R.id.tv_hr_exception_level_new)
    TextView tvLevelNew;
    @BindView(R.id.ll_hr_exception_level_new)
    ExpandableLayout llLevelNew;
    @BindView(R.id.tv_hr_exception_manager_title)
    TextView tvManagerTitle;
    @BindView(R.id.tv_hr_exception_manager_btn)
    TextView tvManagerBtn;
    @BindView(R.id.tv_hr_exception_manager)
    TextView tvManager;
    @BindView(R.id.tv_hr_exception_manager_new_title)
    TextView tvManagerNewTitle;
    @BindView(R.id.tv_hr_exception_manager_new)
    TextView tvManagerNew;
    @BindView(R.id.ll_hr_exception_manage_new)
    ExpandableLayout llManageNew;
    @BindView(R.id.et_hr_exception_note)
    EditText etNote;

    @BindView(R.id.ll_hr_exception_info)
    LinearLayout llInfo;
    @BindView(R.id.btn_hr_exception_cancel)
    Button btnCancel;
    @BindView(R.id.btn_hr_exception_confirm)
    Button btnConfirm;

    /**
     * Holds the four change-type labels; built in initData and handed to showType when the type
     * view is clicked.
     */
    private ArrayList<String> typeList;
    private HrExceptionPresenter presenter;
    /**
     * Record id from the launching intent; sent with every getInfo and doCancel request and copied
     * into each new exceptionBean.
     */
    private String id;
    /**
     * The outgoing change request. Pickers and toggles write into it as the user works, handleCur
     * swaps in a fresh one, and doCommit adds the current values just before sending.
     */
    private HrExceptionBean exceptionBean;
    /**
     * Date picker built once in initData and reused for every date click.
     */
    private FormPickDatePopup popup;

    /**
     * Last results from the chooser activities. post, postLevel and department are passed back
     * into the next launch of their chooser as the preselection.
     */
    private ArrayList<User> choosePeople;
    private ArrayList<Post> post;
    private ArrayList<PostLevel> postLevel;
    private ArrayList<ReceiptDepartmentItem> department;
    /**
     * Latest response from onInfoGetSuccess. It is null until the first success; onExceptionFailed
     * checks this, and doCommit reads the current ids from it.
     */
    private HrExceptionGetBean bean;
    /**
     * True when the latest response carried a change message; setShape reads it to pick between
     * the two-button and the single-button styling.
     */
    private boolean hasLast;

    /**
     * Same twelve title views as the *Title fields, collected so setTitle can mark them all in one
     * loop.
     */
    @BindViews({R.id.tv_hr_exception_name_title, R.id.tv_hr_exception_type_title, R.id.tv_hr_exception_reason_title
            , R.id.tv_hr_exception_date_title, R.id.tv_hr_exception_depart_title, R.id.tv_hr_exception_depart_new_title
            , R.id.tv_hr_exception_position_title, R.id.tv_hr_exception_position_new_title, R.id.tv_hr_exception_level_title
            , R.id.tv_hr_exception_level_new_title, R.id.tv_hr_exception_manager_title, R.id.tv_hr_exception_manager_new_title})
    List<TextView> tvList;

    @Override
    protected void initPresenter() {
        presenter = new HrExceptionPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * On API 23 and up the content is drawn behind the status bar, and the light-status-bar flag
     * gives that bar dark icons. The bind call must come before setTitle and setShape because both
     * use bound fields.
     */
    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        setTitle();
        // hasLast is still false at this point, so only the single-confirm style is applied;
        // onInfoGetSuccess calls setShape again once hasLast is known.
        setShape();
    }


    @Override
    protected void initData() {
        typeList = new ArrayList<>();
        typeList.add("调岗");
        typeList.add("晋升");
        typeList.add("降级");
        typeList.add("转全职员工");
        initPopup();

        // A bean with the id is created here so that choices made before the first response still
        // have an object to write into.
        exceptionBean = new HrExceptionBean();
        id = getIntent().getStringExtra("id");
        exceptionBean.setId(id);

        // The first request sends an empty type. tvType stays disabled until a response succeeds,
        // so the user cannot pick a type before the current values are shown.
        presenter.getInfo(id, "");
        tvType.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_exception;
    }


    /**
     * Each title becomes its current text followed by a red asterisk. A second run would add a
     * second asterisk, so it is called only from initView.
     */
    private void setTitle() {
        for (TextView tv : tvList) {
            String str = tv.getText().toString();
            SpanUtils
                    .create()
                    .addSection(str)
                    .addForeColorSection("*", Color.parseColor("#FF5A66"))
                    .showIn(tv);
        }
    }

    /**
     * Sets a rounded white card behind the info block, a bordered note box and an outlined style
     * for the four toggle buttons, then styles the action buttons by hasLast. When a cancel button
     * is shown, cancel and confirm get complementary corner radii and vertical gradients. When
     * confirm is alone, it gets full rounding and a three-stop horizontal gradient.
     */
    private void setShape() {
        llInfo.setBackground(new PackageDrawable()
                .setConer(4)
                .setColor(Color.parseColor("#FFFFFF"))
                .lock(this)
                .Package());

        etNote.setBackground(new PackageDrawable()
                .setColor(Color.parseColor("#DDDDDD"))
                .setConer(3)
                .setStrokeWidth(1)
                .setStroke(true)
                .setStrockBackGroundColor(Color.parseColor("#FFFFFF"))
                .lock(this)
                .Package());

        setBtnShape(tvDepartTitleBtn);
        setBtnShape(tvPositionBtn);
        setBtnShape(tvLevelTitleBtn);
        setBtnShape(tvManagerBtn);

        if (hasLast) {
            btnCancel.setBackground(new PackageDrawable()
                    .setConer(2, 2, 0, 0)
                    .setColor(new int[]{Color.parseColor("#FF8080"), Color.parseColor("#FF5060")}, GradientDrawable.Orientation.TOP_BOTTOM)
                    .lock(this)
                    .Package());

            btnConfirm.setBackground(new PackageDrawable()
                    .setConer(0, 0, 2, 2)
                    .setColor(new int[]{Color.parseColor("#5C99FF"), Color.parseColor("#4070DD")}, GradientDrawable.Orientation.TOP_BOTTOM)
                    .lock(this)
                    .Package());
        } else {
            btnConfirm.setBackground(new PackageDrawable()
                    .setConer(2)
                    .setColor(new int[]{Color.parseColor("#4070DD"), Color.parseColor("#4C88FF"), Color.parseColor("#80B0FF")}, GradientDrawable.Orientation.LEFT_RIGHT)
                    .lock(this)
                    .Package());
        }
    }

    /**
     * Shared outlined background for the department, position, level and manager toggle buttons.
     */
    private void setBtnShape(TextView tv) {
        tv.setBackground(new PackageDrawable()
                .setColor(Color.parseColor("#4C88FF"))
                .setConer(4)
                .setStroke(true)
                .setStrokeWidth(1)
                .setStrockBackGroundColor(Color.WHITE)
                .lock(this)
                .Package());
    }

    /**
     * Re-enables the type picker and stores the response. It then either loads the earlier change
     * into both the views and exceptionBean (handleLast) or clears every change input (handleCur).
     * hasLast is set before setShape runs at the end, so the buttons get the style that matches.
     */
    @Override
    public void onInfoGetSuccess(HrExceptionGetBean bean) {
        tvType.setEnabled(true);
        this.bean = bean;
        hasLast = bean.getData().getUserChangeMsg() != null;
        if (bean.getData().getUserChangeMsg() != null) {
            handleLast();
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            handleCur();
            btnCancel.setVisibility(View.GONE);
        }


        tvName.setText(bean.getData() == null ? "" : bean.getData().getName());
        // Each nested object in the response may be missing; a missing one shows an empty string
        // in its row instead of a label.
        tvDepart.setText(bean.getData().getDepartment() == null ? "" : bean.getData().getDepartment().getLabel());
        tvPosition.setText(bean.getData().getTitle() == null ? "" : bean.getData().getTitle().getName());
        tvLevel.setText(bean.getData().getServiceGrade() == null ? "" : bean.getData().getServiceGrade().getName());
        tvManager.setText(bean.getData().getDirectSupervisor() == null ? "" : bean.getData().getDirectSupervisor().getName());
        setShape();

    }

    /**
     * Replaces exceptionBean with a new one that carries only id and the type text now in tvType,
     * so choices from an earlier type or an earlier change message are not sent. For example,
     * after the user picks a type, showType has already set tvType, so the new bean keeps that
     * type. All four sections are then collapsed, cleared and given the default toggle caption.
     */
    private void handleCur() {
        exceptionBean = null;
        exceptionBean = new HrExceptionBean();
        exceptionBean.setId(id);
        exceptionBean.setChanggeType(tvType.getText().toString());
        llManageNew.collapse();
        llPositionNew.collapse();
        llLevelNew.collapse();
        llDepartNew.collapse();
        tvManagerNew.setText("");
        tvPositionNew.setText("");
        tvLevelNew.setText("");
        tvDepartNew.setText("");
        tvReason.setText("");
        tvDate.setText("");
        etNote.setText("");
        tvDepartTitleBtn.setText("变更");
        tvPositionBtn.setText("变更");
        tvManagerBtn.setText("变更");
        tvLevelTitleBtn.setText("变更");
    }

    /**
     * For each of the four sections, a non-null new value in the change message expands the
     * section, switches the toggle to its cancel caption, shows the label and stores the id. A
     * null value collapses the section and stores an empty id. Unlike handleCur, this writes into
     * the existing exceptionBean instead of a new one.
     */
    private void handleLast() {
        if (bean.getData().getUserChangeMsg().getNewDepartment() != null) {
            llDepartNew.setExpanded(true);
            tvDepartTitleBtn.setText("取消变更");
            tvDepartNew.setText(bean.getData().getUserChangeMsg().getNewDepartment().getLabel());
            exceptionBean.setNewDepartment(bean.getData().getUserChangeMsg().getNewDepartment().getId());
        } else {
            llDepartNew.collapse();
            tvDepartTitleBtn.setText("变更");
            exceptionBean.setNewDepartment("");
        }
        if (bean.getData().getUserChangeMsg().getNewServiceGradeId() != null) {
            llLevelNew.setExpanded(true);
            tvLevelTitleBtn.setText("取消变更");
            tvLevelNew.setText(bean.getData().getUserChangeMsg().getNewServiceGradeId().getLabel());
            exceptionBean.setNewServiceGradeId(bean.getData().getUserChangeMsg().getNewServiceGradeId().getId());
        } else {
            llLevelNew.collapse();
            tvLevelTitleBtn.setText("变更");
            exceptionBean.setNewServiceGradeId("");
        }
        if (bean.getData().getUserChangeMsg().getNewTitleId() != null) {
            llPositionNew.setExpanded(true);
            tvPositionBtn.setText("取消变更");
            tvPositionNew.setText(bean.getData().getUserChangeMsg().getNewTitleId().getLabel());
            exceptionBean.setNewTitleId(bean.getData().getUserChangeMsg().getNewTitleId().getId());
        } else {
            llPositionNew.collapse();
            tvPositionBtn.setText("变更");
            exceptionBean.setNewTitleId("");
        }
        if (bean.getData().getUserChangeMsg().getNewDirectSupervisorId() != null) {
            llManageNew.setExpanded(true);
            tvManagerBtn.setText("取消变更");
            tvManagerNew.setText(bean.getData().getUserChangeMsg().getNewDirectSupervisorId().getLabel());
            exceptionBean.setNewDirectSupervisorId(bean.getData().getUserChangeMsg().getNewDirectSupervisorId().getId());
        } else {
            llManageNew.collapse();
            tvManagerBtn.setText("变更");
            exceptionBean.setNewDirectSupervisorId("");
        }


        // The reason view shows the reason's name while the bean keeps the reason code; the note
        // and date are copied unchanged into both.
        tvReason.setText(bean.getData().getUserChangeMsg().getChangeReasonName());
        exceptionBean.setChangeReason(bean.getData().getUserChangeMsg().getChangeReason());
        etNote.setText(bean.getData().getUserChangeMsg().getRemark());
        exceptionBean.setRemark(bean.getData().getUserChangeMsg().getRemark());
        tvDate.setText(bean.getData().getUserChangeMsg().getEffectiveDate());
        exceptionBean.setEffectiveDate(bean.getData().getUserChangeMsg().getEffectiveDate());

        // The type from the message overwrites tvType, so a later doCancel sends this stored type.
        tvType.setText(bean.getData().getUserChangeMsg().getChanggeType());
        exceptionBean.setChanggeType(bean.getData().getUserChangeMsg().getChanggeType());
    }

    /**
     * Posts an HrEventBean tagged "exception" on the default EventBus for any subscribers and
     * shows a toast. After an 800 ms Timer delay it sets RESULT_OK and finishes.
     */
    @Override
    public void onDoExceptionSuccess() {
        {
            HrEventBean bean1 = new HrEventBean();
            bean1.setFrom("exception");
            EventBus.getDefault().post(bean1);
            showToast("办理成功");
            TimerTask task = new TimerTask() {
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            };
            Timer timer = new Timer();
            timer.schedule(task, 800);
        }
    }


    /**
     * Builds a new picker each time reasons arrive. It adds one entry per item under the first
     * child group of the response, taking the label from the name and the value from the id.
     * Committing a reason while the type is still empty shows the missing-field dialog instead of
     * storing it.
     */
    @Override
    public void onReasonGetSuccess(HrLeaveReasonBean bean) {
        WebViewPickDataPopup popup = new WebViewPickDataPopup(this, new WebViewPickDataPopup.OnPickListener() {
            @Override
            public void onCommit(PickerData data) {
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    showDialog("异动类型");
                    return;
                }
                tvReason.setText(data.getLabel());
                exceptionBean.setChangeReason(data.getValue());
            }
        });
        popup.setTitle("请选择异动原因");
        List<PickerData> list = new ArrayList<>();

        for (HrLeaveReasonBean.DataBean.ChildrenBeanX.ChildrenBean.ValBean bean1 :
                bean.getData().getChildren().get(0).getVal()) {
            PickerData data = new PickerData();
            data.setLabel(bean1.getName());
            data.setValue(bean1.getId());
            list.add(data);

        }
        popup.setData(list);
        popup.showPopupWindow();
    }

    /**
     * The type picker is re-enabled only if an info response has already succeeded. Before that,
     * bean is null and the picker stays disabled.
     */
    @Override
    public void onExceptionFailed(String str) {
        if (bean != null) {
            tvType.setEnabled(true);
        }
        showToast(str);
    }

    /**
     * A reason click opens nothing directly; it only requests the list, and the picker appears
     * later in onReasonGetSuccess.
     */
    @OnClick({R.id.tv_hr_exception_type, R.id.tv_hr_exception_reason, R.id.tv_hr_exception_date})
    public void onPickerViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hr_exception_type:
                showType(typeList).showPopupWindow();
                break;
            case R.id.tv_hr_exception_reason:
                presenter.getExceptionReason();
                break;
            case R.id.tv_hr_exception_date:
                popup.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * A committed date is rejected while no type is set. Otherwise it is formatted as yyyy-MM-dd
     * in the default time zone, with month and day padded to two digits, and that one string goes
     * to both the view and the bean.
     */
    private void initPopup() {
        popup = new FormPickDatePopup(this, "选择异动生效日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    showDialog("异动类型");
                    return;
                }
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String str = simpleDateFormat.format(date);
                tvDate.setText(str);
                exceptionBean.setEffectiveDate(str);
            }
        });
    }

    /**
     * Committing a type disables tvType and calls getInfo for that type. The response then runs
     * handleCur or handleLast, which resets or reloads all other inputs, so choosing a type drops
     * unsaved choices. Entries get labels only, and the label itself is the type value stored and
     * sent.
     */
    private WebViewPickDataPopup showType(ArrayList<String> list) {
        WebViewPickDataPopup popup = new WebViewPickDataPopup(this, new WebViewPickDataPopup.OnPickListener() {
            @Override
            public void onCommit(PickerData data) {
                tvType.setText(data.getLabel());
                tvType.setEnabled(false);
                exceptionBean.setChanggeType(data.getLabel());
                presenter.getInfo(id, data.getLabel());
            }
        });
        popup.setTitle("请选择异动类型");
        List<PickerData> list1 = new ArrayList<>();
        PickerData data = new PickerData();
        data.setLabel("调岗");

        PickerData data1 = new PickerData();
        data1.setLabel("晋升");

        PickerData data2 = new PickerData();
        data2.setLabel("降级");

        PickerData data3 = new PickerData();
        data3.setLabel("转全职员工");

        list1.add(data);
        list1.add(data1);
        list1.add(data2);
        list1.add(data3);
        popup.setData(list1);
        return popup;
    }


    /**
     * After showChangeView toggles a section, a section that is now collapsed clears its new-value
     * id in the bean so a cancelled change is not sent. Expanding leaves the bean unchanged until
     * a value is chosen.
     */
    @OnClick({R.id.iv_back_hr_exception, R.id.tv_hr_exception_depart_title_btn, R.id.tv_hr_exception_position_btn,
            R.id.tv_hr_exception_level_title_btn, R.id.tv_hr_exception_manager_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hr_exception_depart_title_btn:
                showChangeView(llDepartNew, tvDepartTitleBtn, tvDepartNew);
                if (!llDepartNew.isExpanded()) {
                    exceptionBean.setNewDepartment("");
                }
                break;
            case R.id.tv_hr_exception_position_btn:
                showChangeView(llPositionNew, tvPositionBtn, tvPositionNew);
                if (!llPositionNew.isExpanded()) {
                    exceptionBean.setNewTitleId("");
                }
                break;
            case R.id.tv_hr_exception_level_title_btn:
                showChangeView(llLevelNew, tvLevelTitleBtn, tvLevelNew);
                if (!llLevelNew.isExpanded()) {
                    exceptionBean.setNewServiceGradeId("");
                }
                break;
            case R.id.tv_hr_exception_manager_btn:
                showChangeView(llManageNew, tvManagerBtn, tvManagerNew);
                if (!llManageNew.isExpanded()) {
                    exceptionBean.setNewDirectSupervisorId("");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Collapsing also clears the shown new value, so reopening starts empty; the caller clears the
     * matching bean field.
     */
    private void showChangeView(ExpandableLayout layout, TextView btn, TextView tv) {
        if (layout.isExpanded()) {
            btn.setText("变更");
            layout.collapse();
            tv.setText("");
        } else {
            btn.setText("取消变更");
            layout.expand();
        }
    }

    /**
     * Cancel sends doCancel with the id and the type now shown; confirm validates and submits;
     * back only finishes.
     */
    @OnClick({R.id.iv_back_hr_exception, R.id.btn_hr_exception_cancel, R.id.btn_hr_exception_confirm})
    public void onDo(View view) {
        switch (view.getId()) {
            case R.id.btn_hr_exception_cancel:
                presenter.doCancel(id, tvType.getText().toString());
                break;
            case R.id.btn_hr_exception_confirm:
                doCommit();
                break;
            case R.id.iv_back_hr_exception:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in a fixed order: type, reason and date, then each expanded section must have a
     * chosen value; collapsed sections are skipped. The first gap shows a dialog naming it and
     * stops. Otherwise the current ids are copied from the latest response, with an empty string
     * for any missing object, along with the note text, and the bean is sent.
     */
    private void doCommit() {
        if (TextUtils.isEmpty(tvType.getText().toString())) {
            showDialog("异动类型");
            return;
        }
        if (TextUtils.isEmpty(tvReason.getText().toString())) {
            showDialog("异动原因");
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            showDialog("生效时间");
            return;
        }
        if (llDepartNew.isExpanded()) {
            if (TextUtils.isEmpty(tvDepartNew.getText().toString())) {
                showDialog("变更部门");
                return;
            }
        }
        if (llPositionNew.isExpanded()) {
            if (TextUtils.isEmpty(tvPositionNew.getText().toString())) {
                showDialog("变更岗位");
                return;
            }

        }
        if (llLevelNew.isExpanded()) {
            if (TextUtils.isEmpty(tvLevelNew.getText().toString())) {
                showDialog("变更职务级别");
                return;
            }
        }
        if (llManageNew.isExpanded()) {
            if (TextUtils.isEmpty(tvManagerNew.getText().toString())) {
                showDialog("变更汇报上级");
                return;
            }
        }
        exceptionBean.setNowDepartment(bean.getData().getDepartment() == null ? "" : bean.getData().getDepartment().getId());
        exceptionBean.setNowDirectSupervisorId(bean.getData().getDirectSupervisor() == null ? "" : bean.getData().getDirectSupervisor().getId());
        exceptionBean.setNowServiceGradeId(bean.getData().getServiceGrade() == null ? "" : bean.getData().getServiceGrade().getId());
        exceptionBean.setNowTitleId(bean.getData().getTitle() == null ? "" : bean.getData().getTitle().getId());
        exceptionBean.setRemark(etNote.getText().toString());
        presenter.doException(exceptionBean);
    }

    /**
     * Every missing-input prompt goes through here; the message is the given field label followed
     * by a fixed suffix.
     */
    private void showDialog(String error) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(error + "未填写");
        dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each chooser first requires a type. Request codes 1 to 4 (supervisor, title, grade,
     * department) connect each launch to its branch in onActivityResult. The earlier selection, or
     * an empty list, is passed so the chooser can preselect it. The "radio" type extra goes to the
     * department, title and grade choosers but not to the people chooser.
     */
    @OnClick({R.id.tv_hr_exception_depart_new, R.id.tv_hr_exception_position_new, R.id.tv_hr_exception_level_new,
            R.id.tv_hr_exception_manager_new})
    public void onNewViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_hr_exception_depart_new:
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    showDialog("异动类型");
                    return;
                }
                intent.putExtra("type", "radio");
                intent.putExtra("chooseDepartment", department == null ? new ArrayList<>() : department);
                intent.setClass(this, ChooseReceiptDepartmentActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_hr_exception_position_new:
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    showDialog("异动类型");
                    return;
                }
                intent.putExtra("type", "radio");
                intent.putExtra("choosePost", post == null ? new ArrayList<>() : post);
                intent.putExtra("defaultPost", new ArrayList<>());
                intent.setClass(this, ChooseReceiptPostActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_hr_exception_level_new:
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    showDialog("异动类型");
                    return;
                }
                intent.putExtra("type", "radio");
                intent.putExtra("choosePostlevel", postLevel == null ? new ArrayList<>() : postLevel);
                intent.putExtra("defaultPostlevel", new ArrayList<>());
                intent.setClass(this, ChooseReceiptPostLevelActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_hr_exception_manager_new:
                if (TextUtils.isEmpty(tvType.getText().toString())) {
                    showDialog("异动类型");
                    return;
                }
                intent.setClass(this, ChoosePeopleActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, so the view and the bean keep their earlier values.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The list from each chooser is stored, then the first item's name is shown and
                // its id is stored, or both are cleared when the list is empty. Only the first
                // element is used even if more come back. This supervisor branch also treats a
                // null list as empty.
                choosePeople = (ArrayList<User>) data.getSerializableExtra("people");
                if (choosePeople != null && choosePeople.size() > 0) {
                    tvManagerNew.setText(choosePeople.get(0).getName());
                    exceptionBean.setNewDirectSupervisorId(choosePeople.get(0).getUserId());
                } else {
                    tvManagerNew.setText("");
                    exceptionBean.setNewDirectSupervisorId("");
                }

                break;
            case 2:
                post = (ArrayList<Post>) data.getSerializableExtra("post");
                if (post.size() == 0) {
                    tvPositionNew.setText("");
                    exceptionBean.setNewTitleId("");
                } else {
                    tvPositionNew.setText(post.get(0).getName());
                    exceptionBean.setNewTitleId(post.get(0).getId());
                }

                break;
            case 3:
                postLevel = (ArrayList<PostLevel>) data.getSerializableExtra("postlevel");
                if (postLevel.size() == 0) {
                    tvLevelNew.setText("");
                    exceptionBean.setNewServiceGradeId("");
                } else {
                    tvLevelNew.setText(postLevel.get(0).getName());
                    exceptionBean.setNewServiceGradeId(postLevel.get(0).getId());
                }

                break;
            case 4:
                department = (ArrayList<ReceiptDepartmentItem>) data.getSerializableExtra("department");
                if (department.size() == 0) {
                    tvDepartNew.setText("");
                    exceptionBean.setNewDepartment("");
                } else {
                    tvDepartNew.setText(department.get(0).getLabel());
                    exceptionBean.setNewDepartment(department.get(0).getId());
                }

                break;
            default:
                break;
        }

    }
}
