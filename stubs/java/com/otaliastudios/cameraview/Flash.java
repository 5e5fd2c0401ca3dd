/* Stand-in for CameraView 1.x (otaliastudios) Flash (not served): the flash mode. */
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON, TORCH
}
