/* Stand-in for RongCloud IMLib 2.x IRongCallback (not served): callbacks of a message send and of
 * the unread count. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /**
     * onAttached comes first, when the message is handed to the service, then onSuccess or onError.
     * All three run on the main thread.
     */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /**
     * Told the connected user's unread total on the main thread.
     */
    interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}
