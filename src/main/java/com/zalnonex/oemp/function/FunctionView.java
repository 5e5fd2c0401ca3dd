/*
 * Callbacks that the function presenter uses to display functions with their click handlers and to
 * start activities.
 */
package com.zalnonex.oemp.function;

import android.content.Intent;
import android.view.View;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface FunctionView extends BaseView {
    void showFunctions(List<FunctionAccessItem> functions, Map<String, View.OnClickListener> fragmentMap);

    void gotoActivity(Intent intent);
}
