package com.zalnonex.oemp.view.weekview;

import java.util.Calendar;

/**
 * decodes the date and time for the view.
 */
public interface DateTimeInterpreter {
    /**
     * Interprets the date as a string
     * @param date the date to interpret
     * @return the interpreted date as a string
     */
    String interpretDate(Calendar date);

    /**
     * Interprets the time as a string
     * @param hour the hour to interpret
     * @return the interpreted time as a string
     */
    String interpretTime(int hour);
}
