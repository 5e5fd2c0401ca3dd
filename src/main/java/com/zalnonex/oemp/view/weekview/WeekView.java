/*
 * Renders one day between hour lines and loads its events lazily. goToDate and
 * notifyDatasetChanged set events to null and invalidate, and the next onDraw calls loadEvents to
 * fetch the displayed day's month and keep that day's events. onDraw rebuilds eventRects in the
 * same order as events, which is how a tap finds its event. A GestureDetector receives every
 * touch: vertical drags change scrollOffsetY, and horizontal flings call goToDate with the
 * neighbouring day.
 */
package com.zalnonex.oemp.view.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 单日时间轴：左侧为0-24点刻度，当天的事件按起止时间画成带名称的矩形。
 * 上下拖动查看不同时段，左右滑动切换到前一天/后一天，点击事件回调EventClickListener。
 * 事件由setMonthChangeListener给出的MonthLoader按月取得，notifyDatasetChanged后重新获取。
 */
public class WeekView extends View {

    /**
     * Always normalized to midnight by goToDate, the only place that sets it.
     */
    private Calendar firstVisibleDay;
    private WeekViewLoader weekViewLoader;
    private EventClickListener eventClickListener;
    private ScrollListener scrollListener;

    /**
     * null means not loaded yet; onDraw reloads whenever it finds null.
     */
    private List<WeekViewEvent> events;
    /**
     * Entry i is the rectangle drawn for events.get(i) in the last onDraw.
     */
    private List<RectF> eventRects = new ArrayList<>();

    private float hourHeight;
    private float timeColumnWidth;
    /**
     * Pixels of the day scrolled off above the top, kept between 0 and 24 hours' height minus the
     * view height.
     */
    private float scrollOffsetY;

    private Paint linePaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint eventPaint = new Paint();
    private GestureDetector gestureDetector;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hourHeight = dp(50);
        timeColumnWidth = dp(50);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector needs true from onDown to go on reporting the later scroll, fling
                // and tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With hours of 50dp the day is 1200dp tall, so in a 600dp view the offset stays
                // within 0–600dp. Dragging up gives a positive distanceY and shows later hours.
                float max = Math.max(0, hourHeight * 24 - getHeight());
                scrollOffsetY = Math.max(0, Math.min(max, scrollOffsetY + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings change the day. A negative velocityX (swipe left)
                // goes forward one day, and a positive one goes back.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    Calendar day = (Calendar) firstVisibleDay.clone();
                    day.add(Calendar.DATE, velocityX < 0 ? 1 : -1);
                    goToDate(day);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (eventClickListener == null || events == null) {
                    return false;
                }
                // The first rectangle containing the tap wins. Index i matches events index i
                // because onDraw fills both lists in one loop.
                for (int i = 0; i < eventRects.size(); i++) {
                    if (eventRects.get(i).contains(e.getX(), e.getY())) {
                        eventClickListener.onEventClick(events.get(i), eventRects.get(i), e);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (events == null) {
            loadEvents();
        }
        for (int hour = 0; hour < 24; hour++) {
            // Hour lines scroll with the events, and drawing the label at y minus ascent puts its
            // top on the line.
            float y = hour * hourHeight - scrollOffsetY;
            canvas.drawLine(timeColumnWidth, y, getWidth(), y, linePaint);
            canvas.drawText(String.format(Locale.CHINA, "%02d:00", hour), dp(8), y - textPaint.ascent(), textPaint);
        }
        eventRects.clear();
        for (WeekViewEvent event : events) {
            float top = minutesOfDay(event.getStartTime()) / 60f * hourHeight - scrollOffsetY;
            // With hours of 50px and no scroll, an event from 09:30 to 11:00 spans 475 to 550. An
            // end on another day is cut at 24:00, which is 1200.
            float bottom = (isSameDay(event.getStartTime(), event.getEndTime()) ? minutesOfDay(event.getEndTime()) : 24 * 60) / 60f * hourHeight - scrollOffsetY;
            RectF rect = new RectF(timeColumnWidth, top, getWidth(), bottom);
            eventRects.add(rect);
            eventPaint.setColor(event.getColor());
            canvas.drawRect(rect, eventPaint);
            if (event.getName() != null) {
                canvas.save();
                // Clipping keeps long names inside their event's box, and save and restore undo
                // the clip for the next event.
                canvas.clipRect(rect);
                canvas.drawText(event.getName(), rect.left + dp(6), rect.top + dp(4) - textPaint.ascent(), textPaint);
                canvas.restore();
            }
        }
    }

    private static int minutesOfDay(Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    /**
     * 首次布局时显示今天，除非goToDate已指定日期
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstVisibleDay == null) {
            goToDate(today());
        }
    }

    /**
     * 取出当天、起止时间齐全的事件
     */
    private void loadEvents() {
        events = new ArrayList<>();
        if (weekViewLoader == null) {
            return;
        }
        // The index is MonthLoader's month counter, so a whole month is fetched and then filtered
        // here.
        List<? extends WeekViewEvent> loaded = weekViewLoader.onLoad((int) weekViewLoader.toWeekViewPeriodIndex(firstVisibleDay));
        if (loaded == null) {
            return;
        }
        for (WeekViewEvent event : loaded) {
            // Events lacking either time are dropped. Only the start day is compared, so an event
            // that began the day before is not shown.
            if (event.getStartTime() != null && event.getEndTime() != null && isSameDay(event.getStartTime(), firstVisibleDay)) {
                events.add(event);
            }
        }
    }

    /**
     * 显示的日期；首次布局或goToDate之前为null
     */
    public Calendar getFirstVisibleDay() {
        return firstVisibleDay;
    }

    /**
     * 显示指定日期，日期改变时回调ScrollListener
     */
    public void goToDate(Calendar date) {
        // Cloning leaves the caller's Calendar unchanged.
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar old = firstVisibleDay;
        firstVisibleDay = day;
        // Dropping the events makes the next draw load the new day.
        events = null;
        invalidate();
        // The listener hears of the first day set, with old as null, and of real day changes;
        // moving within the same day is silent.
        if (scrollListener != null && (old == null || !isSameDay(old, day))) {
            scrollListener.onFirstVisibleDayChanged(day, old);
        }
    }

    public void notifyDatasetChanged() {
        events = null;
        invalidate();
    }

    public void setMonthChangeListener(MonthLoader.MonthChangeListener monthChangeListener) {
        // Each call replaces the loader and forces a reload on the next draw.
        this.weekViewLoader = new MonthLoader(monthChangeListener);
        notifyDatasetChanged();
    }

    public void setOnEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect, MotionEvent clickEvent);
    }

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);
    }
}
