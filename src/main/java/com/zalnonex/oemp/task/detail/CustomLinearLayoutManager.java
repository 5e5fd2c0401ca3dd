/*
 * Fixes the orientation to vertical with normal top-to-bottom order, so callers pass only a
 * context; all measuring is inherited.
 */
package com.zalnonex.oemp.task.detail;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager of the lists placed inside a scrolling page; a wrap_content list is
 * measured to its full content height.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
