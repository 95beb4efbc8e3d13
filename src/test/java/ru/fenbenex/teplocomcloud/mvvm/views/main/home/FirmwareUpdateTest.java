/*
 * Connects a session, waits for the firmware dialog exposed by TeplocomProvider, and checks that
 * it offers a newer version. The test then accepts the update and follows it until the dialog
 * closes. At the end it expects 100% progress, the fw_update_finish toast, a started StartActivity
 * and a finishing main activity.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.ui.customviews.FirmwareUpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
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
    public void newerVersionIsOfferedAndTheUpdateRunsToTheEnd() {
        MainActivity main = session.connect();
        // The provider's dialog can be null until it is created, so both null and not yet showing
        // keep the wait going.
        LocalSession.waitFor("the firmware dialog", () -> TeplocomProvider.getFirmwareDialog() != null
                && TeplocomProvider.getFirmwareDialog().isShowing());
        FirmwareUpdateDialog dialog = TeplocomProvider.getFirmwareDialog();
        TextView available = dialog.findViewById(R.id.dialog_fw_update_available_msg);
        // Only the ending of the message is compared, the new_device_fw_version text after
        // whatever precedes it.
        assertTrue(available.getText().toString().endsWith(main.getString(R.string.new_device_fw_version)));

        dialog.getButton(FirmwareUpdateDialog.BUTTON_POSITIVE).performClick();
        LocalSession.waitFor("the end of the update", () -> !dialog.isShowing());
        TextView progress = dialog.findViewById(R.id.dialog_fw_update_progress_tv);
        // The progress view is read after the dialog has closed, and its last text must be 100%.
        assertEquals("100%", progress.getText().toString());
        assertEquals(main.getString(R.string.fw_update_finish), ShadowToast.getTextOfLatestToast());
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
