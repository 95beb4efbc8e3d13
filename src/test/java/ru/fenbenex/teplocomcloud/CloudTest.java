/*
 * Drives the app's cloud flows end to end under Robolectric. Each test gets a fresh CloudSession:
 * its constructor starts a CloudStub, and its LocalSession field starts the controller stub. Tests
 * register accounts on the stub with addAccount, then act through StartActivity's pages (sign-up,
 * web login, password recovery, the device list). They poll with waitFor, which idles the main
 * looper until a condition holds or 20 s pass. Two tests go on into MainActivity by tapping a
 * listed device and check what it shows or where it sends the user. tearDown closes the session,
 * which clears the kept config and token, ends the websockets, stops both stubs and destroys
 * started activities.
 */
package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.CloudSession.EMAIL;
import static ru.fenbenex.teplocomcloud.CloudSession.LOGIN;
import static ru.fenbenex.teplocomcloud.CloudSession.PASSWORD;
import static ru.fenbenex.teplocomcloud.CloudSession.answerDialog;
import static ru.fenbenex.teplocomcloud.CloudSession.openPage;
import static ru.fenbenex.teplocomcloud.CloudSession.shownPage;
import static ru.fenbenex.teplocomcloud.CloudSession.shows;
import static ru.fenbenex.teplocomcloud.CloudSession.type;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.views.LicenseFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.WebDevicesFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.WebLoginFragment;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Built anew for each test and closed after it, so no kept config, token or started activity
     * carries over into the next test.
     */
    private CloudSession session;

    @Before
    public void setUp() throws Exception {
        session = new CloudSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Resolves a string resource through the app context, so assertions compare against the same
     * text the UI shows.
     */
    private static String text(int id) {
        return App.getContext().getString(id);
    }

    /**
     * Fills the seven sign-up fields, pairing fields[] and values[] by index, presses register and
     * idles the main looper once; the cloud's answer may still be pending, so callers waitFor the
     * outcome.
     */
    private static StartActivity signUp(String password, String passwordConfirm, String phone) {
        StartActivity start = openPage(R.id.sign_up_btn);
        String[] values = {"Анна", "Иванова", EMAIL, LOGIN, password, passwordConfirm, phone};
        int[] fields = {R.id.first_name_til, R.id.surname_til, R.id.email_til, R.id.login_til, R.id.password_til,
                R.id.password_confirm_til, R.id.phone_til};
        for (int i = 0; i < fields.length; i++) {
            ((TextInputLayout) start.findViewById(fields[i])).getEditText().setText(values[i]);
        }
        start.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /**
     * Returns the field's error as a String, or null when the field shows none, so assertEquals
     * can compare it directly with a resource text.
     */
    private static String fieldError(StartActivity start, int tilId) {
        CharSequence error = ((TextInputLayout) start.findViewById(tilId)).getError();
        return error == null ? null : error.toString();
    }

    private static RecyclerView deviceList(StartActivity start) {
        return start.findViewById(R.id.devices_rv);
    }

    /**
     * Indexes RecyclerView children, which are only the rows currently laid out, so callers first
     * wait for the expected child count.
     */
    private static String rowName(StartActivity start, int row) {
        return ((TextView) deviceList(start).getChildAt(row).findViewById(R.id.item_web_devices_name_tv)).getText().toString();
    }

    @Test
    public void signUpOpensLoginAndTheNewAccountLogsIn() {
        // No addAccount here: the later login succeeds only if this sign-up reached the cloud and
        // created the account.
        StartActivity start = signUp(PASSWORD, PASSWORD, "+79991234567");
        waitFor("the login page", () -> shownPage(start) instanceof WebLoginFragment);
        CloudSession.login(false);
    }

    @Test
    public void signUpWithATakenLoginShowsTheCloudsError() {
        // The login is taken on the cloud beforehand, with another password and email, so the
        // registration with LOGIN is refused.
        session.cloud.addAccount(LOGIN, "other1", "other@example.ru");
        signUp(PASSWORD, PASSWORD, "+79991234567");
        // The expected toast is the app's sign-up error format with the cloud's message, which
        // names the taken login, filled into its placeholder.
        String expected = String.format(text(R.string.sign_up_sign_up_error), "логин " + LOGIN + " уже занят");
        waitFor("the error", () -> ShadowToast.showedToast(expected));
    }

    @Test
    public void invalidSignUpFieldsShowTheirMessagesAndTheLicenceLinkOpensIt() {
        StartActivity start = openPage(R.id.sign_up_btn);
        // With every field empty, each validated field must show its own error once the looper is
        // idled; the confirmation field is not checked here.
        start.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.name_too_short), fieldError(start, R.id.first_name_til));
        assertEquals(text(R.string.surname_too_short), fieldError(start, R.id.surname_til));
        assertEquals(text(R.string.email_not_allowable), fieldError(start, R.id.email_til));
        assertEquals(text(R.string.login_too_short), fieldError(start, R.id.login_til));
        assertEquals(text(R.string.password_too_short), fieldError(start, R.id.password_til));
        assertEquals(text(R.string.phone_invalide), fieldError(start, R.id.phone_til));
        // a domain may hold a hyphen and more than one dot
        assertTrue(TextFieldValidator.checkEmail("anna@my-mail.example.ru").isValid());

        // Mismatched passwords put the mismatch error on the password field, and the null phone
        // error shows a number without a leading plus is accepted.
        StartActivity mismatch = signUp(PASSWORD, PASSWORD + "x", "79991234567");
        assertEquals(text(R.string.password_no_equals), fieldError(mismatch, R.id.password_til));
        assertEquals(null, fieldError(mismatch, R.id.phone_til));

        // A fresh StartActivity reaches the sign-up page again so the licence link can be tapped
        // on an untouched form.
        StartActivity licence = openPage(R.id.sign_up_btn);
        licence.findViewById(R.id.license).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(licence) instanceof LicenseFragment);
    }

    @Test
    public void wrongPasswordShowsItsError() {
        // The account exists, so only the password is wrong; the error must appear and the login
        // page must stay shown.
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        StartActivity start = openPage(R.id.auth_btn);
        type(start, R.id.login_et, LOGIN);
        type(start, R.id.psw_et, PASSWORD + "x");
        start.findViewById(R.id.login_btn).performClick();
        // shows walks the window's view tree for a TextView whose text equals the resource string
        // exactly.
        waitFor("the error", () -> shows(start, text(R.string.web_devices_user_wrong_email_login)));
        assertTrue(shownPage(start) instanceof WebLoginFragment);
    }

    @Test
    public void loginWithATrailingSpaceLogsIn() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        StartActivity start = openPage(R.id.auth_btn);
        // The test passes only if the login typed with a trailing space is accepted as the
        // registered LOGIN.
        type(start, R.id.login_et, LOGIN + " ");
        type(start, R.id.psw_et, PASSWORD);
        start.findViewById(R.id.login_btn).performClick();
        waitFor("the device list", () -> shownPage(start) instanceof WebDevicesFragment);
    }

    @Test
    public void loginWithoutRememberMeAsksAgainNextTime() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        CloudSession.login(false);
        // Without remember me, reopening the web login page must show the form again with an empty
        // login field.
        StartActivity next = openPage(R.id.auth_btn);
        waitFor("the login page", () -> shownPage(next) instanceof WebLoginFragment);
        assertEquals("", ((TextView) next.findViewById(R.id.login_et)).getText().toString());
    }

    @Test
    public void rememberedLoginLogsInByItselfNextTime() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        CloudSession.login(true);
        // With remember me, what the first login kept must take the next visit straight to the
        // device list without typing.
        StartActivity next = openPage(R.id.auth_btn);
        waitFor("the device list", () -> shownPage(next) instanceof WebDevicesFragment);
    }

    @Test
    public void passwordRecoverySendsTheEmail() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        StartActivity start = openPage(R.id.auth_btn);
        // The forgot-password button opens a text input dialog; answerDialog types the email into
        // it and presses OK.
        start.findViewById(R.id.forgot_psw_btn).performClick();
        answerDialog(EMAIL);
        waitFor("the answer", () -> shows(start, text(R.string.web_devices_forgot_psw_msg)));
    }

    @Test
    public void deviceListRenamesDeletesAndLogsOut() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL, "SERIAL-A", "SERIAL-B");
        StartActivity start = CloudSession.login(false);
        waitFor("two devices", () -> deviceList(start).getChildCount() == 2);
        // The second laid-out row shows SERIAL-B, so rows follow the order the serials were added.
        assertTrue(((TextView) deviceList(start).getChildAt(1).findViewById(R.id.item_web_devices_serial_tv))
                .getText().toString().endsWith(": SERIAL-B"));
        // a tap while the list is being refreshed, before its rows are laid out again, is ignored
        deviceList(start).getAdapter().notifyDataSetChanged();
        deviceList(start).getChildAt(0).performClick();
        deviceList(start).getChildAt(0).performLongClick();
        // Idling lets the refresh lay the rows out again before the long press below, which must
        // then open the row menu.
        shadowOf(Looper.getMainLooper()).idle();

        // Item 0 of the row menu opens the rename dialog; answerDialog submits the new name.
        deviceList(start).getChildAt(0).performLongClick();
        ListView menu = (ListView) CloudSession.findView(CloudSession.dialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        answerDialog("Дача");
        // The count is checked too because the list is reloaded after renaming and rows may
        // briefly be missing.
        waitFor("the new name", () -> deviceList(start).getChildCount() == 2 && rowName(start, 0).equals("Дача"));

        // Item 1 of the second row's menu asks for confirmation; its positive button deletes that
        // device, leaving only the renamed first one.
        deviceList(start).getChildAt(1).performLongClick();
        menu = (ListView) CloudSession.findView(CloudSession.dialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        CloudSession.dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("one device", () -> deviceList(start).getChildCount() == 1);
        assertEquals("Дача", rowName(start, 0));

        // Logging out must replace the device list with StartFragment.
        start.findViewById(R.id.logout_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(start) instanceof StartFragment);
    }

    @Test
    public void logoutFromADeviceListOpenedFirstShowsTheStartPage() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        CloudSession.login(true);
        // After a remembered login, a StartActivity launched with the device-list argument opens
        // on that page; logging out from it must still land on StartFragment.
        Intent intent = new Intent(App.getContext(), StartActivity.class)
                .putExtra(StartActivity.FRAGMENT_ARG, StartActivity.GO_TO_WEB_DEVICES_FMT_ARGS);
        StartActivity start = LocalSession.started(Robolectric.buildActivity(StartActivity.class, intent).setup()).get();
        start.findViewById(R.id.logout_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownPage(start) instanceof StartFragment);
    }

    /** Adds the controller stand-in from the device list as a user does; it then shows on the list. */
    private static StartActivity addDevice() {
        // The new account has no devices, so the empty-list message must appear before the add
        // button is used.
        StartActivity start = CloudSession.login(false);
        waitFor("the empty list", () -> start.findViewById(R.id.empty_list_err).getVisibility() == android.view.View.VISIBLE);
        start.findViewById(R.id.add_device_btn).performClick();
        // The add dialog takes the controller's local password; the cloud must report success and
        // then list exactly one device.
        answerDialog(LocalSession.PASSWORD);
        waitFor("the result", () -> ShadowToast.showedToast(text(R.string.web_devices_added_successfully)));
        waitFor("the device on the list", () -> deviceList(start).getChildCount() == 1);
        return start;
    }

    /** Taps the first device of the list and starts the MainActivity that the app opens. */
    private static ActivityController<MainActivity> connect(StartActivity start) {
        // The tap only records a start request; the test reads the recorded intent, checks its
        // target and builds MainActivity itself, registering it through started so tearDown
        // destroys it.
        deviceList(start).getChildAt(0).performClick();
        waitFor("MainActivity", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return LocalSession.started(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    @Test
    public void addedDeviceShowsOnTheList() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        addDevice();
    }

    @Test
    public void homeShowsTheControllersValuesThroughTheCloud() {
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL);
        ActivityController<MainActivity> main = connect(addDevice());
        // The balance field may not exist yet while MainActivity lays out its pages, hence the
        // null check inside the poll.
        waitFor("the balance", () -> {
            TextView balance = main.get().findViewById(R.id.balance_val);
            return balance != null && balance.getText().toString().contains("153");
        });
        assertTrue(LocalSession.shownFragment(main.get()) instanceof HomeFragment);

        // leaving ends the cloud's session on the controller: a local login is let in again
        LocalSession.destroy(main.get());
        // Polls with a direct local handshake until the controller gives the accepting reply to a
        // new client.
        waitFor("the controller to be free", () -> "Q0001,HANDSHAKE=OK".equals(localHandshake()));
    }

    /**
     * Opens a plain TCP connection to the controller's local port, sends one CRLF-terminated
     * handshake line with the local password and returns the first reply line, or null if the
     * socket closes first, which keeps waitFor polling. try-with-resources closes the socket after
     * each probe, and IO failures are rethrown unchecked so the waitFor lambda can call this.
     */
    private static String localHandshake() {
        try (Socket socket = new Socket("127.0.0.1", 50000)) {
            socket.getOutputStream().write(("Q0001,HANDSHAKE=" + LocalSession.PASSWORD + "\r\n").getBytes(StandardCharsets.US_ASCII));
            return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void closedWebsocketReturnsToTheStartPage() {
        // on the list but never activated: the cloud closes the websocket at the first packet
        session.cloud.addAccount(LOGIN, PASSWORD, EMAIL, "SERIAL-A");
        StartActivity start = CloudSession.login(false);
        waitFor("the device", () -> deviceList(start).getChildCount() == 1);
        // MainActivity starts normally, then must request StartActivity once the cloud closes the
        // websocket.
        ActivityController<MainActivity> main = connect(start);
        waitFor("the start page", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(StartActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Waiting for the websocket read thread to end before destroying MainActivity keeps the
        // app's own close from running alongside the cloud's and deadlocking.
        CloudSession.waitForWebsocketsEnded();
        LocalSession.destroy(main.get());
    }
}
