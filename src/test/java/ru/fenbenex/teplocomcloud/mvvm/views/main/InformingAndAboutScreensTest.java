/*
 * Drives two screens of the main activity through a LocalSession that is created before each test
 * and closed after it. The first screen is informing: its view model writes alarm flags, a master
 * switch and a low-balance threshold back as session values. The second is about: it shows device
 * data and opens the agreement in a LicenseFragment. Every step that reaches the device is
 * followed by waitFor polling a condition, so results are checked once they appear rather than
 * right after the click.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.InformingViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.LicenseFragment;

@RunWith(RobolectricTestRunner.class)
public class InformingAndAboutScreensTest {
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
     * Reads a text view from the screen's inflated layout; getView is null until the fragment has
     * a view, so this is only called after session.open.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void informingFlagsAndThresholdAreSavedAndARefusedValueIsReported() {
        Fragment screen = session.open(R.id.menu_nav_informing);
        InformingViewModel model = ViewModelProviders.of(screen).get(InformingViewModel.class);
        // Loading is over only when the progress LiveData holds FALSE; a null value, seen before
        // the first load, keeps the wait going.
        waitFor("informing", () -> Boolean.FALSE.equals(model.getIsProgressVisibleLiveData().getValue()));
        assertEquals(Boolean.TRUE, model.isInformingEnable().getValue());
        assertEquals(Integer.valueOf(50), model.getLowBalance().getValue());
        // Kept so the later assertNotEquals can show that the flag changes reached PWR_ALARM.
        String power = session.value("PWR_ALARM");

        // Clicking the enable row flips the master switch from its loaded TRUE, so INFORMANT_STATE
        // is expected to read OFF.
        screen.getView().findViewById(R.id.informing_control_enable_lo).performClick();
        waitFor("master switch", () -> "OFF".equals(session.value("INFORMANT_STATE")));
        model.setIsOtSms(true);
        model.setIsSensorBeep(true);
        model.setIsPowerOffCall(true);
        model.setLowBalanceThreshold(30);
        // The threshold is set last and is the only value waited on; the two ALARM values below
        // are read right after it with no wait of their own.
        waitFor("saved", () -> "30".equals(session.value("BALANCE_MINIMUM")));
        assertEquals("1,1,1,0,1", session.value("OT_ALARM"));
        assertEquals("1,1,0,0,1", session.value("TS_ABS_ALARM"));
        String changed = session.value("PWR_ALARM");
        assertNotEquals(power, changed);
        // Only the field count of the changed PWR_ALARM is pinned, thirteen comma-separated
        // values, not what they hold.
        assertEquals(13, changed.split(",").length);

        // A negative threshold must be refused: the test waits for the response_error toast, then
        // checks that BALANCE_MINIMUM still holds 30.
        model.setLowBalanceThreshold(-5);
        String error = screen.getString(R.string.response_error);
        waitFor("error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", session.value("BALANCE_MINIMUM"));
    }

    @Test
    public void aboutShowsVersionsAndOpensTheAgreement() {
        Fragment screen = session.open(R.id.menu_nav_about);
        // The GUID text counts as loaded once it is 32 characters long; only then is it compared
        // with DEVGUID.
        waitFor("device data", () -> text(screen, R.id.guid).length() == 32);
        assertEquals(session.value("DEVGUID"), text(screen, R.id.guid));
        assertTrue(text(screen, R.id.dev_ver).contains("1.9.2"));
        assertTrue(text(screen, R.id.app_version).contains("1.3.1"));

        MainActivity main = (MainActivity) screen.getActivity();
        screen.getView().findViewById(R.id.about).performClick();
        // Idling the main looper lets the fragment transaction started by the click complete
        // before shownFragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment license = LocalSession.shownFragment(main);
        assertTrue(license instanceof LicenseFragment);
        WebView web = license.getView().findViewById(R.id.web_view);
        assertEquals("https://vendor.example/media/files/user_agreement.txt", shadowOf(web).getLastLoadedUrl());
        license.getView().findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the license must bring back the same about fragment instance, since Fragment
        // equality is identity.
        assertEquals(screen, LocalSession.shownFragment(main));
    }
}
