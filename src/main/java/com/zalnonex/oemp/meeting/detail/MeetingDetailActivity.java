/*
 * Shows one meeting's details and, by the user's role and the meeting's state, offers actions on
 * it; in supply mode it also lets the user attach files, photos and copy recipients and submit
 * them. initData reads the launch extras and attaches the adapters; onResume asks the presenter
 * for the detail by meetId. The presenter talks back through the MeetingDetailView methods:
 * showDetail fills the views and stores state, signState, isContain and endMeetingSignIn, which
 * showInitiatorView, showGeneralView and showCompereView then read to pick the bottom buttons.
 * onActivityResult collects picked files and images into files, supplyFiles and supplyPictures,
 * and the commit click sends them with the copy recipients to presenter.getSupply. Aria
 * registration in onCreate lets finished downloads reach taskComplete.
 */
package com.zalnonex.oemp.meeting.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.FormUploadFile;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.meeting.MeetingListRenovateMsg;
import com.zalnonex.oemp.meeting.signdetail.MeetingSignDetailActivity;
import com.zalnonex.oemp.meeting.signin.MeetingSignInActivity;
import com.zalnonex.oemp.util.PermissionsUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import de.hdodenhof.circleimageview.CircleImageView;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MeetingDetailActivity extends BaseActivity implements MeetingDetailView {


    @BindView(R.id.iv_appoint_back)
    ImageView ivAppointBack;
    @BindView(R.id.tv_topic_meeting_detail_content)
    TextView tvTopicMeetingDetailContent;
    @BindView(R.id.tv_type_meeting_detail_content)
    TextView tvTypeMeetingDetailContent;
    @BindView(R.id.civ_host_meeting_detail)
    CircleImageView civHostMeetingDetail;
    @BindView(R.id.tv_host_meeting_detail)
    TextView tvHostMeetingDetail;
    @BindView(R.id.tv_host_name_meeting_detail)
    TextView tvHostNameMeetingDetail;
    @BindView(R.id.tv_host_position_meeting_detail)
    TextView tvHostPositionMeetingDetail;

    @BindView(R.id.civ_recorder_meeting_detail)
    CircleImageView civRecorderMeetingDetail;
    @BindView(R.id.tv_recorder_meeting_detail)
    TextView tvRecorderMeetingDetail;
    @BindView(R.id.tv_recorder_name_meeting_detail)
    TextView tvRecorderNameMeetingDetail;
    @BindView(R.id.tv_recorder_position_meeting_detail)
    TextView tvRecorderPositionMeetingDetail;

    @BindView(R.id.tv_date_meeting_detail_content)
    TextView tvDateMeetingDetailContent;
    @BindView(R.id.tv_room_meeting_detail_content)
    TextView tvRoomMeetingDetailContent;
    @BindView(R.id.tv_remark_meeting_detail_content)
    TextView tvRemarkMeetingDetailContent;
    @BindView(R.id.urv_attachment_meeting_detail)
    RecyclerView rvAttachmentMeetingDetail;
    @BindView(R.id.gv_member_meeting_detail)
    GridView gvMemberMeetingDetail;
    @BindView(R.id.tv_appoint_title)
    TextView tvAppointTitle;
    @BindView(R.id.tv_topic_meeting_detail)
    TextView tvTopicMeetingDetail;
    @BindView(R.id.tv_type_meeting_detail)
    TextView tvTypeMeetingDetail;
    @BindView(R.id.hoster_meeting_detail)
    TextView hosterMeetingDetail;
    @BindView(R.id.ll_host_meeting_detail)
    LinearLayout llHostMeetingDetail;
    @BindView(R.id.recorder_meeting_detail)
    TextView recorderMeetingDetail;
    @BindView(R.id.ll_recorder_meeting_detail)
    LinearLayout llRecorderMeetingDetail;
    @BindView(R.id.tv_date_meeting_detail)
    TextView tvDateMeetingDetail;
    @BindView(R.id.tv_room_meeting_detail)
    TextView tvRoomMeetingDetail;
    @BindView(R.id.tv_remark_meeting_detail)
    TextView tvRemarkMeetingDetail;
    @BindView(R.id.tv_attachment_meeting_detail)
    TextView tvAttachmentMeetingDetail;
    @BindView(R.id.tv_members_meeting_detail)
    TextView tvMembersMeetingDetail;
    @BindView(R.id.tv_left_meeting_detail)
    TextView tvLeftMeetingDetail;
    @BindView(R.id.tv_right_meeting_detail)
    TextView tvRightMeetingDetail;
    @BindView(R.id.tv_only_meeting_detail)
    TextView tvOnlyMeetingDetail;
    @BindView(R.id.ll_reply_meeting_detail)
    LinearLayout llReplyMeetingDetail;
    @BindView(R.id.rl_attachment_meeting_detail)
    RelativeLayout rlAttachmentMeetingDetail;
    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.rl_remark_meeting_detail)
    RelativeLayout rlRemarkMeetingDetail;
    @BindView(R.id.iv_appoint_operation)
    ImageView ivAppointOperation;
    @BindView(R.id.tv_appoint_operation)
    TextView tvAppointOperation;
    @BindView(R.id.rv_data_meeting_detail_supply)
    RecyclerView rvDataMeetingDetailSupply;
    @BindView(R.id.ll_add_meeting_detail_supply)
    LinearLayout llAddMeetingDetailSupply;
    @BindView(R.id.gv_pics_meeting_detail_supply)
    GridView gvPicsMeetingDetailSupply;
    @BindView(R.id.gv_copy_meeting_detail_supply)
    GridView gvCopyMeetingDetailSupply;
    @BindView(R.id.ll_meeting_detail_supply)
    LinearLayout llMeetingDetailSupply;
    @BindView(R.id.ll_add_meeting_detail)
    LinearLayout llAddMeetingDetail;
    @BindView(R.id.tv_commit_meeting_detail_supply)
    TextView tvCommitMeetingDetailSupply;
    @BindView(R.id.ll_data_meeting_detail_supply)
    LinearLayout llDataMeetingDetailSupply;
    @BindView(R.id.ll_pics_meeting_detail_supply)
    LinearLayout llPicsMeetingDetailSupply;
    @BindView(R.id.ll_copy_meeting_detail_supply)
    LinearLayout llCopyMeetingDetailSupply;
    @BindView(R.id.rl_recorder_meeting_detail)
    RelativeLayout rlRecorderMeetingDetail;
    @BindView(R.id.tv_members_detail_meeting_detail)
    TextView tvMembersDetailMeetingDetail;
    @BindView(R.id.rl_type_meeting_detail)
    RelativeLayout rlTypeMeetingDetail;
    @BindView(R.id.tv_remind_meeting_detail_content)
    TextView tvRemindMeetingDetailContent;
    @BindView(R.id.rl_remind_meeting_detail)
    RelativeLayout rlRemindMeetingDetail;

    /**
     * Unbinder from the ButterKnife.bind call in initView; onDestroy calls unbind on it, so it is
     * null if initView never ran.
     */
    Unbinder bind;

    /**
     * Shared by both avatar loads in showDetail: icon_head shows while an image loads and when
     * loading fails.
     */
    RequestOptions options;
    MeetingDetailPeopleAdapter peopleAdapter;
    MeetingDetailPresenter presenter;
    MeetingDetailFileAdapter fileAdapter;
    /**
     * Meeting id from the "id" extra; sent with the detail, update, reply and supply requests and
     * passed on to sign-in, sign detail and the supply relaunch.
     */
    String meetId;
    /**
     * Starts as the "state" extra; showDetail replaces it with the server's meeting state, which
     * showInitiatorView and showCompereView compare against "未开始" and "进行中".
     */
    String state;
    /**
     * Raw "button" extra; only the value "未读" has an effect, in initData.
     */
    String isRead;
    /**
     * From the "isCopy" extra; when true, the initiator, compere and general views leave every
     * bottom button hidden.
     */
    boolean isCopy;
    /**
     * True when launched to supply material: the add row, commit view and supply sections are
     * shown, and the role views return right after hiding the buttons.
     */
    boolean isSupply = false;
    /**
     * Comes from the extra or is set by showDetail for a "待完善" meeting viewed by its compere or
     * initiator. When true, the role views return before hideAllButton, so the "补充资料" button from
     * showSupplyView stays.
     */
    boolean showSupply = false;

    MeetingDetailFileAdapter filesSupplyAdapter;
    SupplyImageAdapter supplyImageAdapter;
    MeetingSupplyCopyAdapter copyAdapter;

    /**
     * Empty until showDetail stores getSignInState; the role views call equals on it, so it starts
     * as "" rather than null.
     */
    String signState = "";
    /**
     * Request codes that onActivityResult uses to tell the pickers apart; the four values must
     * stay distinct.
     */
    int ATTACH_FILE = 6666;
    int SUPPLY_FILE = 6000;
    int SUPPLY_PICS = 200;
    int SUPPLY_COPY = 500;
    /**
     * Newly chosen meeting attachments, replaced by fileAdapter.getAddData after each ATTACH_FILE
     * result and sent by the commit click.
     */
    List<FormUploadFile> files = new ArrayList<>();
    /**
     * Newly chosen summary files, replaced by filesSupplyAdapter.getAddData after each SUPPLY_FILE
     * result and sent by the commit click.
     */
    List<FormUploadFile> supplyFiles = new ArrayList<>();
    /**
     * Photos for the supply, replaced by supplyImageAdapter.getData after each camera or
     * ImagePicker result and sent by the commit click.
     */
    List<FormUploadPicture> supplyPictures = new ArrayList<>();
    /**
     * Last "cameraPicList" received under SUPPLY_PICS.
     */
    ArrayList<String> cameraPicList = new ArrayList<>();
    /**
     * Copy-recipient user ids, rebuilt from copyAdapter.getAllPeople on each SUPPLY_COPY result.
     */
    ArrayList<String> copyList = new ArrayList<>();
    /**
     * Permission checked before any file picker opens.
     */
    String[] store = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initPresenter() {
        presenter = new MeetingDetailPresenter();
    }

    /**
     * Returns what initPresenter created, so it is null if initPresenter has not run.
     */
    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The light-status-bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //浅色状态栏，布局延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must come before any use of the @BindView fields; this Unbinder is the one onDestroy
        // releases.
        bind = ButterKnife.bind(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        // createFromAsset throws when iconfont.ttf is absent from assets, so the font file must
        // ship with the app.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        // These nine locals are the same views as the bound fields for these ids
        // (tvTopicMeetingDetail, tvTypeMeetingDetail, hosterMeetingDetail, recorderMeetingDetail
        // and the rest), looked up again to apply the font.
        TextView tvAdd = findViewById(R.id.tv_topic_meeting_detail);
        TextView tvStartTime = findViewById(R.id.tv_type_meeting_detail);
        TextView tvEndTime = findViewById(R.id.hoster_meeting_detail);
        TextView tvRemindTime = findViewById(R.id.recorder_meeting_detail);
        TextView tvRepeat = findViewById(R.id.tv_date_meeting_detail);
        TextView tvConference = findViewById(R.id.tv_room_meeting_detail);
        TextView tvType = findViewById(R.id.tv_remark_meeting_detail);
        TextView tvLocation = findViewById(R.id.tv_attachment_meeting_detail);
        TextView tvMember = findViewById(R.id.tv_members_meeting_detail);
        tvAdd.setTypeface(typeface);
        tvStartTime.setTypeface(typeface);
        tvEndTime.setTypeface(typeface);
        tvRemindTime.setTypeface(typeface);
        tvRepeat.setTypeface(typeface);
        tvConference.setTypeface(typeface);
        tvType.setTypeface(typeface);
        tvLocation.setTypeface(typeface);
        tvMember.setTypeface(typeface);
    }

    /**
     * Reached through the download listener proxy, which calls it directly, so it must stay
     * non-private; the toast shows the path the finished download was saved to.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Toast.makeText(this, "保存至：" + task.getDownloadPath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * initData reads the launch extras. "id" is the meeting id that every request uses. "button"
     * carries the read state, and only the value "未读" triggers markRead. A missing extra leaves the
     * strings null and the booleans false.
     */
    @Override
    protected void initData() {
        // filesSupplyAdapter holds summary files, supplyImageAdapter photos and copyAdapter copy
        // recipients; each is attached to its list below.
        fileAdapter = new MeetingDetailFileAdapter(this);
        filesSupplyAdapter = new MeetingDetailFileAdapter(this);
        supplyImageAdapter = new SupplyImageAdapter(this);
        copyAdapter = new MeetingSupplyCopyAdapter(this);
        Intent intent = getIntent();
        meetId = intent.getStringExtra("id");
        isCopy = intent.getBooleanExtra("isCopy", false);
        state = intent.getStringExtra("state");
        isRead = intent.getStringExtra("button");
        isSupply = intent.getBooleanExtra("isSupply", false);
        showSupply = intent.getBooleanExtra("showSupply", false);
        // Supply mode opens the add row, commit view and every supply section and sets the title
        // to "补充资料"; read mode only sets the title to "会议详情" and leaves showDetail to reveal
        // sections that have content.
        if (isSupply) {
            //待完善的
            llAddMeetingDetail.setVisibility(View.VISIBLE);
            // This row gets its listener here by hand; the ButterKnife bindings attach listeners
            // only to the back icon, the add-supply row and the commit view.
            llAddMeetingDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storage write permission is checked first. On grant, the picker opens for up
                    // to 99 files and its result comes back to onActivityResult under ATTACH_FILE;
                    // on denial nothing happens.
                    PermissionsUtils.getInstance().chekPermissions(MeetingDetailActivity.this, store, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissons() {
                            FilePickerBuilder.getInstance().setMaxCount(99).pickFile(MeetingDetailActivity.this, ATTACH_FILE);
                        }

                        @Override
                        public void forbitPermissons() {

                        }
                    });
                }
            });
            tvCommitMeetingDetailSupply.setVisibility(View.VISIBLE);
            llMeetingDetailSupply.setVisibility(View.VISIBLE);
            llDataMeetingDetailSupply.setVisibility(View.VISIBLE);
            llPicsMeetingDetailSupply.setVisibility(View.VISIBLE);
            llCopyMeetingDetailSupply.setVisibility(View.VISIBLE);
            rlAttachmentMeetingDetail.setVisibility(View.VISIBLE);
            tvAppointTitle.setText("补充资料");
        } else {
            //查看完善后的
            tvAppointTitle.setText("会议详情");
        }
        // Members appear five per row; the adapter also gets the meeting id.
        peopleAdapter = new MeetingDetailPeopleAdapter(this);
        peopleAdapter.setMeetingId(meetId);
        gvMemberMeetingDetail.setNumColumns(5);
        gvMemberMeetingDetail.setAdapter(peopleAdapter);
        // This new adapter replaces the one made at the top of the method, so this is the instance
        // that gets attached and that showDetail and onActivityResult fill.
        fileAdapter = new MeetingDetailFileAdapter(MeetingDetailActivity.this);
        rvAttachmentMeetingDetail.setLayoutManager(new LinearLayoutManager(this));
        rvAttachmentMeetingDetail.setAdapter(fileAdapter);
        rvDataMeetingDetailSupply.setLayoutManager(new LinearLayoutManager(this));
        rvDataMeetingDetailSupply.setAdapter(filesSupplyAdapter);
        // Supply photos appear three per row and copy recipients five per row.
        gvPicsMeetingDetailSupply.setNumColumns(3);
        gvPicsMeetingDetailSupply.setAdapter(supplyImageAdapter);
        gvCopyMeetingDetailSupply.setNumColumns(5);
        gvCopyMeetingDetailSupply.setAdapter(copyAdapter);
        // The isEmpty check guards against a missing extra before equals is called on it.
        if (!TextUtils.isEmpty(isRead)) {
            if (isRead.equals("未读")) {
                presenter.markRead();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder returned here is not kept; the one stored in bind comes from initView.
        ButterKnife.bind(this);
        // Registers this activity so Aria delivers completion callbacks to taskComplete; it must
        // stay paired with unRegister in onDestroy.
        Aria.download(this).register();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so changes made in screens started from here,
        // such as sign-in, are loaded again and shown by showDetail.
        presenter.getMeetingDetail(meetId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references and the three bound click listeners.
        bind.unbind();
        // Stops Aria from calling back into the destroyed activity.
        Aria.download(this).unRegister();
    }

    @OnClick({R.id.iv_appoint_back, R.id.ll_add_meeting_detail_supply, R.id.tv_commit_meeting_detail_supply})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the ButterKnife bindings send only the back icon,
        // add-supply row and commit view here.
        switch (view.getId()) {
            case R.id.iv_appoint_back:
                finish();
                break;
            //会议详情
            //选择附件
            case R.id.ll_add_meeting_detail:
                PermissionsUtils.getInstance().chekPermissions(MeetingDetailActivity.this, store, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        FilePickerBuilder.getInstance().setMaxCount(99).pickFile(MeetingDetailActivity.this, ATTACH_FILE);
                    }

                    @Override
                    public void forbitPermissons() {

                    }
                });
                break;
            //补充资料
            //选择文件
            case R.id.ll_add_meeting_detail_supply:
                PermissionsUtils.getInstance().chekPermissions(MeetingDetailActivity.this, store, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        FilePickerBuilder.getInstance().setMaxCount(99).pickFile(MeetingDetailActivity.this, SUPPLY_FILE);
                    }

                    @Override
                    public void forbitPermissons() {

                    }
                });
                break;
            //提交补充
            case R.id.tv_commit_meeting_detail_supply:
                MeetingSupplyInfo supplyInfo = new MeetingSupplyInfo();
                supplyInfo.setMeetingId(meetId);
                supplyInfo.setState("待完善");
                List<User> allPeople = copyAdapter.getAllPeople();
                List<String> strings = new ArrayList<>();
                for (User people : allPeople) {
                    strings.add(people.getUserId());
                }
                supplyInfo.setCarbonCopy(strings);
                presenter.getSupply(supplyInfo, files, supplyPictures, supplyFiles);
                break;
        }
    }

    //进行界面展示
    @Override
    public void showDetail(final MeetingDetailBean.DataBean dataBean) {
        // Both are stored because the role views read these fields rather than the launch extras.
        state = dataBean.getState();
        signState = dataBean.getSignInState();
        //基本信息展示
        //会议主题
        tvTopicMeetingDetailContent.setText(dataBean.getName());
        //会议类型
        String meetingType = dataBean.getMeetingType();
        // An empty type hides its whole row instead of showing a blank value; the remark below
        // works the same way.
        if (TextUtils.isEmpty(meetingType)) {
            rlTypeMeetingDetail.setVisibility(View.GONE);
        } else {
            tvTypeMeetingDetailContent.setText(meetingType);
        }
        //会议时间
        tvDateMeetingDetailContent.setText(dataBean.getDate() + "    " + dataBean.getStartAtTime() + "-" + dataBean.getEndAtDate());
        //会议地点
        tvRoomMeetingDetailContent.setText(dataBean.getMettingRoom());
        //备注
        String comment = dataBean.getComment();
        if (TextUtils.isEmpty(comment)) {
            rlRemarkMeetingDetail.setVisibility(View.GONE);
        } else {
            tvRemarkMeetingDetailContent.setText(comment);
        }
        // 会议人员
        MeetingDetailJoinMemberBean initiator = dataBean.getInitiator();  //发起者
        // The compere is used without a null check, so the detail must always include one; the
        // initiator is also used without a check, below.
        final MeetingDetailJoinMemberBean compere = dataBean.getCompere();
        tvHostNameMeetingDetail.setText(compere.getName());
        tvHostPositionMeetingDetail.setText(compere.getTitle());
        // With no avatar URL, the text view shows the name in place of a picture; with one, the
        // text view is hidden and Glide loads the image into the circle view.
        if (TextUtils.isEmpty(compere.getAvatarUrl())) {
            tvHostMeetingDetail.setText(compere.getName());
        } else {
            tvHostMeetingDetail.setVisibility(View.GONE);
            civHostMeetingDetail.setVisibility(View.VISIBLE);
            Glide.with(this).setDefaultRequestOptions(options).load(compere.getAvatarUrl()).into(civHostMeetingDetail);
        }

        // userId from the "personal" preferences is the receiver of equals here and below, so it
        // must be non-null.
        String userId = SPUtils.getInstance("personal").getString("userId");
        // Only while the meeting is "未开始" does the initiator or compere get a people adapter that
        // allows adding.
        if ("未开始".equals(dataBean.getState())) {
            if (userId.equals(initiator.getUserId()) || userId.equals(compere.getUserId())) {
                peopleAdapter.setEnableAdd(true);
            }
        }

        // The recorder row is shown only when a notekeeper exists with a non-null userId;
        // otherwise it is hidden. The avatar is handled the same way as the compere's.
        MeetingDetailJoinMemberBean notekeeper = dataBean.getNotekeeper();
        if (notekeeper != null) {
            if (notekeeper.getUserId() != null) {
                tvRecorderNameMeetingDetail.setText(notekeeper.getName());
                tvRecorderPositionMeetingDetail.setText(notekeeper.getTitle());
                if (TextUtils.isEmpty(notekeeper.getAvatarUrl())) {
                    tvRecorderMeetingDetail.setText(notekeeper.getName());
                } else {
                    tvRecorderMeetingDetail.setVisibility(View.GONE);
                    civRecorderMeetingDetail.setVisibility(View.VISIBLE);
                    Glide.with(MeetingDetailActivity.this).setDefaultRequestOptions(options).load(notekeeper.getAvatarUrl()).into(civRecorderMeetingDetail);
                }
            } else {
                rlRecorderMeetingDetail.setVisibility(View.GONE);
            }
        } else {
            rlRecorderMeetingDetail.setVisibility(View.GONE);
        }
        // A "待完善" meeting opened in read mode by its compere or initiator gets the "补充资料" button.
        // showSupply is set first so a later role view returns early and keeps that button instead
        // of hiding it.
        if ("待完善".equals(dataBean.getState())) {
            if (!isSupply) {
                if (userId.equals(compere.getUserId()) || userId.equals(initiator.getUserId())) {
                    showSupply = true;
                    showSupplyView();
                }
            }
        }
        //附件信息展示
        List<Attachment> file = dataBean.getFile();
        // Each attachment becomes a FormUploadFile with the server's name, size and file path. A
        // null or empty list hides the section in read mode, but in supply mode the section and
        // add row stay visible so files can still be attached.
        if (file != null) {
            if (file.size() > 0) {
                rlAttachmentMeetingDetail.setVisibility(View.VISIBLE);
                // This local shadows the files field, so the list the commit sends is not changed
                // here.
                List<FormUploadFile> files = new ArrayList<FormUploadFile>();
                for (int i = 0; i < file.size(); i++) {
                    FormUploadFile formUploadFile = new FormUploadFile();
                    formUploadFile.setFileName(file.get(i).getName());
                    formUploadFile.setFileSize(file.get(i).getSize());
                    formUploadFile.setFilePath(file.get(i).getFile());
                    files.add(formUploadFile);
                }
                fileAdapter.setDefaultData(files);
                if (isSupply) {
                    fileAdapter.setSupply(true);
                }
                fileAdapter.notifyDataSetChanged();
                if (isSupply) {
                    llAddMeetingDetail.setVisibility(View.VISIBLE);
                }
            } else {
                if (isSupply) {
                    rlAttachmentMeetingDetail.setVisibility(View.VISIBLE);
                    llAddMeetingDetail.setVisibility(View.VISIBLE);
                } else {
                    rlAttachmentMeetingDetail.setVisibility(View.GONE);
                }

            }
        } else {
            if (isSupply) {
                rlAttachmentMeetingDetail.setVisibility(View.VISIBLE);
                llAddMeetingDetail.setVisibility(View.VISIBLE);
            } else {
                rlAttachmentMeetingDetail.setVisibility(View.GONE);
            }

        }
        // Sign-in status is shown only in read mode: "去签到" in blue and "已签到" in green, both
        // opening MeetingSignInActivity with the meeting id; any other value leaves the status
        // views unchanged. getSignInState must be non-null, because a switch on a null String
        // throws.
        if (!isSupply) {
            //签到状态
            switch (dataBean.getSignInState()) {
                case "去签到":
                    tvAppointOperation.setText("去签到");
                    tvAppointOperation.setTextColor(Color.parseColor("#4C88FF"));
                    ivAppointOperation.setBackground(getResources().getDrawable(R.mipmap.meet_icon_list_register));
                    tvAppointOperation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MeetingDetailActivity.this, MeetingSignInActivity.class);
                            intent.putExtra("id", meetId);
                            startActivity(intent);
                        }
                    });
                    break;
                case "已签到":
                    tvAppointOperation.setText("已签到");
                    tvAppointOperation.setTextColor(Color.parseColor("#24B266"));
                    ivAppointOperation.setBackground(getResources().getDrawable(R.mipmap.meet_icon_list_registered));
                    tvAppointOperation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MeetingDetailActivity.this, MeetingSignInActivity.class);
                            intent.putExtra("id", meetId);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
        //会议人员展示
        List<MeetingDetailJoinMemberBean> people = dataBean.getPeople();
        // people must be non-null, since contains is called on it. isContain becomes true when the
        // initiator is in the list by the bean's equals, and nothing here resets it to false on a
        // later call.
        peopleAdapter.setData(people);
        peopleAdapter.notifyDataSetChanged();
        if (people.contains(initiator)) {
            isContain = true;
        }

        // "0" shows "不提醒"; any other value n shows as "提前" n "分钟", so "15" gives 提前15分钟. An empty
        // value leaves the row as it was.
        String remindTime = dataBean.getRemindTime();
        if (!TextUtils.isEmpty(remindTime)) {
            rlRemindMeetingDetail.setVisibility(View.VISIBLE);
            tvRemindMeetingDetailContent.setText(remindTime.equals("0") ? "不提醒" : "提前" + remindTime + "分钟");
        }

        //会议纪要展示
        List<Attachment> meetingSummary = dataBean.getMeetingSummary();
        List<FormUploadFile> formUploadFiles = new ArrayList<FormUploadFile>();
        // In read mode the add-supply row is hidden, so only material already submitted is shown.
        if (!isSupply) {
            llAddMeetingDetailSupply.setVisibility(View.GONE);
        }
        // Summary files, photos and copy recipients each reveal the supply block and their own
        // section when non-empty, and each adapter then gets setDone(true).
        if (meetingSummary != null) {
            if (meetingSummary.size() > 0) {
                llMeetingDetailSupply.setVisibility(View.VISIBLE);
                llDataMeetingDetailSupply.setVisibility(View.VISIBLE);
                for (int i = 0; i < meetingSummary.size(); i++) {
                    FormUploadFile formUploadFile = new FormUploadFile();
                    formUploadFile.setFileName(meetingSummary.get(i).getName());
                    formUploadFile.setFileSize(meetingSummary.get(i).getSize());
                    formUploadFile.setFilePath(meetingSummary.get(i).getFile());
                    formUploadFiles.add(formUploadFile);
                }
                filesSupplyAdapter.setDefaultData(formUploadFiles);
                filesSupplyAdapter.setDone(true);
                filesSupplyAdapter.notifyDataSetChanged();
            }
        }
        if (dataBean.getPhoto() != null) {
            if (dataBean.getPhoto().size() > 0) {
                llMeetingDetailSupply.setVisibility(View.VISIBLE);
                llPicsMeetingDetailSupply.setVisibility(View.VISIBLE);
                // The cast requires getPhoto to return an ArrayList; any other List type throws
                // ClassCastException here.
                supplyImageAdapter.setData((ArrayList<String>) dataBean.getPhoto());
                supplyImageAdapter.setDone(true);
                supplyImageAdapter.notifyDataSetChanged();
            }
        }

        List<MeetingDetailBean.DataBean.CarbonCopyBean> carbonCopy = dataBean.getCarbonCopy();
        // Server copy recipients are turned into User objects for copyAdapter. With none, the
        // section stays visible in supply mode, where recipients can still be chosen, and is
        // hidden in read mode.
        if (carbonCopy != null) {
            if (carbonCopy.size() > 0) {
                llMeetingDetailSupply.setVisibility(View.VISIBLE);
                llCopyMeetingDetailSupply.setVisibility(View.VISIBLE);
                List<User> copyPeople = new ArrayList<>();
                for (MeetingDetailBean.DataBean.CarbonCopyBean data : carbonCopy) {
                    User newUser = new User();
                    newUser.setName(data.getName());
                    newUser.setAvatarUrl(data.getAvatarUrl());
                    newUser.setDepartment(data.getDepartment());
                    newUser.setTitle(data.getTitle());
                    newUser.setUserId(data.getUserId());
                    copyPeople.add(newUser);
                }
                copyAdapter.setDefaultPeople(copyPeople);
                copyAdapter.setDone(true);
            } else {
                if (isSupply) {
                    llCopyMeetingDetailSupply.setVisibility(View.VISIBLE);
                } else {
                    llCopyMeetingDetailSupply.setVisibility(View.GONE);
                }
            }
        } else {
            if (isSupply) {
                llCopyMeetingDetailSupply.setVisibility(View.VISIBLE);
            } else {
                llCopyMeetingDetailSupply.setVisibility(View.GONE);
            }
        }

        // Kept for isOverSign; null or empty means there is no sign-in deadline.
        endMeetingSignIn = dataBean.getEndMeetingSignIn();
    }


    /**
     * Sign-in deadline as received, read by isOverSign in the yyyy-MM-dd HH:mm:ss shape.
     */
    String endMeetingSignIn;
    /**
     * True once showDetail has found the initiator among the members; the initiator view then
     * offers the two-button layout.
     */
    boolean isContain;

    /**
     * Removes '-', ':' and spaces from the deadline and from now formatted as yyyy-MM-dd HH:mm:ss,
     * giving 14-digit yyyyMMddHHmmss numbers whose numeric order matches time order. It returns
     * true only when now is strictly later, so the same second counts as not over. An empty
     * deadline gives false, and a deadline with other characters makes parseLong throw
     * NumberFormatException. Now is taken in the device's default time zone.
     */
    public boolean isOverSign() {
        if (TextUtils.isEmpty(endMeetingSignIn)) {
            return false;
        }

        long end = Long.parseLong(endMeetingSignIn.replace("-", "").replace(":", "").replace(" ", ""));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = format.format(new Date(System.currentTimeMillis()));
        long current = Long.parseLong(currentTime.replace("-", "").replace(":", "").replace(" ", ""));
        if (current > end) {
            return true;
        }
        return false;
    }


    /**
     * Asks for confirmation, then sends an update with state "cancel"; the negative button gets no
     * listener.
     */
    private void toCancel() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("取消会议");
        confirmDialog.setContent("确定取消本次会议？");
        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                MeetingDetailUpdateInfo meetingDetailUpdateInfo = new MeetingDetailUpdateInfo();
                meetingDetailUpdateInfo.setId(meetId);
                meetingDetailUpdateInfo.setState("cancel");
                presenter.getUpdate(meetingDetailUpdateInfo);
            }
        });
        confirmDialog.setNegativeClickListener(null);
        confirmDialog.show();
    }

    /**
     * Sends a "yes" reply at once, with no dialog.
     */
    private void toAgree() {
        MeetingReplyInfo replyInfo = new MeetingReplyInfo();
        replyInfo.setMeetingId(meetId);
        replyInfo.setState("yes");
        presenter.getReply(replyInfo);
    }

    /**
     * 无法参会
     */
    private void toReject() {
        // setNeedFill makes a reason required; on confirm, a "no" reply with the reason as remark
        // is sent, then the dialog is dismissed.
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(MeetingDetailActivity.this);
        abortDialog.setTitle("拒绝会议");
        abortDialog.setHint("请填写拒绝原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                MeetingReplyInfo replyInfo = new MeetingReplyInfo();
                replyInfo.setMeetingId(meetId);
                replyInfo.setState("no");
                replyInfo.setRemark(input);
                presenter.getReply(replyInfo);
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    /**
     * Asks for confirmation, then sends an update with state "noComplete"; the negative button
     * gets no listener.
     */
    private void toFinish() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("结束会议");
        confirmDialog.setContent("确定提前结束本次会议？");
        confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                MeetingDetailUpdateInfo meetingDetailUpdateInfo = new MeetingDetailUpdateInfo();
                meetingDetailUpdateInfo.setId(meetId);
                meetingDetailUpdateInfo.setState("noComplete");
                presenter.getUpdate(meetingDetailUpdateInfo);
            }
        });
        confirmDialog.setNegativeClickListener(null);
        confirmDialog.show();
    }

    /**
     * 取消参会
     */
    private void toRejectJoin() {
        // Sends the same "no" reply with a required reason as toReject, under its own title and
        // hint; showGeneralView uses it for a member who already replied "yes".
        final FillMultipleLinesDialog abortDialog = new FillMultipleLinesDialog(MeetingDetailActivity.this);
        abortDialog.setTitle("取消参会");
        abortDialog.setHint("请填写取消原因...");
        abortDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String input) {
                MeetingReplyInfo replyInfo = new MeetingReplyInfo();
                replyInfo.setMeetingId(meetId);
                replyInfo.setState("no");
                replyInfo.setRemark(input);
                presenter.getReply(replyInfo);
                abortDialog.dismiss();
            }
        });
        abortDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick(String input) {
                abortDialog.dismiss();
            }
        });
        abortDialog.setNeedFill(true);
        abortDialog.show();
    }

    //发起者
    @Override
    public void showInitiatorView(String state) {
        // The sign-detail link is shown to the initiator in every mode, before any early return.
        tvMembersDetailMeetingDetail.setVisibility(View.VISIBLE);
        tvMembersDetailMeetingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetingDetailActivity.this, MeetingSignDetailActivity.class);
                intent.putExtra("meetingId", meetId);
                startActivity(intent);
            }
        });

        // The order of these exits matters: showSupply returns before hideAllButton so the supply
        // button survives, while supply and copy modes return after it and so show no button.
        if (showSupply) {
            return;
        }
        hideAllButton();
        if (isSupply) {
            return;
        }
        if (isCopy) {
            return;
        }
        // Uses this.state, the meeting state from showDetail; the parameter state is compared
        // against the reply values "no", "yes" and "notyet".
        if ("未开始".equals(this.state)) {
            // Not started: the initiator always gets cancel. It is a single button unless the
            // initiator has not signed in, did not reply "no", and is a member; then cancel sits
            // on the left and "无法参会" on the right.
            if (signState.equals("已签到")) {
                llReplyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setText("取消会议");
                tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                tvOnlyMeetingDetail.setOnClickListener(toCancel);
            } else if ("no".equals(state)) {
                llReplyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setText("取消会议");
                tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                tvOnlyMeetingDetail.setOnClickListener(toCancel);
            } else {
                if (isContain) {
                    llReplyMeetingDetail.setVisibility(View.VISIBLE);
                    tvLeftMeetingDetail.setVisibility(View.VISIBLE);
                    tvLeftMeetingDetail.setText("取消会议");
                    tvLeftMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_reject_round));
                    tvLeftMeetingDetail.setOnClickListener(toCancel);
                    tvRightMeetingDetail.setVisibility(View.VISIBLE);
                    tvRightMeetingDetail.setText("无法参会");
                    tvRightMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_reject_right));
                    tvRightMeetingDetail.setOnClickListener(toReject);
                } else {
                    llReplyMeetingDetail.setVisibility(View.VISIBLE);
                    tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                    tvOnlyMeetingDetail.setText("取消会议");
                    tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                    tvOnlyMeetingDetail.setOnClickListener(toCancel);
                }

            }
        } else if ("进行中".equals(this.state)) {
            // In progress: a single end button, unless the reply is "notyet", the sign-in deadline
            // has not passed and the initiator is a member; then end sits on the left and "无法参会"
            // on the right. Any other meeting state shows no button.
            if (signState.equals("已签到")) {
                llReplyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setText("结束会议");
                tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                tvOnlyMeetingDetail.setOnClickListener(toFinish);
            } else if ("yes".equals(state)) {
                llReplyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setText("结束会议");
                tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                tvOnlyMeetingDetail.setOnClickListener(toFinish);
            } else if ("notyet".equals(state)) {
                // After the sign-in deadline only ending is offered, and the return skips the
                // member check.
                if (isOverSign()) {
                    llReplyMeetingDetail.setVisibility(View.VISIBLE);
                    tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                    tvOnlyMeetingDetail.setText("结束会议");
                    tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                    tvOnlyMeetingDetail.setOnClickListener(toFinish);
                    return;
                }
                if (isContain) {
                    llReplyMeetingDetail.setVisibility(View.VISIBLE);
                    tvLeftMeetingDetail.setVisibility(View.VISIBLE);
                    tvLeftMeetingDetail.setText("结束会议");
                    tvLeftMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_reject_round));
                    tvLeftMeetingDetail.setOnClickListener(toFinish);
                    tvRightMeetingDetail.setVisibility(View.VISIBLE);
                    tvRightMeetingDetail.setText("无法参会");
                    tvRightMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_reject_right));
                    tvRightMeetingDetail.setOnClickListener(toReject);
                } else {
                    llReplyMeetingDetail.setVisibility(View.VISIBLE);
                    tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                    tvOnlyMeetingDetail.setText("结束会议");
                    tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                    tvOnlyMeetingDetail.setOnClickListener(toFinish);
                }
            } else {
                llReplyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
                tvOnlyMeetingDetail.setText("结束会议");
                tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
                tvOnlyMeetingDetail.setOnClickListener(toFinish);
            }
        }
    }

    //普通人员
    @Override
    public void showGeneralView(String state) {
        // Same early exits as the initiator view; beyond them, a member who has signed in, whose
        // sign-in deadline has passed, or who views a copy also gets no button.
        if (showSupply) {
            return;
        }
        hideAllButton();
        if (isSupply) {
            return;
        }
        if (this.signState.equals("已签到")) {
            hideAllButton();
            return;
        }
        if (isOverSign()) {
            hideAllButton();
            return;
        }
        if (isCopy) {
            return;
        }
        // "notyet" offers reject on the left in white text and accept on the right; "yes" offers
        // one withdraw button; any other reply, such as "no", shows none.
        if ("notyet".equals(state)) {
            llReplyMeetingDetail.setVisibility(View.VISIBLE);
            tvLeftMeetingDetail.setVisibility(View.VISIBLE);
            tvLeftMeetingDetail.setText("拒绝");
            tvLeftMeetingDetail.setTextColor(Color.parseColor("#FFFFFF"));
            tvLeftMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_reject_left));
            tvLeftMeetingDetail.setOnClickListener(toReject);
            tvRightMeetingDetail.setVisibility(View.VISIBLE);
            tvRightMeetingDetail.setText("接受");
            tvRightMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_receive));
            tvRightMeetingDetail.setOnClickListener(toAgree);
        } else if ("yes".equals(state)) {
            llReplyMeetingDetail.setVisibility(View.VISIBLE);
            tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
            tvOnlyMeetingDetail.setText("取消参会");
            tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
            tvOnlyMeetingDetail.setOnClickListener(toRejectJoin);
        }
    }

    //主持人
    @Override
    public void showCompereView(String state) {
        // The compere also always gets the sign-detail link, before the early returns.
        tvMembersDetailMeetingDetail.setVisibility(View.VISIBLE);
        tvMembersDetailMeetingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetingDetailActivity.this, MeetingSignDetailActivity.class);
                intent.putExtra("meetingId", meetId);
                startActivity(intent);
            }
        });

        if (showSupply) {
            return;
        }
        hideAllButton();
        if (isSupply) {
            return;
        }
        if (isCopy) {
            return;
        }
        // The compere's button depends only on the meeting state from showDetail: cancel when
        // "未开始", end when "进行中", none otherwise.
        if ("未开始".equals(this.state)) {
            llReplyMeetingDetail.setVisibility(View.VISIBLE);
            tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
            tvOnlyMeetingDetail.setText("取消会议");
            tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
            tvOnlyMeetingDetail.setOnClickListener(toCancel);
        } else if ("进行中".equals(this.state)) {
            llReplyMeetingDetail.setVisibility(View.VISIBLE);
            tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
            tvOnlyMeetingDetail.setText("结束会议");
            tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
            tvOnlyMeetingDetail.setOnClickListener(toFinish);
        }
    }

    @Override
    public void showSupplyDoneView() {
        // showSupplyView finished the read instance when it opened supply mode, so closing here
        // returns to the screen before it.
        finish();
    }

    @Override
    public void showSupplyView() {
        // The button restarts this screen in supply mode with the same id and meeting state, then
        // finishes this instance so back does not return to the read view. "button" and "isCopy"
        // are not passed, so the new instance skips markRead and has isCopy false.
        hideAllButton();
        // Uses the single centre button; hideAllButton first clears any two-button layout left
        // from before.
        llReplyMeetingDetail.setVisibility(View.VISIBLE);
        tvOnlyMeetingDetail.setVisibility(View.VISIBLE);
        tvOnlyMeetingDetail.setText("补充资料");
        tvOnlyMeetingDetail.setBackground(getResources().getDrawable(R.drawable.shape_meetingdetail_cancel));
        tvOnlyMeetingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetingDetailActivity.this, MeetingDetailActivity.class);
                intent.putExtra("id", meetId);
                intent.putExtra("state", state);
                intent.putExtra("isSupply", true);
                startActivity(intent);
                finish();
            }
        });
    }

    //隐藏底部按钮
    @Override
    public void hideAllButton() {
        // The role views only ever make button views visible, so they rely on this to reset the
        // bar before showing their own set.
        llReplyMeetingDetail.setVisibility(View.GONE);
        tvOnlyMeetingDetail.setVisibility(View.GONE);
        tvLeftMeetingDetail.setVisibility(View.GONE);
        tvRightMeetingDetail.setVisibility(View.GONE);
    }

    //未签到
    @Override
    public void showSignInView() {
        // Unlike the switch in showDetail, this also makes the status views visible and leaves the
        // text colour as it is.
        tvAppointOperation.setVisibility(View.VISIBLE);
        tvAppointOperation.setText("去签到");
        ivAppointOperation.setVisibility(View.VISIBLE);
        ivAppointOperation.setBackground(getResources().getDrawable(R.mipmap.meet_icon_list_register));
        tvAppointOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetingDetailActivity.this, MeetingSignInActivity.class);
                intent.putExtra("id", meetId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void sendToList() {
        // Posts a MeetingListRenovateMsg on the default EventBus; every subscriber registered for
        // that type receives it.
        EventBus.getDefault().post(new MeetingListRenovateMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker is matched by its request code, and only results that carry data are
        // handled.
        if ((requestCode == ATTACH_FILE) && (data != null)) {
            rvAttachmentMeetingDetail.setVisibility(View.VISIBLE);
            // Paths come from the picker's "SELECTED_DOCS" list; each becomes a FormUploadFile
            // with name, display size and path.
            ArrayList<String> attachFile = data.getStringArrayListExtra("SELECTED_DOCS");

            List<FormUploadFile> attach = new ArrayList<>();
            for (String line : attachFile) {
                FormUploadFile formUploadFile = new FormUploadFile();
                File file = new File(line);
                formUploadFile.setFileName(file.getName());
                // Sizes below 1024 bytes show as B, below 1024*1024 as KB and below 1024*1024*1024
                // as MB, with two decimals; 1536 bytes gives 1536/1024 = 1.50KB. A file of
                // 1024*1024*1024 bytes or more gets no size, and a missing file has length 0,
                // giving 0.00B.
                float fileSize = file.length();
                if (fileSize < 1024) {
                    formUploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize) + "B");
                } else if (fileSize < 1024 * 1024) {
                    formUploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024) + "KB");
                } else if (fileSize < 1024 * 1024 * 1024) {
                    formUploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024 / 1024) + "MB");
                }
                formUploadFile.setFilePath(file.getPath());
                attach.add(formUploadFile);

            }

            // The new batch is appended to fileAdapter, and files becomes whatever
            // fileAdapter.getAddData returns rather than just this batch.
            fileAdapter.addChooseData(attach);
            filesSupplyAdapter.setSupply(true);
            fileAdapter.notifyDataSetChanged();
            files = fileAdapter.getAddData();
            // Returning here skips super, so the base class never sees this result; the
            // SUPPLY_FILE and SUPPLY_PICS branches do the same.
            return;
        } else if ((requestCode == SUPPLY_FILE) && (data != null)) {
            rvDataMeetingDetailSupply.setVisibility(View.VISIBLE);
            ArrayList<String> attachFile = data.getStringArrayListExtra("SELECTED_DOCS");

            List<FormUploadFile> attach = new ArrayList<>();
            for (String line : attachFile) {
                FormUploadFile formUploadFile = new FormUploadFile();
                File file = new File(line);
                formUploadFile.setFileName(file.getName());
                // Same size rules as the attachment branch above.
                float fileSize = file.length();
                if (fileSize < 1024) {
                    formUploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize) + "B");
                } else if (fileSize < 1024 * 1024) {
                    formUploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024) + "KB");
                } else if (fileSize < 1024 * 1024 * 1024) {
                    formUploadFile.setFileSize(String.format(Locale.CHINA, "%.02f", fileSize / 1024 / 1024) + "MB");
                }
                formUploadFile.setFilePath(file.getPath());
                attach.add(formUploadFile);

            }

            // Appended to the summary adapter, and supplyFiles becomes
            // filesSupplyAdapter.getAddData.
            filesSupplyAdapter.addChooseData(attach);
            filesSupplyAdapter.setSupply(true);
            filesSupplyAdapter.notifyDataSetChanged();
            supplyFiles = filesSupplyAdapter.getAddData();
            return;
        } else if ((requestCode == SUPPLY_COPY) && (data != null)) {
            // The "people" extra must hold an ArrayList of User. copyList is rebuilt from every
            // person the adapter holds afterwards. This branch does not return, so it falls
            // through to the photo checks and then reaches super.
            copyList.clear();
            ArrayList<User> chooseCopy = (ArrayList<User>) data.getSerializableExtra("people");
            copyAdapter.setChoosePeople(chooseCopy);
            copyAdapter.notifyDataSetChanged();
            List<User> userList = copyAdapter.getAllPeople();
            for (int i = 0; i < userList.size(); i++) {
                copyList.add(userList.get(i).getUserId());
            }
        }
        if ((requestCode == SUPPLY_PICS) && (data != null)) {
            // Camera photos arrive as "cameraPicList" in the extras, so getExtras must be non-null
            // for this request code.
            cameraPicList = data.getExtras().getStringArrayList("cameraPicList");
            supplyImageAdapter.addData(cameraPicList);
            supplyImageAdapter.notifyDataSetChanged();
            supplyPictures = supplyImageAdapter.getData();
            return;
        }
        // Any result ImagePicker recognises adds the chosen images' paths to the photo adapter,
        // and supplyPictures is refreshed from it.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> imagesList = ImagePicker.getImages(data);
            ArrayList<String> imageList = new ArrayList<>();
            for (Image line : imagesList) {
                imageList.add(line.getPath());
            }
            supplyImageAdapter.addData(imageList);
            supplyImageAdapter.notifyDataSetChanged();
            supplyPictures = supplyImageAdapter.getData();
        }
        // Reached for unmatched codes, the copy result and ImagePicker results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on so PermissionsUtils can complete the check started by
        // chekPermissions.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Shared listener fields let the role views give one action to whichever button they use; each
     * calls only the private method of the same name.
     */
    private View.OnClickListener toCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toCancel();
        }
    };

    private View.OnClickListener toAgree = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toAgree();
        }
    };

    private View.OnClickListener toReject = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toReject();
        }
    };

    private View.OnClickListener toRejectJoin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toRejectJoin();
        }
    };

    private View.OnClickListener toFinish = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toFinish();
        }
    };

    /**
     * Every view the ButterKnife bindings require must exist in this layout, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_detail;
    }
}
