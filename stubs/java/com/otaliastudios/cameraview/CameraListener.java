/* Stand-in for CameraView 1.x (otaliastudios) CameraListener (not served): camera events, on the
 * main thread. */
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    public void onCameraOpened(CameraOptions options) {
    }

    /**
     * The picture as JPEG bytes.
     */
    public void onPictureTaken(byte[] jpeg) {
    }

    /**
     * The device's orientation in degrees. The stand-in has no orientation sensor and does not call
     * it.
     */
    public void onOrientationChanged(int orientation) {
    }
}
