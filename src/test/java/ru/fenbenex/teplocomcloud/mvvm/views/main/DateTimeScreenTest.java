/*
 * Checks the controller time screen: the date, time and zone it shows, changes made through its
 * date picker, time picker and zone list, and syncing with the phone clock, all read back as
 * SMART_TIME and TZ seconds. A second test sends a zone chosen before the screen's time has
 * loaded. A third checks the TimeZone entity's table of zones.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.TimeZone;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.DateTimeViewModel;

@RunWith(RobolectricTestRunner.class)
public class DateTimeScreenTest {
    private LocalSession session;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Returns the controller clock as epoch seconds, read fresh on every poll.
     */
    private long deviceTime() {
        return Long.parseLong(session.value("SMART_TIME"));
    }

    @Test
    public void dateTimeAndZoneAreShownAndSet() {
        // 2023-11-14 22:13:20 UTC, 01:13 next day at the stand-in's UTC+03:00
        session.controller.peek("SMART_TIME", "1700000000");
        Fragment screen = session.open(R.id.menu_nav_time_settings);
        DateTimeViewModel model = ViewModelProviders.of(screen).get(DateTimeViewModel.class);
        waitFor("time", () -> Boolean.FALSE.equals(model.getProgressVisibleLiveData().getValue()));
        // Idling after the load lets the text views pick up the loaded values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.11.2023", ((TextView) screen.getView().findViewById(R.id.date_value)).getText().toString());
        assertEquals("01:13", ((TextView) screen.getView().findViewById(R.id.time_value)).getText().toString());
        assertEquals("UTC+03:00", ((TextView) screen.getView().findViewById(R.id.timezone_value)).getText().toString());

        screen.getView().findViewById(R.id.date_lo).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 1 is the second month.
        date.updateDate(2024, 1, 29);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 2024-02-29 01:13 at UTC+03:00
        waitFor("date set", () -> Math.abs(deviceTime() - 1709158380L) < 60);

        // Each change locks the screen until it is stored, and time_lo becoming clickable again
        // marks the unlock.
        waitFor("unlocked", () -> screen.getView().findViewById(R.id.time_lo).isClickable());
        screen.getView().findViewById(R.id.time_lo).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 1709181900 - 1709158380 = 23520 s = 6 h 32 min, which moves 01:13 to 07:45 on the same
        // day. The 60 s window absorbs seconds passing.
        waitFor("time set", () -> Math.abs(deviceTime() - 1709181900L) < 60);

        waitFor("unlocked", () -> screen.getView().findViewById(R.id.time_lo).isClickable());
        screen.getView().findViewById(R.id.timezone_lo).performClick();
        ListView zones = (ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        // Rows count from UTC-11:00 at row 0, so row 16 is UTC+05:00, sent as 5 * 3600 = 18000 s.
        zones.performItemClick(null, 16, 0);
        waitFor("zone shown", () -> "UTC+05:00".equals(
                ((TextView) screen.getView().findViewById(R.id.timezone_value)).getText().toString()));
        assertEquals("18000", session.value("TZ"));

        screen.getView().findViewById(R.id.sync_btn).performClick();
        // Sync sends the phone's clock, so the controller time ends up within a minute of it.
        waitFor("synced with the phone", () -> Math.abs(deviceTime() - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void zoneChosenBeforeTheTimeArrivesIsSent() {
        session.open(R.id.menu_nav_time_settings);
        // This model is its own, not the screen's, and is set right away while the screen may
        // still be loading its time.
        DateTimeViewModel model = new DateTimeViewModel();
        model.setTimeZone(TimeZone.createTimeZone(16));
        waitFor("zone set", () -> "18000".equals(session.value("TZ")));
    }

    @Test
    public void timeZonesAreWholeHoursFromUtcMinus11AndOtherOffsetsKeepTheirOwn() {
        // Whole-hour zones from UTC-11:00 to UTC+14:00 make 26 entries. Index 0 is -11 * 3600 =
        // -39600 s.
        assertEquals(26, TimeZone.timeZones.size());
        assertEquals(-39600, TimeZone.createTimeZone(0).getOffset());
        assertEquals("UTC-11:00", TimeZone.createTimeZone(0).getName());
        // Index 14 is UTC+03:00, and it equals the zone built from 10800 s.
        assertEquals(TimeZone.createTimeZone(14), TimeZone.createTimeZone(10800L));
        // 19800 s is 5.5 h, which is not a whole-hour entry, so the zone gets its own name; -12600
        // s likewise gives UTC-03:30.
        assertEquals("UTC+05:30", TimeZone.createTimeZone(19800L).getName());
        assertEquals("UTC-03:30", TimeZone.createTimeZone(-12600L).getName());
    }
}
