/*
 * Collects search filters for the car management results: free text, a start and end date picked
 * through popups, and checkbox grids for car type and, unless the entry id is "all", status. Each
 * grid has its own ConditionAdapter. The chosen dates live in startDate and endDate until commit
 * copies the text, dates and adapter selections into a RouteListInfo and sends it, with the entry
 * id, to CarManageResultActivity. Reset returns every control, both adapters and the RouteListInfo
 * to their empty state. The view fields are filled by the bind call in initView, so view access
 * must come after it.
 */
package com.zalnonex.oemp.carmanage.screen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.carmanage.list.RouteListInfo;
import com.zalnonex.oemp.carmanage.screen.result.CarManageResultActivity;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormPickDatePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarManageScreenActivity extends BaseActivity implements CarManageScreenView
{
    /**
     * Created in initPresenter and returned from getPresenter for the base class.
     */
    CarManageScreenPresenter screenPresenter;

    /**
     * Kept so onDestroy can release the bindings made in initView.
     */
    Unbinder bind;
    @BindView(R.id.view_status_bar)
    View      viewStatusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search_car_manage_screen)
    EditText  etSearchCarManageScreen;
    @BindView(R.id.tb_toolbar)
    Toolbar   tbToolbar;
    @BindView(R.id.tv_start_time_car_manage_screen)
    TextView  tvStartTimeCarManageScreen;
    @BindView(R.id.tv_time_car_manage_screen)
    TextView  tvTimeCarManageScreen;
    @BindView(R.id.tv_end_time_car_manage_screen)
    TextView  tvEndTimeCarManageScreen;
    @BindView(R.id.ll_container_car_manage_screen)
    LinearLayout llContainerCarManageScreen;
    @BindView(R.id.btn_reset_car_manage_screen)
    Button       btnResetCarManageScreen;
    @BindView(R.id.btn_commit_car_manage_screen)
    Button       btnCommitCarManageScreen;

    /**
     * One adapter per grid; stateAdapter is filled and shown only when entranceId is not "all",
     * though reset still cleans it.
     */
    ConditionAdapter typeAdapter;
    ConditionAdapter stateAdapter;

    /**
     * Read from the launching intent and forwarded unchanged to the result screen; the value "all"
     * skips the plate-number hint, hides the status grid and keeps status out of the commit.
     */
    private String entranceId;

    /**
     * Built with empty fields in initData so reset and commit can set it without a null check;
     * commit overwrites it and sends the same instance each time.
     */
    RouteListInfo info;

    //筛选开始日期
    String startDate = "";
    //筛选结束日期
    String endDate = "";

    @Override
    protected void initPresenter()
    {
        screenPresenter = new CarManageScreenPresenter();
    }

    @Override
    protected BasePresenter getPresenter()
    {
        return screenPresenter;
    }

    @Override
    protected void initView()
    {
        // Fills every @BindView field; the returned unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        initStatusBar();
        // Both flags need API 23 or later: content is laid out behind the status bar, and the
        // bar's icons are drawn dark for a light background.
        if(Build.VERSION.SDK_INT>=  Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy and clears the view fields and click listeners set by bind.
        bind.unbind();
    }

    @Override
    protected void initData()
    {
        // The extra is used with equals directly, so the intent must carry it.
        entranceId = getIntent().getStringExtra("entranceId");
        typeAdapter = new ConditionAdapter(this);
        stateAdapter = new ConditionAdapter(this);

        if (!entranceId.equals("all"))
            etSearchCarManageScreen.setHint("搜索车牌号");

        // Starts with an empty search, empty dates and empty type and status lists, the same state
        // the reset button restores.
        info = new RouteListInfo();
        info.setSearch("");
        info.setStartDate("");
        info.setEndDate("");
        info.setCarType(new ArrayList<>());
        info.setStatus(new ArrayList<>());

        // The first option in each list is 全部, which the adapter checks by default and treats as
        // excluding the other options; the adapter records an option's display value, not its key,
        // when it is picked.
        List<CommonBean> carTypeList = new ArrayList<>();
        CommonBean commonTypeAll = new CommonBean();
        commonTypeAll.setK("全部");
        commonTypeAll.setVal("全部");
        carTypeList.add(commonTypeAll);

        CommonBean commonTypeUse = new CommonBean();
        commonTypeUse.setK("use");
        commonTypeUse.setVal("公车");
        carTypeList.add(commonTypeUse);

        CommonBean commonTypePrivate = new CommonBean();
        commonTypePrivate.setK("private");
        commonTypePrivate.setVal("私车");
        carTypeList.add(commonTypePrivate);

        List<CommonBean> carStateList = new ArrayList<>();
        CommonBean commonStateAll = new CommonBean();
        commonStateAll.setK("全部");
        commonStateAll.setVal("全部");
        carStateList.add(commonStateAll);

        CommonBean commonStateDone = new CommonBean();
        commonStateDone.setK("1");
        commonStateDone.setVal("已完成");
        carStateList.add(commonStateDone);

        CommonBean commonStateGo = new CommonBean();
        commonStateGo.setK("0");
        commonStateGo.setVal("进行中");
        carStateList.add(commonStateGo);

        CommonBean commonStateEnd = new CommonBean();
        commonStateEnd.setK("2");
        commonStateEnd.setVal("已关闭");
        carStateList.add(commonStateEnd);

        // The status section is added before the type section, so when it is shown it sits above
        // it in the container.
        if (!entranceId.equals("all"))
        {
            // Inflated with the container as parent but not attached, so layout params come from
            // the container and addView attaches it afterwards.
            View viewState = LayoutInflater.from(this).inflate(R.layout.popup_car_manage_screen, llContainerCarManageScreen, false);
            TextView title = viewState.findViewById(R.id.tv_item_form_filter_title);
            title.setText("状态");
            GridView gvState = viewState.findViewById(R.id.gv_item_form_filter_layout);
            stateAdapter.setData(carStateList);
            gvState.setAdapter(stateAdapter);
            llContainerCarManageScreen.addView(viewState);
        }
        View viewType= LayoutInflater.from(this).inflate(R.layout.popup_car_manage_screen, llContainerCarManageScreen, false);
        TextView title = viewType.findViewById(R.id.tv_item_form_filter_title);
        title.setText("车辆类型");
        GridView gvType= viewType.findViewById(R.id.gv_item_form_filter_layout);
        typeAdapter.setData(carTypeList);
        gvType.setAdapter(typeAdapter);
        llContainerCarManageScreen.addView(viewType);

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_car_manage_screen;
    }


    /**
     * One handler for all five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_start_time_car_manage_screen, R.id.tv_end_time_car_manage_screen, R.id.btn_reset_car_manage_screen, R.id.btn_commit_car_manage_screen})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time_car_manage_screen:
            {
                // The soft keyboard is hidden before the date popup opens.
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new FormPickDatePopup(this, "选择开始日期", new FormPickDatePopup.OnPickListener()
                {
                    @Override
                    public void onCommit(Date date)
                    {
                        // Removing the dashes turns yyyy-MM-dd into an eight-digit yyyyMMdd
                        // number. Each field has fixed width, so a later date always gives a
                        // larger number and one integer comparison orders them. Equal dates pass;
                        // only a start after the end is rejected with a toast, leaving startDate
                        // unchanged.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String picked = sdf.format(date);
                        // An empty endDate means no end has been picked, so any start is accepted.
                        if (!TextUtils.isEmpty(endDate))
                        {
                            String start = picked.replace("-", "");
                            String end = endDate.replace("-", "");
                            if (Integer.parseInt(start) > Integer.parseInt(end))
                            {
                                showToast("截止日期应晚于开始日期");
                                return;
                            }
                        }
                        startDate = picked;
                        // Formats the date again, giving the same text stored in startDate.
                        tvStartTimeCarManageScreen.setText(sdf.format(date));
                        tvStartTimeCarManageScreen.setTextColor(Color.parseColor("#4C88FF"));
                        tvStartTimeCarManageScreen.setBackgroundResource(R.drawable.shape_common_round_blue15);
                    }
                }).showPopupWindow();
            }
            break;
            case R.id.tv_end_time_car_manage_screen:
            {
                SoftKeyboardUtil.hideSoftKeyboard(this);
                new FormPickDatePopup(this, "选择截止日期", new FormPickDatePopup.OnPickListener()
                {
                    @Override
                    public void onCommit(Date date)
                    {
                        // Mirrors the start picker with the operands swapped: an end earlier than
                        // the stored start is refused, and endDate keeps its old value.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String picked = sdf.format(date);
                        if (!TextUtils.isEmpty(startDate))
                        {
                            String start = startDate.replace("-", "");
                            String end = picked.replace("-", "");
                            if (Integer.parseInt(start) > Integer.parseInt(end))
                            {
                                showToast("截止日期应晚于开始日期");
                                return;
                            }
                        }
                        endDate = picked;
                        tvEndTimeCarManageScreen.setText(endDate);
                        tvEndTimeCarManageScreen.setTextColor(Color.parseColor("#4C88FF"));
                        tvEndTimeCarManageScreen.setBackgroundResource(R.drawable.shape_common_round_blue15);
                    }
                }).showPopupWindow();
            }
            break;
            case R.id.btn_reset_car_manage_screen:
                // Cleaning both adapters leaves each grid with only 全部 checked and an empty
                // condition list, even when the status grid is hidden.
                typeAdapter.clean();
                stateAdapter.clean();
                etSearchCarManageScreen.setText("");
                // The date fields get their placeholder text and grey background back, and
                // emptying the stored dates lets the next pick skip the ordering check.
                tvStartTimeCarManageScreen.setText("十 添加");
                tvEndTimeCarManageScreen.setText("十 添加");
                tvStartTimeCarManageScreen.setBackgroundResource(R.drawable.shape_common_round_grey15d);
                tvEndTimeCarManageScreen.setBackgroundResource(R.drawable.shape_common_round_grey15d);
                startDate = "";
                endDate = "";
                info.setSearch("");
                info.setStartDate("");
                info.setEndDate("");
                info.setCarType(new ArrayList<>());
                info.setStatus(new ArrayList<>());
                break;
            case R.id.btn_commit_car_manage_screen:
                // Reads the search text and dates at tap time; a pick that failed the ordering
                // check never reached startDate or endDate.
                info.setSearch(etSearchCarManageScreen.getText().toString());
                info.setStartDate(startDate);
                info.setEndDate(endDate);
                // With entranceId "all" the hidden grid is not read, and status keeps the empty
                // list set in initData or reset.
                if (!entranceId.equals("all"))
                    info.setStatus(stateAdapter.getCondition());
                // getCondition returns the adapter's own list, not a copy. It holds the chosen
                // display values, 全部 included when that box was checked, and is empty if the
                // default was never changed.
                info.setCarType(typeAdapter.getCondition());
                Intent intent = new Intent(CarManageScreenActivity.this, CarManageResultActivity.class);
                // Passing an object as an extra compiles only if RouteListInfo is Parcelable or
                // Serializable.
                intent.putExtra("info", info);
                intent.putExtra("entranceId", entranceId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
