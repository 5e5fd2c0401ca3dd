/* Stand-in for RongCloud IMLib 2.x RongIMClient (not served): an in-process IM service. It keeps
 * every message sent in this process and shows each connected user their own conversations. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.location.message.RealTimeLocationStartMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.ImageMessage;
import io.rong.message.PublicServiceMultiRichContentMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * The service side of the stand-in. A token names its user: the user id is the token up to the
 * first ';' (the whole token when it has none), so the app server issues im.token as
 * "&lt;im.id&gt;" or "&lt;im.id&gt;;&lt;anything&gt;". A private message is seen by its sender and
 * its receiver; a message of any other type by everyone who has sent in or opened that
 * conversation. Callbacks run on the main thread.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static TypingStatusListener typingStatusListener;

    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Integer> readUpTo = new HashMap<>();
    private final Map<String, Set<String>> participants = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Kept for typing notices of other clients. The service is in-process with one connected user,
     * so no other client types and the listener is not called.
     */
    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /**
     * Empties the service and registers the built-in content types. RongIM.init calls it.
     */
    public synchronized void init() {
        messages.clear();
        readUpTo.clear();
        participants.clear();
        types.clear();
        observers.clear();
        currentUserId = null;
        nextMessageId = 1;
        registerMessageType(TextMessage.class);
        registerMessageType(VoiceMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(RichContentMessage.class);
        registerMessageType(RealTimeLocationStartMessage.class);
        registerMessageType(PublicServiceRichContentMessage.class);
        registerMessageType(PublicServiceMultiRichContentMessage.class);
    }

    /**
     * Only contents of a registered type can be sent. The type needs a MessageTag.
     */
    public synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        types.put(tag.value(), type);
    }

    public void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                notifyStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        // Any non-empty token connects here, and the user id is read out of the token text; the
        // real client checks the token with the RongCloud server and calls onTokenIncorrect for
        // any token it rejects, not only for an empty one.
        int end = token.indexOf(';');
        String userId = end < 0 ? token : token.substring(0, end);
        synchronized (this) {
            currentUserId = userId;
        }
        post(() -> {
            notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
        notifyObservers();
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        post(() -> notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
        notifyObservers();
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Stores the message as sent by the connected user. It fails when nobody is connected, when
     * there is no target or when the content type is not registered.
     */
    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        synchronized (this) {
            message.setMessageId(nextMessageId++);
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENDING);
            if (currentUserId == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null
                    || message.getContent() == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (!types.containsValue(message.getContent().getClass())) {
                error = ErrorCode.UNKNOWN_MESSAGE_TYPE;
            } else {
                message.setSentStatus(Message.SentStatus.SENT);
                messages.add(message);
                join(message.getConversationType(), message.getTargetId(), currentUserId);
            }
        }
        final ErrorCode result = error;
        if (result != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        post(() -> {
            if (callback == null) {
                return;
            }
            callback.onAttached(message);
            if (result == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, result);
            }
        });
        if (result == null) {
            notifyObservers();
        }
    }

    /**
     * The connected user's conversations that hold messages, latest first, with their unread
     * counts.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = null;
        synchronized (this) {
            if (currentUserId != null) {
                Map<String, List<Message>> byKey = new LinkedHashMap<>();
                for (Message message : messages) {
                    Message copy = viewOf(message);
                    if (copy != null) {
                        String key = key(copy.getConversationType(), copy.getTargetId());
                        if (!byKey.containsKey(key)) {
                            byKey.put(key, new ArrayList<>());
                        }
                        byKey.get(key).add(copy);
                    }
                }
                list = new ArrayList<>();
                for (Map.Entry<String, List<Message>> entry : byKey.entrySet()) {
                    List<Message> history = entry.getValue();
                    Message latest = history.get(history.size() - 1);
                    list.add(new Conversation(latest.getConversationType(), latest.getTargetId(),
                            latest.getContent(), latest.getSentTime(), unread(entry.getKey(), history)));
                }
                Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
            }
        }
        final List<Conversation> result = list;
        post(() -> {
            if (result == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            } else {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * The messages of one conversation of the connected user, oldest first.
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> history = new ArrayList<>();
        if (currentUserId == null) {
            return history;
        }
        String key = key(type, targetId);
        for (Message message : messages) {
            Message copy = viewOf(message);
            if (copy != null && key.equals(key(copy.getConversationType(), copy.getTargetId()))) {
                history.add(copy);
            }
        }
        return history;
    }

    /**
     * Marks everything in the conversation read for the connected user, who from now on also sees
     * a group-like conversation in the list. Observers hear of it when that changed anything.
     */
    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null || type == null || targetId == null) {
            return;
        }
        join(type, targetId, currentUserId);
        Integer before = readUpTo.put(currentUserId + "|" + key(type, targetId), nextMessageId - 1);
        if (before == null || before != nextMessageId - 1) {
            notifyObservers();
        }
    }

    /**
     * Runs the observer on the main thread whenever messages, the connection or the user and group
     * caches change. The conversation screens use it to refresh.
     */
    public synchronized void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public synchronized void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        List<Runnable> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(observers);
        }
        for (Runnable observer : snapshot) {
            post(observer);
        }
    }

    private void join(Conversation.ConversationType type, String targetId, String userId) {
        if (type == Conversation.ConversationType.PRIVATE) {
            return;
        }
        String key = key(type, targetId);
        if (!participants.containsKey(key)) {
            participants.put(key, new HashSet<>());
        }
        participants.get(key).add(userId);
    }

    private int unread(String key, List<Message> history) {
        Integer read = readUpTo.get(currentUserId + "|" + key);
        int count = 0;
        for (Message message : history) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && (read == null || message.getMessageId() > read)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The stored message as the connected user sees it, or null when it is not theirs to see.
     */
    private Message viewOf(Message message) {
        boolean own = currentUserId.equals(message.getSenderUserId());
        String targetId = message.getTargetId();
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            if (!own && !currentUserId.equals(targetId)) {
                return null;
            }
            if (!own) {
                targetId = message.getSenderUserId();
            }
        } else {
            Set<String> users = participants.get(key(message.getConversationType(), targetId));
            if (users == null || !users.contains(currentUserId)) {
                return null;
            }
        }
        Message copy = Message.obtain(targetId, message.getConversationType(), message.getContent());
        copy.setMessageId(message.getMessageId());
        copy.setSenderUserId(message.getSenderUserId());
        copy.setSentTime(message.getSentTime());
        copy.setSentStatus(message.getSentStatus());
        copy.setMessageDirection(own ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        return copy;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * onSuccess gets the connected user's id.
     */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        /**
         * The real enum has more states, such as CONNECTING and NETWORK_UNAVAILABLE; of these
         * four, the stub only ever reports CONNECTED, DISCONNECTED and TOKEN_INCORRECT.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, TOKEN_INCORRECT, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    /**
     * Only the three codes this stub raises; the real enum has many more, each with a numeric
     * code.
     */
    public enum ErrorCode {
        NOT_CONNECTED, PARAMETER_ERROR, UNKNOWN_MESSAGE_TYPE
    }
}
