/* Stand-in for RongCloud Push 2.x PushNotificationMessage (not served): the IM notification a push
 * receiver gets. */
package io.rong.push.notification;

public class PushNotificationMessage {
    private String targetId;
    private String pushContent;

    public PushNotificationMessage(String targetId, String pushContent) {
        this.targetId = targetId;
        this.pushContent = pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushContent() {
        return pushContent;
    }
}
