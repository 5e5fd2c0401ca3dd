/*
 * Carries the picture paths from a camera result, posted on EventBus by PropertyDetailActivity, to
 * whichever component subscribes.
 */
package com.zalnonex.oemp.property.detail.detail;

import java.util.ArrayList;

public class CheckImagesEvent {

    ArrayList<String> cameraPicList;

    public ArrayList<String> getCameraPicList() {
        return cameraPicList;
    }

    public void setCameraPicList(ArrayList<String> cameraPicList) {
        this.cameraPicList = cameraPicList;
    }
}
