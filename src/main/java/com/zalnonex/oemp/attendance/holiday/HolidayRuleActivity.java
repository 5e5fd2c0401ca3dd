/*
 * Shows the rules of one holiday: its name, remaining balance, leave unit, calculation method,
 * release method and validity. initData reads the "holidayId" and "userId" extras and asks
 * HolidayRulePresenter for the rule. The presenter answers through showRule, which fills the text
 * views found in initView.
 */
package com.zalnonex.oemp.attendance.holiday;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Holiday;

public class HolidayRuleActivity extends BaseActivity implements HolidayRuleView {

    TextView tvTitle, tvRemain, tvUnit, tvCalculate, tvRelease, tvValid, tvReleaseTitle;
    String userId;
    HolidayRulePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_holiday_rule;
    }

    @Override
    protected void initPresenter() {
        presenter = new HolidayRulePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("假期规则");
        tvTitle = (TextView) findViewById(R.id.tv_holiday_rule_title);
        tvRemain = (TextView) findViewById(R.id.tv_holiday_rule_remain);
        tvUnit = (TextView) findViewById(R.id.tv_holiday_rule_unit);
        tvCalculate = (TextView) findViewById(R.id.tv_holiday_rule_calculate);
        tvRelease = (TextView) findViewById(R.id.tv_holiday_rule_release);
        tvValid = (TextView) findViewById(R.id.tv_holiday_rule_valid);
        tvReleaseTitle = (TextView) findViewById(R.id.tv_holiday_rule_release_title);
    }

    @Override
    protected void initData() {
        String holidayId = getIntent().getStringExtra("holidayId");
        String userId = getIntent().getStringExtra("userId");
        // Either extra is null if the launching intent lacks it; both values go to the presenter
        // unchanged.
        presenter.getData(holidayId, userId);
    }

    @Override
    public void showRule(Holiday holiday) {

        tvTitle.setText(holiday.getName());
        // The balance line is written only when the holiday's balance is tracked; otherwise
        // tvRemain keeps its text from the layout. The exact string "0" from getRest shows the
        // no-balance text.
        if (holiday.isRemainActive()) {
            if (!"0".equals(holiday.getRest())) {
                tvRemain.setText("——剩余" + holiday.getRest());
            } else {
                tvRemain.setText("——无剩余假期");
            }
        }
        tvUnit.setText("按" + holiday.getHolidayUnit() + "请假");
        tvCalculate.setText(holiday.getCaculationType());
        // Holidays without a tracked balance hide both the release heading and its value with
        // GONE, which also removes the space they took in the layout.
        if (holiday.isRemainActive()) {
            tvRelease.setText(holiday.getReleaseType());
        } else {
            tvReleaseTitle.setVisibility(View.GONE);
            tvRelease.setVisibility(View.GONE);
        }
        tvValid.setText(holiday.getIndateRule());
    }
}
