package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.entity.Device;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;
import ru.fenbenex.teplocomcloud.ui.customviews.FirmwareUpdateDialog;
import stubs.ControllerStub;

/**
 * Test support: the controller stand-in on this machine and the app's own way to reach it, from
 * StartActivity's local connection page to MainActivity.
 */
public class LocalSession {
    public static final String PASSWORD = "12345678";
    public static final String CPU_ID = "00C0FFEE0001";
    /** Activities started here; close() destroys them so their view models let the connection go. */
    private static final List<ActivityController<?>> sActivities = new ArrayList<>();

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
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        sActivities.add(controller);
        StartActivity start = controller.get();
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
        return startedMain(start);
    }

    /** Starts the MainActivity that the start page opens once connected. */
    public static MainActivity startedMain(StartActivity start) {
        waitFor("MainActivity", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        destroy(start);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        sActivities.add(main);
        return main.get();
    }

    /** Connects and waits for the home pages; the firmware update the check offers is put off. */
    public MainActivity connectToHome() {
        MainActivity main = connect();
        waitFor("the firmware dialog", () -> TeplocomProvider.getFirmwareDialog() != null
                && TeplocomProvider.getFirmwareDialog().isShowing());
        TeplocomProvider.getFirmwareDialog().getButton(FirmwareUpdateDialog.BUTTON_NEGATIVE).performClick();
        waitFor("the home pages", () -> shownFragment(main) instanceof HomeFragment
                && main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null);
        return main;
    }

    /** The texts shown in the view with the given id of each row a list has laid out. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Recreates MainActivity as the system does on a configuration change. */
    public static MainActivity recreate(MainActivity main) {
        for (ActivityController<?> controller : sActivities) {
            if (controller.get() == main) return (MainActivity) controller.recreate().get();
        }
        throw new IllegalArgumentException("not started here");
    }

    /** Keeps an activity a test started, so that close() destroys it and its view models let go. */
    public static <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
        sActivities.add(controller);
        return controller;
    }

    /** Destroys an activity started here, as the system does once it finishes. */
    public static void destroy(Activity activity) {
        for (ActivityController<?> controller : new ArrayList<>(sActivities)) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                sActivities.remove(controller);
            }
        }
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
        return openMenuItem(connectToHome(), itemId);
    }

    /** The stand-in's reply to {@code CMD=?}. */
    public String value(String cmd) {
        return controller.peek(cmd, "?");
    }

    public void close() {
        // a dialog left showing would keep the app's one-dialog gate shut for the next test
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        for (ActivityController<?> controller : new ArrayList<>(sActivities)) destroy(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionInstance.getConnection().closeConnection();
        ConnectionInstance.getConnection().closeBroadcast();
        controller.stop();
    }
}
