/*
 * Turns a form passed in as JSON into a chat message and sends it to a conversation the user
 * picks. initData parses the "msg" extra into a ShareFormInfo and copies its fields into both a
 * FormEntryMessage and a FormDetailMessage. It then loads the IM conversation list into recentList
 * and groupList and shows it through ConversationAdapter. Tapping a row sends one of the two
 * messages by the form's type, then opens that chat and finishes. "Choose group" toggles between
 * the two lists under the showRecent flag, and back returns to the recent list first. "Create
 * chat" picks a person in ChoosePeopleActivity and sends a private message to the first one
 * returned.
 */
package com.zalnonex.oemp.im.share;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.contacts.ChoosePeopleActivity;
import com.zalnonex.oemp.im.SealTitleBar;
import com.zalnonex.oemp.im.ShareFormInfo;
import com.zalnonex.oemp.im.message.FormDetailMessage;
import com.zalnonex.oemp.im.message.FormEntryMessage;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *聊天内的分享跳转页面
 */
public class ShareActivity extends BaseActivity implements ShareView, View.OnClickListener {

    /**
     * Created in initPresenter and handed to the base class through getPresenter.
     */
    SharePresenter presenter;

    ConversationAdapter adapter;
    SealTitleBar titleBar;
    RecyclerView rvList;
    TextView tvCreateChat;
    TextView tvChooseGroup;

    /**
     * Parsed once in initData; its type decides which of the two prepared messages is sent.
     */
    ShareFormInfo info;

    /**
     * Both messages carry the same fields copied from info, so either can be sent without
     * rebuilding it.
     */
    FormEntryMessage entryMessage = new FormEntryMessage();
    FormDetailMessage detailMessage = new FormDetailMessage();

    /**
     * recentList holds every accepted conversation, and groupList holds only the group ones in the
     * same order. Both are filled once, in the conversation-list callback.
     */
    List<Conversation> recentList = new ArrayList<>();
    List<Conversation> groupList = new ArrayList<>();

    /**
     * True while the adapter shows recentList. The group button flips it, and back press sets it
     * true again.
     */
    boolean showRecent = true;

    @Override
    protected void initPresenter() {
        presenter = new SharePresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_share;
    }

    @Override
    protected void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#0083E0"));
        titleBar = (SealTitleBar) findViewById(R.id.title_bar);
        rvList = (RecyclerView) findViewById(R.id.rv_im_share);
        tvCreateChat = (TextView) findViewById(R.id.tv_im_share_create_chat);
        tvChooseGroup = (TextView) findViewById(R.id.tv_im_share_choose_group);
    }

    @Override
    protected void initData() {

        tvCreateChat.setOnClickListener(this);
        tvChooseGroup.setOnClickListener(this);

        // The "msg" extra is a JSON form of ShareFormInfo, and every following setter reads from
        // the result.
        info = GsonUtils.GsonToBean(getIntent().getStringExtra("msg"),ShareFormInfo.class);

        entryMessage.setTitle(info.getTitle());
        entryMessage.setIconpath(info.getIconpath());
        entryMessage.setWebpath(info.getWebpath());
        entryMessage.setViewModel(info.getViewModel());
        entryMessage.setParams(info.getParams());
        entryMessage.setTip(info.getTip());
        entryMessage.setContent(info.getContent());

        detailMessage.setTitle(info.getTitle());
        detailMessage.setIconpath(info.getIconpath());
        detailMessage.setWebpath(info.getWebpath());
        detailMessage.setViewModel(info.getViewModel());
        detailMessage.setParams(info.getParams());
        detailMessage.setTip(info.getTip());
        detailMessage.setContent(info.getContent());
        titleBar.setTitle("分享");

        titleBar.setOnBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each row tap sends the prepared message straight to that conversation's target id and
        // type.
        adapter = new ConversationAdapter(this);
        adapter.setOnItemClickListener(new ConversationAdapter.OnItemClickListener() {
            @Override
            public void onClick(final Conversation conversation) {
                // Message choice: a type of 4444 (IM_TYPE_FORM_ENTRY) sends entryMessage, and 4445
                // or any other value sends detailMessage.
                RongIM.getInstance().sendMessage(Message.obtain(conversation.getTargetId(),
                        conversation.getConversationType(),info.getType() == ShareFormType.IM_TYPE_FORM_ENTRY ?
                        entryMessage : detailMessage), "", null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Only after a successful send is the chat opened, using cached group info
                        // for groups and cached user info otherwise. finish then removes the share
                        // screen from the back stack.
                        if (conversation.getConversationType() == Conversation.ConversationType.GROUP){
                            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
                            RongIM.getInstance().startGroupChat(ShareActivity.this, group.getId(), group.getName());
                        }else {
                            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                            RongIM.getInstance().startPrivateChat(ShareActivity.this, info.getUserId(), info.getName());
                        }
                        finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode e) {

                    }
                });
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // The list loads asynchronously and both lists start empty, so the adapter shows nothing
        // until this returns. A null result or an error leaves both lists empty.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null) return;
                for (int i = 0; i < conversations.size(); i++) {
                    Conversation conversation = conversations.get(i);
                    // Entries whose cached group or user name is empty, or that are neither group
                    // nor private, are skipped. Later entries are still listed if they are
                    // valid.
                    if (conversation.getConversationType() == Conversation.ConversationType.GROUP){
                        Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
                        if (group == null || TextUtils.isEmpty(group.getName())) continue;
                    } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE){
                        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                        if (info == null || TextUtils.isEmpty(info.getName())) continue;
                    } else {
                        continue;
                    }
                    // A group conversation goes into both lists, so switching to the group view
                    // shows a subset of the recent list.
                    recentList.add(conversation);
                    if (conversation.getConversationType() == Conversation.ConversationType.GROUP){
                        groupList.add(conversation);
                    }
                }
                Logger.json(GsonUtils.GsonToString(recentList));
                // The adapter is given recentList, which matches the initial showRecent value of
                // true.
                adapter.setData(recentList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.tv_im_share_choose_group:

               // 点击选择群组列表
               if (showRecent) {
                   tvChooseGroup.setVisibility(View.GONE);
                   tvCreateChat.setVisibility(View.GONE);
                   adapter.setData(groupList);
               } else {
                   tvChooseGroup.setVisibility(View.VISIBLE);
                   tvCreateChat.setVisibility(View.VISIBLE);
                   adapter.setData(recentList);
               }
               showRecent = !showRecent;
               break;
           case R.id.tv_im_share_create_chat:
               // 点击创建新聊天
              Intent intent =  new Intent(this, ChoosePeopleActivity.class);
              startActivityForResult(intent, 100);
               break;
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK){

            // The picker returns a serialized List<User> under "people". Only the first entry is
            // used, and an empty or missing list does nothing.
            List<User> people = (List<User>) data.getSerializableExtra("people");
            if (people == null || people.size() == 0)
                return;
            // Without the IM block there is no IM user id to send to, so a toast is shown and
            // nothing is sent.
            if (people.get(0).getIm() == null) {
                showToast("分享失败 接口缺少IM字段");
                return;
            }
            final String userId = people.get(0).getIm().getId();
            final String userName = people.get(0).getName();
            // A newly picked person is always addressed as a PRIVATE conversation, using the same
            // entry-or-detail choice as a row tap.
            RongIM.getInstance().sendMessage(Message.obtain(userId,
                    Conversation.ConversationType.PRIVATE, info.getType() == ShareFormType.IM_TYPE_FORM_ENTRY ?
                    entryMessage : detailMessage), "", null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    RongIM.getInstance().startPrivateChat(ShareActivity.this, userId, userName);
                    finish();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // In the group view, back restores the recent list and buttons instead of closing. In the
        // recent view it closes the screen.
        if (!showRecent) {
            tvChooseGroup.setVisibility(View.VISIBLE);
            tvCreateChat.setVisibility(View.VISIBLE);
            adapter.setData(recentList);
            showRecent = !showRecent;
        } else {
            finish();
        }
    }
}
