/*
 * Runs the form for booking a meeting: the user enters a topic, picks a type, host, recorder,
 * date, room, start and end times, a reminder, attachments and members, and then submits. Pickers
 * and child activities write their choices into the labels, the hour and minute fields, the
 * members adapter and the shared MeetingAppointInfo. After each relevant change, checkCommit
 * enables the submit button only when the required fields are filled. The date must be chosen
 * before the room, and the room before either time, because the time checks read the chosen room's
 * existing bookings. On submit, obtionInfo copies the remaining fields into info, and the
 * presenter receives it with the attachments; the presenter later calls back showTypeList,
 * showSuccess or sendToList.
 */
package com.zalnonex.oemp.meeting.appoint;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.UploadFileAdapter;
import com.zalnonex.oemp.meeting.MeetingListRenovateMsg;
import com.zalnonex.oemp.meeting.roomdetail.MeetingRoomDetailWithTimeBean;
import com.zalnonex.oemp.meeting.roomlist.MeetingRoomListActivity;
import com.zalnonex.oemp.util.PermissionsUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.FormPickDatePopup;
import com.zalnonex.oemp.view.FormPickSingleColumePopup;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the click listener for every tappable view and as the view interface the
 * presenter calls back.
 */
public class MeetingAppointActivity extends BaseActivity implements View.OnClickListener, MeetingAppointView {

    MeetingAppointPresenter meetingAppointPresenter;
    /**
     * Shared booking record. The host, recorder, room and reminder ids are written into it as they
     * are chosen, and the text fields are copied in only at submit time by obtionInfo.
     */
    MeetingAppointInfo info;
    MeetingAppointMembersAdapter membersAdapter;
    UploadFileAdapter fileAdapter;
    /**
     * These hold the picked host and recorder so that the delete buttons can remove the same
     * objects from the members adapter. This field is separate from the local host that initData
     * builds for the current user.
     */
    User host, recorder;
    ViewGroup rlHost, llHost, rlRecorder, llRecorder;
    ImageView ivBack, ivPhotoRecorder, ivPhotoHost;
    TextView tvTitle, tvPhotoRecorder, tvNameRecorder, tvJobRecorder, tvDeleteRecorder, tvPhotoHost, tvNameHost, tvJobHost, tvDeleteHost, tvType, tvDate, tvRoom, tvBeginTime, tvEndTime, tvRemindTime;
    EditText etTopic, etRemark;
    RecyclerView rvAttach;
    LinearLayout llAddData;
    GridView gvMembers;
    Button btnCommit;
    List<User> userList = new ArrayList<>();
    List<FormUploadFile> files = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to tell which child screen or picker returned.
     */
    int CHOOSE_HOST = 1111;
    int CHOOSE_RECORDER = 1112;
    int CHOOSE_ROOM = 1113;
    int CHOOSE_PEOPLE = 500;
    int CHOOSE_FILES = 1114;
    /**
     * A value of -1 means no end or begin hour has been chosen yet, and the time pickers skip the
     * order check against the other bound in that case.
     */
    int endHour = -1;
    int beginHour = -1;

    int beginMinute;

    int endMinute;

    /**
     * Set from the room list result. verifyStartTime and verifyEndTime read its bookings, so it
     * must be set before either time picker runs.
     */
    private MeetingRoomDetailWithTimeBean room;

    @Override
    protected void initPresenter() {
        // The base class asks for this presenter through getPresenter, so it must be created here
        // before use.
        meetingAppointPresenter = new MeetingAppointPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return meetingAppointPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_appoint;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so the
        // layout-behind-status-bar flags are applied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ivBack = findViewById(R.id.iv_appoint_back);
        tvTitle = findViewById(R.id.tv_appoint_title);
        etTopic = findViewById(R.id.et_topic_meetingappoint);
        tvType = findViewById(R.id.fstv_type_meetingappoint);
        tvType.setOnClickListener(this);

        llHost = findViewById(R.id.ll_host_meetingappoint);
        llHost.setOnClickListener(this);
        rlHost = findViewById(R.id.rl_host_meeting_appoint_selected);
        tvPhotoHost = findViewById(R.id.tv_photo_host_meeting_appoint_selected);
        ivPhotoHost = findViewById(R.id.iv_photo_host_meeting_appoint_selected);
        tvNameHost = findViewById(R.id.tv_name_host_meeting_appoint_selected);
        tvJobHost = findViewById(R.id.tv_job_host_meeting_appoint_selected);
        tvDeleteHost = findViewById(R.id.tv_delete_host_meeting_appoint_selected);
        tvDeleteHost.setOnClickListener(this);

        llRecorder = findViewById(R.id.ll_recorder_meetingappoint);
        llRecorder.setOnClickListener(this);
        rlRecorder = findViewById(R.id.rl_recorder_meeting_appoint_selected);
        tvPhotoRecorder = findViewById(R.id.tv_photo_recorder_meeting_appoint_selected);
        ivPhotoRecorder = findViewById(R.id.iv_photo_recorder_meeting_appoint_selected);
        tvNameRecorder = findViewById(R.id.tv_name_recorder_meeting_appoint_selected);
        tvJobRecorder = findViewById(R.id.tv_job_recorder_meeting_appoint_selected);
        tvDeleteRecorder = findViewById(R.id.tv_delete_recorder_meeting_appoint_selected);
        tvDeleteRecorder.setOnClickListener(this);

        tvDate = findViewById(R.id.fstv_date_meetingappoint);
        tvRoom = findViewById(R.id.fstv_room_meetingappoint);
        tvBeginTime = findViewById(R.id.fstv_begin_time_meetingappoint);
        tvEndTime = findViewById(R.id.fstv_end_time_meetingappoint);
        tvDate.setOnClickListener(this);
        tvRoom.setOnClickListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        tvRemindTime = findViewById(R.id.fstv_remind_meetingappoint);
        tvRemindTime.setOnClickListener(this);

        rvAttach = findViewById(R.id.rv_attachment_meetingappoint);
        llAddData = findViewById(R.id.ll_add_meetingappoint);
        llAddData.setOnClickListener(this);

        gvMembers = findViewById(R.id.rv_joiner_meetingappoint);
        etRemark = findViewById(R.id.et_remark_meetingappoint);
        btnCommit = findViewById(R.id.btn_commit_meetingappoint);
        btnCommit.setOnClickListener(this);
        // Loads the icon font from assets once and applies it to all twelve label views below so
        // their icon glyphs render.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        TextView tvAStar1 = findViewById(R.id.tv_topic_meetingappoint);
        TextView tvAStar2 = findViewById(R.id.tv_type_meetingappoint);
        TextView tvAStar3 = findViewById(R.id.tv_hoster_meetingappoint);
        TextView tvAStar4 = findViewById(R.id.tv_recorder_meetingappoint);
        TextView tvAStar5 = findViewById(R.id.tv_date_meetingappoint);
        TextView tvAStar6 = findViewById(R.id.tv_room_meetingappoint);
        TextView tvAStar7 = findViewById(R.id.tv_begintime_meetingappoint);
        TextView tvAStar8 = findViewById(R.id.tv_endtime_meetingappoint);
        TextView tvAStar9 = findViewById(R.id.tv_remark_meetingappoint);
        TextView tvAStar10 = findViewById(R.id.tv_attachment_meetingappoint);
        TextView tvAStar11 = findViewById(R.id.tv_members_meetingappoint);
        TextView tvAStar12 = findViewById(R.id.tv_remind_meetingappoint);
        tvAStar1.setTypeface(typeface);
        tvAStar2.setTypeface(typeface);
        tvAStar3.setTypeface(typeface);
        tvAStar4.setTypeface(typeface);
        tvAStar5.setTypeface(typeface);
        tvAStar6.setTypeface(typeface);
        tvAStar7.setTypeface(typeface);
        tvAStar8.setTypeface(typeface);
        tvAStar9.setTypeface(typeface);
        tvAStar10.setTypeface(typeface);
        tvAStar11.setTypeface(typeface);
        tvAStar12.setTypeface(typeface);
    }

    @Override
    protected void initData() {
        // A fresh info is created for each screen. Its compere id stays empty until a host is
        // chosen, which keeps canCommit false.
        info = new MeetingAppointInfo();
        // The current user is read from the "personal" preferences and seeded into the members
        // list, so the list starts non-empty. This local variable shadows the host field, which
        // stays null until a host is picked.
        User host = new User();
        host.setUserId(SPUtils.getInstance("personal").getString("userId"));
        host.setName(SPUtils.getInstance("personal").getString("name"));
        host.setAvatarUrl(SPUtils.getInstance("personal").getString("avatarUrl"));
        host.setDepartment(SPUtils.getInstance("personal").getString("department"));
        host.setTitle(SPUtils.getInstance("personal").getString("title"));
        userList.add(host);

        tvTitle.setText("预约会议");
        ivBack.setOnClickListener(this);
        // Re-evaluates the submit button on every topic edit, because the topic is one of the
        // required fields.
        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rvAttach.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new UploadFileAdapter(this);
        rvAttach.setAdapter(fileAdapter);

        // Members are shown five per row. The adapter starts from userList, which holds only the
        // current user.
        gvMembers.setNumColumns(5);
        membersAdapter = new MeetingAppointMembersAdapter(this);
        gvMembers.setAdapter(membersAdapter);
        membersAdapter.setChoosePeople(userList);
    }

    /**
     * Called after every change that can affect a required field, so that the button state tracks
     * canCommit.
     */
    public void checkCommit() {
        if (canCommit()) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    /**
     * Fills the rest of info from the visible labels just before submission. Start and end are
     * built as date plus time text, for example "…-…-… 09:30", which the submit handler then
     * parses with "yyyy-MM-dd HH:mm". The member ids come from the adapter's full list at this
     * moment.
     */
    public void obtionInfo() {
        info.setName(etTopic.getText().toString().trim());
        info.setMeetingType(tvType.getText().toString().trim());
        info.setDate(tvDate.getText().toString().trim());
        info.setStartAtTime(tvDate.getText().toString().trim() + " " + tvBeginTime.getText().toString().trim());
        info.setEndAtTime(tvDate.getText().toString().trim() + " " + tvEndTime.getText().toString().trim());
        info.setComment(etRemark.getText().toString().trim());
        info.setInitiatorId(SPUtils.getInstance("personal").getString("userId"));
        // If no reminder was picked, "0" is sent. An unmatched reminder label also produces "0" in
        // the reminder picker.
        if (TextUtils.isEmpty(info.getRemindTime())) {
            info.setRemindTime("0");
        }
        List<User> acp = membersAdapter.getAllPeople();
        List<MeetingAppointInfo.PeopleBean> pList = new ArrayList<>();
        for (User user : acp) {
            MeetingAppointInfo.PeopleBean peopleBean = new MeetingAppointInfo.PeopleBean();
            peopleBean.setUserId(user.getUserId());
            pList.add(peopleBean);
        }
        info.setPeople(pList);
    }

    /**
     * Required fields are the topic, the host (checked through the compere id), the date, the
     * room, both times and at least one member. Type, recorder, remark, reminder and attachments
     * are not checked.
     */
    public boolean canCommit() {
        if (TextUtils.isEmpty(etTopic.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(info.getCompereId())) {
            return false;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvRoom.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvBeginTime.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            return false;
        }
        if (membersAdapter.getAllPeople().size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_appoint_back:
                finish();
                break;
            // The presenter fetches the types and answers through showTypeList, which opens the
            // choice dialog.
            case R.id.fstv_type_meetingappoint:
                //请求会议类型列表,并展示到dialog
                meetingAppointPresenter.getMeetingType();
                break;
            case R.id.ll_host_meetingappoint:
                startActivityForResult(new Intent(MeetingAppointActivity.this, ChoosePeopleActivity.class), CHOOSE_HOST);
                break;
            case R.id.ll_recorder_meetingappoint:
                startActivityForResult(new Intent(MeetingAppointActivity.this, ChoosePeopleActivity.class), CHOOSE_RECORDER);
                break;
            // Clearing the compere id makes canCommit fail again. The button state is only
            // refreshed by the next call to checkCommit.
            case R.id.tv_delete_host_meeting_appoint_selected:
                info.setCompereId("");
                membersAdapter.deleteHost(host);
                llHost.setVisibility(View.VISIBLE);
                rlHost.setVisibility(View.GONE);
                break;
            // Clears only the recorder. canCommit does not need a recorder, so checkCommit is not
            // called here.
            case R.id.tv_delete_recorder_meeting_appoint_selected:
                membersAdapter.deleteRecorder(recorder);
                info.setNotekeeperId("");
                llRecorder.setVisibility(View.VISIBLE);
                rlRecorder.setVisibility(View.GONE);
                break;
            case R.id.fstv_date_meetingappoint:
                SoftKeyboardUtil.hideSoftKeyboard(MeetingAppointActivity.this);
                new FormPickDatePopup(MeetingAppointActivity.this, "选择会议日期", new FormPickDatePopup.OnPickListener() {
                    @Override
                    public void onCommit(Date date) {
                        // "yyyy-MM-dd" with the dashes removed gives an eight-digit number whose
                        // numeric order matches calendar order. Comparing it with today's number
                        // therefore rejects past days and accepts today.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        String formatDate = format.format(date);
                        long startTime = Long.parseLong(formatDate.replace("-", ""));
                        long nowDate = Long.parseLong(format.format(new Date(System.currentTimeMillis())).replace("-", "").replace("-", ""));
                        if (startTime < nowDate) {
                            showToast("不能选择之前的日期");
                        } else {
                            // A new date invalidates the room and both times, so those labels are
                            // cleared. The begin and end hour and minute fields keep their
                            // previous values.
                            tvDate.setText(formatDate);
                            tvRoom.setEnabled(true);
                            tvBeginTime.setText(null);
                            tvBeginTime.setHint("请选择");
                            tvRoom.setText(null);
                            tvRoom.setHint("请选择");
                            tvEndTime.setText(null);
                            tvEndTime.setHint("请选择");
                            checkCommit();
                        }

                    }
                }).showPopupWindow();

                break;
            case R.id.fstv_room_meetingappoint:
                // The room list is queried for the chosen date, so a date is required first.
                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    showToast("请选择会议日期");
                    return;
                }
                Intent intent = new Intent(MeetingAppointActivity.this, MeetingRoomListActivity.class);
                intent.putExtra("date", tvDate.getText().toString());
                startActivityForResult(intent, CHOOSE_ROOM);
                break;
            case R.id.fstv_begin_time_meetingappoint:
                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    showToast("请选择会议日期");
                    return;
                }
                // Both checks are needed because the start-time check reads the bookings of the
                // selected room.
                if (TextUtils.isEmpty(tvRoom.getText().toString().trim())) {
                    showToast("请选择会议室");
                    return;
                }
                new MeetingAppointPickTimePopup(this, "请选择会议开始时间", new MeetingAppointPickTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(int h, int m) {
                        // These fields are set only after the checks below pass, so a rejected
                        // pick leaves them matching the label.
                        //规定 如果选中的时间有其他会议占用，不可以创建预约
                        String time = String.valueOf(h) + (m > 9 ? m : "0" + m);
                        // The time string is built without a colon, for example h=14 and m=5 give
                        // "1405", which matches numerical("14:05"). An hour below 10 gives three
                        // digits, such as "905", which still compares correctly as an integer.
                        if (!verifyStartTime(time)) {
                            showToast("当前时间其他会议已占用，请重新选择！");
                            return;
                        }
                        // The order check applies only once an end time exists. For example, with
                        // an end of 10:30, picking 10:30 is rejected because m >= endMinute, and
                        // 10:29 passes.
                        if (endHour >= 0) {
                            if (h > endHour) {
                                showToast("开始时间不能大于结束时间");
                                return;
                            } else if (h == endHour) {
                                if (m >= endMinute) {
                                    showToast("开始时间不能大于结束时间");
                                    return;
                                }
                            }
                        }
                        beginHour = h;
                        beginMinute = m;
                        StringBuffer b = new StringBuffer();
                        // Pads hours and minutes to two digits, so h=9 and m=5 display as "09:05".
                        // This is the same "HH:mm" form that the submit handler parses.
                        b.append(h > 9 ? h + "" : "0" + h).append(":");
                        b.append(m > 9 ? m + "" : "0" + m);
                        tvBeginTime.setText(b.toString());
                        checkCommit();
                    }
                }).showPopupWindow();
                SoftKeyboardUtil.hideSoftKeyboard(this);
                break;
            case R.id.fstv_end_time_meetingappoint:
                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    showToast("请选择会议日期");
                    return;
                }
                if (TextUtils.isEmpty(tvRoom.getText().toString().trim())) {
                    showToast("请选择会议室");
                    return;
                }
                new MeetingAppointPickTimePopup(this, "请选择会议结束时间", new MeetingAppointPickTimePopup.OnPickListener() {
                    @Override
                    public void onCommit(int h, int m) {
                        // Like the begin fields, these are set only after the checks pass.
                        if (!verifyEndTime(h, m)) {
                            showToast("当前时间其他会议已占用，请重新选择！");
                            return;
                        }
                        // The end must be strictly after the begin time. Equal times are rejected
                        // by beginMinute >= m.
                        if (beginHour >= 0) {
                            if (h < beginHour) {
                                showToast("结束时间不能早于开始时间");
                                return;
                            } else if (beginHour == h) {
                                if (beginMinute >= m) {
                                    showToast("结束时间不能早于开始时间");
                                    return;
                                }
                            }
                        }
                        endHour = h;
                        endMinute = m;
                        StringBuffer b = new StringBuffer();
                        b.append(h > 9 ? h + "" : "0" + h).append(":");
                        b.append(m > 9 ? m + "" : "0" + m);
                        tvEndTime.setText(b.toString());
                        checkCommit();
                    }
                }).showPopupWindow();
                SoftKeyboardUtil.hideSoftKeyboard(this);
                break;
            case R.id.fstv_remind_meetingappoint:
                // The label is shown as picked, and its minutes are stored as the reminder value.
                // Any label outside the five listed cases stores 0.
                new FormPickSingleColumePopup(MeetingAppointActivity.this, "选择提醒时间", new FormPickSingleColumePopup.OnPickListener() {
                    @Override
                    public void onCommit(String time) {
                        tvRemindTime.setText(time);
                        int m = 0;
                        switch (time) {
                            case "提前5分钟":
                                m = 5;
                                break;
                            case "提前15分钟":
                                m = 15;
                                break;
                            case "提前20分钟":
                                m = 20;
                                break;
                            case "提前30分钟":
                                m = 30;
                                break;
                            case "提前60分钟":
                                m = 60;
                                break;
                        }
                        info.setRemindTime(String.valueOf(m));
                    }
                }).showPopupWindow();
                SoftKeyboardUtil.hideSoftKeyboard(this);
                break;
            case R.id.btn_commit_meetingappoint:
                obtionInfo();
                // The start time built by obtionInfo is parsed to refuse meetings that start in
                // the past. If parsing fails, date keeps the time taken when it was created, just
                // before nowDate.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                try {
                    date = format.parse(info.getStartAtTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long nowDate = System.currentTimeMillis();
                if (date.getTime() < nowDate) {
                    showToast("会议开始时间早于当前时间，请重新选择！");
                    return;
                }
                // Sends the filled info and the attachment list to the presenter. On success, the
                // presenter calls back showSuccess and sendToList.
                meetingAppointPresenter.getCreateMeeting(info, files);
                break;
            case R.id.ll_add_meetingappoint:
                // The file picker is opened only after external-storage write permission is
                // granted. If it is denied, nothing happens.
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionsUtils.getInstance().chekPermissions(this, permissions, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        // Up to 99 files per pick. The result comes back through onActivityResult
                        // with CHOOSE_FILES.
                        FilePickerBuilder.getInstance()
                                .setMaxCount(99)
                                .pickFile(MeetingAppointActivity.this, CHOOSE_FILES);
                    }

                    @Override
                    public void forbitPermissons() {
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A result is used whenever data and its extras are present, so
        // backing out without data leaves the form unchanged.
        if (requestCode == CHOOSE_HOST && data != null && data.getExtras() != null) {
            String Id = (data.getExtras().getString("agentId"));
            String Name = (data.getExtras().getString("agentName"));
            String Title = (data.getExtras().getString("agentTitle"));
            String Avatar = (data.getExtras().getString("agentAvatarUrl"));
            String Depart = (data.getExtras().getString("agentDepartment"));
            host = new User();
            host.setUserId(Id);
            host.setName(Name);
            host.setAvatarUrl(Avatar);
            host.setDepartment(Depart);
            host.setTitle(Title);
            // The picked host is added to the members adapter, and its id becomes the compere id
            // that canCommit requires.
            membersAdapter.addHost(host);
            info.setCompereId(Id);
            checkCommit();
            showHost(host);
            // The host and recorder branches return without calling super.
            return;
        } else if (requestCode == CHOOSE_RECORDER && data != null && data.getExtras() != null) {
            String Id = (data.getExtras().getString("agentId"));
            String Name = (data.getExtras().getString("agentName"));
            String Title = (data.getExtras().getString("agentTitle"));
            String Avatar = (data.getExtras().getString("agentAvatarUrl"));
            String Depart = (data.getExtras().getString("agentDepartment"));
            info.setNotekeeperId(Id);
            recorder = new User();
            recorder.setUserId(Id);
            recorder.setName(Name);
            recorder.setAvatarUrl(Avatar);
            recorder.setDepartment(Depart);
            recorder.setTitle(Title);
            membersAdapter.addRecorder(recorder);
            showRecorder(recorder);
            return;
        }

        if (requestCode == CHOOSE_PEOPLE && data != null) {
            // Replaces the adapter's members with the returned "people" list and then re-checks
            // the button, since the member count is required.
            List<User> users = (ArrayList<User>) data.getSerializableExtra("people");
            membersAdapter.setChoosePeople(users);
            checkCommit();
        }
        if (requestCode == CHOOSE_ROOM && data != null) {
            room = (MeetingRoomDetailWithTimeBean) data.getSerializableExtra("detailBean");
            tvRoom.setText(room.getRoomName());
            tvRoom.setEnabled(true);
            // The room screen returns start and end times as "HH:mm", and these are split into the
            // hour and minute fields. For example, "09:30" gives beginHour 9 and beginMinute 30,
            // so the later order checks compare against them.
            String startTime = room.getChooseStartTime();
            tvBeginTime.setText(startTime);
            tvBeginTime.setEnabled(true);
            String[] ts = startTime.split(":");
            beginHour = Integer.parseInt(ts[0]);
            beginMinute = Integer.parseInt(ts[1]);
            String endTime = room.getChooseEndTime();
            tvEndTime.setText(endTime);
            tvEndTime.setEnabled(true);
            String[] ts1 = endTime.split(":");
            endHour = Integer.parseInt(ts1[0]);
            endMinute = Integer.parseInt(ts1[1]);
            info.setMeetingRoomId(room.getRoomId());
            checkCommit();
        }
        // Each picked path becomes a FormUploadFile with a readable size.
        if (requestCode == CHOOSE_FILES && data != null) {
            rvAttach.setVisibility(View.VISIBLE);
            List<String> SELECTED_DOCS = data.getStringArrayListExtra("SELECTED_DOCS");
            List<FormUploadFile> lists = new ArrayList<>();
            for (String s : SELECTED_DOCS) {
                FormUploadFile file = new FormUploadFile();
                File f = new File(s);
                file.setFileName(f.getName());
                float fileSize = f.length();
                // Sizes are scaled by 1024 at each step, so 2048 bytes give "2.00KB" and 3,145,728
                // bytes give "3.00MB". Files of 1024 MB or more get no size text.
                if (fileSize < 1024) {
                    file.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize) + "B");
                } else if (fileSize < 1024 * 1024) {
                    file.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024) + "KB");
                } else if (fileSize < 1024 * 1024 * 1024) {
                    file.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / (1024 * 1024)) + "MB");
                }
                file.setFilePath(f.getPath());
                lists.add(file);
            }
            // The new files are appended to the adapter, and files is pointed at the adapter's
            // list, so later submissions send everything picked so far.
            fileAdapter.addData(lists);
            fileAdapter.notifyDataSetChanged();
            files = fileAdapter.getData();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Swaps the empty recorder slot for the filled card. Glide shows the default head icon while
     * loading and when loading fails.
     */
    private void showRecorder(User recorder) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
        llRecorder.setVisibility(View.GONE);
        rlRecorder.setVisibility(View.VISIBLE);
        Glide.with(MeetingAppointActivity.this).setDefaultRequestOptions(requestOptions).load(recorder.getAvatarUrl()).into(ivPhotoRecorder);
        ivPhotoRecorder.setVisibility(View.VISIBLE);
        tvPhotoRecorder.setVisibility(View.GONE);
        tvNameRecorder.setText(recorder.getName());
        tvJobRecorder.setText(recorder.getTitle());
    }

    /**
     * Same as showRecorder, but for the host card and its views.
     */
    private void showHost(User host) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head);
        llHost.setVisibility(View.GONE);
        rlHost.setVisibility(View.VISIBLE);
        Glide.with(MeetingAppointActivity.this).setDefaultRequestOptions(requestOptions).load(host.getAvatarUrl()).into(ivPhotoHost);
        ivPhotoHost.setVisibility(View.VISIBLE);
        tvPhotoHost.setVisibility(View.GONE);
        tvNameHost.setText(host.getName());
        tvJobHost.setText(host.getTitle());
    }

    @Override
    public void showTypeList(List<MeetingTypeBean.DataBean> datas) {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        List<String> types = new ArrayList<>();
        for (MeetingTypeBean.DataBean bean : datas) {
            types.add(bean.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择会议类型");
        //   指定列表的显示数据
        builder.setItems(types.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvType.setText(types.get(which));
            }
        });
        builder.create().show();
    }

    @Override
    public void showSuccess() {
        finish();
    }

    @Override
    public void sendToList() {
        EventBus.getDefault().post(new MeetingListRenovateMsg());
    }

    //选择会议室根据预约时间校验
    public boolean verifyStartTime(String startTime) {
        if (room.getTimeList().size() > 0) {
            for (int i = 0; i < room.getBean().getData().size(); i++) {
                String st = room.getBean().getData().get(i).getStartAtTime();
                String et = room.getBean().getData().get(i).getEndAtTime();

                if (numerical(startTime) >= (numerical(st)) && numerical(startTime) < (numerical(et))) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean verifyEndTime(int endHour, int endMinute) {
        // Builds the begin and end as hhmm numbers, padding minutes below 10, so 9:05 becomes
        // "905". These can then be compared with bookings converted by numerical.
        String begin = String.valueOf(beginHour) + (beginMinute > 9 ? "" : "0") + String.valueOf(beginMinute);
        String end = String.valueOf(endHour) + (endMinute > 9 ? "" : "0") + String.valueOf(endMinute);
        if (room.getTimeList().size() > 0) {
            for (int i = 0; i < room.getBean().getData().size(); i++) {
                String st = room.getBean().getData().get(i).getStartAtTime();
                String et = room.getBean().getData().get(i).getEndAtTime();

                // The range is rejected when a booking starts inside [begin, end), or when a
                // booking ends inside (begin, end). For example, begin 1300 and end 1430 clash
                // with a booking of 14:00–15:00 because 1400 falls in [1300, 1430).
                if ((numerical(st)) >= numerical(begin) && (numerical(st)) < numerical(end)) {
                    return false;
                } else if ((numerical(et)) > numerical(begin) && (numerical(et)) < numerical(end)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Turns "HH:mm" into an hhmm integer, so "09:30" becomes 930. A string without digits or with
     * extra characters throws NumberFormatException.
     */
    public int numerical(String str) {
        return Integer.parseInt(str.replace(":", ""));
    }
}
