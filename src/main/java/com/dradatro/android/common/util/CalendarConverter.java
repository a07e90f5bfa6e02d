/*
 * Converts a Calendar to and from text using the shared date format from DatePreference. Text that
 * fails to parse becomes DatePreference's default calendar rather than an error, so parse always
 * returns a calendar.
 */
package com.dradatro.android.common.util;

import com.dradatro.android.common.util.preference.DatePreference;

import java.text.ParseException;
import java.util.Calendar;

public class CalendarConverter implements Converter<Calendar> {

    @Override
    public String format(Calendar value) {
        return formatCalendar(value);
    }

    @Override
    public Calendar parse(String date) {
        return parseCalendar(date);
    }

    /**
     * On ParseException the fresh Calendar is discarded and the default calendar is returned in
     * its place.
     */
    public Calendar parseCalendar(String date) {
        Calendar result = Calendar.getInstance();
        try {
            result.setTime(DatePreference.formatter().parse(date));
        } catch (ParseException e) {
            result = DatePreference.defaultCalendar();
        }
        return result;
    }

    public String formatCalendar(Calendar value) {
        // Only the instant from getTime is formatted; a null value throws NullPointerException
        // here.
        return DatePreference.formatter().format(value.getTime());
    }
}
