/*
 * Opens the schedule screen and checks that one day can be edited and saved, then copied to other
 * days. Every result is read from the session's SCHEDULE value. The day helper splits that value
 * into seven slices of twelve values, so each assertion compares one whole day.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.ScheduleViewModel;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreenTest {
    /**
     * Twelve values in four groups of three, each group starting with an hour; the days the test
     * never changes are expected to keep this string.
     */
    private static final String WORKDAY = "6,21.0,55.0,9,18.0,45.0,18,22.0,60.0,23,19.0,50.0";
    private LocalSession session;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /** The twelve values of a day in the stand-in's SCHEDULE. */
    private String day(int day) {
        String[] all = session.value("SCHEDULE").split(",");
        assertEquals(84, all.length);
        // Day d covers indices d*12 through d*12+11; for day 4 that is 48 to 59.
        return String.join(",", Arrays.copyOfRange(all, day * 12, day * 12 + 12));
    }

    @Test
    public void scheduleShowsChangesCopiesAndSavesDays() {
        Fragment screen = session.open(R.id.menu_nav_schedule);
        ScheduleViewModel model = ViewModelProviders.of(screen).get(ScheduleViewModel.class);
        // The UI lock being released is taken as the schedule having loaded.
        waitFor("schedule", () -> Boolean.FALSE.equals(model.getLockUiLiveData().getValue()));
        TextView dayTv = screen.getView().findViewById(R.id.day_tv);
        assertTrue(dayTv.getText().toString().contains("9"));
        assertEquals(24, model.getChartEntriesLiveData().getValue().size());
        // With 24 chart entries, index 10 falls in the group that starts at hour 9, whose value is
        // 18.0, so its y must be 18.
        assertEquals(18f, model.getChartEntriesLiveData().getValue().get(10).getY(), 0);

        screen.getView().findViewById(R.id.next_day_btn).performClick();
        screen.getView().findViewById(R.id.next_day_btn).performClick();
        screen.getView().findViewById(R.id.prev_day_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two steps forward and one back from day 0 leave day 1 selected.
        assertEquals(Integer.valueOf(1), model.getDayOfWeekLiveData().getValue());
        // Selects the second group; the hour and temperature edits below change only its 9 and
        // 18.0 into 10 and 19.5, as the changed string shows.
        model.onPartOfDayChange(1);
        model.setDayStartTime(10);
        shadowOf(Looper.getMainLooper()).idle();
        model.onTempChange(19.5f);
        screen.getView().findViewById(R.id.save_btn).performClick();
        String changed = "6,21.0,55.0,10,19.5,45.0,18,22.0,60.0,23,19.0,50.0";
        waitFor("saved day", () -> day(1).equals(changed));
        assertEquals(WORKDAY, day(0));
        assertEquals(WORKDAY, day(2));

        // Copies day 1 onto the listed days; the checks expect days 4 and 6 to receive it while
        // day 3 keeps WORKDAY.
        model.copySchedule(1, Arrays.asList(1, 4, 6));
        // Unlike the first save, this one is called on the model directly rather than through
        // save_btn.
        model.onSave();
        waitFor("copied day", () -> day(6).equals(changed));
        assertEquals(changed, day(4));
        assertEquals(WORKDAY, day(3));
    }
}
