/* Stand-in for CameraView 1.x (otaliastudios) CameraOptions (not served): what the opened camera
 * supports. The stand-in camera supports both facings and every flash mode. */
package com.otaliastudios.cameraview;

public class CameraOptions {
    CameraOptions() {
    }
}
