/*
 * Hosts a one-to-one, group or service chat whose target, type and title come from the launching
 * intent's URI. initData reads them, sets up the title bar and its detail button, swaps the title
 * on typing status, points the embedded conversation fragment at a rebuilt conversation URI and
 * supplies group members fetched from the server. Picked images return through onActivityResult
 * and are sent one by one. Group renames arrive over EventBus while the screen is started, and
 * download results arrive through the registered download listener and show as toasts.
 */
package com.zalnonex.oemp.im;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImActivity extends BaseActivity implements ImView {
    /**
     * Created by initPresenter and handed out by getPresenter.
     */
    ImPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = new ImPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means rename events reach onEvent only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity to download events so taskComplete and taskFail get called;
        // undone in onDestroy.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Shows "saved to" followed by the file's download path.
        showToast("已保存到 " + task.getDownloadPath());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Shows a download-failed message without the failure reason.
        showToast("下载失败");
    }

    /**
     * Found in initView and used by initData, the typing listener and the rename handler, so
     * initData relies on initView having set it.
     */
    SealTitleBar titleBar;
    /**
     * Parsed from the intent URI in initData; decides the detail icon, the detail screen opened
     * and the fragment URI.
     */
    Conversation.ConversationType conversationType;
    String targetId;
    /**
     * Kept so the title can be restored when typing stops and passed on to the group detail
     * screen.
     */
    String title;

    @Override
    protected void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#0083E0"));
        titleBar = (SealTitleBar) findViewById(R.id.title_bar);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without a data URI there is nothing to show, so the screen closes, and the return keeps
        // the rest of setup from using a null URI.
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }
        this.targetId = intent.getData().getQueryParameter("targetId");
        // The last path segment names the type, e.g. ".../conversation/group" gives GROUP;
        // Locale.US keeps uppercasing independent of the device language, and a name with no
        // matching constant makes valueOf throw.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        this.title = intent.getData().getQueryParameter("title");

        titleBar.setTitle(title);
        titleBar.setOnBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Group chats get the group detail icon, one-to-one, service and discussion chats the
        // single icon, and any other type hides the detail button.
        if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            titleBar.getBtnRight().setImageDrawable(getResources().getDrawable(R.drawable.seal_detail_group));
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)
                || conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)
                || conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)
                || conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            titleBar.getBtnRight().setImageDrawable(getResources().getDrawable(R.drawable.seal_detail_single));
        } else {
            titleBar.getBtnRight().setVisibility(View.GONE);
        }
        titleBar.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetailActivity(conversationType, targetId);
            }
        });
        // The listener is set globally, so events are filtered to this conversation's type and
        // target before the UI is touched, and the UI work is moved to the main thread.
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType conversationType, final String targetId, final Collection<TypingStatus> typingStatusSet) {
                if (conversationType.equals(ImActivity.this.conversationType) && targetId.equals(ImActivity.this.targetId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (typingStatusSet.size() > 0) {
                                // Only the first status in the set is used.
                                TypingStatus typingStatus = typingStatusSet.iterator().next();
                                String type = typingStatus.getTypingContentType();
                                // Content types are compared with the tag names declared on the
                                // text and voice message classes; a type matching neither leaves
                                // the title as it was.
                                MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                                MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                                if (type.equals(textTag.value())) {
                                    titleBar.setType(SealTitleBar.Type.TYPING);
                                    titleBar.setTitle("对方正在输入...");
                                } else if (type.equals(voiceTag.value())) {
                                    titleBar.setType(SealTitleBar.Type.TYPING);
                                    titleBar.setTitle("对方正在讲话...");
                                }
                            } else {
                                // An empty set means the other side stopped typing, so the normal
                                // title comes back.
                                titleBar.setType(SealTitleBar.Type.NORMAL);
                                titleBar.setTitle(title);
                            }
                        }
                    });
                }
            }
        });
        ConversationFragment conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        conversationFragment.setUri(Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", this.targetId)
                .build());
        // Answers the chat UI's requests for a group's members by loading them from the server on
        // every request.
        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {

            @Override
            public void getGroupMembers(String groupId, final RongIM.IGroupMemberCallback iGroupMemberCallback) {
                DataModel.request(GetGroupMemberInfoDataModel.class)
                        .params(groupId)
                        .execute(new DataCallback() {
                            @Override
                            public void onSuccess(String response) {
                                CommonBean bean = GsonUtils.GsonToBean(response, CommonBean.class);
                                // A code other than 200 is only logged, and in that case, as on
                                // failure or error, the member callback is not invoked.
                                if (200 != bean.getCode()) {
                                    Logger.d(response);
                                } else {
                                    // The data field is parsed a second time, as a list of member
                                    // items.
                                    List<GroupMemberItem> list = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<GroupMemberItem>>() {
                                    });
                                    List<UserInfo> userInfoList = new ArrayList<>();
                                    for (GroupMemberItem item : list) {
                                        // the current user is left out of the member list
                                        if (!item.getId().equals(RongIM.getInstance().getCurrentUserId())) {
                                            // A list of three members that includes the current
                                            // user yields two UserInfo entries; each avatar string
                                            // becomes a Uri.
                                            userInfoList.add(new UserInfo(item.getId(), item.getName(), Uri.parse(item.getAvatar())));
                                        }
                                    }
                                    iGroupMemberCallback.onGetGroupMembersResult(userInfoList);
                                }
                            }

                            @Override
                            public void onFailure(int code, String error) {

                            }

                            @Override
                            public void onError(Exception e) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });
    }

    /**
     * Service chats open the service profile, one-to-one chats the private chat settings and
     * groups the group detail screen, each given the target id and conversation type.
     */
    private void toDetailActivity(Conversation.ConversationType conversationType, String targetId) {
        if (conversationType == Conversation.ConversationType.PUBLIC_SERVICE || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            RongIM.getInstance().startPublicServiceProfile(this, conversationType, targetId);
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            Intent intent = new Intent(this, PrivateChatSettingActivity.class);
            intent.putExtra("target_id", targetId);
            intent.putExtra("conversation_type", Conversation.ConversationType.PRIVATE);
            startActivity(intent);
        } else if (conversationType == Conversation.ConversationType.GROUP) {
            Intent intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("target_id", targetId);
            intent.putExtra("groupName", title);
            intent.putExtra("conversation_type", Conversation.ConversationType.GROUP);
            startActivity(intent);
        } else if (conversationType == Conversation.ConversationType.DISCUSSION) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped before the picker is asked whether it owns the
        // request.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get a list of picked images
            List<Image> images = ImagePicker.getImages(data);
            // A null image list ends handling with nothing sent.
            if (images == null) {
                return;
            }
            // Each image is sent in its own call as a one-element list holding a file URI built
            // from its local path, so three picked images mean three sends.
            for (Image image : images) {
                SendImageManager.getInstance().sendImages(conversationType, targetId, Collections.singletonList(Uri.parse("file://" + image.getPath())), true, false, 30L);
            }
        }
    }

    /**
     * Runs on the main thread so the title bar can be changed directly; only the shown title
     * changes, not the title field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RenameGroupNameEvent event) {
        titleBar.setTitle(event.getName());
    }
}
