/*
 * Only passes the context to LinearLayoutManager, so it lays items out as a default vertical list.
 */
package com.zalnonex.oemp.project.overview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the cost list placed inside the scrolling cost page.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }
}
