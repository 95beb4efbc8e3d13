/*
 * Opens boiler screens through LocalSession, drives their view models directly and checks the
 * values that session.value reads back from the controller. The first test covers the boiler
 * control screen itself. The other two preset OTC on the controller and follow links from that
 * screen to the OpenTherm settings and the weather curve. Each step that depends on the controller
 * waits with waitFor, and the main looper is idled after link clicks so that the next fragment is
 * shown.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenbenex.teplocomcloud.LocalSession.waitFor;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenbenex.teplocomcloud.LocalSession;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.StorageProvider;
import ru.fenbenex.teplocomcloud.connection.ControllerConstants;
import ru.fenbenex.teplocomcloud.mvvm.views.main.boiler.OtSettingsFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.boiler.WeatherLineFragment;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.OtSettingsViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.WeatherLineViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.BoilerControlViewModel;

@RunWith(RobolectricTestRunner.class)
public class BoilerScreensTest {
    private LocalSession session;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh session and opens its own screen.
        session = new LocalSession();
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void boilerControlLoadsAndSaves() {
        Fragment screen = session.open(R.id.menu_nav_boiler_control);
        BoilerControlViewModel model = ViewModelProviders.of(screen).get(BoilerControlViewModel.class);
        // Loading counts as done only when progress is hidden and the values have arrived; reading
        // earlier would see nulls.
        waitFor("boiler values", () -> model.getComfortTemp().getValue() != null
                && model.getUseNormalCloseLogicLiveData().getValue() != null
                && !model.isProgressVisible().getValue());
        assertEquals(Integer.valueOf(80), model.getMaxTransfTemp().getValue());
        assertEquals(Float.valueOf(22f), model.getComfortTemp().getValue());
        assertEquals(Float.valueOf(0.5f), model.getHysteresisTemp().getValue());

        screen.getView().findViewById(R.id.control_lo).performClick();
        // These setters change values the controller stores. The wait below keys on B_MIN_TCH,
        // which is set last, and on the screen lock being lifted.
        model.setControlType(100);
        model.setOtcEnable(true);
        model.setEcoTemp(17.5f);
        model.setComfortTemp(23f);
        model.setHysteresis(1.5f);
        model.setMaxTransferTemp(75);
        model.setMinTransferTemp(40);
        // The relay logic and control mode change only after the first batch has landed and the
        // screen is unlocked.
        waitFor("saved", () -> "40.0".equals(session.value("B_MIN_TCH")) && Boolean.FALSE.equals(model.isLockUi().getValue()));
        model.useNormalCloseLogic(true);
        model.setControlMode(200);
        waitFor("saved", () -> "BOILER".equals(session.value("TEMP_MODE")));

        // These are the values the controller holds after both batches. ECO_TEMP and COMFORT_TEMP
        // carry a second number that this test does not set.
        assertEquals("OFF", session.value("BOILER_STATE"));
        assertEquals("RELAY", session.value("B_CONTROL"));
        assertEquals("THERMOSTAT", session.value("B_ALGORITHM"));
        assertEquals("17.5,45.0", session.value("ECO_TEMP"));
        assertEquals("23.0,60.0", session.value("COMFORT_TEMP"));
        assertEquals("1.5", session.value("B_ROOM_TEMP_HYST"));
        assertEquals("75.0", session.value("B_MAX_TCH"));
        assertEquals("NC", session.value("B_RELAY_TYPE"));
    }

    @Test
    public void openThermSettingsFromBoilerControl() {
        // peek with a value presets B_ALGORITHM to OTC before the screen loads, so the OTC switch
        // reads true.
        session.controller.peek("B_ALGORITHM", "OTC");
        Fragment boiler = session.open(R.id.menu_nav_boiler_control);
        BoilerControlViewModel boilerModel = ViewModelProviders.of(boiler).get(BoilerControlViewModel.class);
        waitFor("boiler values", () -> Boolean.FALSE.equals(boilerModel.isProgressVisible().getValue())
                && Boolean.TRUE.equals(boilerModel.getOtcEnableLiveData().getValue()));

        boiler.getView().findViewById(R.id.ot_settings_lo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click replaces the shown fragment, which shownFragment reads from the activity.
        Fragment ot = LocalSession.shownFragment((MainActivity) boiler.getActivity());
        assertTrue(ot instanceof OtSettingsFragment);
        OtSettingsViewModel otModel = ViewModelProviders.of(ot).get(OtSettingsViewModel.class);
        waitFor("OpenTherm values", () -> Boolean.FALSE.equals(otModel.getLoadingLiveData().getValue())
                && otModel.getOpenThermInfoLiveData().getValue() != null);
        // 42 and 50 are the controller's starting values for the return temperature and the
        // hot-water target.
        assertEquals(42f, otModel.getOpenThermInfoLiveData().getValue().getReturnTemp(), 0);
        assertEquals(Float.valueOf(50f), otModel.getDhwTargetLiveData().getValue());
        ot.getView().findViewById(R.id.heating_lo).performClick();
        otModel.setDhwTarget(45);
        otModel.useStreetSensor(true);
        otModel.setMaxBoilerPower(70);
        otModel.setDhwState(false);
        // This picks entry 2 of the manufacturer list. The phone stores its code, 768, rather than
        // the index.
        otModel.setBoilerManufacturer(ControllerConstants.boilerManufacturer.get(2));
        // B_OT_DHW_STATE is the key waited on as the sign that the OpenTherm save arrived; the
        // other keys are then read directly.
        waitFor("OpenTherm saved", () -> "OFF".equals(session.value("B_OT_DHW_STATE")));
        assertEquals("OFF", session.value("B_OT_CH_STATE"));
        // The setpoint may come back with or without .0, so that suffix is dropped before
        // comparing.
        assertEquals("45", session.value("B_OT_DHW_SETPOINT").replace(".0", ""));
        assertEquals("OPENTHERM", session.value("B_OUT_TS_TYPE"));
        assertEquals("70", session.value("B_OT_MAX_REL_MOD"));
        assertEquals(768, StorageProvider.getInstance(ot.getContext()).getBoilerManufacturer());

    }

    @Test
    public void weatherCurveFromBoilerControl() {
        session.controller.peek("B_ALGORITHM", "OTC");
        Fragment boiler = session.open(R.id.menu_nav_boiler_control);
        BoilerControlViewModel boilerModel = ViewModelProviders.of(boiler).get(BoilerControlViewModel.class);
        waitFor("boiler values", () -> Boolean.FALSE.equals(boilerModel.isProgressVisible().getValue())
                && Boolean.TRUE.equals(boilerModel.getOtcEnableLiveData().getValue()));
        boiler.getView().findViewById(R.id.weather_line_lo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment curve = LocalSession.shownFragment((MainActivity) boiler.getActivity());
        assertTrue(curve instanceof WeatherLineFragment);
        WeatherLineViewModel curveModel = ViewModelProviders.of(curve).get(WeatherLineViewModel.class);
        waitFor("curve values", () -> curveModel.getChartLineLiveData().getValue() != null);
        assertEquals(Float.valueOf(1.0f), curveModel.getCorrCoefLiveData().getValue());
        // coefficient 1.5: outdoor -20 gives 80
        assertEquals(80f, curveModel.getChartLineLiveData().getValue().get(1).getY(), 0.01);
        curveModel.setOtcCoef(2.0f);
        curveModel.setCorrCoef(0.5f);
        // Idling lets the setters' updates reach the screen before accept sends them.
        shadowOf(Looper.getMainLooper()).idle();
        curve.getView().findViewById(R.id.accept_btn).performClick();
        // The test waits on B_ROOM_COMP, then reads B_K; both are saved by the one accept.
        waitFor("curve saved", () -> "0.5".equals(session.value("B_ROOM_COMP")));
        assertEquals("2.0", session.value("B_K"));
    }
}
