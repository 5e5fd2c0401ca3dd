/*
 * Drives one launch through the app under Robolectric. It first makes sure a server listens on the
 * port, then resolves the launcher activity from the package manager. It then builds each activity
 * the previous one started until none follows. Last, it dumps the final screen's visible texts and
 * a 1080 by 1920 bitmap of it.
 */
package com.zalnonex.oemp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.Socket;

import stubserver.StubServer;

/**
 * Starts the app the way the device would, with Robolectric as the host: the server stand-in first
 * (unless one answers on 127.0.0.1:stub.port), then the manifest's MAIN/LAUNCHER intent; follows
 * the activities the app starts, prints the texts of the screen it reached and writes a PNG of it.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The port comes from the system property stub.port, and is 2333 when the property is
        // unset.
        int port = Integer.getInteger("stub.port", 2333);
        // A successful connection means a server is already there, so none is started. Any
        // failure, such as a refused connection, starts StubServer on that port instead.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            System.out.println("a server answers on port " + port);
        } catch (Exception none) {
            StubServer.start(port);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; get(0) throws if no launcher activity is declared for the
        // package.
        ResolveInfo main = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(main.activityInfo.packageName, main.activityInfo.name);
        Activity activity = null;
        // Each round builds the named activity and takes it through setup() to resumed, then lets
        // queued work run. It reads the next started intent, and a null intent or one without a
        // component ends the chain.
        while (intent != null && intent.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // With an always-true condition this returns as soon as no request is in flight and
            // the main looper has run, so activities started from replies are seen before the next
            // check.
            StandIn.waitFor(() -> true);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        // Measures and lays out the decor at exactly 1080 by 1920 pixels so it draws fully into a
        // bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, together with all its
     * children. It prints every non-empty TextView text, including buttons and edit fields, since
     * they extend TextView.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
