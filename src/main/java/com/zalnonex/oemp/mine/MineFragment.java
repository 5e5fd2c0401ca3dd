/*
 * Renders the "mine" tab: the user's group, company, job, name and photo, with entries for
 * personal details, holiday statistics, schedule, password change, about and logout. Each onResume
 * asks MinePresenter to reload the profile, and the presenter fills the header through the show
 * methods. Most clicks go through the presenter, which calls back one of the goto methods, but
 * holiday and schedule open directly. A PerfectWebDoneBean posted on EventBus refreshes name, job
 * and company without waiting for a reload.
 */
package com.zalnonex.oemp.mine;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.holiday.HolidayStatisticsActivity;
import com.zalnonex.oemp.attendance.schedule.AttendanceScheduleActivit;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.personal.PerfectWebDoneBean;
import com.zalnonex.oemp.personal.PersonalActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineView, View.OnClickListener {

    TextView tvGroup;

    TextView tvCompany;

    TextView tvJob;

    TextView tvName;

    ImageView ivPhoto;

    TextView tvHolidayManager;

    TextView tvModifyPassword;

    TextView tvAbout;

    TextView tvLogout;

    CardView cvInfo;

    TextView tvSchedule;

    ViewGroup layoutSchedule;

    private MinePresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    protected void initView(View view) {
        // The subscription made here is removed in onDestroy. EventBus throws if the same
        // subscriber registers twice, so initView must run once per instance.
        EventBus.getDefault().register(this);
        setToolbarTitle("我的");
        tvGroup = (TextView) view.findViewById(R.id.tv_mine_group);
        tvCompany = (TextView) view.findViewById(R.id.tv_mine_company);
        tvJob = (TextView) view.findViewById(R.id.tv_mine_job);
        tvName = (TextView) view.findViewById(R.id.tv_mine_name);
        ivPhoto = (ImageView) view.findViewById(R.id.iv_mine_photo);
        cvInfo = (CardView) view.findViewById(R.id.cv_mine_info);
        tvHolidayManager = (TextView) view.findViewById(R.id.tv_mine_holiday_manager);
        tvModifyPassword = (TextView) view.findViewById(R.id.tv_mine_modify_password);
        tvAbout = (TextView) view.findViewById(R.id.tv_mine_about);
        tvLogout = (TextView) view.findViewById(R.id.tv_mine_logout);
        tvSchedule = (TextView) view.findViewById(R.id.tv_mine_schedule);
        layoutSchedule = (ViewGroup) view.findViewById(R.id.layout_mine_schedule);
    }

    @Override
    protected void initData() {
        cvInfo.setOnClickListener(this);
        tvHolidayManager.setOnClickListener(this);
        tvModifyPassword.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvSchedule.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from screens opened here, so the header
        // always shows freshly fetched server data.
        presenter.getUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_mine_info:
                presenter.infoDetail();
                break;
            case R.id.tv_mine_holiday_manager:
                // getActivity is null once the fragment is detached, and the click is then
                // ignored.
                if (getActivity() == null) {
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), HolidayStatisticsActivity.class));
                break;
            case R.id.tv_mine_modify_password:
                presenter.modifyPassword();
                break;
            case R.id.tv_mine_about:
                presenter.about();
                break;
            case R.id.tv_mine_logout:
                presenter.logout();
                break;
            case R.id.tv_mine_schedule:
                if (getActivity() == null) {
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), AttendanceScheduleActivit.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showGroup(String group) {
        tvGroup.setText(group);
    }

    @Override
    public void showCompany(String company) {
        tvCompany.setText(company);
    }

    @Override
    public void showJob(String job) {
        tvJob.setText(job);
    }

    @Override
    public void showName(String name) {
        tvName.setText(name);
    }

    /**
     * Glide.with needs a live activity, hence the null check; icon_head shows while the photo
     * loads and if it fails.
     */
    @Override
    public void showPhoto(String url) {
        if (getActivity() == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        Glide.with(getActivity())
                .applyDefaultRequestOptions(options)
                .load(url)
                .into(ivPhoto);
    }

    @Override
    public void gotoModifyPassword() {
        startActivity(new Intent(getContext(), ModifyPasswordActivity.class));
    }

    @Override
    public void gotoAbout() {
        startActivity(new Intent(getContext(), AboutActivity.class));
    }

    /**
     * The login screen starts first, then the hosting activity finishes, so Back does not return
     * to this logged-out tab.
     */
    @Override
    public void gotoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * userId is the value the presenter read from the "personal" preferences store.
     */
    @Override
    public void gotoPersonal(String userId) {
        Intent intent = new Intent(getActivity(), PersonalActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * GONE removes the schedule entry from the layout instead of only hiding it.
     */
    @Override
    public void showMySchedule(boolean showMySchedule) {
        if (showMySchedule) {
            layoutSchedule.setVisibility(View.VISIBLE);
        } else {
            layoutSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread so the views can be set directly. Department and title are
     * always joined with "——" here, unlike showInfo in MinePresenter, which drops an empty
     * department.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void perfectWebDone(PerfectWebDoneBean bean) {
        PerfectWebDoneBean.DataBean data = bean.getData();
        tvName.setText(data.getName());
        tvJob.setText(data.getDepartment() + "——" + data.getTitle());
        tvCompany.setText(data.getCompany());
    }
}
