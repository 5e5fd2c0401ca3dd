/*
 * ListView with an adapter base class whose item count comes from a subclass hook. It also stores
 * a listener passed to setOnTimeLineAdapter.
 */
package com.zalnonex.oemp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class TimeLineListView extends ListView {

    private OnTimeLineViewSetListener listener;

    public TimeLineListView(Context context) {
        super(context);
    }

    public TimeLineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeLineListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * This overload accepts only a TimeLineAdapter and passes it straight to ListView.
     */
    public void setAdapter(TimeLineAdapter adapter){
        super.setAdapter(adapter);
    }

    public void setOnTimeLineAdapter(OnTimeLineViewSetListener listener){
        this.listener = listener;
    }

    public interface OnTimeLineViewSetListener{
        abstract void setAdapter(TimeLineAdapter adapter);
    }

    /**
     * Adapter base whose getCount returns whatever the subclass gives from setCount. The other
     * BaseAdapter methods return fixed null or 0 values unless a subclass overrides them.
     */
    public static abstract class TimeLineAdapter extends BaseAdapter{
        /**
         * These abstract methods are package-private, so only subclasses in com.zalnonex.oemp.view can
         * implement them.
         */
        abstract int setCount();

        abstract int setItem();

        @Override
        public int getCount() {
            return setCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }
}
