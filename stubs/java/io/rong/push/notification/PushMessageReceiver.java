/* Stand-in for RongCloud Push 2.x PushMessageReceiver (not served): the app's receiver of IM
 * notifications. The in-process IM stand-in sends no offline pushes; a broadcast with one of the
 * actions below (extras "targetId", "pushContent") reaches the matching method. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                intent.getStringExtra("pushContent"));
        // The return values are ignored here, so a false result shows no notification and opens
        // nothing; the real SDK then shows its own notification or opens the conversation.
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        }
    }

    /**
     * Returns true when the app showed the notification itself.
     */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /**
     * Returns true when the app handled the click itself.
     */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /**
     * Reports a third-party push channel's registration. The stand-in has no such channel.
     */
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
