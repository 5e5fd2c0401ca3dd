/* Stand-in for RongCloud IMKit 2.x RongIM (not served): the app's entry to the in-process IM service
 * of RongIMClient, with the templates that render messages and conversations. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Conversations open as the intent VIEW rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=&amp;title=,
 * which the app's conversation activity handles.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> messageTemplates = new HashMap<>();
    private final Map<String, IContainerItemProvider<UIConversation>> conversationTemplates = new HashMap<>();
    private IGroupMembersProvider groupMembersProvider;
    private final Map<IRongCallback.IUnReadMessageObserver, Runnable> unReadObservers = new HashMap<>();

    /**
     * Starts the service empty, with the built-in message types and one DefaultExtensionModule. The
     * app key is not checked: the service is in-process.
     */
    public static void init(Context context, String appKey) {
        RongIMClient.getInstance().init();
        RongUserInfoManager.getInstance().reset();
        RongExtensionManager.getInstance().reset();
        messageTemplates.clear();
        INSTANCE.conversationTemplates.clear();
        INSTANCE.groupMembersProvider = null;
        INSTANCE.unReadObservers.clear();
    }

    /**
     * Connects the user the token names (see RongIMClient). An empty token calls onTokenIncorrect.
     * As IMKit does when it shows the user's conversations, the names not cached are then asked of
     * the app's providers.
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                        RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
                    } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return INSTANCE;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    /**
     * The template renders the content type its ProviderTag names.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        messageTemplates.put(tag.messageContent(), provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    /**
     * The template renders the conversation-list rows of the type its ConversationProviderTag names.
     */
    public void registerConversationTemplate(IContainerItemProvider<UIConversation> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        }
        conversationTemplates.put(tag.conversationType(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        return messageTemplates.get(type);
    }

    public IContainerItemProvider<UIConversation> getConversationTemplate(Conversation.ConversationType type) {
        return conversationTemplates.get(type.getName());
    }

    /**
     * Asked for a group's members when "@" is typed in the group's input bar.
     */
    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    /**
     * The connected user's id, or null when nobody is connected.
     */
    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /**
     * Tells the observer the connected user's unread total in conversations of these types (0 when
     * nobody is connected) now and whenever the service changes.
     */
    public void addUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        List<Conversation.ConversationType> counted = Arrays.asList(types);
        Runnable count = () -> RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int unread = 0;
                for (Conversation conversation : conversations) {
                    if (counted.contains(conversation.getConversationType())) {
                        unread += conversation.getUnreadMessageCount();
                    }
                }
                observer.onCountChanged(unread);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                observer.onCountChanged(0);
            }
        });
        unReadObservers.put(observer, count);
        RongIMClient.getInstance().addObserver(count);
        count.run();
    }

    public void removeUnReadMessageCountChangedObserver(IRongCallback.IUnReadMessageObserver observer) {
        RongIMClient.getInstance().removeObserver(unReadObservers.remove(observer));
    }

    /**
     * There are no offline pushes in-process, so pushContent and pushData are not used.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, callback);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        start(context, builder.build());
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void startPublicServiceProfile(Context context, Conversation.ConversationType type, String targetId) {
        start(context, Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("publicServiceProfile")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .build());
    }

    /**
     * The summary a conversation list shows: the template's, the text of a TextMessage, the kind of
     * a picture or a voice message, else the content's type name in brackets.
     */
    @SuppressWarnings("unchecked")
    public Spannable getContentSummary(MessageContent content) {
        if (content == null) {
            return new SpannableString("");
        }
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        if (content instanceof TextMessage) {
            return new SpannableString(((TextMessage) content).getContent());
        }
        if (content instanceof ImageMessage) {
            return new SpannableString("[图片]");
        }
        if (content instanceof VoiceMessage) {
            return new SpannableString("[语音]");
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return new SpannableString("[" + (tag == null ? content.getClass().getSimpleName() : tag.value()) + "]");
    }

    /**
     * Starts the app's activity for the URI; when the app has none, the request is only logged.
     */
    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This stub only logs when nothing handles the URI, where IMKit's plain startActivity
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no activity for " + uri);
            return;
        }
        context.startActivity(intent);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }
}
