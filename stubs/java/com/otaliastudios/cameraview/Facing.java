/* Stand-in for CameraView 1.x (otaliastudios) Facing (not served): which camera is used. */
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
