/*
 * Receives push-library notification events and changes none of them. The state callback only
 * forwards to the superclass, and both notification callbacks return false, which leaves the
 * library's default handling in place.
 */
package com.zalnonex.oemp.receiver;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class IMPushReceiver extends PushMessageReceiver {

    @Override

    public void onThirdPartyPushState(PushType pushType, String s, long l) {

        super.onThirdPartyPushState(pushType, s, l);

    }



    @Override

    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        return false;

    }



    @Override

    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        //此处可以细化为点击了什么type的第三方推送消息打开app

        return false;

    }

}
