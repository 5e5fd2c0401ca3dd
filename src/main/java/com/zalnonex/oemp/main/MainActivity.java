/*
 * Runs the app's home screen. initData gates on the stored token, then either plays the welcome
 * video or goes straight to showMain. showMain registers for events, connects IM, starts the
 * presenter's checks and shows a tab; after the video, closeWelcome calls it. showTab keeps the
 * fragments array and the tab colours in step, creating each fragment on first use and hiding the
 * rest. Intents at start, and later ones through onNewIntent, go through handleIntent. onDestroy
 * undoes the registrations made in onCreate and showMain.
 */
package com.zalnonex.oemp.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.orhanobut.logger.Logger;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.attendance.AttendanceFragment;
import com.zalnonex.oemp.attendance.BirthdayPopup;
import com.zalnonex.oemp.attendance.LogAlertDialog;
import com.zalnonex.oemp.attendance.remindschedule.RemindScheduleBean;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.GetShortcutPunchStateEvent;
import com.zalnonex.oemp.bean.event.ShowAttendancePageEvent;
import com.zalnonex.oemp.bean.event.ShowOneMessagePageEvent;
import com.zalnonex.oemp.contacts.ContactsFragment;
import com.zalnonex.oemp.function.FunctionFragment;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.message.MessageFragment;
import com.zalnonex.oemp.message.UnReadImChangeEvent;
import com.zalnonex.oemp.mine.MineFragment;
import com.zalnonex.oemp.myproprety.details.PropretyInfoActivity;
import com.zalnonex.oemp.myproprety.inventory.MyPropertyInventoryActivity;
import com.zalnonex.oemp.property.detail.PropertyDetailActivity;
import com.zalnonex.oemp.util.CalendarReminderUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.WelcomeTextureView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 主页，应用入口。Without a stored token it opens LoginActivity. Otherwise it connects IM, runs the
 * start-up checks and hosts the five tabs (消息, 考勤, 通讯录, 应用, 我的), showing one at a time.
 * The extra "intent" picks a tab: "attendance", "im" (its message page 2) or "log" (the log
 * reminder of the extra "date"). Started without the extra "ignoreWelcome" (from the launcher),
 * it first plays the downloaded welcome video, when there is one.
 */
public class MainActivity extends BaseActivity implements MainView, View.OnClickListener {

    /**
     * Tab indexes are positions in both tabs and fragments; createTab uses the literals 2 and 3
     * for contacts and function.
     */
    private static final int TAB_MESSAGE = 0;
    private static final int TAB_ATTENDANCE = 1;
    /**
     * A fragment's tag is TAG_TAB plus its index, so the contacts tab is "tab2"; initView looks up
     * restored fragments by it.
     */
    private static final String TAG_TAB = "tab";

    MainPresenter presenter;
    private TextView[] tabs;
    /**
     * One slot per tab, filled on first show. A null slot means that tab's fragment doesn't exist
     * yet.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * Non-null only while the welcome video is up; closeWelcome nulls it after release.
     */
    MediaPlayer welcomePlayer;
    /** The IM unread total lights the message tab's conversation dot. */
    private final IRongCallback.IUnReadMessageObserver unReadObserver = count -> {
        UnReadImChangeEvent event = new UnReadImChangeEvent();
        event.setExistUnRead(count > 0);
        EventBus.getDefault().postSticky(event);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for download callbacks, which reach taskComplete through
        // MainActivity$$DownloadListenerProxy; onDestroy unregisters.
        Aria.download(this).register();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tv_main_tab_message), findViewById(R.id.tv_main_tab_attendance),
                findViewById(R.id.tv_main_tab_contacts), findViewById(R.id.tv_main_tab_function),
                findViewById(R.id.tv_main_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            // Tabs restored with the activity are reused, not added a second time.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAG_TAB + i);
        }
    }

    @Override
    protected void initData() {
        // Without a token, LoginActivity opens and this screen finishes before any IM or event
        // setup is done.
        if (TextUtils.isEmpty(SPUtils.getInstance("personal").getString("token"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The welcome path returns here, and showMain runs only once closeWelcome is reached.
        if (!getIntent().getBooleanExtra("ignoreWelcome", false) && new File(welcomeVideo()).exists()) {
            showWelcome();
            return;
        }
        showMain();
    }

    private void showMain() {
        // Registered in showMain, not onCreate, so the login and welcome paths can end the
        // activity unregistered; onDestroy checks for that.
        EventBus.getDefault().register(this);
        // Connection outcomes are only logged; nothing here retries or changes the screen.
        RongIM.connect(SPUtils.getInstance("personal").getString("imToken"), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.e("IM token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Logger.d("IM connected: " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.e("IM connect failed: " + errorCode);
            }
        });
        // Only these five conversation types count toward the unread total that drives the message
        // dot.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM);
        // Update check and remote config run only when the permission is already held; otherwise
        // only the request is made from here.
        if (presenter.checkPermission()) {
            presenter.checkUpdate();
            presenter.getRemoteConfig();
        } else {
            presenter.requestPermission();
        }
        presenter.checkBirthday();
        // Today's date as yyyy-MM-dd feeds both the reminder and the inventory checks, whose
        // answers come back to getData and getJudgeProperty.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        presenter.getRemindData(today);
        presenter.getJudegPropertyId(today);
        // Posted sticky, so a subscriber that registers later for sticky events still receives it.
        EventBus.getDefault().postSticky(new GetShortcutPunchStateEvent());
        // The messages tab is shown first, so handleIntent below can switch to another tab on top
        // of it.
        showTab(TAB_MESSAGE);
        // A "log" start checks that intent's date in handleIntent instead, so only one log check
        // runs.
        if (!"log".equals(getIntent().getStringExtra("intent"))) {
            presenter.checkTodayLogCommitState();
        }
        handleIntent(getIntent());
    }

    /** Where MainPresenter.getRemoteConfig downloads the welcome video. */
    private String welcomeVideo() {
        return Environment.getExternalStorageDirectory() + "/ssy/video/welcome.mp4";
    }

    /**
     * Plays the welcome video over the whole window, then shows the main screen. A file that can't
     * be played ends it too: with no error listener MediaPlayer reports completion.
     */
    private void showWelcome() {
        WelcomeTextureView welcome = new WelcomeTextureView(this);
        addContentView(welcome, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        welcomePlayer = new MediaPlayer();
        welcome.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player gets its surface only once the TextureView's texture is ready.
                welcomePlayer.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the texture be released along with the view.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Playback starts as soon as asynchronous preparation ends.
        welcomePlayer.setOnPreparedListener(MediaPlayer::start);
        welcomePlayer.setOnCompletionListener(player -> closeWelcome(welcome));
        try {
            welcomePlayer.setDataSource(welcomeVideo());
            // prepareAsync keeps the main thread free. setDataSource throws IOException for a file
            // it can't open, which skips straight to the main screen.
            welcomePlayer.prepareAsync();
        } catch (IOException e) {
            closeWelcome(welcome);
        }
    }

    private void closeWelcome(View welcome) {
        // The player is released and nulled before the overlay goes, so onDestroy won't release it
        // a second time.
        welcomePlayer.release();
        welcomePlayer = null;
        ((ViewGroup) welcome.getParent()).removeView(welcome);
        showMain();
    }

    /**
     * The welcome video is downloaded: its sign is kept, so the next configuration fetch downloads
     * it only when the sign changes. Other screens' downloads reach this too.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Matched by full path, so a download saved anywhere else never overwrites the stored
        // sign.
        if (welcomeVideo().equals(task.getDownloadPath())) {
            // The sign travels in the task's extend field and is kept under "video" in the
            // "system" preferences.
            SPUtils.getInstance("system").put("video", task.getExtendField());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as showMain's, see the newest extras.
        setIntent(intent);
        // An intent that arrives while the welcome video plays is handled here and again by
        // showMain, which reads it back through getIntent.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A missing extra is null and matches no branch, leaving the current tab as it is.
        String target = intent.getStringExtra("intent");
        if ("attendance".equals(target)) {
            showTab(TAB_ATTENDANCE);
        } else if ("im".equals(target)) {
            showTab(TAB_MESSAGE);
            // Sticky with page 2, so the message fragment can pick it up even if it registers
            // after this post.
            EventBus.getDefault().postSticky(new ShowOneMessagePageEvent(2));
        } else if ("log".equals(target)) {
            // Checks the log of the date carried by the intent, not today's.
            presenter.checkTodayLogCommitState(intent.getStringExtra("date"));
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the five tab views; a click on any other view does nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // One pass hides every other existing fragment and recolours all five labels, which relies
        // on fragments and tabs having the same length.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(Color.parseColor(i == index ? "#4C88FF" : "#999999"));
        }
        // The first visit creates the fragment and adds it with its tag. Later visits only show
        // it, so each fragment keeps its state.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_main_content, fragments[index], TAG_TAB + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Allowing state loss lets showTab run after state is saved, for example from onNewIntent
        // or an event. The cost is that the change can be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_ATTENDANCE:
                return new AttendanceFragment();
            case 2:
                return new ContactsFragment();
            case 3:
                return new FunctionFragment();
            // Any index beyond 3, including 4, gives the mine tab.
            default:
                return new MineFragment();
        }
    }

    /**
     * Runs on the main thread because showTab touches views and fragments. It only fires once
     * showMain has registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAttendancePageEvent event) {
        showTab(TAB_ATTENDANCE);
    }

    /**
     * Scan results of MessageFragment's "扫一扫" (request codes 201 and 202): the scanned code
     * opens the asset's detail, in the property management screens or in my assets as the scan
     * screen's tab says.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful result with extras under 201 or 202 is ignored.
        if ((requestCode != 201 && requestCode != 202) || resultCode != RESULT_OK || data == null
                || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // result_type 1 carries the code in result_string, used as the asset id, and 2 means none
        // was found. Any other value does nothing.
        if (bundle.getInt("result_type") == 1) {
            // Any scanQRcode other than "property", including a missing one, opens
            // PropretyInfoActivity.
            Intent intent = new Intent(this, "property".equals(bundle.getString("scanQRcode"))
                    ? PropertyDetailActivity.class : PropretyInfoActivity.class);
            intent.putExtra("proId", bundle.getString("result_string"));
            startActivity(intent);
        } else if (bundle.getInt("result_type") == 2) {
            showToast("抱歉，没有找到二维码");
        }
    }

    @Override
    protected void onDestroy() {
        // Checked because the login and welcome paths can end the activity before showMain
        // registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Non-null only if the activity is destroyed while the welcome video is up.
        if (welcomePlayer != null) {
            welcomePlayer.release();
        }
        // Balances the Aria registration made in onCreate.
        Aria.download(this).unRegister();
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadObserver);
        super.onDestroy();
    }

    @Override
    public void permissionDenied() {
        showToast("未获得存储和日历权限");
    }

    @Override
    public void showBirthday() {
        new BirthdayPopup(this).showPopupWindow();
    }

    @Override
    public void showLogAlertDialog(String msg) {
        new LogAlertDialog(this, msg).show();
    }

    @Override
    public void onGetFailed(String message) {
        // A "success" message reaching this callback is ignored; any other value shows the failure
        // toast.
        if (!"success".equals(message)) {
            showToast("获取配置信息失败");
        }
    }

    /**
     * Each reminder of the day goes into the device calendar; an entry with the same title and
     * times is replaced, so a restart does not add it twice.
     */
    @Override
    public void getData(List<RemindScheduleBean.DataBean> dataBeans) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (RemindScheduleBean.DataBean bean : dataBeans) {
            try {
                // Times must read yyyy-MM-dd HH:mm and the minute must be an integer string. A bad
                // value throws, and only that reminder is logged and skipped while the loop goes
                // on.
                long begin = format.parse(bean.getStartTime()).getTime();
                long end = format.parse(bean.getEndTime()).getTime();
                CalendarReminderUtils.deleteCalendarEvent(this, bean.getTitle(), begin, end);
                CalendarReminderUtils.addCalendarEvent(this, bean.getTitle(), bean.getRemark(), begin, end,
                        Integer.parseInt(bean.getMinute()));
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Property staff with an inventory on the day are reminded of it; the dialog leads to their
     * inventory tasks.
     */
    @Override
    public void getJudgeProperty(JudegPropertyBean judegPropertyBean) {
        // false, also the unset default, shows nothing.
        if (judegPropertyBean.isData()) {
            new AlertDialog(this).setTitle("提示").setContent("今天有资产盘点任务，请及时盘点")
                    .setPositiveClick(() -> startActivity(new Intent(this, MyPropertyInventoryActivity.class)))
                    .show();
        }
    }
}
