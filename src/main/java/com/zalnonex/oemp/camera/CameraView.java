/*
 * Calls the presenter makes on the camera screen: watermark text, capture enabling, permission
 * outcome and camera setup.
 */
package com.zalnonex.oemp.camera;

import com.zalnonex.oemp.base.BaseView;

public interface CameraView extends BaseView {
    void showWatermarkInfo(String name, String dateTime, String location);

    void allowCapture(boolean allow);

    void permissionDenied();

    void initCamera();
}
