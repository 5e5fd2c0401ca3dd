/* Stand-in for the JPush Android SDK's JPushInterface (not served): the registration id and the
 * alias are kept locally in the app's SharedPreferences. A push reaches the app as the broadcast
 * ACTION_NOTIFICATION_OPENED with its JSON payload in EXTRA_EXTRA. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String TAG = "JPush";
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Registers this install: it gets its registration id now if it has none yet.
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    /**
     * A random id made once per install and kept from then on.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            // The real SDK gets this id from the push service once registration succeeds and
            // returns an empty string before that; this stub makes it locally and never returns an
            // empty one.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
            if (debugMode) {
                Log.d(TAG, "registered as " + id);
            }
        }
        return id;
    }

    /**
     * The alias replaces the one set before. sequence only tells calls apart.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "alias " + sequence + ": " + alias);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
