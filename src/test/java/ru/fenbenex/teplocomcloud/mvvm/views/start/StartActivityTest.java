/*
 * Starts StartActivity under Robolectric, clicks each of the three buttons on the StartFragment
 * shown in start_root, and checks that the matching page then sits in that container.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.fenbenex.teplocomcloud.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Each call builds a fresh activity, so a click never starts from the page an earlier click
     * opened.
     */
    private Fragment clickOnStartPage(int buttonId) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment start = activity.getSupportFragmentManager().findFragmentById(R.id.start_root);
        assertTrue(start instanceof StartFragment);
        View button = start.requireView().findViewById(buttonId);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Idling the main looper runs the pending fragment transaction. Without it,
        // findFragmentById could still return the StartFragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.start_root);
    }

    @Test
    public void eachStartButtonOpensItsPage() {
        assertTrue(clickOnStartPage(R.id.auth_btn) instanceof WebLoginFragment);
        assertTrue(clickOnStartPage(R.id.sign_up_btn) instanceof SignupFragment);
        assertTrue(clickOnStartPage(R.id.local_conn_btn) instanceof LocalConnFragment);
    }
}
