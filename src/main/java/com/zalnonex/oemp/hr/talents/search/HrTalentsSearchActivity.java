/*
 * Collects talent-pool search criteria and turns them into an HrTalentsConBean: a name typed in
 * the search box, status tags in a grid, a position chosen on another screen, education and gender
 * from popups, and a birthday range. initData asks the presenter for the selectable conditions,
 * and getConditionSuccess fills the status grid and builds the education and gender popups from
 * that reply, so those two pickers do nothing until it arrives. Each pick writes a visible label
 * and a matching id field. changeModel reads both back into a fresh bean for the presenter, and
 * doCommit forwards that same bean to HrTalentsResultActivity.
 */
package com.zalnonex.oemp.hr.talents.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.hr.screen.ConditionAdapter;
import com.zalnonex.oemp.hr.talents.HrTalentsConBean;
import com.zalnonex.oemp.hr.talents.result.HrTalentsResultActivity;
import com.zalnonex.oemp.receipt.choose.post.ChooseReceiptPostActivity;
import com.zalnonex.oemp.receipt.choose.post.Post;
import com.zalnonex.oemp.util.PackageDrawable;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormPickSingleColumePopup;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.screen.ScreenBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 人才库 - 检索页
 */
public class HrTalentsSearchActivity extends BaseActivity implements HrTalentsSearchView {

    private HrTalentsSearchPresenter presenter;
    private ConditionAdapter cAdapter;
    /**
     * Reply from the last successful condition request; the popup callbacks index into its lists
     * to turn a picked row into an id.
     */
    private HrTalentsSearchGetBean getBean;
    /**
     * Last position selection returned by the picker screen; it is passed back as "choosePost" so
     * the picker reopens with it selected.
     */
    private ArrayList<Post> post;
    /**
     * Ids of the current picks: null before any pick, and an empty string after a reset or an
     * empty position result.
     */
    private String postId, eduId, genderId;
    private FormPickSingleColumePopup eduPopup, genderPopup;
    /**
     * Outline backgrounds for a birthday row: blue once a date has been picked, grey when empty.
     */
    private GradientDrawable datePickerChoose, datePickerUnChoose;
    /**
     * Bean from the latest changeModel call, kept so doCommit can attach it to the result screen's
     * intent.
     */
    private HrTalentsConBean conBean;

    @BindView(R.id.et_hr_talents_search)
    EditText et;
    @BindView(R.id.mgv_hr_talents_search_status)
    MatchGridView mgvStatus;
    @BindView(R.id.tv_hr_talents_search_position)
    TextView tvPosition;
    @BindView(R.id.tv_hr_talents_search_level)
    TextView tvLevel;
    @BindView(R.id.tv_hr_talents_search_gender)
    TextView tvGender;
    @BindView(R.id.tv_hr_talents_search_born_start)
    TextView tvBornStart;
    @BindView(R.id.rl_hr_talents_search_born_start)
    RelativeLayout rlBornStart;
    @BindView(R.id.tv_hr_talents_search_born_end)
    TextView tvBornEnd;
    @BindView(R.id.rl_hr_talents_search_born_end)
    RelativeLayout rlBornEnd;
    @BindView(R.id.btn_hr_talents_search_reset)
    Button btnReset;
    @BindView(R.id.btn_hr_talents_search_commit)
    Button btnCommit;

    @Override
    protected void initPresenter() {
        presenter = new HrTalentsSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before initBackground and the adapter setup, which use the bound fields.
        ButterKnife.bind(this);
        initBackground();
        cAdapter = new ConditionAdapter(this);
        mgvStatus.setAdapter(cAdapter);
    }

    private void initBackground() {
        et.setBackground(new PackageDrawable()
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
                .setColor(new int[]{0xff5c99ff, 0xff4c88ff}, GradientDrawable.Orientation.TOP_BOTTOM)
                .lock(this)
                .Package());

        // Both birthday rows share this one unselected drawable instance, and doReset puts it back
        // on each of them.
        datePickerUnChoose = new PackageDrawable()
                .setStrokeWidth(1)
                .setStroke(true)
                .setColor(0xffdddddd)//dddddd
                .setStrockBackGroundColor(Color.WHITE)
                .setConer(15)
                .lock(this)
                .Package();
        datePickerChoose = new PackageDrawable()
                .setStrokeWidth(1)
                .setStroke(true)
                .setColor(0xff4c88ff)
                .setStrockBackGroundColor(Color.WHITE)
                .setConer(15)
                .lock(this)
                .Package();

        rlBornStart.setBackground(datePickerUnChoose);
        rlBornEnd.setBackground(datePickerUnChoose);

    }

    @Override
    protected void initData() {
        // The keyboard's search action runs a search only when the box has text. The action is
        // still consumed when the box is empty, so the keyboard does nothing else then.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!et.getText().toString().equals("")) {
                        presenter.changeModel(changeModel());
                    }
                    return true;
                }
                return false;
            }
        });
        // Asynchronous; the reply arrives in getConditionSuccess or getConditionFailed.
        presenter.getSearchCondition();
    }

    @Override
    public void getConditionSuccess(HrTalentsSearchGetBean getBean) {
        this.getBean = getBean;
        // Status tags come from the server reply, so the grid is empty until this callback runs.
        cAdapter.setData(getBean.getData().getState());
        cAdapter.notifyDataSetChanged();

        ArrayList<String> itemsEdu = new ArrayList<>();
        for (HrTalentsSearchGetBean.DataBean.HighestEducationBean b : getBean.getData().getHighestEducation()) {
            itemsEdu.add(b.getName());
        }
        // Labels are added in list order, so the row index the popup reports is also the index
        // into getHighestEducation(); newPopup relies on this.
        eduPopup = newPopup(itemsEdu, "选择最高学历", true);

        ArrayList<String> itemsGender = new ArrayList<>();
        for (HrTalentsSearchGetBean.DataBean.GenderBean b : getBean.getData().getGender()) {
            itemsGender.add(b.getName());
        }
        genderPopup = newPopup(itemsGender, "选择性别", false);
    }

    @Override
    public void getConditionFailed(String message) {
        showToast(message);
    }

    @Override
    public void doCommit(ArrayList<ScreenBean> sb) {
        Intent i = new Intent();
        i.putExtra("sb", sb);
        i.putExtra("con", conBean);
        i.putExtra("name", et.getText().toString());
        i.setClass(this, HrTalentsResultActivity.class);
        startActivity(i);
    }

    /**
     * con selects which condition the popup fills: true writes eduId and tvLevel, false writes
     * genderId and tvGender. Each id is looked up by row index in the stored getBean.
     */
    private FormPickSingleColumePopup newPopup(ArrayList<String> data, String title, final boolean con) {
        FormPickSingleColumePopup mPopup;
        mPopup = new FormPickSingleColumePopup(this, new FormPickSingleColumePopup.OnPickListenerWithPosition() {
            @Override
            public void onCommit(String result, int pei) {
                if (con) {
                    eduId = getBean.getData().getHighestEducation().get(pei).getId();
                    tvLevel.setText(result);
                } else {
                    genderId = getBean.getData().getGender().get(pei).getId();
                    tvGender.setText(result);
                }
            }
        }, title, data);
        return mPopup;
    }

    /**
     * tv is the field being edited, compareTv the other end of the range, and isBig is true when
     * tv is the end date. Example: a tap on the end row passes (tvBornEnd, tvBornStart, true), so
     * a picked date earlier than the start date is rejected.
     */
    private void showDatePicker(final TextView tv, @Nullable final TextView compareTv, final boolean isBig) {
        FormPickDatePopup mPopupData;
        String str = tv.getText().toString();
        // An empty field opens the picker with no preset. The first accepted date removes the
        // field's add icon and switches its row to the blue outline.
        if (TextUtils.isEmpty(str)) {
            mPopupData = new FormPickDatePopup(this, "选择生日区间", new FormPickDatePopup.OnPickListener() {
                @Override
                public void onCommit(Date date) {
                    if (compareDate(date, compareTv, isBig)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(date);
                        tv.setText(time);

                        //清除图标
                        tv.setCompoundDrawables(null, null, null, null);
                        ((RelativeLayout) tv.getParent()).setBackground(datePickerChoose);
                    } else {
                        if (isBig)
                            showAlertDialog("结束时间不能早于开始时间");
                        else
                            showAlertDialog("开始时间不能晚于结束时间");
                    }
                }
            });
        } else {
            // Text written by the formatter below is yyyy-MM-dd, so "1990-05-12" presets the
            // picker to {1990, 5, 12}.
            String[] split = str.split("-");
            int[] date = new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])};
            mPopupData = new FormPickDatePopup(this, "选择生日区间", date, new FormPickDatePopup.OnPickListener() {
                @Override
                public void onCommit(Date date) {
                    if (compareDate(date, compareTv, isBig)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(date);
                        tv.setText(time);
                        // Only the icon is cleared here, because the row already turned blue when
                        // this field first got a date; a reset empties the text and sends the next
                        // pick through the first branch again.
                        tv.setCompoundDrawables(null, null, null, null);
                    } else {
                        if (isBig)
                            showAlertDialog("结束时间不能早于开始时间");
                        else
                            showAlertDialog("开始时间不能晚于结束时间");
                    }
                }
            });
        }
        // Both branches leave a popup in mPopupData, and only the listener decides whether a
        // picked date is accepted.
        mPopupData.showPopupWindow();
    }

    /**
     * Returns true when date may stand beside the date shown in compareTv, and always true while
     * compareTv is empty.
     */
    private boolean compareDate(Date date, @Nullable TextView compareTv, boolean isBig) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date smallDate = null;

        if (TextUtils.isEmpty(compareTv.getText().toString()))
            return true;

        try {
            smallDate = format.parse(compareTv.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date.compareTo gives a negative result for earlier, 0 for equal and a positive result
        // for later; this compares the picked date against the other field parsed at midnight.
        int compare = date.compareTo(smallDate);
        // An end date earlier than the start date is refused; an equal date is accepted.
        if (isBig && compare == -1) {
            return false;
        }
        // A start date later than the end date is refused. Example: with the end at 1990-05-01,
        // picking 1990-05-12 as the start gives 1, so the dialog asks for a new choice.
        if (!isBig && compare == 1) {
            return false;
        }
        return true;
    }

    private void showAlertDialog(String message) {
        AlertDialog ad = new AlertDialog(this);
        ad.setTitle("请重新选择");
        ad.setContent(message);
        ad.show();
    }

    @OnClick({R.id.iv_back_hr_talents_search, R.id.tv_hr_talents_search_position, R.id.tv_hr_talents_search_level, R.id.tv_hr_talents_search_gender, R.id.rl_hr_talents_search_born_start, R.id.rl_hr_talents_search_born_end, R.id.btn_hr_talents_search_reset, R.id.btn_hr_talents_search_commit})
    public void onViewClicked(View view) {
        // Only the position case uses this intent; the other cases ignore it.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.iv_back_hr_talents_search:
                finish();
                break;
            case R.id.tv_hr_talents_search_position:
                //选择职位
                i.putExtra("type", "radio");
                // No default selection is sent, only the previous choice; "radio" asks the picker
                // for a single position.
                i.putExtra("choosePost", post == null ? new ArrayList<Post>() : post);
                i.putExtra("defaultPost", new ArrayList<Post>());
                i.setClass(this, ChooseReceiptPostActivity.class);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(i, 1);
                break;
            case R.id.tv_hr_talents_search_level:
                // The popups are null until the condition reply arrives, so early taps do nothing.
                if (eduPopup != null) eduPopup.showPopupWindow();
                break;
            case R.id.tv_hr_talents_search_gender:
                if (genderPopup != null) genderPopup.showPopupWindow();
                break;
            case R.id.rl_hr_talents_search_born_start:
                showDatePicker(tvBornStart, tvBornEnd, false);
                break;
            case R.id.rl_hr_talents_search_born_end:
                showDatePicker(tvBornEnd, tvBornStart, true);
                break;
            case R.id.btn_hr_talents_search_reset:
                doReset();
                break;
            case R.id.btn_hr_talents_search_commit:
                // The commit button calls the same path as the keyboard search action, but with no
                // check for an empty name.
                presenter.changeModel(changeModel());
                break;
        }
    }

    /**
     * Builds a new bean on every call and stores it in conBean. The birthday fields are sent as
     * their displayed text, which is empty or yyyy-MM-dd.
     */
    private HrTalentsConBean changeModel(){
        conBean = new HrTalentsConBean();
        conBean.setGender(genderId);
        // A fresh search always starts at page 1.
        conBean.setPageNumber(1);
        conBean.setHighestEducation(eduId);
        conBean.setBirthdayStart(tvBornStart.getText().toString());
        conBean.setBirthdayEnd(tvBornEnd.getText().toString());
        conBean.setPositionAppliedId(postId);
        List<String> names = cAdapter.getNames();
        // With no status tag selected, the state list becomes the single entry "全部"; the entry is
        // added to the list that getNames() returned.
        if (names.size() == 0)
            names.add("全部");
        // Besides the ids, the bean carries the display names of the picks, which the result
        // screen can receive through the "con" extra.
        conBean.setState(names);
        conBean.setName(et.getText().toString());
        conBean.setPostName(tvPosition.getText().toString());
        conBean.setEduName(tvLevel.getText().toString());
        conBean.setGenderName(tvGender.getText().toString());
        return conBean;
    }

    /**
     * Clears every criterion on screen and sets the ids to empty strings. The position list in
     * post is kept, so the picker still opens with the old choice.
     */
    private void doReset() {
        cAdapter.clean();
        tvPosition.setText("");
        tvLevel.setText("");
        tvGender.setText("");
        tvBornStart.setText("");
        tvBornEnd.setText("");
        // The add icon removed when a date is picked is restored, with intrinsic bounds so it is
        // visible again.
        Drawable drawable = getResources().getDrawable(R.mipmap.asset_icon_screen_add);

        tvBornStart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rlBornStart.setBackground(datePickerUnChoose);
        tvBornEnd.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rlBornEnd.setBackground(datePickerUnChoose);
        et.setText("");
        postId = "";
        eduId = "";
        genderId = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1) {
            // The returned list replaces post. Only its first entry is used, and an empty list
            // clears both the label and postId.
            post = (ArrayList<Post>) data.getSerializableExtra("post");
            if (post.size() == 0) {
                tvPosition.setText("");
                postId = "";
            } else {
                tvPosition.setText(post.get(0).getName());
                postId = post.get(0).getId();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hr_talents_search;
    }
}
