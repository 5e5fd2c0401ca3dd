/* Stand-in for hongyang's FlowLayout 1.0.x (not served): the data of a TagFlowLayout; the app
 * builds each tag's view. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * This adapter lacks notifyDataChanged, so call setAdapter again to rebuild the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
