/*
 * Writes an event into the device calendar through the CalendarContract provider, then attaches an
 * alert reminder to it using the id parsed from the inserted row's Uri. Before any insert,
 * checkAndAddCalendarAccount picks the calendar: the first row of the calendars table, or else a
 * local calendar it creates as a sync adapter. Deleting matches on title and exact start and end
 * millis, so a caller must pass the same values it used when adding.
 */
package com.zalnonex.oemp.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 系统日历提醒：writes events with a reminder into the device calendar and deletes them again.
 * Needs the calendar permissions; the first calendar on the device is used, and a local one is
 * created when there is none.
 */
public class CalendarReminderUtils {

    /**
     * Name, account name and display name of the local calendar created when the device has none.
     * The account name is also placed in the sync-adapter Uri of that insert.
     */
    private static final String CALENDARS_NAME = "oemp";
    private static final String CALENDARS_ACCOUNT_NAME = "oemp";
    private static final String CALENDARS_DISPLAY_NAME = "OEMP日程";

    /**
     * 添加日历事件，提前remindMinutes分钟提醒
     */
    public static void addCalendarEvent(Context context, String title, String description, long beginTime,
                                        long endTime, int remindMinutes) {
        // A negative id means no calendar could be found or created, so nothing is written.
        long calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);
        event.put(CalendarContract.Events.DTSTART, beginTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        // The event is flagged as having an alarm because a reminder row is inserted for it right
        // after.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // beginTime and endTime are epoch milliseconds as the provider expects. Only the zone used
        // to display them is the device default.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (newEvent == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The reminder links to the event through the id at the end of the returned Uri.
        // remindMinutes counts back from DTSTART, so 15 alerts a quarter hour before the start.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * 删除标题和起止时间都相同的日历事件
     */
    public static void deleteCalendarEvent(Context context, String title, long beginTime, long endTime) {
        // The selection has no calendar id, so every event in any calendar with this title and
        // these exact millis is removed. The number of deleted rows is ignored.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=? AND "
                        + CalendarContract.Events.DTEND + "=?",
                new String[]{title, String.valueOf(beginTime), String.valueOf(endTime)});
    }

    /**
     * The id of the first calendar, or of a newly created local one; -1 when neither works.
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // Only the _ID column is read, and no sort order is given. The first row is whichever the
        // provider returns first.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Closed in finally, so the cursor is released both when an id is returned and
                // when the table is empty.
                cursor.close();
            }
        }
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar row requires the caller-is-sync-adapter flag together with the
        // account name and type in the Uri. ACCOUNT_TYPE_LOCAL means no synced account is needed.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, value);
        // A null insert result becomes -1, which addCalendarEvent treats as failure.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
