/*
 * Holds a calendar date and a clock time to the minute in public fields and converts them to and
 * from Unix seconds, always reading the fields as UTC. month is zero-based as in
 * java.util.Calendar; toString adds one when it prints it.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class ControllerTime {
    public int year, month, day;
    public int hour, minute;

    /**
     * Copies by a round trip through the timestamp, so any out-of-range field comes back
     * normalized by the lenient calendar.
     */
    public ControllerTime cloneObject() {
        ControllerTime clone = new ControllerTime();
        clone.setTimestamp(getTimeStampWithoutOffset());
        return clone;
    }

    public void setDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public long getTimeStampWithoutOffset() {
        // setTimeZone is applied before the millis are computed, so the fields are read as UTC.
        // For example, year 1970, month 0, day 1 at 00:00 gives 0.
        Calendar c = new GregorianCalendar(year, month, day, hour, minute);
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        long timestamp = c.getTimeInMillis() / 1000;
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        Calendar c = new GregorianCalendar();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds are scaled to milliseconds, and the fields are then read in UTC, which mirrors
        // getTimeStampWithoutOffset.
        c.setTimeInMillis(timestamp * 1000);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.hour = c.get(Calendar.HOUR_OF_DAY);
        this.minute = c.get(Calendar.MINUTE);
    }

    @Override
    public String toString() {
        // Each number is space-padded to its width and the spaces are then replaced by zeros. For
        // example, day 5 with month index 2 prints as 05.03.
        String s = String.format(Locale.US, "%2d.%2d.%4d", day, month + 1, year).replace(" ", "0") + " ";
        s += String.format(Locale.US, "%2d:%2d", hour, minute).replace(" ", "0");
        s += "; timestamp = " + getTimeStampWithoutOffset();
        return s;
    }
}
