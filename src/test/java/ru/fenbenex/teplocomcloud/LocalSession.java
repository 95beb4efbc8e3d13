package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.entity.Device;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;
import stubs.ControllerStub;

/**
 * Test support: the controller stand-in on this machine and the app's own way to reach it, from
 * StartActivity's local connection page to MainActivity.
 */
public class LocalSession {
    public static final String PASSWORD = "12345678";
    public static final String CPU_ID = "00C0FFEE0001";

    public final ControllerStub controller = new ControllerStub(PASSWORD, CPU_ID, 50000, 50001);

    public LocalSession() throws Exception {
        // the app's storage outlives a test: every session starts without a kept password
        StorageRepository.getInstance().savePasswordToDevice(new Device("", "", CPU_ID), "");
        controller.start();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The local connection page of StartActivity, opened by its button. */
    public static StartActivity openLocalConnPage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.local_conn_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /** Types the password on the local connection page once the device is found and enters it. */
    public static void enterPassword(StartActivity start, String password) {
        waitFor("the password form", () -> {
            View form = start.findViewById(R.id.local_login_lo);
            return form != null && form.getVisibility() == View.VISIBLE;
        });
        ((EditText) start.findViewById(R.id.local_psw_et)).setText(password);
        start.findViewById(R.id.local_enter_btn).performClick();
    }

    /** Connects with the right password and starts the MainActivity that the app opens. */
    public MainActivity connect() {
        StartActivity start = openLocalConnPage();
        enterPassword(start, PASSWORD);
        waitFor("MainActivity", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return main.get();
    }

    /** The fragment MainActivity shows in main_root_frame. */
    public static Fragment shownFragment(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_root_frame);
        assertNotNull(fragment);
        return fragment;
    }

    /** Opens a drawer item the way a tap on it does. */
    public static Fragment openMenuItem(MainActivity main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.main_navigation_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shownFragment(main);
    }

    /** Connects and opens a drawer item. */
    public Fragment open(int itemId) {
        MainActivity main = connect();
        waitFor("home", () -> main.getCurrentFragment() != null);
        return openMenuItem(main, itemId);
    }

    /** The stand-in's reply to {@code CMD=?}. */
    public String value(String cmd) {
        return controller.peek(cmd, "?");
    }

    public void close() {
        ConnectionInstance.getConnection().closeConnection();
        ConnectionInstance.getConnection().closeBroadcast();
        controller.stop();
    }
}
