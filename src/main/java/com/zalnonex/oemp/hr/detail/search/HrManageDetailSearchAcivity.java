/*
 * Collects HR detail search conditions and opens the result screen with them. The conditions are a
 * keyword, work status and work type grids, company, post, post level, department, gender, and
 * birth and hire date ranges. Grid and gender options come from the presenter through
 * onConGetSuccess. Choices from chooser screens arrive in onActivityResult under request codes 1
 * to 4, and those results and the gender picker write straight into conBean. Dates, grid
 * selections and the keyword are read only when doCommit packs conBean into the Intent. doReset
 * clears the screen and replaces conBean, so earlier choices do not carry over.
 */
package com.zalnonex.oemp.hr.detail.search;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.detail.HrmDetailSearchConBean;
import com.zalnonex.oemp.hr.detail.result.HrManageDetailResultActivity;
import com.zalnonex.oemp.hr.screen.ConditionAdapter;
import com.zalnonex.oemp.receipt.choose.company.ChooseReceiptCompanyActivity;
import com.zalnonex.oemp.receipt.choose.company.Company;
import com.zalnonex.oemp.receipt.choose.department.ChooseReceiptDepartmentActivity;
import com.zalnonex.oemp.receipt.choose.department.ReceiptDepartmentItem;
import com.zalnonex.oemp.receipt.choose.positionlevel.ChooseReceiptPostLevelActivity;
import com.zalnonex.oemp.receipt.choose.positionlevel.PostLevel;
import com.zalnonex.oemp.receipt.choose.post.ChooseReceiptPostActivity;
import com.zalnonex.oemp.receipt.choose.post.Post;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormPickSingleColumePopup;
import com.zalnonex.oemp.view.MatchGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HrManageDetailSearchAcivity extends BaseActivity implements HrManageDetailSearchView {

    /**
     * Every field with a view annotation is filled by ButterKnife.bind in initView and is unusable
     * before that call.
     */
    @BindView(R.id.iv_back_hrm_detail_search)
    ImageView ivBack;
    @BindView(R.id.et_hrm_detail_search)
    EditText etSearch;
    @BindView(R.id.mgv_hrm_detail_search_status)
    MatchGridView mgvStatus;
    @BindView(R.id.mgv_hrm_detail_search_type)
    MatchGridView mgvType;
    @BindView(R.id.tv_hrm_detail_search_company)
    TextView tvCompany;
    @BindView(R.id.tv_hrm_detail_search_position)
    TextView tvPosition;
    @BindView(R.id.tv_hrm_detail_search_post)
    TextView tvPost;
    @BindView(R.id.tv_hrm_detail_search_depart)
    TextView tvDepart;
    @BindView(R.id.tv_hrm_detail_search_gender)
    TextView tvGender;
    @BindView(R.id.tv_hrm_detail_search_born_start)
    TextView tvBornStart;
    @BindView(R.id.rl_hrm_detail_search_born_start)
    RelativeLayout rlBornStart;
    @BindView(R.id.tv_hrm_detail_search_birthday_center)
    TextView tvBirthdayCenter;
    @BindView(R.id.tv_hrm_detail_search_born_end)
    TextView tvBornEnd;
    @BindView(R.id.rl_hrm_detail_search_born_end)
    RelativeLayout rlBornEnd;
    @BindView(R.id.tv_hrm_detail_search_work_start)
    TextView tvWorkStart;
    @BindView(R.id.rl_hrm_detail_search_work_start)
    RelativeLayout rlWorkStart;
    @BindView(R.id.tv_hrm_detail_search_work_center)
    TextView tvWorkCenter;
    @BindView(R.id.tv_hrm_detail_search_work_end)
    TextView tvWorkEnd;
    @BindView(R.id.rl_hrm_detail_search_work_end)
    RelativeLayout rlWorkEnd;
    @BindView(R.id.btn_hrm_detail_search_reset)
    Button btnReset;
    @BindView(R.id.btn_hrm_detail_search_commit)
    Button btnCommit;
    /**
     * Holds the same four date layouts as the rl fields, in born start, born end, work start, work
     * end order, so doReset can loop over them.
     */
    @BindViews({R.id.rl_hrm_detail_search_born_start, R.id.rl_hrm_detail_search_born_end,
            R.id.rl_hrm_detail_search_work_start, R.id.rl_hrm_detail_search_work_end})
    List<RelativeLayout> dateViewList;

    /**
     * Two separate adapters keep the status and type selections independent. Both are filled by
     * onConGetSuccess and read by doCommit.
     */
    private ConditionAdapter cAdapterStatus;
    private ConditionAdapter cAdapterType;
    /**
     * Two shared backgrounds for the four date layouts: the first is the grey-stroked empty state
     * and the second the blue-stroked state shown after a date is picked.
     */
    GradientDrawable datePickerUnChoose;
    GradientDrawable datePickerChoose;
    /**
     * Gathers the search conditions. The pickers and chooser results write to it as they happen,
     * and doReset replaces it with a fresh instance.
     */
    private HrmDetailSearchConBean conBean;
    private HrManageDeailSearchPresenter presenter;
    /**
     * Last options response. The gender picker indexes into its third data entry, so a gender pick
     * assumes this has been set.
     */
    private HrManagDetailSearchBean hdsB;
    private ArrayList<String> genderList;
    /**
     * The last lists returned by the chooser screens. They are sent back as the current choice
     * when the chooser opens again, and an empty list is sent when they are still null.
     */
    private ArrayList<Company> company;
    private ArrayList<Post> post;
    private ArrayList<PostLevel> postLevel;
    private ArrayList<ReceiptDepartmentItem> department;

    @Override
    protected void initPresenter() {
        presenter = new HrManageDeailSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light status bar flag needs API 23, so older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initBackGround, which sets backgrounds on the bound views.
        ButterKnife.bind(this);
        initBackGround();
    }

    private void initBackGround() {
        etSearch.setBackground(new PackageDrawable()
                .setConer(17)
                .setColor(0xfff5f5f5)
                .lock(this)
                .Package());
        btnReset.setBackground(new PackageDrawable()
                .setConer(4, 4, 0, 0)
                .setColor(0xffffffff)
                .lock(this)
                .Package());
        btnCommit.setBackground(new PackageDrawable()
                .setConer(0, 0, 4, 4)
                .setColor(new int[]{0xff5C99FF, 0xff4C88FF}, GradientDrawable.Orientation.TOP_BOTTOM)
                .lock(this)
                .Package());

        // Both date backgrounds use the same stroke width, fill and corner settings and differ
        // only in stroke colour, so switching between them changes just the outline.
        datePickerUnChoose = new PackageDrawable()
                .setStrokeWidth(1)
                .setStroke(true)
                .setColor(0xffdddddd)
                .setStrockBackGroundColor(0xffffffff)
                .setConer(15)
                .lock(this)
                .Package();
        datePickerChoose = new PackageDrawable()
                .setStrokeWidth(1)
                .setStroke(true)
                .setColor(0xFF4C88FF)
                .setStrockBackGroundColor(0xffffffff)
                .setConer(15)
                .lock(this)
                .Package();

        // All four date layouts start in the unselected look.
        rlBornStart.setBackground(datePickerUnChoose);
        rlBornEnd.setBackground(datePickerUnChoose);
        rlWorkStart.setBackground(datePickerUnChoose);
        rlWorkEnd.setBackground(datePickerUnChoose);
    }

    @Override
    protected void initData() {
        // The adapters must be attached before the presenter's options reach onConGetSuccess,
        // which fills them.
        cAdapterStatus = new ConditionAdapter(this);
        cAdapterType = new ConditionAdapter(this);
        mgvType.setAdapter(cAdapterType);
        mgvStatus.setAdapter(cAdapterStatus);
        presenter.getSearchCon();

        // Created after getSearchCon, but before any click can reach the handlers that write into
        // it.
        conBean = new HrmDetailSearchConBean();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action commits only when the keyword is non-empty. It
                // returns true either way, so an empty search is consumed and nothing happens. Any
                // other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().equals("")) {
                        doCommit();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hrm_detail_search;
    }

    @OnClick({R.id.iv_back_hrm_detail_search})
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_hrm_detail_search_post, R.id.tv_hrm_detail_search_company, R.id.tv_hrm_detail_search_position,
            R.id.tv_hrm_detail_search_depart, R.id.tv_hrm_detail_search_gender, R.id.rl_hrm_detail_search_born_start,
            R.id.rl_hrm_detail_search_born_end, R.id.rl_hrm_detail_search_work_start, R.id.rl_hrm_detail_search_work_end,
            R.id.btn_hrm_detail_search_reset, R.id.btn_hrm_detail_search_commit})
    public void onViewClicked(View view) {
        // Each chooser gets "radio" as the type and the last list it returned, or an empty list,
        // as the current choice.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_hrm_detail_search_company:
                intent.putExtra("type","radio");
                intent.putExtra("chooseCompany",company==null?new ArrayList<Company>():company);
                intent.putExtra("defaultCompany",new ArrayList<Company>());
                intent.setClass(this,ChooseReceiptCompanyActivity.class);
                startActivityForResult(intent,1);
                break;
            // tvPosition opens the Post chooser under request code 2, and its result fills
            // tvPosition and the post fields of conBean.
            case R.id.tv_hrm_detail_search_position:
                intent.putExtra("type","radio");
                intent.putExtra("choosePost",post==null?new ArrayList<Post>():post);
                intent.putExtra("defaultPost",new ArrayList<Post>());
                intent.setClass(this,ChooseReceiptPostActivity.class);
                startActivityForResult(intent,2);
                break;
            // tvDepart opens the post-level chooser under code 3, and its result fills tvDepart
            // and the position fields.
            case R.id.tv_hrm_detail_search_depart:
                intent.putExtra("type","radio");
                intent.putExtra("choosePostlevel",postLevel==null?new ArrayList<PostLevel>():postLevel);
                intent.putExtra("defaultPostlevel",new ArrayList<PostLevel>());
                intent.setClass(this,ChooseReceiptPostLevelActivity.class);
                startActivityForResult(intent,3);
                break;
            // tvPost opens the department chooser under code 4. Unlike the other three, this one
            // is sent no default list.
            case R.id.tv_hrm_detail_search_post:
                intent.putExtra("type", "radio");
                intent.putExtra("chooseDepartment",department==null?new ArrayList<ReceiptDepartmentItem>():department);
                intent.setClass(this,ChooseReceiptDepartmentActivity.class);
                startActivityForResult(intent,4);
                break;
            case R.id.tv_hrm_detail_search_gender:
                showGenderPicker();
                break;
            case R.id.rl_hrm_detail_search_born_start:
                // For a start date isBig is false, so the pick must not be later than the matching
                // end date. For an end date isBig is true, so it must not be earlier than the
                // start.
                showDatePicker(tvBornStart, tvBornEnd, false);
                break;
            case R.id.rl_hrm_detail_search_born_end:
                showDatePicker(tvBornEnd, tvBornStart, true);
                break;
            case R.id.rl_hrm_detail_search_work_start:
                showDatePicker(tvWorkStart, tvWorkEnd, false);
                break;
            case R.id.rl_hrm_detail_search_work_end:
                showDatePicker(tvWorkEnd, tvWorkStart, true);
                break;
            case R.id.btn_hrm_detail_search_reset:
                doReset();
                break;
            case R.id.btn_hrm_detail_search_commit:
                doCommit();
                break;
        }
    }

    private void doCommit() {
        //生日
        if (TextUtils.isEmpty(tvBornStart.getText().toString()) && TextUtils.isEmpty(tvBornEnd.getText().toString())) {
            // With both birth dates empty only the empty flag is set. With either one filled, both
            // texts are stored, and the empty side is stored as an empty string.
            conBean.setBornEmpty(true);

        } else {
            conBean.setBornTitle("生日区间:");
            conBean.setBornStart(tvBornStart.getText().toString());
            conBean.setBornEnd(tvBornEnd.getText().toString());
            conBean.setBornEmpty(false);

        }
        //入职
        if (TextUtils.isEmpty(tvWorkStart.getText().toString()) && TextUtils.isEmpty(tvWorkEnd.getText().toString())) {
            conBean.setWorkEmpty(true);
        } else {
            conBean.setWorkTitle("入职区间:");
            conBean.setWorkStart(tvWorkStart.getText().toString());
            conBean.setWorkEnd(tvWorkEnd.getText().toString());
            conBean.setWorkEmpty(false);

        }

        //工作状态
        conBean.setWorkStatus(cAdapterStatus.getCondition());
        conBean.setWorkStatusId(cAdapterStatus.getIds());
        conBean.setWorkStatusTitle("工作状态:");
        //工作性质
        conBean.setWorkType(cAdapterType.getCondition());
        conBean.setWorkTypeId(cAdapterType.getIds());
        conBean.setWorkTypeTitle("工作性质:");
        conBean.setUserName(etSearch.getText().toString());

        Intent intent = new Intent(this, HrManageDetailResultActivity.class);
        intent.putExtra("conBean", conBean);
        // Shares etSearch under the transition name "search" with the result screen.
        startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(this,etSearch,"search").toBundle());
    }

    //重置
    private void doReset() {
        // Resets every date layout through the list; the explicit calls below repeat this for the
        // same four views.
        for (RelativeLayout dv : dateViewList) {
            dv.setBackground(datePickerUnChoose);
        }

        tvCompany.setText("");
        tvPosition.setText("");
        tvPost.setText("");
        tvDepart.setText("");
        tvGender.setText("");
        cAdapterType.clean();
        cAdapterStatus.clean();
        tvBornStart.setText("");
        tvWorkStart.setText("");
        tvBornEnd.setText("");
        tvWorkEnd.setText("");
        // Puts back the add icon that a successful date pick removes from each date text.
        Drawable drawable = getResources().getDrawable(R.mipmap.asset_icon_screen_add);
        tvBornStart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvWorkStart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rlBornStart.setBackground(datePickerUnChoose);
        rlWorkStart.setBackground(datePickerUnChoose);
        tvBornEnd.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvWorkEnd.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rlBornEnd.setBackground(datePickerUnChoose);
        rlWorkEnd.setBackground(datePickerUnChoose);
        etSearch.setText("");
        // A fresh bean drops every earlier choice, including company, post and gender, from the
        // next commit.
        conBean = null;
        conBean = new HrmDetailSearchConBean();

    }

    /**
     * An empty text opens the popup with no preset date. Otherwise the current date in the text is
     * split and passed in as the initial year, month and day. tv's parent is cast to
     * RelativeLayout and used as the date layout.
     */
    private void showDatePicker(final TextView tv, @Nullable final TextView compareTv, final boolean isBig) {
        String text = tv.getText().toString();
        if (TextUtils.isEmpty(text)) {
            new FormPickDatePopup(this, "选择日期", new FormPickDatePopup.OnPickListener() {
                @Override
                public void onCommit(Date date) {
                    // If the pick passes compareDate, it is written as yyyy-MM-dd, the same format
                    // the split below and compareDate parse back. The icon is removed and the
                    // layout switches to the chosen background. If it fails, isBig picks which
                    // alert text is shown and tv is left unchanged.
                    if (compareDate(date, compareTv, isBig)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf.format(date);
                        tv.setText(format);
                        tv.setCompoundDrawables(null, null, null, null);
                        ((RelativeLayout) tv.getParent()).setBackground(datePickerChoose);
                    } else {
                        if (isBig)
                            showAlertDialog("结束时间不能早于开始时间");
                        else
                            showAlertDialog("开始时间不能晚于结束时间");
                    }
                }
            }).showPopupWindow();
        } else {
            String[] date = text.split("-");
            // For example, the text "2021-03-07" gives {2021, 3, 7}. This relies on the text
            // having been written by this method in yyyy-MM-dd form.
            int[] dates = {Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])};

            new FormPickDatePopup(this, "选择日期", dates, new FormPickDatePopup.OnPickListener() {
                @Override
                public void onCommit(Date date) {
                    if (compareDate(date, compareTv, isBig)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String format = sdf.format(date);
                        tv.setText(format);
                        tv.setCompoundDrawables(null, null, null, null);
                    } else {
                        if (isBig)
                            showAlertDialog("结束时间不能早于开始时间");
                        else
                            showAlertDialog("开始时间不能晚于结束时间");
                    }
                }
            }).showPopupWindow();
        }
    }

    /**
     * Returns true when the other side of the range is empty. Otherwise it parses that side and
     * checks the order. Example: with isBig true and a start of 2020-05-10, picking 2020-05-01
     * makes compareTo return -1, so the result is false. Picking 2020-05-10 gives 0, which passes,
     * so equal start and end dates are allowed.
     */
    private boolean compareDate(Date date1, @Nullable TextView compareTv, boolean isBig) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        if (TextUtils.isEmpty(compareTv.getText().toString())) return true;
        try {
            date2 = sdf.parse(compareTv.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date.compareTo returns -1, 0 or 1, which is why the checks below test those exact
        // values.
        int compare = date1.compareTo(date2);
        if (isBig && compare == -1)
            return false;
        else if (!isBig && compare == 1) {
            return false;
        }
        return true;
    }

    private void showAlertDialog(String content) {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setTitle("请重新选择");
        alertDialog.setContent(content);
        alertDialog.show();
    }

    private void showGenderPicker() {
        // The picked position indexes the same third options entry that genderList was built from
        // in the same order, so the displayed name and the stored id and name match.
        new FormPickSingleColumePopup(this, new FormPickSingleColumePopup.OnPickListenerWithPosition() {
            @Override
            public void onCommit(String text, int position) {
                tvGender.setText(text);
                conBean.setGenderId(hdsB.getData().get(2).getSelect().get(position).getId());
                conBean.setGender(hdsB.getData().get(2).getSelect().get(position).getName());
                conBean.setGenderTitle("性别:");


            }
        }, "性别", genderList).showPopupWindow();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent returns before any request code is handled, leaving the current
        // choice untouched.
        if(data==null)return;
        switch (requestCode){
            case 1:
                company = (ArrayList<Company>) data.getSerializableExtra("company");
                // An empty list means the chooser cleared the choice, so the label and all three
                // conBean fields for that condition are blanked.
                if(company.size()==0){
                    tvCompany.setText("");
                    conBean.setCompanyTitle("");
                    conBean.setCompanyId("");
                    conBean.setCompany("");
                    break;
                }
                // In radio mode only the first element is used for the label and conBean.
                tvCompany.setText(company.get(0).getName());
                conBean.setCompanyTitle("公司:");
                conBean.setCompanyId(company.get(0).getId());
                conBean.setCompany(company.get(0).getName());
                break;
            case 2:
                post = (ArrayList<Post>) data.getSerializableExtra("post");
                if(post.size()==0){
                    tvPosition.setText("");
                    conBean.setPost("");
                    conBean.setPostId("");
                    conBean.setPostTitle("");
                    break;
                }
                tvPosition.setText(post.get(0).getName());
                conBean.setPost(post.get(0).getName());
                conBean.setPostId(post.get(0).getId());
                conBean.setPostTitle("岗位:");
                break;
            case 3:
                postLevel = (ArrayList<PostLevel>) data.getSerializableExtra("postlevel");
                if(postLevel.size()==0){
                    tvDepart.setText("");
                    conBean.setPositionTitle("");
                    conBean.setPosition("");
                    conBean.setPositionId("");
                    break;
                }
                tvDepart.setText(postLevel.get(0).getName());
                conBean.setPositionTitle("职务级别:");
                conBean.setPosition(postLevel.get(0).getName());
                conBean.setPositionId(postLevel.get(0).getId());
                break;
            case 4:
                department = (ArrayList<ReceiptDepartmentItem>) data.getSerializableExtra("department");
                if(department.size()==0){
                    tvPost.setText("");
                    conBean.setDepartTitle("");
                    conBean.setDepart("");
                    conBean.setDepartId("");
                    break;
                }
                tvPost.setText(department.get(0).getLabel());
                conBean.setDepartTitle("部门:");
                conBean.setDepart(department.get(0).getLabel());
                conBean.setDepartId(department.get(0).getId());
                break;
        }
    }

    @Override
    public void onConGetSuccess(HrManagDetailSearchBean datas) {
        hdsB = datas;
        ArrayList<String> workStatus = new ArrayList<>();
        ArrayList<String> workStatusId = new ArrayList<>();
        ArrayList<String> workType = new ArrayList<>();
        ArrayList<String> workTypeId = new ArrayList<>();
        for (HrManagDetailSearchBean.DataBean.SelectBean sb : datas.getData().get(0).getSelect()) {
            workStatus.add(sb.getName());
            workStatusId.add(sb.getId());
        }
        for (HrManagDetailSearchBean.DataBean.SelectBean sb : datas.getData().get(1).getSelect()) {
            workType.add(sb.getName());
            workTypeId.add(sb.getId());
        }
        genderList = new ArrayList<>();
        for (HrManagDetailSearchBean.DataBean.SelectBean sb : datas.getData().get(2).getSelect()) {
            String name = sb.getName();
            genderList.add(name);

        }
        cAdapterStatus.setData(workStatus);
        cAdapterStatus.setIds(workStatusId);
        cAdapterType.setData(workType);
        cAdapterType.setIds(workTypeId);
        // Both grids are redrawn only after their names and ids are both set.
        cAdapterStatus.notifyDataSetChanged();
        cAdapterType.notifyDataSetChanged();
    }

    @Override
    public void onCOnGetFailed(String err) {
        // On failure only the message is shown. The grids stay empty, and hdsB and genderList stay
        // unset.
        showToast(err);
    }
}
