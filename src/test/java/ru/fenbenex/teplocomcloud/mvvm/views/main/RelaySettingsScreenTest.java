/*
 * Exercises the relay settings screen through its view model and views, switching between manual,
 * time, temperature and input modes. For each mode it checks what the session stores. Setting the
 * model's type triggers a load that waitLoaded polls for. Time rules are added, edited and deleted
 * through the screen's rule dialog and a row popup menu. Results are read back with params, which
 * peeks the RELAY_PARAMS string for one mode. The fields screen and model are assigned inside the
 * test, and every helper uses them, so they can only be called after that.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.RelaySettingsViewModel;

@RunWith(RobolectricTestRunner.class)
public class RelaySettingsScreenTest {
    private LocalSession session;
    private Fragment screen;
    private RelaySettingsViewModel model;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A mode counts as loaded when loading is hidden, the control type matches and, outside manual
     * mode, the loaded RelaySettings carries the same type; in manual mode the settings' own type
     * is not compared.
     */
    private void waitLoaded(int type) {
        waitFor("relay mode " + type, () -> Boolean.FALSE.equals(model.getLoadingVisibilityLiveData().getValue())
                && model.getControlTypeValue() == type
                && (type == RelaySettings.TYPE_MANUAL || model.getRelaySettingsValue().getType() == type));
    }

    /** The time rule dialog the screen shows, with the given weekdays ticked, confirmed. */
    private void confirmRuleDialog(int... dayViews) {
        // The idle first lets the dialog opened by the previous click appear before it is fetched.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each given id is a weekday view clicked once, so passing none leaves every day unticked.
        for (int day : dayViews) dialog.findViewById(day).performClick();
        // action_off is clicked every time, and the expected rule strings below depend on that
        // choice.
        dialog.findViewById(R.id.action_off).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Long-presses a row of the rules list and picks an item of its menu_popup (0 edit, 1 delete). */
    private void rowMenu(int position, int item) {
        RecyclerView list = screen.getView().findViewById(R.id.time_rv);
        // Without this measure and layout no rows are bound, and findViewHolderForAdapterPosition
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_relay_settings_time_root_lo).performLongClick();
        idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a container holding one under
        // android.R.id.list; both shapes are handled.
        ListView items = content instanceof ListView ? (ListView) content : content.findViewById(android.R.id.list);
        // performItemClick with a null view picks by position only, so item follows the 0 edit, 1
        // delete order of the menu.
        items.performItemClick(null, item, 0);
        idle();
    }

    private String params(String mode) {
        return session.controller.peek("RELAY_PARAMS", mode);
    }

    @Test
    public void relayModesAndTheirSettingsAreSaved() {
        screen = session.open(R.id.menu_nav_relay);
        model = ViewModelProviders.of(screen).get(RelaySettingsViewModel.class);
        // The screen must start in manual mode; any other starting mode makes this wait time out.
        waitLoaded(RelaySettings.TYPE_MANUAL);

        model.setType(RelaySettings.TYPE_TIME);
        waitLoaded(RelaySettings.TYPE_TIME);
        assertEquals("TIME", session.value("RELAY_MODE"));
        RecyclerView list = screen.getView().findViewById(R.id.time_rv);
        // Switching to time mode loads two rules already stored in the session.
        assertEquals(2, list.getAdapter().getItemCount());

        // a rule with no weekday is refused with its toast
        screen.getView().findViewById(R.id.time_add_fab).performClick();
        confirmRuleDialog();
        assertEquals(screen.getString(R.string.relay_day_not_specified), ShadowToast.getTextOfLatestToast());
        // The stored string still holds exactly the two original rules, showing the refused rule
        // never reached the session.
        assertEquals("TIME,070011111001,230011111000", params("TIME"));

        screen.getView().findViewById(R.id.time_add_fab).performClick();
        confirmRuleDialog(R.id.day_3);
        // The new rule is stored first, so once the list shows three rules it is adapter row 0 and
        // the two original rules are rows 1 and 2.
        waitFor("added rule", () -> params("TIME").equals("TIME,000000100000,070011111001,230011111000"));
        waitFor("three rules listed", () -> list.getAdapter().getItemCount() == 3);

        // Row 1 is the rule stored second; editing it with day_1 clicked rewrites only that entry,
        // while the first and third entries stay as they were.
        rowMenu(1, 0);
        confirmRuleDialog(R.id.day_1);
        waitFor("edited rule", () -> params("TIME").equals("TIME,000000100000,070001111000,230011111000"));

        // Deleting asks for confirmation, and the expected string shows that row 0, the rule added
        // above, is the one removed.
        rowMenu(0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted rule", () -> params("TIME").equals("TIME,070001111000,230011111000"));

        model.setType(RelaySettings.TYPE_TEMP);
        waitLoaded(RelaySettings.TYPE_TEMP);
        model.setByTempSensorNum(3);
        model.setByTempTargerTemp(23);
        model.setByTempHystTemp(1.5f);
        // This row is clicked once before apply, and RELAY_TYPE is then expected to read NC.
        screen.getView().findViewById(R.id.temp_relay_mode_lo).performClick();
        screen.getView().findViewById(R.id.apply_btn).performClick();
        // The stored temperature rule lists the sensor number, target and hysteresis in the order
        // set above, with the integer target 23 written as 23.0.
        waitFor("temperature rule", () -> params("TEMP").equals("TEMP,3,23.0,1.5"));
        assertEquals("NC", session.value("RELAY_TYPE"));

        model.setType(RelaySettings.TYPE_IN);
        waitLoaded(RelaySettings.TYPE_IN);
        model.setByInNum(1);
        // Input mode has its own in_apply_btn, separate from the apply_btn used in temperature
        // mode.
        screen.getView().findViewById(R.id.in_apply_btn).performClick();
        waitFor("input rule", () -> params("IN").equals("IN,1"));
        assertEquals("IN", session.value("RELAY_MODE"));
    }
}
