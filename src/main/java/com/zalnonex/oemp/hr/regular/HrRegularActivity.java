/*
 * A screen that loads one employee's regularization record by an id from the launching intent. It
 * shows the department, position, level, supervisor and date, lets the user change them, and then
 * submits or cancels. HrRegularPresenter does the loading and submitting and reports back through
 * onInfoGetSuccess, onInfoGetFailed, onRegularSuccess and onRegularFailed. The loaded data is held
 * in regularBean. Its PositiveMsgBean is the draft that every edit writes into and that doRegular
 * submits. Choices come from picker activities started with request codes 1 to 4 and read in
 * onActivityResult; the date comes from a popup.
 */
package com.zalnonex.oemp.hr.regular;

import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HrRegularActivity extends BaseActivity implements HrRegularView {


    @BindView(R.id.tv_hr_regular_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_hr_regular_name)
    TextView tvName;
    @BindView(R.id.tv_hr_regular_depart_title)
    TextView tvDepartTitle;
    @BindView(R.id.tv_hr_regular_depart)
    TextView tvDepart;
    @BindView(R.id.tv_hr_regular_position_title)
    TextView tvPositionTitle;
    @BindView(R.id.tv_hr_regular_position)
    TextView tvPosition;
    @BindView(R.id.tv_hr_regular_level_title)
    TextView tvLevelTitle;
    @BindView(R.id.tv_hr_regular_level)
    TextView tvLevel;
    @BindView(R.id.tv_hr_regular_manager)
    TextView tvManager;
    @BindView(R.id.tv_hr_regular_manager_right)
    TextView tvManagerRight;
    @BindView(R.id.tv_hr_regular_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_hr_regular_date)
    TextView tvDate;
    @BindView(R.id.tv_hr_regular_date_right)
    TextView tvDateRight;
    @BindView(R.id.et_hr_regular_note)
    EditText etNote;
    @BindView(R.id.btn_hr_regular_cancel)
    Button btnCancle;
    @BindView(R.id.btn_hr_regular_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_hr_regular_info)
    LinearLayout llInfo;
    /**
     * The five title labels, each also bound to its own field; setTitle walks this list to mark
     * them.
     */
    @BindViews({R.id.tv_hr_regular_name_title, R.id.tv_hr_regular_depart_title, R.id.tv_hr_regular_position_title,
            R.id.tv_hr_regular_level_title, R.id.tv_hr_regular_date_title})
    List<TextView> tvList;

    /**
     * Record id from the "id" intent extra, passed both to getInfo and to doCancel.
     */
    private String id;
    /**
     * Created once in initData and reused for every tap on the date field.
     */
    private FormPickDatePopup popup;
    /**
     * Null until onInfoGetSuccess. After that, whenever its data is non-null, getPositiveMsg is
     * non-null too, because that method either finds a draft or attaches one through doCurHandle.
     */
    private HrRegularBean regularBean;
    private HrRegularPresenter presenter;
    /**
     * The last list each picker returned. It is sent back as the current choice when that picker
     * is reopened, and is null before the first pick.
     */
    private ArrayList<ReceiptDepartmentItem> department;
    private ArrayList<PostLevel> postLevel;
    private ArrayList<Post> post;
    private ArrayList<User> choosePeople;

    /**
     * True once a loaded record already carried a draft; setShape reads it to choose between the
     * two-button and single-button styling.
     */
    private boolean hasLast;

    @Override
    protected void initPresenter() {
        presenter = new HrRegularPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before setTitle and setShape, which both use bound views.
        ButterKnife.bind(this);
        setTitle();
        setShape();
    }

    private void setTitle() {
        // Each call appends a red "*" to the label's current text, so a label reading "Name"
        // becomes "Name*"; running it twice would add a second star.
        for (TextView textView : tvList) {
            String content = textView.getText().toString();
            SpanUtils.create().addSection(content).addForeColorSection("*", 0xFFFF5A66).showIn(textView);
        }
    }

    private void setShape() {
        llInfo.setBackground(new PackageDrawable().setConer(4).setColor(0xffffffff).lock(this).Package());
        etNote.setBackground(new PackageDrawable().setColor(0xffdddddd).setConer(3).setStroke(true).
                setStrokeWidth(1).setStrockBackGroundColor(0xffffffff).lock(this).Package());

        // When both buttons show, cancel and confirm get complementary corner values (2, 2, 0, 0
        // and 0, 0, 2, 2) with vertical gradients. Otherwise confirm alone gets corner value 2 and
        // a left-to-right three-stop gradient.
        if (hasLast) {
            btnCancle.setBackground(new PackageDrawable().setConer(2, 2, 0, 0).setColor(new int[]{0xffff8080, 0xffff5060}, GradientDrawable.Orientation.TOP_BOTTOM).lock(this).Package());
            btnConfirm.setBackground(new PackageDrawable().setConer(0, 0, 2, 2).setColor(new int[]{0xff5c99ff, 0xff4070dd}, GradientDrawable.Orientation.TOP_BOTTOM).lock(this).Package());
        } else {
            btnConfirm.setBackground(new PackageDrawable().setConer(2).setColor(new int[]{0xff4070dd, 0xff4c88ff, 0xff80b0ff}, GradientDrawable.Orientation.LEFT_RIGHT).lock(this).Package());
        }
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, and that null is passed on to
        // getInfo unchanged.
        id = getIntent().getStringExtra("id");
        // The popup exists before any load completes, which is why its onCommit checks for a
        // missing regularBean.
        initPopup();
        hasLast = false;
        // The result arrives later through onInfoGetSuccess or onInfoGetFailed.
        presenter.getInfo(id);
    }

    @Override
    public void onInfoGetSuccess(HrRegularBean bean) {
        this.regularBean = bean;
        // The name is set before the null check, so a response without data still clears the field
        // to empty.
        tvName.setText(regularBean.getData() == null ? "" : regularBean.getData().getName());
        if (regularBean.getData() == null) {
            return;
        }
        // An existing draft is shown as is, with cancel visible and hasLast set. Without one,
        // doCurHandle builds a draft from the current fields and cancel is hidden.
        if (regularBean.getData().getPositiveMsg() != null) {
            doLastHandle();
            hasLast = true;
            btnCancle.setVisibility(View.VISIBLE);
        } else {
            doCurHandle();
            btnCancle.setVisibility(View.GONE);
        }
        // Runs again because hasLast may have just changed, and the button backgrounds depend on
        // it.
        setShape();
    }

    private void doCurHandle() {

        // Copies department, supervisor, grade, title, id, remark and regular time into a new
        // draft. Later edits and the submit then go through getPositiveMsg, whichever branch
        // loaded the record.
        HrRegularBean.DataBean.PositiveMsgBean positiveMsgBean = new HrRegularBean.DataBean.PositiveMsgBean();
        positiveMsgBean.setDepartment(regularBean.getData().getDepartment());
        positiveMsgBean.setDirectSupervisor(regularBean.getData().getDirectSupervisor());
        positiveMsgBean.setServiceGrade(regularBean.getData().getServiceGrade());
        positiveMsgBean.setTitle(regularBean.getData().getTitle());
        positiveMsgBean.setId(regularBean.getData().getId());
        positiveMsgBean.setRemark(regularBean.getData().getRemark());
        positiveMsgBean.setRegularTime(regularBean.getData().getRegularTime());
        regularBean.getData().setPositiveMsg(positiveMsgBean);

        // A null sub-object shows as empty text; doCommit treats that as unfilled for department,
        // level and position.
        tvDepart.setText(regularBean.getData().getDepartment() == null ? "" : regularBean.getData().getDepartment().getLabel());
        tvPosition.setText(regularBean.getData().getTitle() == null ? "" : regularBean.getData().getTitle().getName());
        tvLevel.setText(regularBean.getData().getServiceGrade() == null ? "" : regularBean.getData().getServiceGrade().getName());
        tvManager.setText(regularBean.getData().getDirectSupervisor() == null ? "" : regularBean.getData().getDirectSupervisor().getName());
        tvDate.setText(regularBean.getData().getRegularTime());
    }

    private void doLastHandle() {
        // Shows the existing draft's values, including its remark in the note box; null
        // sub-objects show as empty.
        tvDepart.setText(regularBean.getData().getPositiveMsg().getDepartment() == null ? "" : regularBean.getData().getPositiveMsg().getDepartment().getLabel());
        tvPosition.setText(regularBean.getData().getPositiveMsg().getTitle() == null ? "" : regularBean.getData().getPositiveMsg().getTitle().getName());
        tvLevel.setText(regularBean.getData().getPositiveMsg().getServiceGrade() == null ? "" : regularBean.getData().getPositiveMsg().getServiceGrade().getName());
        tvManager.setText(regularBean.getData().getPositiveMsg().getDirectSupervisor() == null ? "" : regularBean.getData().getPositiveMsg().getDirectSupervisor().getName());
        tvDate.setText(regularBean.getData().getPositiveMsg().getRegularTime());
        etNote.setText(regularBean.getData().getPositiveMsg().getRemark());
    }

    @OnClick({R.id.btn_hr_regular_cancel, R.id.btn_hr_regular_confirm, R.id.tv_hr_regular_manager, R.id.tv_hr_regular_date,
            R.id.tv_hr_regular_depart, R.id.tv_hr_regular_level, R.id.tv_hr_regular_position})
    public void onViewClicked(View view) {
        // One Intent serves every case, though the two button cases and the date case never use
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_hr_regular_cancel:
                // Cancel sends only the record id to the presenter; the draft is not involved.
                presenter.doCancel(id);
                break;
            case R.id.btn_hr_regular_confirm:
                doCommit();
                break;
            case R.id.tv_hr_regular_manager:
                intent.setClass(this, ChoosePeopleActivity.class);
                // Request codes 1 to 4 (supervisor, position, level, department) select the
                // matching branch in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_hr_regular_date:
                popup.showPopupWindow();
                break;
            case R.id.tv_hr_regular_position:
                // Only the first item of the list that comes back is used in onActivityResult.
                intent.putExtra("type", "radio");
                // The previous pick, or an empty list before the first one, is sent as the current
                // selection; the default list is always empty.
                intent.putExtra("choosePost", post == null ? new ArrayList<Post>() : post);
                intent.putExtra("defaultPost", new ArrayList<Post>());
                intent.setClass(this, ChooseReceiptPostActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_hr_regular_level:
                intent.putExtra("type", "radio");
                intent.putExtra("choosePostlevel", postLevel == null ? new ArrayList<PostLevel>() : postLevel);
                intent.putExtra("defaultPostlevel", new ArrayList<PostLevel>());
                intent.setClass(this, ChooseReceiptPostLevelActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_hr_regular_depart:
                intent.putExtra("type", "radio");
                // Unlike position and level, the department picker gets no default list.
                intent.putExtra("chooseDepartment", department == null ? new ArrayList<ReceiptDepartmentItem>() : department);
                intent.setClass(this, ChooseReceiptDepartmentActivity.class);
                startActivityForResult(intent, 4);
                break;
        }
    }

    private void initPopup() {
        // The popup's title asks for the actual regularization date; onCommit receives the chosen
        // Date.
        popup = new FormPickDatePopup(this, "选择实际转正日期", new FormPickDatePopup.OnPickListener() {
            @Override
            public void onCommit(Date date) {
                // Before the record has loaded there is no draft to hold the date.
                if (regularBean == null || regularBean.getData() == null) {
                    return;
                }
                // Formats as zero-padded year-month-day joined by hyphens, in the device's default
                // time zone; this one string is both shown and stored in the draft.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String myDate = format.format(date);
                tvDate.setText(myDate);
                // getPositiveMsg is non-null here because onInfoGetSuccess always leaves a draft
                // attached when data exists.
                regularBean.getData().getPositiveMsg().setRegularTime(myDate);
            }
        });
    }

    private void doCommit() {
        // Checks run in the order department, level, position, and the first empty one opens a
        // dialog and stops. Supervisor and date are not checked. The check reads the label text,
        // so a value shown from loaded data counts as filled.
        if (TextUtils.isEmpty(tvDepart.getText().toString())) {
            showDialog("部门");
            return;
        }
        if (TextUtils.isEmpty(tvLevel.getText().toString())) {
            showDialog("职务级别");
            return;
        }
        if (TextUtils.isEmpty(tvPosition.getText().toString())) {
            showDialog("岗位");
            return;
        }
        // The note is copied into the draft only at submit time; typing in etNote does not touch
        // the draft before this.
        regularBean.getData().getPositiveMsg().setRemark(etNote.getText().toString());
        // The whole draft is submitted, including any picker and date changes already written into
        // it.
        presenter.doRegular(regularBean.getData().getPositiveMsg());
    }

    private void showDialog(String content) {
        // The dialog is final so its own click listener can dismiss it. The message is the field
        // label followed by a suffix meaning "not filled in".
        final AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("提示");
        dialog.setContent(content + "未填写");
        dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onInfoGetFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onRegularSuccess() {
        HrEventBean eventBean = new HrEventBean();
        eventBean.setFrom("exception");
        // Delivered to every subscriber of HrEventBean on the default bus, with from set to
        // "exception".
        EventBus.getDefault().post(eventBean);
        showToast("办理成功");
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        };
        // The screen sets RESULT_OK and closes 800 ms after the success toast, from a Timer task
        // rather than at once.
        new Timer().schedule(task, 800);
    }

    @Override
    public void onRegularFailed(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.iv_back_hr_regular)
    public void onViewClicked() {
        // Closes without calling setResult, unlike the success path.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result means the picker was left without choosing, so the current values stay as
        // they are. Before the record has loaded there is no draft to write the choice into.
        if (data == null || regularBean == null || regularBean.getData() == null) {
            return;
        }
        // Each case reads its picker's list, shows the first item, and copies that item's name and
        // id into the draft. The draft's sub-object is created first when it is null. An empty
        // list leaves both the label and the draft as they were.
        switch (requestCode) {
            case 1:
                choosePeople = (ArrayList<User>) data.getSerializableExtra("people");
                if (choosePeople == null || choosePeople.size() <= 0) {
                    // Setting the label to its own text keeps it unchanged, so an empty pick never
                    // erases an earlier choice.
                    tvManager.setText(TextUtils.isEmpty(tvManager.getText().toString()) ? "" : tvManager.getText().toString());
                } else {
                    tvManager.setText(choosePeople.get(0).getName());
                    // A draft built from data without a supervisor has none, so one is created
                    // before its id and name are set.
                    if (regularBean.getData().getPositiveMsg().getDirectSupervisor() == null) {
                        regularBean.getData().getPositiveMsg().setDirectSupervisor(new HrRegularBean.DirectSupervisor());
                    }
                    // The user's userId becomes the supervisor id.
                    regularBean.getData().getPositiveMsg().getDirectSupervisor().setId(choosePeople.get(0).getUserId());
                    regularBean.getData().getPositiveMsg().getDirectSupervisor().setName(choosePeople.get(0).getName());
                }
                break;
            case 2:
                // The picker returns its list under "post", a different key from the "choosePost"
                // used to start it.
                post = (ArrayList<Post>) data.getSerializableExtra("post");
                if (post.size() == 0) {
                    tvPosition.setText(TextUtils.isEmpty(tvPosition.getText().toString()) ? "" : tvPosition.getText().toString());
                } else {
                    tvPosition.setText(post.get(0).getName());
                    if (regularBean.getData().getPositiveMsg().getTitle() == null) {
                        regularBean.getData().getPositiveMsg().setTitle(new HrRegularBean.DataBean.PositiveMsgBean.TitleBean());
                    }
                    regularBean.getData().getPositiveMsg().getTitle().setName(post.get(0).getName());
                    regularBean.getData().getPositiveMsg().getTitle().setId(post.get(0).getId());
                }
                break;
            case 3:
                // Read back under the key "postlevel".
                postLevel = (ArrayList<PostLevel>) data.getSerializableExtra("postlevel");
                if (postLevel.size() == 0) {
                    tvLevel.setText(TextUtils.isEmpty(tvLevel.getText().toString()) ? "" : tvLevel.getText().toString());
                } else {
                    tvLevel.setText(postLevel.get(0).getName());
                    if (regularBean.getData().getPositiveMsg().getServiceGrade() == null) {
                        regularBean.getData().getPositiveMsg().setServiceGrade(new HrRegularBean.DataBean.PositiveMsgBean.ServiceGradeBean());
                    }
                    regularBean.getData().getPositiveMsg().getServiceGrade().setName(postLevel.get(0).getName());
                    regularBean.getData().getPositiveMsg().getServiceGrade().setId(postLevel.get(0).getId());
                }
                break;
            case 4:
                department = (ArrayList<ReceiptDepartmentItem>) data.getSerializableExtra("department");
                if (department.size() == 0) {
                    tvDepart.setText(TextUtils.isEmpty(tvDepart.getText().toString()) ? "" : tvDepart.getText().toString());
                } else {
                    // Departments use getLabel for both the shown text and the draft, where
                    // position and level use getName.
                    tvDepart.setText(department.get(0).getLabel());
                    if (regularBean.getData().getPositiveMsg().getDepartment() == null) {
                        regularBean.getData().getPositiveMsg().setDepartment(new HrRegularBean.DataBean.PositiveMsgBean.DepartmentBean());
                    }
                    regularBean.getData().getPositiveMsg().getDepartment().setLabel(department.get(0).getLabel());
                    regularBean.getData().getPositiveMsg().getDepartment().setId(department.get(0).getId());
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_regular;
    }
}
