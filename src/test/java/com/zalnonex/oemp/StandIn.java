package com.zalnonex.oemp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalnonex.oemp.attendance.LocationShadow;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;
import com.zalnonex.oemp.util.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowPausedLooper;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * The tests' one helper: starts the server stand-in in-process (once, on a free port, back to its
 * data file for each test), points the app's settings at it as ManualConfigActivity would, signs a
 * user in, and runs the main looper until the app has handled a reply.
 */
public class StandIn {

    private static StubServer server;

    /** The stand-in with the state of its data file, and the app's settings pointing at it. */
    public static StubServer start() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        // ButterKnife blocks clicks after one until the main looper runs again; a test that ended
        // right after a click would leave the next test's clicks blocked. Screens of earlier tests
        // stay subscribed to EventBus's default instance and would answer this test's events with
        // requests of their own: each test gets a new one.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LocationShadow.reset();
        SPUtils config = SPUtils.getInstance("serviceConfig");
        config.put("server", "http://127.0.0.1");
        config.put("serverPort", String.valueOf(server.port()));
        config.put("webview", "http://127.0.0.1");
        config.put("webviewPort", String.valueOf(server.port()));
        config.put("serviceConfig", true);
        URLs.refresh();
        return server;
    }

    /** The text of the TextView with this id below the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lays the whole window out at once, as if the user scrolled through it, so lists create their
     * rows. The screen and the window take that size too, so the frames that follow keep the layout.
     */
    public static void layout(Activity activity) {
        ShadowDisplayManager.changeDisplay(Display.DEFAULT_DISPLAY, "w480dp-h8000dp");
        activity.getWindow().setLayout(480, 8000);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 8000);
    }

    /**
     * Taps the view as a finger would: a touch down and up at its centre, given to its window's
     * root, which routes it by hit-testing to what answers there; then a frame passes, which the
     * click may wait for. The window must be laid out.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        tap(view.getRootView(), x, y);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Gives the view a touch down and, 50 ms later, up at this point of its own. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Adds a page of rows to the stand-in: ten copies of the row with this id in the list, their ids prefix0 to prefix9. */
    public static List<JsonObject> addPage(String list, String id, String prefix) {
        List<JsonObject> copies = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject copy = StubServer.copy(server.find(list, "id", id));
            copy.addProperty("id", prefix + i);
            server.list(list).add(copy);
            copies.add(copy);
        }
        return copies;
    }

    /** Stores a signed-in session for the user with this phone, as LoginPresenter stores it. */
    public static JsonObject signIn(String phone) {
        JsonObject user = server.find("users", "phone", phone);
        String userId = user.get("userId").getAsString();
        SPUtils personal = SPUtils.getInstance("personal");
        personal.put("token", server.signIn(userId));
        personal.put("protocol", true);
        for (String key : new String[]{"userId", "name", "gender", "phone", "department", "company", "title",
                "organization", "avatar", "avatarUrl", "email", "introduction", "code", "face"}) {
            personal.put(key, user.get(key).getAsString());
        }
        personal.put("imToken", user.getAsJsonObject("im").get("token").getAsString());
        return user;
    }

    /** Runs the main looper until the condition holds with every request answered; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Only once every sent request is answered: an earlier reply can't come after the check.
            boolean answered = inFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("the app did not get there in time");
    }

    /** The requests the app has sent through NetClient and not yet had answered. */
    private static int inFlight() {
        try {
            Field instance = NetClient.class.getDeclaredField("netClient");
            instance.setAccessible(true);
            Object net = instance.get(null);
            if (net == null) {
                return 0;
            }
            Field client = NetClient.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(net)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric's own shadow takes any host name that resolves for a numeric address; Android
     * takes only IP literals. The OSS SDK asks this to pick its URL style, and under the former
     * sends the stand-in's "localhost" endpoint a null Host header. Named in robolectric.properties.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericAddress {

        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    /**
     * Before each test's application is set up: a request the previous test left in flight posts
     * its reply to the main looper, which the next set-up would run before there is an application.
     * Waits for those requests, then drops what they posted. Named in META-INF/services.
     */
    public static class Quiet implements TestEnvironmentLifecyclePlugin {

        @Override
        public void onSetupApplicationState() {
            long end = System.currentTimeMillis() + 5000;
            while (inFlight() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            ShadowPausedLooper.resetLoopers();
        }
    }
}
