/*
 * Callbacks through which the presenter reports permission, camera and enrollment outcomes to the
 * screen.
 */
package com.zalnonex.oemp.attendance.face;

import com.zalnonex.oemp.base.BaseView;

public interface FaceRecordView extends BaseView {

    void permissionDenied();

    void identifySuccess();

    void identifyFailure(String error);

    void initCamera();
}
