/*
 * Runs the three home pages (control, sensors and events) inside the fragment that connectToHome
 * shows, reading their views and the shared HomeViewModel. page finds a page among that fragment's
 * child fragments. The text and wait helpers poll until values from the session appear. The
 * control test walks through modes, the target picker and the relay, then waits out a poll to see
 * the values kept. The events test sorts, filters and clears its list through dialogs.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

/** The three home pages against the controller stand-in; a tall screen shows every list row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class HomeFragmentTest {
    private LocalSession session;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
        main = session.connectToHome();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Pages are child fragments of the shown home fragment, not of the activity; a missing page
     * fails with its class name instead of returning a null view.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : LocalSession.shownFragment(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not a page");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Strips the °C unit before parsing, so "22.0°C" gives 22.0; any other leftover text would
     * throw NumberFormatException.
     */
    private static float degrees(String text) {
        return Float.parseFloat(text.replace("°C", ""));
    }

    /**
     * The expected text doubles as the wait's label.
     */
    private static void waitForText(View page, int id, String expected) {
        LocalSession.waitFor(expected, () -> expected.equals(text(page, id)));
    }

    @Test
    public void controlPageShowsCommonInfoAndChangesModeTargetAndRelay() {
        View page = page(HomeControlFragment.class);
        // The model is scoped to the home fragment itself, so every page under it shares this
        // instance.
        HomeViewModel model = ViewModelProviders.of(LocalSession.shownFragment(main)).get(HomeViewModel.class);
        // COMFORT in room (AIR) control: the room target, the room in the centre, the boiler on the
        // right, outside on the left
        waitForText(page, R.id.target_temp, "22.0°C");
        // The selected mode button is marked by white text.
        assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.mode_comfort)).getCurrentTextColor());
        // home made again starts from the cache with the same mode
        assertEquals(Integer.valueOf(HomeViewModel.MODE_COMFORT), new HomeViewModel(main.getApplication()).getMode().getValue());
        // Only ranges are asserted for the room, boiler and outside temperatures, not exact
        // values.
        float room = degrees(text(page, R.id.center_temp));
        assertTrue(room > 19 && room < 25);
        float boiler = degrees(text(page, R.id.temp_transf_val));
        assertTrue(boiler > 52 && boiler < 60);
        float outside = degrees(text(page, R.id.temp_out_val));
        assertTrue(outside > -9 && outside < 3);
        // The balance is shown with two decimals and the ruble sign.
        assertEquals("153.40₽", text(page, R.id.balance_val));
        // The boiler state 200 and the relay being off are read from the model rather than the
        // views.
        assertEquals(Integer.valueOf(200), model.getBoilerStateLiveData().getValue());
        assertEquals(Boolean.FALSE, model.getOutStateLiveData().getValue());

        // Switching to ECO changes the shown target to 18.0°C, and the ECO button becomes the
        // white one.
        page.findViewById(R.id.mode_eco).performClick();
        waitForText(page, R.id.target_temp, "18.0°C");
        assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.mode_eco)).getCurrentTextColor());

        page.findViewById(R.id.mode_manual).performClick();
        waitForText(page, R.id.target_temp, "20.0°C");
        // Tapping the target in manual mode reveals the picker; target_done applies the picked
        // step, and the text must then read 23.5°C.
        page.findViewById(R.id.target_temp).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.picker_lo).getVisibility());
        ((NumberPicker) page.findViewById(R.id.num_picker)).setValue(37); // 5.0 + 37 * 0.5
        page.findViewById(R.id.target_done).performClick();
        waitForText(page, R.id.target_temp, "23.5°C");

        // The relay toggle is confirmed twice: in the model and by its icon becoming visible.
        page.findViewById(R.id.out_state_lo).performClick();
        LocalSession.waitFor("the relay on", () -> Boolean.TRUE.equals(model.getOutStateLiveData().getValue())
                && page.findViewById(R.id.out_state_iv).getVisibility() == View.VISIBLE);
        // the next poll of COM_INFO (every 5 s) reads the stand-in's values back
        long polled = System.currentTimeMillis() + 6000;
        LocalSession.waitFor("a poll", () -> System.currentTimeMillis() > polled);
        assertEquals("23.5°C", text(page, R.id.target_temp));
        assertEquals(Boolean.TRUE, model.getOutStateLiveData().getValue());
    }

    @Test
    public void sensorsPageListsTemperatureSensorsAndContactInputs() {
        RecyclerView list = page(HomeSensorsFragment.class).findViewById(R.id.contact_sensor_rv);
        // All six rows must be bound before their descriptions are read in adapter order.
        LocalSession.waitFor("the sensors", () -> list.getChildCount() == 6);
        assertEquals(Arrays.asList("Boiler", "Living room", "Outside", "Bedroom", "Front door", "Water leak"),
                LocalSession.rowTexts(list, R.id.description));
    }

    @Test
    public void eventsPageListsFiltersSortsAndClearsEvents() {
        View page = page(HomeEventsFragment.class);
        RecyclerView list = page.findViewById(R.id.events_rv);
        // The wait needs both eight rows and an enabled clear button before any row is read.
        LocalSession.waitFor("the events", () -> list.getChildCount() == 8 && page.findViewById(R.id.clear).isEnabled());
        String triggered = main.getString(R.string.event_sensor_triggered);
        String powerOff = main.getString(R.string.event_pwr_off);
        // newest first
        List<String> names = LocalSession.rowTexts(list, R.id.item_events_name);
        // Newest first puts the sensor-triggered event at row 0 and the power-off event at the
        // last row, 7.
        assertEquals(triggered, names.get(0));
        assertEquals(powerOff, names.get(7));
        // the sensor's or the input's name; input 3 holds none and is numbered from 1
        assertEquals(Arrays.asList("Water leak", main.getString(R.string.event_sensor_slot) + "4", "Front door", "Living room", "Outside"),
                LocalSession.rowTexts(list, R.id.item_events_first_param).subList(0, 5));

        page.findViewById(R.id.sort).performClick();
        // After sort the power-off event, last before, must come first.
        LocalSession.waitFor("oldest first", () -> powerOff.equals(LocalSession.rowTexts(list, R.id.item_events_name).get(0)));

        page.findViewById(R.id.filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        List<CheckBox> boxes = new ArrayList<>();
        // The filter dialog's checkboxes are gathered in view-tree order, so index 6 is the
        // seventh box.
        collect(filter.getWindow().getDecorView(), boxes);
        boxes.get(6).setChecked(false); // code 7, a contact sensor triggered
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Unticking that one code leaves five of the eight rows, so three events were of it.
        LocalSession.waitFor("the filtered list", () -> list.getChildCount() == 5);
        assertFalse(LocalSession.rowTexts(list, R.id.item_events_name).contains(triggered));

        // The clear confirmation is answered positively; afterwards the list is gone and the empty
        // message is shown in its place.
        page.findViewById(R.id.clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForText(page, R.id.events_message, main.getString(R.string.home_events_empty_list));
        assertEquals(View.VISIBLE, page.findViewById(R.id.events_message).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * Depth-first walk that appends every CheckBox in child order, including boxes nested in other
     * groups; index-based picks depend on this order.
     */
    private static void collect(View view, List<CheckBox> boxes) {
        if (view instanceof CheckBox) boxes.add((CheckBox) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), boxes);
        }
    }
}
