/*
 * Adds a single call to BaseView for showing or hiding the floating button.
 */
package com.zalnonex.oemp.task;

import com.zalnonex.oemp.base.BaseView;

public interface TaskView extends BaseView {
    void showFloatButton(boolean isShow);
}
