/*
 * Handles the broadcast sent when a user opens a push notification. It reads the JSON extra,
 * decodes it, and starts the main screen with extras that say which part to show.
 */
package com.zalnonex.oemp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnonex.oemp.bean.PushBean;
import com.zalnonex.oemp.main.MainActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only the notification-opened action is acted on; any other action does nothing.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            openNotification(context, bundle);
        }
    }


    private void openNotification(Context context, Bundle bundle) {
        // A broadcast with no extras does nothing.
        if (null == bundle) {
            return;
        }

        String message = bundle.getString("cn.jpush.android.EXTRA");
        Logger.json(message);

        PushBean pushBean = GsonUtils.GsonToBean(message, PushBean.class);
        // The push "intent" field picks the target: "attendance" stays "attendance", "IM" becomes
        // "im", and "workLog" becomes "log" with the type field passed as "date".
        if (pushBean != null && "attendance".equals(pushBean.getIntent())){
            Intent i = new Intent(context,MainActivity.class);
            // Every branch sets CLEAR_TOP, NEW_TASK (started from a receiver) and ignoreWelcome=true.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("ignoreWelcome", true);
            i.putExtra("intent", "attendance");
            context.startActivity(i);
        }else if (pushBean != null && "IM".equals(pushBean.getIntent())){
            Intent i = new Intent(context,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("ignoreWelcome", true);
            i.putExtra("intent", "im");
            context.startActivity(i);
        }else if (pushBean != null && "workLog".equals(pushBean.getIntent())){
            Intent i = new Intent(context,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("ignoreWelcome", true);
            i.putExtra("intent", "log");
            i.putExtra("date", pushBean.getType());
            context.startActivity(i);
        }else {
            Intent i = new Intent(context,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("ignoreWelcome", true);
            i.putExtra("date", pushBean == null ? null : pushBean.getType());
            context.startActivity(i);
        }

    }
}
