/*
 * Checks the main activity's navigation drawer, starting from a session already connected to home.
 * It covers the toolbar's home button, the screen each menu item shows, how the chosen screen
 * survives recreation, and the items that leave the activity: manual, logout and exit. Items are
 * fired through the NavigationView menu by choose, which idles the main looper so the fragment
 * swap or activity start has happened before the assertions. Activity starts are read from the
 * Robolectric shadow's queue of started intents rather than actually launched.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.AppConfig;
import ru.fenbenex.teplocomcloud.mvvm.views.main.boiler.BoilerControlFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
     * Fires an item as if it were tapped in the drawer; performIdentifierAction sends it to the
     * navigation listener, and the idle afterwards completes the resulting transaction.
     */
    private void choose(int itemId) {
        NavigationView navigation = main.findViewById(R.id.main_navigation_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeButtonOpensTheDrawerAndEachItemShowsItsScreen() {
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_lo);
        // Robolectric does not draw, so the drawer's slide does not run: it is seen starting
        List<Integer> opening = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // Only a settle toward opening is recorded: STATE_SETTLING while the drawer is not
                // yet open, so a closing slide would not count.
                if (newState == DrawerLayout.STATE_SETTLING && !drawer.isDrawerOpen(GravityCompat.START)) opening.add(newState);
            }
        });
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is found by type, as an ImageButton child of the toolbar,
            // rather than by id.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        LocalSession.waitFor("the drawer", () -> !opening.isEmpty());

        // Each row pairs a menu id with the fragment class it should show; home comes last, so the
        // loop also checks the way back from another screen.
        Object[][] screens = {
                {R.id.menu_nav_informing, InformingFragment.class},
                {R.id.menu_nav_boiler_control, BoilerControlFragment.class},
                {R.id.menu_nav_schedule, ScheduleFragment.class},
                {R.id.menu_nav_relay, RelaySettingsFragment.class},
                {R.id.menu_nav_time_settings, DataTimeFragment.class},
                {R.id.menu_nav_wifi_gsm_settings, WifiGsmFragment.class},
                {R.id.menu_nav_about, AboutFragment.class},
                {R.id.menu_nav_home, HomeFragment.class}};
        // Screens are chosen one after another in the same activity, so each check also covers
        // replacing the previous screen.
        for (Object[] screen : screens) {
            choose((Integer) screen[0]);
            assertEquals(screen[1], LocalSession.shownFragment(main).getClass());
        }
    }

    @Test
    public void chosenScreenIsKeptWhenTheActivityIsRecreated() {
        choose(R.id.menu_nav_about);
        // recreate returns a new MainActivity, so the field is replaced and every later lookup
        // goes to the new instance.
        main = LocalSession.recreate(main);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment about = LocalSession.shownFragment(main);
        assertTrue(about instanceof AboutFragment);
        // the kept item counts as the current one: choosing it again leaves its screen as it is
        choose(R.id.menu_nav_about);
        assertSame(about, LocalSession.shownFragment(main));
    }

    @Test
    public void manualOpensTheBrowser() {
        choose(R.id.menu_nav_manual);
        // getNextStartedActivity removes the intent from the queue, so a second call would not see
        // it again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the .pdf ending of the address is checked, not the full address.
        assertTrue(intent.getData().toString().endsWith(".pdf"));
    }

    @Test
    public void logoutAsksFirstThenReturnsToStart() {
        // Credentials are stored first so that logout can be seen clearing them.
        AppConfig config = StorageRepository.getInstance().getAppConfig();
        config.setUserData(new AppConfig.UserData("user@example.org", "secret12"));
        StorageRepository.getInstance().saveAppConfig(config);

        choose(R.id.menu_nav_logout);
        // peek, unlike get, leaves the queue untouched; null shows that choosing logout alone
        // starts nothing until the dialog is answered.
        assertNull(shadowOf(main).peekNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // After logout the stored config still returns user data, but with an empty login.
        assertEquals("", StorageRepository.getInstance().getAppConfig().getUserData().getLogin());
    }

    @Test
    public void exitReturnsToStart() {
        // Exit must both start StartActivity and finish the main activity, with no dialog in
        // between.
        choose(R.id.menu_nav_exit);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
