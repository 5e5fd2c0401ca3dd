/*
 * Hosts the message screen: a tab pager with a to-do page, a notification page and, when a stored
 * flag allows, a conversation list page, plus two attendance banners that animate when
 * MessagePresenter calls the view methods. initView finds the widgets that initData and every
 * later callback use, so it must run first. From onActivityCreated to onDestroyView the fragment
 * is registered with EventBus, and sticky events trigger a punch-status query, switch pages and
 * toggle unread dots on tabs 1 and 2. The add icon checks camera permission and then asks the
 * presenter for the user's power; the reply opens a one-item popup that starts the QR scanner.
 */
package com.zalnonex.oemp.message;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseFragment;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.GetShortcutPunchStateEvent;
import com.zalnonex.oemp.bean.event.ShowAttendancePageEvent;
import com.zalnonex.oemp.bean.event.ShowOneMessagePageEvent;
import com.zalnonex.oemp.message.bean.JudgeUserPowerBean;
import com.zalnonex.oemp.message.notification.NotificationMessage;
import com.zalnonex.oemp.message.todo.TodoMessage;
import com.zalnonex.oemp.myproprety.details.ShowRightTopPop;
import com.zalnonex.oemp.scan.ScanQRCodeActivity;
import com.zalnonex.oemp.util.SPUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tyrantgit.explosionfield.ExplosionField;

public class MessageFragment extends BaseFragment implements MessageView, View.OnClickListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewGroup layoutPunchBg;
    ImageView ivPunchIcon;
    TextView tvPunchTitle;

    ImageView ivAddProperty;

    ViewGroup layoutPunchResultBg;
    ImageView ivPunchResultIcon;
    TextView tvPunchResultTitle;

    /**
     * Pages in tab order: index 0 is the to-do page, 1 is notifications, and 2 is the conversation
     * list when it is enabled. The unread-dot handlers and ShowOneMessagePageEvent rely on these
     * positions.
     */
    List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter adapter;
    MessagePresenter presenter;
    /**
     * Permissions checked before the scan menu opens; only the camera is listed.
     */
    String[] permission = {
            Manifest.permission.CAMERA
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration happens here, after the view exists, because EventBus replays sticky events
        // as soon as a subscriber registers, and those handlers touch the pager and tabs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are torn down keeps event handlers from reaching
        // destroyed widgets.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tl_message_tab);
        viewPager = (ViewPager) view.findViewById(R.id.vp_message_pager);
        layoutPunchBg = (ViewGroup) view.findViewById(R.id.layout_attendance_shortcut);
        ivPunchIcon = (ImageView) view.findViewById(R.id.iv_attendance_shortcut);
        tvPunchTitle = (TextView) view.findViewById(R.id.tv_attendance_shortcut);
        ivAddProperty = (ImageView) view.findViewById(R.id.iv_add_property);

        layoutPunchResultBg = (ViewGroup) view.findViewById(R.id.layout_attendance_shortcut_result);
        ivPunchResultIcon = (ImageView) view.findViewById(R.id.iv_attendance_shortcut_result);
        tvPunchResultTitle = (TextView) view.findViewById(R.id.tv_attendance_shortcut_result);
    }

    @Override
    protected void initData() {
        layoutPunchBg.setOnClickListener(this);
        ivAddProperty.setOnClickListener(this);

        fragments.add(new TodoMessage());
        fragments.add(new NotificationMessage());
        // The conversation page is added only when the boolean under key serviceConfig in the
        // serviceConfig preferences file is true. A missing value defaults to false, which leaves
        // just two tabs.
        SPUtils config = SPUtils.getInstance("serviceConfig");
        boolean showImEntry = config.getBoolean("serviceConfig", false);
        if (showImEntry) {
            fragments.add(getImFragment());
        }
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom tab views below must
        // be set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);


        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab gets the tab_dot layout. Its title copies the adapter's page title, and its
            // dot image is what the unread handlers show or hide.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_dot, null);
            TextView title = view.findViewById(R.id.tv_dot_tab_title);
            title.setText(adapter.getPageTitle(i));
            tabLayout.getTabAt(i).setCustomView(view);
        }

        // A selected tab title becomes 16 and opaque white; a deselected one becomes 15 with alpha
        // 0x7F, about half transparent. The tab that is selected at start keeps the layout's
        // styling until a selection change fires.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tv_dot_tab_title);
                title.setTextSize(16);
                title.setTextColor(Color.parseColor("#FFFFFF"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tv_dot_tab_title);
                title.setTextSize(15);
                title.setTextColor(Color.parseColor("#7FFFFFFF"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The list page is configured only through this URI. Its query parameters map conversation
     * type names to true or false for aggregated display, as the inline comments note.
     */
    private Fragment getImFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置公共服务号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Only the attendance shortcut and the add icon get this listener in initData, so these
        // two cases cover every click.
        switch (v.getId()) {
            case R.id.layout_attendance_shortcut:
                // Opening the attendance page is left to whichever subscriber handles
                // ShowAttendancePageEvent.
                EventBus.getDefault().post(new ShowAttendancePageEvent());
                break;
            case R.id.iv_add_property:
                // With camera permission, the presenter queries the user's power and the reply
                // arrives in showJudgeUserPower. Without it, a request is made, and after granting
                // the user taps again to continue.
                if (PermissionsUtil.hasPermission(getActivity(), permission)) {
                    presenter.getJudgeUserPower();
                } else {
                    requestPermission();
                }
                break;
        }
    }

    @Override
    public void showGoPunch(boolean late) {
        // true selects the blue background and false the orange one; the presenter passes the
        // server's state flag.
        layoutPunchBg.setBackgroundResource(late ? R.mipmap.atten_pic_bg_remind_blue : R.mipmap.atten_pic_bg_remind_orange);
        ivPunchIcon.setImageResource(R.mipmap.atten_icon_clock_remind);
        tvPunchTitle.setText("去打卡");
        // The icon and text are refreshed on every call, but the slide-in and the wobble run only
        // when the banner was not already visible, so repeated status checks don't replay them.
        if (layoutPunchBg.getVisibility() != View.VISIBLE) {
            layoutPunchBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The slide-in can end after the fragment has lost its activity; in that case
                    // the wobble is skipped.
                    if (getActivity() == null) return;
                    // Thirteen keyframes swing the clock icon left and right with shrinking
                    // amplitude (45, 30, 15 degrees) and end at 0. Over 1000 ms each step lasts
                    // about 83 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivPunchIcon, "rotation", 0.0f, -45.0f, 0.0f, 45.0f, 0.0f, -30.0f, 0.0f, 30.0f, 0.0f, -15.0f, 0.0f, 15.0f, 0.0f);
                    animator.setDuration(1000);
                    animator.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            layoutPunchBg.startAnimation(animation);

        }
    }

    @Override
    public void hideGoPunch() {
        if (layoutPunchBg.getVisibility() != View.GONE) {
            // The right_out animation is attached before the banner is hidden so it plays as the
            // banner leaves. The visibility check keeps repeated calls from attaching it again.
            layoutPunchBg.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_out));
            layoutPunchBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPunchSuccess() {
        // The go-punch banner is hidden first so only the result banner remains on screen.
        hideGoPunch();

        layoutPunchResultBg.setBackgroundResource(R.mipmap.atten_pic_bg_remind_blue);
        ivPunchResultIcon.setImageResource(R.mipmap.atten_icon_clock_success);
        tvPunchResultTitle.setText("打卡成功");
        // As with the go-punch banner, the content is updated every time, but the animations start
        // only if the result banner was hidden.
        if (layoutPunchResultBg.getVisibility() != View.VISIBLE) {
            layoutPunchResultBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getActivity() == null) return;
                    // scaleX and scaleY pulse the icon up to 1.2 twice within 500 ms.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivPunchResultIcon, "scaleX", 1.0f, 1.2f, 1.0f, 1.2f, 1.0f);
                    scaleX.setDuration(500);

                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivPunchResultIcon, "scaleY", 1.0f, 1.2f, 1.0f, 1.2f, 1.0f);
                    scaleY.setDuration(500);

                    // alpha blinks the icon out twice within 500 ms.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(ivPunchResultIcon, "alpha", 1.0f, 0.0f, 1.0f, 0.0f, 1.0f);
                    alpha.setDuration(500);

                    alpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // One second after the blink ends, the banner slides out. Counting
                            // from the end of the slide-in, that is 500 + 500 + 1000 = 2000 ms.
                            layoutPunchResultBg.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    layoutPunchResultBg.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.right_out));
                                    layoutPunchResultBg.setVisibility(View.GONE);
                                }
                            }, 1000);
                        }
                    });

                    AnimatorSet set = new AnimatorSet();
                    // Both scale animators run together, and alpha starts when they finish.
                    set.play(scaleX).with(scaleY).before(alpha);
                    set.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            layoutPunchResultBg.startAnimation(animation);
        }
    }

    @Override
    public void showPunchFailure() {
        hideGoPunch();

        // Failure uses the red background and the fail icon, with the same guard on the slide-in
        // as success.
        layoutPunchResultBg.setBackgroundResource(R.mipmap.atten_pic_bg_remind_red);
        ivPunchResultIcon.setImageResource(R.mipmap.atten_icon_clock_fail);
        tvPunchResultTitle.setText("打卡失败");
        if (layoutPunchResultBg.getVisibility() != View.VISIBLE) {
            layoutPunchResultBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getActivity() == null) return;
                    // Shakes the icon horizontally 12 px, then 6 px, to each side: nine keyframes
                    // over 500 ms, eased in and out.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivPunchResultIcon, "translationX",
                            0.0f, -12.0f, 0.0f, 12.0f, 0.0f, -6.0f, 0.0f, 6.0f, 0.0f);
                    animator.setDuration(500);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());

                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Half a second after the shake, ExplosionField, attached to the
                            // activity window, explodes the banner. The banner is set to GONE
                            // another 500 ms later, which gives the effect time to play.
                            layoutPunchResultBg.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    ExplosionField explosionField = ExplosionField.attach2Window(getActivity());
                                    explosionField.explode(layoutPunchResultBg);
                                    layoutPunchResultBg.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            layoutPunchResultBg.setVisibility(View.GONE);
                                        }
                                    }, 500);
                                }
                            }, 500);
                        }
                    });

                    animator.start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            layoutPunchResultBg.startAnimation(animation);
        }
    }


    @Override
    public void showJudgeUserPower(JudgeUserPowerBean statu) {
        // When data is null nothing is shown. Otherwise a one-item popup offers the scanner. A
        // list of exactly two entries launches it with request code 201, and any other size uses
        // 202; the same number is also sent as the code extra.
        if (statu.getData() != null) {
            if (statu.getData().size() == 2) {
                List<String> mlist = new ArrayList<>();
                mlist.add("扫一扫");
                new ShowRightTopPop(getActivity(), mlist, new ShowRightTopPop.OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        if (position == 0) {
                            //扫一扫
                            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                            intent.putExtra("title", "扫一扫");
                            intent.putExtra("code", 201);
                            // Started through the activity, so the scan result goes to the host
                            // activity's onActivityResult, not to this fragment.
                            getActivity().startActivityForResult(intent, 201);
                        }
                    }
                }).showPopupWindow(getView());

            } else {
                List<String> mlist = new ArrayList<>();
                mlist.add("扫一扫");
                new ShowRightTopPop(getActivity(), mlist, new ShowRightTopPop.OnItemClick() {
                    @Override
                    public void OnClick(int position) {
                        if (position == 0) {
                            //扫一扫
                            Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                            intent.putExtra("title", "扫一扫");
                            intent.putExtra("code", 202);
                            getActivity().startActivityForResult(intent, 202);
                        }
                    }
                }).showPopupWindow(getView());
            }
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(GetShortcutPunchStateEvent event) {
        presenter.getShortcutPunchStatus();
    }

    @Subscribe(sticky = true)
    public void onEvent(ShowOneMessagePageEvent event) {
        // The event's page is a pager index: 0 to-do, 1 notifications, 2 conversation list when
        // enabled.
        viewPager.setCurrentItem(event.getPage());
    }

    @Subscribe(sticky = true)
    public void onEvent(UnReadNotificationChangeEvent event) {
        // Tab 1 is the notifications page; its dot shows only while unread notifications exist.
        View customView = tabLayout.getTabAt(1).getCustomView();
        ImageView tips = customView.findViewById(R.id.iv_dot_tab_circle);
        if (event.isExistUnRead()) {
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(UnReadImChangeEvent event) {
        // Tab 2 is the conversation list page, which exists when the serviceConfig flag added it
        // in initData.
        View customView = tabLayout.getTabAt(2).getCustomView();
        ImageView tips = customView.findViewById(R.id.iv_dot_tab_circle);
        if (event.isExistUnRead()) {
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
    }

    /**
     * Requests camera permission through the grantor library. Granting triggers nothing further,
     * while denial finishes the host activity.
     */
    public void requestPermission() {
        PermissionsUtil.requestPermission(getView().getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                getActivity().finish();
            }
        }, permission);
    }

}
