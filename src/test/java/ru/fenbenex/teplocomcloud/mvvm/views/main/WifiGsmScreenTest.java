/*
 * Tests the Wi-Fi and GSM settings screen. It checks that loaded network names and phone numbers
 * are shown, that each group of fields is validated when its accept button is pressed, and that
 * accepted values reach the session under their own keys. The last part saves an access point,
 * which sends the app back to StartActivity. A second test calls TextFieldValidator directly to
 * pin its phone, password and access point name rules without any screen.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.WifiGsmViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class WifiGsmScreenTest {
    private LocalSession session;
    private Fragment screen;

    @Before
    public void setUp() throws Exception {
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private EditText field(int id) {
        return screen.getView().findViewById(id);
    }

    private void type(int id, String text) {
        field(id).setText(text);
    }

    /**
     * The idle after the click puts any field error or dialog from the handler in place before the
     * next assertion or confirm.
     */
    private void click(int id) {
        screen.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the latest dialog; a dialog must already be showing, or the
     * cast of null fails.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void networkSettingsAndPhonesAreLoadedCheckedAndSaved() {
        screen = session.open(R.id.menu_nav_wifi_gsm_settings);
        WifiGsmViewModel model = ViewModelProviders.of(screen).get(WifiGsmViewModel.class);
        // Hidden progress means the settings have arrived; the extra idle lets their values reach
        // the text fields before they are read.
        waitFor("settings", () -> Boolean.FALSE.equals(model.getProgressVisibleLiveData().getValue()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HomeWiFi", field(R.id.rap_name_et).getText().toString());
        assertEquals("TPRO-00C0FFEE0001", field(R.id.ap_name_et).getText().toString());
        assertEquals("+79167654321", field(R.id.sms_2).getText().toString());

        String phoneError = screen.getString(R.string.phone_invalide);
        type(R.id.phone_2, "+7903");
        click(R.id.phone_accept);
        // The short number is refused at the field: the error is set on phone_2, and CALL_PHONE is
        // only checked after a valid number.
        assertEquals(phoneError, field(R.id.phone_2).getError().toString());
        type(R.id.phone_2, "+79035551122");
        click(R.id.phone_accept);
        // Stored numbers lose the leading plus, and an empty third slot leaves a trailing comma.
        waitFor("call phones", () -> "79161234567,79035551122,".equals(session.value("CALL_PHONE")));
        type(R.id.sms_3, "79035551133");
        click(R.id.sms_accept);
        // sms_3 is typed without a plus and is stored the same way as the others.
        waitFor("sms phones", () -> "79161234567,79167654321,79035551133".equals(session.value("SMS_PHONE")));
        type(R.id.control_1, "");
        type(R.id.control_2, "+79035551144");
        click(R.id.control_accept);
        // The emptied first control slot stays as an empty entry, so each number keeps its
        // position.
        waitFor("control phones", () -> ",79035551144,".equals(session.value("CONTROL_PHONE")));
        click(R.id.as_reserve_lo);
        // Clicking the reserve row makes INET_CONFIG read BOTH.
        waitFor("GPRS as backup", () -> "BOTH".equals(session.value("INET_CONFIG")));

        type(R.id.ap_psw_et, "short");
        click(R.id.ap_accept_btn);
        assertEquals(screen.getString(R.string.password_too_short), field(R.id.ap_psw_et).getError().toString());
        type(R.id.rap_name_et, "");
        click(R.id.rap_accept);
        assertEquals(screen.getString(R.string.ap_name_too_short), field(R.id.rap_name_et).getError().toString());
        // Both refused inputs left AP_CONFIG at its loaded value.
        assertEquals("TPRO-00C0FFEE0001,12345678", session.value("AP_CONFIG"));

        // the router is saved before the device's answer to the access point sends the app back
        // to the start
        type(R.id.rap_name_et, "Dacha net");
        // performClick is used directly here, so the confirmation and the router save below both
        // happen before the looper is idled.
        type(R.id.ap_psw_et, "appass123");
        screen.getView().findViewById(R.id.ap_accept_btn).performClick();
        confirm();
        model.saveRap("Dacha net", "router-2024");
        MainActivity main = (MainActivity) screen.getActivity();
        waitFor("access point", () -> "TPRO-00C0FFEE0001,appass123".equals(session.value("AP_CONFIG")));
        // The router name and password are stored together in RAP_CONFIG, and ESP_MODE is expected
        // to read STATION.
        assertEquals("Dacha net,router-2024", session.value("RAP_CONFIG"));
        assertEquals("STATION", session.value("ESP_MODE"));
        // Finishing is the condition waited on; only then is the StartActivity intent read.
        waitFor("back to the start", main::isFinishing);
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void phoneAndAccessPointFieldChecks() {
        // Ten digits, fourteen digits and a letter are each refused; a null message means
        // acceptance, so the eleven-digit number written with spaces passes.
        assertEquals(R.string.phone_invalide, (int) TextFieldValidator.checkPhone("7903555112").getMessage());
        assertEquals(R.string.phone_invalide, (int) TextFieldValidator.checkPhone("79035551122334").getMessage());
        assertEquals(R.string.phone_invalide, (int) TextFieldValidator.checkPhone("7903555112a").getMessage());
        assertNull(TextFieldValidator.checkPhone("7 903 555 11 22").getMessage());
        // A password with an inner space is not allowable while '-', '_', '.' and '@' pass; a
        // Cyrillic access point name is refused while spaces and '#' are accepted.
        assertEquals(R.string.password_not_allowable, (int) TextFieldValidator.checkPassword("pass word1").getMessage());
        assertNull(TextFieldValidator.checkPassword("a-b_c.d@9").getMessage());
        assertEquals(R.string.ap_name_not_allow_char, (int) TextFieldValidator.checkApName("Сеть").getMessage());
        assertNull(TextFieldValidator.checkApName("My net #2").getMessage());
    }
}
