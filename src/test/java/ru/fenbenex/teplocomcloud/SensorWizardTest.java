/*
 * Drives the Home screen's sensors page through its add, edit and delete wizards and the
 * temperature history screen, then checks what session.controller has stored for each slot or
 * input. Each test starts from a LocalSession already connected to Home, finds views by id and
 * moves on through waitFor polls, because answers arrive asynchronously. The helpers tap, choose,
 * pick and confirm press a view or a dialog's positive button and then idle the main looper, so
 * the work those presses post runs before the next step. listedNames lays the sensor list out at
 * full height so that every entry has a child view to read.
 */
package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.shownFragment;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.TempHistoryChart;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.TempHistoryViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeSensorsFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.MasterContactFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.MasterWireFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.MasterWirelessFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.TempHistoryFragment;
import ru.fenbenex.teplocomcloud.repositories.ContactSensorRepository;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;
import ru.fenbenex.teplocomcloud.ui.adapters.ViewPagerAdapter;

/** The sensors page's wizards against the controller stand-in, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SensorWizardTest {
    private LocalSession session;
    private MainActivity main;
    /**
     * This holds the default zone as it was before setUp changed it. tearDown puts it back so
     * other test classes run in their usual zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the app's days are its own time zone's, the stand-in's history its TZ's (+3 h)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        session = new LocalSession();
        // connectToHome returns the activity already showing Home, and every helper below reads
        // screens through it.
        main = session.connectToHome();
    }

    @After
    public void tearDown() {
        session.close();
        TimeZone.setDefault(zone);
    }

    @Test
    public void addsWiredSensorFromTheFloatingButton() throws Exception {
        // Entry 0 of the add dialog opens the wired wizard. Its second step shows once a free
        // wired sensor is found.
        View wizard = openWizard(0, MasterWireFragment.class);
        waitFor("a free wired sensor", () -> wizard.findViewById(R.id.step2_container).getVisibility() == View.VISIBLE);
        ((EditText) wizard.findViewById(R.id.name)).setText("Garage");
        tap(wizard.findViewById(R.id.wire_type_line));
        choose(0); // informer: the other functions belong to the stand-in's sensors
        tap(wizard.findViewById(R.id.tmax_line));
        // Index 85 of a picker starting at -55 in steps of 1 is 30, which is the 30.0 high limit
        // seen in the slot below.
        pick(30 + 55); // the picker runs from -55 in steps of 1
        tap(wizard.findViewById(R.id.sms_line));
        tap(wizard.findViewById(R.id.beep_line));
        tap(wizard.findViewById(R.id.apply_btn));

        // Waiting for the name on the list first gives the save time to reach the controller
        // before its slot is read.
        waitFor("the new sensor on the list", () -> listedNames().contains("Garage"));
        // The new sensor is stored in slot 4 with its name encoded as b64 makes it. The remaining
        // fields are the type, function, limits and flags that the steps above chose or left at
        // their defaults.
        assertArrayEquals(new String[]{"4", b64("Garage"), "28FF1D4E33160422", "1", "1", "1", "30.0", "10.0", "1", "1", "1", "0", "0"},
                session.controller.slot(4));
    }

    @Test
    public void addsWirelessSensorOnceTheControllerReportsIt() throws Exception {
        // Entry 1 opens the wireless wizard, whose second step shows once an attached wireless
        // sensor is reported.
        View wizard = openWizard(1, MasterWirelessFragment.class);
        waitFor("an attached wireless sensor", () -> wizard.findViewById(R.id.step2_container).getVisibility() == View.VISIBLE);
        ((EditText) wizard.findViewById(R.id.name)).setText("Attic");
        tap(wizard.findViewById(R.id.type_line));
        choose(0);
        tap(wizard.findViewById(R.id.apply_btn));

        waitFor("the new sensor on the list", () -> listedNames().contains("Attic"));
        String[] slot = session.controller.slot(4);
        assertEquals(b64("Attic"), slot[1]);
        // The test does not fix the identifier. It only checks for 24 uppercase hex digits that
        // are not all zero.
        assertTrue(slot[2].matches("[0-9A-F]{24}") && !slot[2].matches("0+"));
        // The type field reads 2 for this wizard's sensor, where the wired wizard's sensor reads
        // 1.
        assertEquals("2", slot[3]);
    }

    @Test
    public void addsContactInputWithItsIcon() throws Exception {
        // Entry 2 opens the contact-input wizard, whose form sits in a scroll view rather than in
        // steps.
        View wizard = openWizard(2, MasterContactFragment.class);
        waitFor("the contact form", () -> wizard.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        ((EditText) wizard.findViewById(R.id.nameEt)).setText("Boiler room");
        tap(wizard.findViewById(R.id.input_num_line));
        // Row 2 of the input-number dialog ends up as input 2 on the controller.
        choose(2);
        tap(wizard.findViewById(R.id.type_line_lo));
        // Row 1 of the type dialog sets both the input's type field and the icon kept on the
        // phone.
        choose(1);
        tap(wizard.findViewById(R.id.call_line));
        tap(wizard.findViewById(R.id.apply_btn));

        waitFor("the new input on the list", () -> listedNames().contains("Boiler room"));
        assertArrayEquals(new String[]{"2", b64("Boiler room"), "1", "1", "1", "1", "0", "0", "1", "0"},
                session.controller.input(2));
        // The icon choice is also kept on the phone by StorageRepository, keyed by input number 2.
        assertEquals(1, StorageRepository.getInstance().getIconForContactSensor(2));
    }

    @Test
    public void gearOpensTheFilledWizardAndSavesChanges() throws Exception {
        // Living room's gear opens the wireless wizard, filled from slot 1.
        View wizard = openSettingsOf("Living room", MasterWirelessFragment.class);
        waitFor("the sensor's settings", () -> wizard.findViewById(R.id.step2_container).getVisibility() == View.VISIBLE);
        assertEquals("Living room", ((EditText) wizard.findViewById(R.id.name)).getText().toString());
        assertTrue(((CompoundButton) wizard.findViewById(R.id.sms_sw)).isChecked());
        // SMS on and calls off are the sensor's flags as loaded, before any edit.
        assertFalse(((CompoundButton) wizard.findViewById(R.id.call_sw)).isChecked());
        ((EditText) wizard.findViewById(R.id.name)).setText("Hall");
        tap(wizard.findViewById(R.id.call_line));
        tap(wizard.findViewById(R.id.apply_btn));

        waitFor("the renamed sensor", () -> listedNames().contains("Hall"));
        // There are still six entries, because the edit replaced the sensor rather than adding a
        // second one.
        assertEquals(6, listedNames().size());
        // The slot keeps its number, identifier and type. The name is the new one, and the call
        // tap shows among the trailing flags.
        assertArrayEquals(new String[]{"1", b64("Hall"), "A3F0C1D2E3F4A5B6C7D8E9F0", "2", "3", "1", "28.0", "15.0", "1", "0", "1", "1", "1"},
                session.controller.slot(1));
    }

    @Test
    public void deleteRemovesSensorAndInput() throws Exception {
        // Outside's gear opens the wired wizard, and the wait holds until its delete button is
        // visible.
        View wizard = openSettingsOf("Outside", MasterWireFragment.class);
        waitFor("the delete button", () -> wizard.findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE);
        tap(wizard.findViewById(R.id.delete_btn));
        // confirm presses the positive button of the dialog that the delete tap raised.
        confirm();
        waitFor("the list without the sensor", () -> !listedNames().contains("Outside") && listedNames().size() == 5);
        // A deleted slot reads back as null from the controller.
        assertNull(session.controller.slot(2));

        View contact = openSettingsOf("Water leak", MasterContactFragment.class);
        waitFor("the delete button", () -> contact.findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE);
        // an input number chosen but not saved: the stored input 1 is still the one deleted
        tap(contact.findViewById(R.id.input_num_line));
        choose(3);
        tap(contact.findViewById(R.id.delete_btn));
        confirm();
        // Four entries remain out of six, since each of the two deletes removed exactly one entry.
        waitFor("the list without the input", () -> !listedNames().contains("Water leak") && listedNames().size() == 4);
        assertNull(session.controller.input(1));
    }

    @Test
    public void tappedSensorShowsItsHistoryByDayAndBySensor() throws Exception {
        // This is seconds since the epoch shifted by the default zone's raw offset, so today
        // becomes the start of the local day in the +3 h zone set up above. For example, now =
        // 100000 gives today = 100000 - 13600 = 86400.
        long now = System.currentTimeMillis() / 1000 + TimeZone.getDefault().getRawOffset() / 1000;
        long today = now - now % 86400;
        // This sample is taken before the tap, since a point may be added while the screen loads.
        List<Integer> todaysBefore = boilerSeconds(today);
        tap(listedItem("Boiler").findViewById(R.id.card));
        View history = shownHistory();
        assertEquals("Boiler", ((TextView) history.findViewById(R.id.sensor_name)).getText().toString());
        YAxis temperatures = ((LineChart) history.findViewById(R.id.chart)).getAxisLeft();
        assertTrue(temperatures.getAxisMinimum() > 45 && temperatures.getAxisMaximum() < 65); // 55 +- 1.5 degrees
        List<Integer> todays = boilerSeconds(today);
        if (!boilerLine(todays).equals(shownBoilerLine(history))) todays = todaysBefore; // a point came meanwhile
        assertBoilerShown(history, todays);

        tap(history.findViewById(R.id.prev_day_btn));
        // The next-day button is enabled again once the new day's chart has loaded, so this wait
        // orders the checks after the load.
        waitFor("yesterday's chart", () -> history.findViewById(R.id.next_day_btn).isEnabled());
        assertEquals(main.getString(R.string.temp_history_yesterday), ((TextView) history.findViewById(R.id.day)).getText().toString());
        assertTrue(history.findViewById(R.id.message).getAlpha() == 0); // the chart, not "no data"
        // Yesterday is the day starting 86400 s before today.
        assertBoilerShown(history, boilerSeconds(today - 86400));
        tap(history.findViewById(R.id.prev_day_btn));
        waitFor("the day before's chart", () -> history.findViewById(R.id.next_day_btn).isEnabled());
        assertBoilerShown(history, boilerSeconds(today - 2 * 86400));
        // The two forward taps undo the two back taps and return to today, whose points are
        // compared with the sample chosen earlier.
        tap(history.findViewById(R.id.next_day_btn));
        tap(history.findViewById(R.id.next_day_btn));
        assertEquals(main.getString(R.string.temp_history_today), ((TextView) history.findViewById(R.id.day)).getText().toString());
        assertBoilerShown(history, todays);

        // In the list, the sensor after Boiler is Living room.
        tap(history.findViewById(R.id.next_sensor));
        waitFor("the next sensor's chart", () -> history.findViewById(R.id.next_sensor).isEnabled());
        assertEquals("Living room", ((TextView) history.findViewById(R.id.sensor_name)).getText().toString());
        // The axis object taken earlier now spans Living room's temperatures, well below the
        // boiler's band.
        assertTrue(temperatures.getAxisMinimum() > 10 && temperatures.getAxisMaximum() < 35);
    }

    @Test
    public void controlPageOutsideTemperatureOpensItsHistory() throws Exception {
        // This waits until the sensors are listed, so Home's pages exist and have loaded before
        // the control page is used.
        waitFor("the listed sensors", () -> listedNames().size() > 0);
        // Page 0 is the control page. Tapping its out_lo block opens the history of the Outside
        // sensor.
        tap(homePage(0).getView().findViewById(R.id.out_lo));
        View history = shownHistory();
        assertEquals("Outside", ((TextView) history.findViewById(R.id.sensor_name)).getText().toString());
    }

    /** Sets one sensor's and one input's flags through the repositories: the cache keeps one entry each. */
    @Test
    public void savedSensorReplacesItsCacheEntry() {
        // away from home, whose polling ends with its pages, as while a wizard is open
        LocalSession.openMenuItem(main, R.id.menu_nav_about);
        List<List<?>> results = new ArrayList<>();
        TempSensorRepository temps = TempSensorRepository.getInstance();
        // Each observer appends its result, so results.size() counts finished calls and the waits
        // below keep the steps in order.
        temps.getSensors(true).observe((ok, sensors) -> results.add(sensors));
        waitFor("the sensors", () -> results.size() == 1);
        TemperatureSensor hall = new TemperatureSensor();
        // Index 1 is Living room in the listed order, and the clone takes its fields before the
        // rename.
        hall.makeClone((TemperatureSensor) results.get(0).get(1));
        hall.setDescription("Hall");
        // The list is copied so that later cache changes cannot alter what was recorded.
        temps.setSensors(hall).observe((ok, sensors) -> results.add(new ArrayList<>(sensors)));
        waitFor("the saved sensor", () -> results.size() == 2);
        // There are still four entries: the saved sensor replaced its own entry, and Outside kept
        // its place after it.
        assertEquals(4, results.get(1).size());
        assertEquals("Hall", ((TemperatureSensor) results.get(1).get(1)).getDescription());
        assertEquals("Outside", ((TemperatureSensor) results.get(1).get(2)).getDescription());

        ContactSensorRepository contacts = ContactSensorRepository.getInstance();
        contacts.getSensors(true).observe((ok, sensors) -> results.add(sensors));
        waitFor("the inputs", () -> results.size() == 3);
        // The first input is edited directly on the object the repository returned.
        ContactSensor door = (ContactSensor) results.get(2).get(0);
        door.setDescription("Back door");
        contacts.setSensors(door).observe((ok, sensors) -> results.add(new ArrayList<>(sensors)));
        waitFor("the saved input", () -> results.size() == 4);
        assertEquals(2, results.get(3).size());
        assertEquals("Back door", ((ContactSensor) results.get(3).get(0)).getDescription());

        // an update deletes the input, then sets it again: the cache still holds it
        door.setDescription("Porch");
        contacts.updateSensor(door, door.getNum()).observe((ok, sensors) -> results.add(new ArrayList<>(sensors)));
        waitFor("the updated input", () -> results.size() == 5);
        assertEquals(2, results.get(4).size());
        // The updated input is still found among the two cached entries.
        assertTrue(results.get(4).contains(door));
    }

    // ---- driving the screens ----

    /** The boiler's seconds a point of the stand-in's history reply for the Boiler slot and a day. */
    private List<Integer> boilerSeconds(long day) {
        // The last argument carries the slot, then the day's start and end in seconds. In the
        // reply, field 0 leads and each point takes three fields with the boiler seconds third, so
        // the loop starts at index 3 and steps by 3.
        String[] reply = session.controller.peek("TS_BOILER_HISTORY", "0," + day + "," + (day + 86400)).split(",");
        List<Integer> seconds = new ArrayList<>();
        for (int i = 3; i < reply.length; i += 3) seconds.add(Integer.parseInt(reply[i]));
        return seconds;
    }

    /**
     * Builds the text the history screen should show for the given boiler seconds, in the same
     * single-space form that shownBoilerLine produces.
     */
    private String boilerLine(List<Integer> seconds) {
        // Hours and minutes come from the summed seconds, and the share of the day is in whole
        // percent since 86400 / 100 = 864. For example, 5400 s gives 1 h 30 min and 5400 / 864 = 6
        // percent.
        int sum = seconds.stream().mapToInt(Integer::intValue).sum();
        return sum / 3600 + " " + main.getString(R.string.hours_short) + " " + sum % 3600 / 60 + " "
                + main.getString(R.string.mins_short) + " " + sum / 864 + main.getString(R.string.percent);
    }

    private static String shownBoilerLine(View history) {
        // The two text views are joined with one space so the result compares directly with
        // boilerLine's single string.
        return ((TextView) history.findViewById(R.id.boiler_info_time)).getText() + " "
                + ((TextView) history.findViewById(R.id.boiler_info_time_percent)).getText();
    }

    /** The day's running time and a boiler band for each point in which the boiler ran. */
    private void assertBoilerShown(View history, List<Integer> seconds) {
        assertEquals(boilerLine(seconds), shownBoilerLine(history));
        // Reads the chart held by the TempHistoryViewModel scoped to the fragment now shown.
        TempHistoryChart chart = ViewModelProviders.of(shownFragment(main)).get(TempHistoryViewModel.class)
                .getChartLineLiveData().getValue();
        // There is one boiler band per point with seconds above zero; points where the boiler did
        // not run add none.
        assertEquals(seconds.stream().filter(s -> s > 0).count(), chart.getBoilerEntries().size());
    }

    /** The history screen once its chart is drawn. */
    private View shownHistory() {
        // The shown fragment must be the history screen and have its view before the chart can be
        // waited on.
        waitFor("the history", () -> shownFragment(main) instanceof TempHistoryFragment && shownFragment(main).getView() != null);
        View history = shownFragment(main).getView();
        // An enabled next-day button is the sign that the chart has finished loading.
        waitFor("the chart", () -> history.findViewById(R.id.next_day_btn).isEnabled());
        return history;
    }


    /** Home's sensors page (the second page of Home's pager). */
    private HomeSensorsFragment sensorsPage() {
        return (HomeSensorsFragment) homePage(1);
    }

    /** A page of Home's pager: 0 control, 1 sensors, 2 events. */
    private Fragment homePage(int page) {
        // Polls until Home sits in the root frame with its view and a pager adapter, so the cast
        // and getItem below have something to work on.
        waitFor("home's pages", () -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_root_frame);
            return home instanceof HomeFragment && home.getView() != null
                    && ((ViewPager) home.getView().findViewById(R.id.view_pager)).getAdapter() != null;
        });
        // shownFragment is taken as Home here, as the wait above checked.
        ViewPager pager = shownFragment(main).getView().findViewById(R.id.view_pager);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** The names the sensors page lists, its list laid out at full length. */
    private List<String> listedNames() {
        View page = sensorsPage().getView();
        List<String> names = new ArrayList<>();
        // The sensors page may not have its view yet. Callers inside waitFor then simply poll
        // again.
        if (page == null) return names;
        RecyclerView list = page.findViewById(R.id.contact_sensor_rv);
        // RecyclerView only creates child views for rows that fit, so a 480 by 20000 px layout
        // gives every entry a child to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.description)).getText().toString());
        }
        return names;
    }

    /** Taps the gear of a listed sensor and returns the wizard's view once shown. */
    private View openSettingsOf(String name, Class<? extends Fragment> wizard) throws InterruptedException {
        tap(listedItem(name).findViewById(R.id.settings));
        waitFor("the wizard", () -> wizard.isInstance(shownFragment(main)) && shownFragment(main).getView() != null);
        return shownFragment(main).getView();
    }

    /** The list item of the named sensor, once listed. */
    private View listedItem(String name) {
        waitFor(name + " on the list", () -> listedNames().contains(name));
        RecyclerView list = sensorsPage().getView().findViewById(R.id.contact_sensor_rv);
        // listedNames reads child i into name i, so the name's index picks its child.
        return list.getChildAt(listedNames().indexOf(name));
    }

    /** Taps the floating add button, chooses an entry and returns the wizard's view once shown. */
    private View openWizard(int entry, Class<? extends Fragment> wizard) throws InterruptedException {
        // Waits for the first load, so the page holding the floating button is populated.
        waitFor("the listed sensors", () -> listedNames().size() > 0);
        tap(sensorsPage().getView().findViewById(R.id.floating_btn));
        // The add button raises a dialog whose ListView holds the wizard entries, and find locates
        // it among the window's views.
        ListView entries = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Clicks the entry by position without a view. In the tests above, positions 0, 1 and 2
        // open the wired, wireless and contact wizards.
        entries.performItemClick(null, entry, entry);
        waitFor("the wizard", () -> wizard.isInstance(shownFragment(main)) && shownFragment(main).getView() != null);
        return shownFragment(main).getView();
    }

    /** Taps a view; the wizards take no second tap within 300 ms. */
    private static void tap(View view) throws InterruptedException {
        // Waiting 350 ms clears the wizards' 300 ms guard against a second tap.
        Thread.sleep(350);
        view.performClick();
        // Running the main looper's queued tasks makes the tap's effects visible before this
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a row of the radio dialog shown last and confirms it. */
    private static void choose(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.RadioGroup group = find(dialog.getWindow().getDecorView(), android.widget.RadioGroup.class);
        // check takes a radio button's view id, read here from the group's child at that row.
        group.check(group.getChildAt(row).getId());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the number picker of the dialog shown last to an index and confirms it. */
    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // setValue takes the picker's index, not the value it displays, as the -55 offset in the
        // wired test shows.
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the alert dialog shown last. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in pre-order from root and returns the first view of the type it meets,
     * or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoding on one line, matching the slot fields above. getBytes uses
        // the platform default charset.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }
}
