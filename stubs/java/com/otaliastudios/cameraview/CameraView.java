/* Stand-in for CameraView 1.x (otaliastudios) CameraView (not served): the camera is a device, so
 * this is a plain view that shows a dark frame while open, and whose snapshot is a small JPEG of a
 * solid colour (grey from the back camera, blue-grey from the front one). */
package com.otaliastudios.cameraview;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private boolean started;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The camera opens when the owner resumes and closes when it pauses.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                start();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                stop();
            }
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /**
     * Opens the camera; the listeners hear onCameraOpened.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        setBackgroundColor(Color.DKGRAY);
        CameraOptions options = new CameraOptions();
        handler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onCameraOpened(options);
            }
        });
    }

    public void stop() {
        started = false;
        setBackgroundColor(Color.BLACK);
    }

    /**
     * With the camera open, takes a 480x640 picture and hands its JPEG to the listeners'
     * onPictureTaken; with it closed, does nothing.
     */
    public void captureSnapshot() {
        if (!started) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(facing == Facing.FRONT ? Color.rgb(96, 125, 139) : Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        byte[] jpeg = out.toByteArray();
        handler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(jpeg);
            }
        });
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }
}
