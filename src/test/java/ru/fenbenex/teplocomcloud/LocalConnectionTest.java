/*
 * Checks the local connection path from StartActivity's local page to MainActivity against the
 * controller stub that each LocalSession starts and stops. Tests wait for the device to be found,
 * enter a password and check where the app goes: MainActivity with HomeFragment, an error kept on
 * the form, a busy toast, or a return to StartActivity when the controller stops.
 */
package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class LocalConnectionTest {
    /**
     * Fresh per test: its constructor clears the password kept for the controller's CPU id, so
     * each test starts at the password form.
     */
    private LocalSession session;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void rightPasswordOpensMainActivityWithHomeAndIsKeptForTheNextStart() {
        MainActivity main = session.connect();
        LocalSession.waitFor("home", () -> LocalSession.shownFragment(main) instanceof HomeFragment);
        assertTrue(LocalSession.shownFragment(main) instanceof HomeFragment);

        // the next start finds the device and connects with the kept password, without the form
        LocalSession.destroy(main);
        // No password is entered here: startedMain succeeds only if the password saved by the
        // first connect is reused.
        StartActivity start = LocalSession.openLocalConnPage();
        MainActivity next = LocalSession.startedMain(start);
        assertTrue(LocalSession.shownFragment(next) instanceof HomeFragment);
    }

    @Test
    public void wrongPasswordShowsItsErrorAndStays() {
        StartActivity start = LocalSession.openLocalConnPage();
        // A password other than LocalSession.PASSWORD, so the controller rejects the handshake.
        LocalSession.enterPassword(start, "87654321");
        TextView error = start.findViewById(R.id.wrong_psw_err);
        LocalSession.waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(start.getString(R.string.password_invalid), error.getText().toString());
        assertEquals(View.VISIBLE, start.findViewById(R.id.local_login_lo).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.local_enter_btn).getVisibility());
        // Null means no MainActivity was requested after the rejection.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedByTheForm() {
        StartActivity start = LocalSession.openLocalConnPage();
        // The form refuses the empty password, so one idle is enough for the error to show, with
        // no waitFor.
        LocalSession.enterPassword(start, "");
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = start.findViewById(R.id.wrong_psw_err);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(start.getString(R.string.password_too_short), error.getText().toString());
        // Sleeping a second and idling again gives any late connection result time to arrive;
        // still no activity may have been started.
        SystemClock.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void busyDeviceIsReportedAndTheFormStays() throws Exception {
        StartActivity start = LocalSession.openLocalConnPage();
        LocalSession.waitFor("the password form", () -> start.findViewById(R.id.local_login_lo).getVisibility() == View.VISIBLE);
        // A second client completes the handshake first and keeps its socket open through the
        // block, so the app's attempt finds the device taken.
        try (Socket other = new Socket(InetAddress.getLoopbackAddress(), 50000)) {
            OutputStream out = other.getOutputStream();
            out.write(("Q0001,HANDSHAKE=" + LocalSession.PASSWORD + "\r\n").getBytes(StandardCharsets.US_ASCII));
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.US_ASCII));
            assertEquals("Q0001,HANDSHAKE=OK", in.readLine());

            LocalSession.enterPassword(start, LocalSession.PASSWORD);
            String busy = start.getString(R.string.device_busy);
            // The toast and the enter button are checked together, since the form must be usable
            // again after the refused attempt.
            LocalSession.waitFor("the busy message and the form again", () -> busy.equals(ShadowToast.getTextOfLatestToast())
                    && start.findViewById(R.id.local_enter_btn).getVisibility() == View.VISIBLE);
            assertNull(shadowOf(start).getNextStartedActivity());
        }
    }

    @Test
    public void lostConnectionReturnsToStart() {
        MainActivity main = session.connect();
        LocalSession.waitFor("home", () -> LocalSession.shownFragment(main) instanceof HomeFragment);
        // Stopping the controller drops the link; the app must request StartActivity and finish
        // MainActivity.
        session.controller.stop();
        LocalSession.waitFor("the start screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
