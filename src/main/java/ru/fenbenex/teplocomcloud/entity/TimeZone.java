package ru.fenbenex.teplocomcloud.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Controller time zone: a name for the list and the offset from UTC in seconds, which is what the
 * device stores (TZ). timeZones holds the whole-hour offsets UTC-11:00 .. UTC+14:00, so index 14
 * is UTC+03:00.
 */
public class TimeZone {
    private static final int MIN_OFFSET_HOURS = -11;
    private static final int MAX_OFFSET_HOURS = 14;

    public static final List<TimeZone> timeZones;

    static {
        List<TimeZone> list = new ArrayList<>();
        for (int hours = MIN_OFFSET_HOURS; hours <= MAX_OFFSET_HOURS; hours++) {
            list.add(new TimeZone(hours * 3600L));
        }
        timeZones = Collections.unmodifiableList(list);
    }

    private final String mName;
    private final long mOffset;

    private TimeZone(long offset) {
        mOffset = offset;
        long abs = Math.abs(offset);
        // 10800 gives "UTC+03:00", -34200 gives "UTC-09:30".
        mName = String.format(Locale.US, "UTC%s%02d:%02d", offset < 0 ? "-" : "+",
                abs / 3600, abs % 3600 / 60);
    }

    /**
     * The zone at the given position of timeZones.
     */
    public static TimeZone createTimeZone(int index) {
        return timeZones.get(index);
    }

    /**
     * The zone with the given offset in seconds; an offset not in timeZones gets its own zone.
     */
    public static TimeZone createTimeZone(long offset) {
        for (TimeZone timeZone : timeZones) {
            if (timeZone.mOffset == offset) {
                return timeZone;
            }
        }
        return new TimeZone(offset);
    }

    public String getName() {
        return mName;
    }

    /**
     * Offset from UTC in seconds.
     */
    public long getOffset() {
        return mOffset;
    }

    @Override
    public String toString() {
        return mName;
    }
}
