package ru.fenbenex.teplocomcloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.start.WebDevicesFragment;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;
import stubs.CloudStub;

/**
 * Test support: the cloud stand-in and the controller stand-in on this machine (the ports and the
 * trust store are the ones pom.xml's surefire settings give the app), and StartActivity's pages.
 */
public class CloudSession {
    public static final String LOGIN = "anna";
    public static final String PASSWORD = "secret1";
    public static final String EMAIL = "anna@example.ru";

    public final LocalSession local = new LocalSession();
    public final CloudStub cloud = new CloudStub(50443, 50444, "target/cloud-stub.p12", "127.0.0.1", 50000);

    public CloudSession() throws Exception {
        cloud.start();
    }

    /** A new StartActivity with the page that the start page's button opens. */
    public static StartActivity openPage(int buttonId) {
        StartActivity start = LocalSession.started(Robolectric.buildActivity(StartActivity.class).setup()).get();
        start.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    public static Fragment shownPage(StartActivity start) {
        return start.getSupportFragmentManager().findFragmentById(R.id.start_root);
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** Logs in on the web login page and waits for the device list. */
    public static StartActivity login(boolean rememberMe) {
        StartActivity start = openPage(R.id.auth_btn);
        type(start, R.id.login_et, LOGIN);
        type(start, R.id.psw_et, PASSWORD);
        ((android.widget.CompoundButton) start.findViewById(R.id.remember_me)).setChecked(rememberMe);
        start.findViewById(R.id.login_btn).performClick();
        LocalSession.waitFor("the device list", () -> shownPage(start) instanceof WebDevicesFragment);
        return start;
    }

    /** Whether a view under the activity's window shows the text (a snackbar, an error). */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The latest dialog, once it is showing. */
    public static AlertDialog dialog() {
        LocalSession.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest text input dialog and presses its OK button. */
    public static void answerDialog(String text) {
        AlertDialog dialog = dialog();
        ((EditText) findView(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree. */
    public static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits until the app's websockets have run their close through the app. (The app closing its
     * websocket while the cloud closes it deadlocks the two: SessionManager's lock and the
     * websocket's, taken in the opposite order; so the tests let one close finish first.)
     */
    public static void waitForWebsocketsEnded() {
        LocalSession.waitFor("the websocket to end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("WebSocketConnectReadThread") && t.isAlive()));
    }

    public void close() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) dialog.dismiss();
        StorageRepository.getInstance().clearConfig();
        StorageRepository.getInstance().clearToken();
        ConnectionInstance.getConnection().closeConnection();
        try {
            waitForWebsocketsEnded();
        } finally {
            cloud.stop();
            local.close();
        }
    }
}
