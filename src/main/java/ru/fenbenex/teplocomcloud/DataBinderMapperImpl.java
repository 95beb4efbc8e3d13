/*
 * Picks the generated binding class for an inflated layout and translates between layout tags,
 * layout resource ids and binding variable names. getDataBinder first turns an R.layout id into a
 * local number from 1 to 28 through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag
 * to equal the matching "layout/<name>_0" string before building the binding. getLayoutId runs the
 * other way, from a tag string to an R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns BR ids into names through InnerBrLookup. All three tables are static,
 * filled once in static initializers and only read afterwards, so they must list the same layouts
 * and ids.
 */
package ru.fenbenex.teplocomcloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.fenbenex.teplocomcloud.databinding.DialogRelaySettingsTimeEditBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentAboutBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentBoilerControlBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentDateTimeBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeControlBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeEventsBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentHomeSensorsBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentInformingBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentLicenseBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterContactBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterStartBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterWireBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentMasterWirelessBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentOtSettingsBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentRelaySettingsBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentScheduleBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentStartLocalConnBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentStartSignupBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentStartStartBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentTempHistoryBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentWeatherLineBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentWebDevicesBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentWebLoginBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.FragmentWifiGsmBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.ItemSensorBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.ItemSensorsContactBindingImpl;
import ru.fenbenex.teplocomcloud.databinding.ItemSensorsTempBindingImpl;

/**
 * Subclass of the data binding library's DataBinderMapper covering this module's 28 layouts.
 * Adding a layout means adding a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch
 * case in getDataBinder and a tag entry in InnerLayoutIdLookup; without them getDataBinder returns
 * null for that layout or getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * is kept to mean a layout this mapper does not own; the numbers follow the alphabetical order
     * of the layout names.
     */
    private static final int LAYOUT_DIALOGRELAYSETTINGSTIMEEDIT = 1;
    private static final int LAYOUT_FRAGMENTABOUT = 2;
    private static final int LAYOUT_FRAGMENTBOILERCONTROL = 3;
    private static final int LAYOUT_FRAGMENTDATETIME = 4;
    private static final int LAYOUT_FRAGMENTHOME = 5;
    private static final int LAYOUT_FRAGMENTHOMECONTROL = 6;
    private static final int LAYOUT_FRAGMENTHOMEEVENTS = 7;
    private static final int LAYOUT_FRAGMENTHOMESENSORS = 8;
    private static final int LAYOUT_FRAGMENTINFORMING = 9;
    private static final int LAYOUT_FRAGMENTLICENSE = 10;
    private static final int LAYOUT_FRAGMENTMASTERCONTACT = 11;
    private static final int LAYOUT_FRAGMENTMASTERSTART = 12;
    private static final int LAYOUT_FRAGMENTMASTERWIRE = 13;
    private static final int LAYOUT_FRAGMENTMASTERWIRELESS = 14;
    private static final int LAYOUT_FRAGMENTOTSETTINGS = 15;
    private static final int LAYOUT_FRAGMENTRELAYSETTINGS = 16;
    private static final int LAYOUT_FRAGMENTSCHEDULE = 17;
    private static final int LAYOUT_FRAGMENTSTARTLOCALCONN = 18;
    private static final int LAYOUT_FRAGMENTSTARTSIGNUP = 19;
    private static final int LAYOUT_FRAGMENTSTARTSTART = 20;
    private static final int LAYOUT_FRAGMENTTEMPHISTORY = 21;
    private static final int LAYOUT_FRAGMENTWEATHERLINE = 22;
    private static final int LAYOUT_FRAGMENTWEBDEVICES = 23;
    private static final int LAYOUT_FRAGMENTWEBLOGIN = 24;
    private static final int LAYOUT_FRAGMENTWIFIGSM = 25;
    private static final int LAYOUT_ITEMSENSOR = 26;
    private static final int LAYOUT_ITEMSENSORSCONTACT = 27;
    private static final int LAYOUT_ITEMSENSORSTEMP = 28;
    /**
     * Maps R.layout ids to the LAYOUT_ numbers above; 28 is only the initial capacity and equals
     * the number of entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

    static {
        // Values are written as literals and must equal the LAYOUT_ constant of the same layout,
        // since the switch in getDataBinder matches on those constants; for example
        // R.layout.fragment_home is stored with 5, which selects the LAYOUT_FRAGMENTHOME case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_relay_settings_time_edit, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boiler_control, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_time, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_control, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_events, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_sensors, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_informing, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_master_contact, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_master_start, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_master_wire, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_master_wireless, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ot_settings, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_relay_settings, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_local_conn, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_signup, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_start, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_history, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_line, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_devices, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_login, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_gsm, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sensor, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sensors_contact, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sensors_temp, 28);
    }

    /**
     * Builds the binding for a single root view: a layout outside the table yields null, a known
     * layout with no tag throws RuntimeException, a known layout with the wrong tag throws
     * IllegalArgumentException, and only the exact expected tag produces a new binding object on
     * each call.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put into the table comes back as 0, which the next check treats as
        // not handled.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be one of this module's, so views
            // of other layouts may be untagged without error.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Cases appear in the order 5 to 28 and then 1 to 4; order does not change which case
            // runs, and every number from 1 to 28 has a case that either returns or throws.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTHOME /* 5 */:
                    // The literal is the receiver of equals, so a tag of any type, or a String
                    // with another suffix such as "layout/fragment_home_1", is compared without a
                    // cast and just fails the test. Example: R.layout.fragment_home maps to 5, and
                    // a root tagged "layout/fragment_home_0" gets a new FragmentHomeBindingImpl.
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    // Reached only for a known layout whose root carries an unexpected tag; the
                    // message includes the received tag so it can be compared with the expected
                    // string.
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOMECONTROL /* 6 */:
                    if ("layout/fragment_home_control_0".equals(tag)) {
                        return new FragmentHomeControlBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_control is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOMEEVENTS /* 7 */:
                    if ("layout/fragment_home_events_0".equals(tag)) {
                        return new FragmentHomeEventsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_events is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOMESENSORS /* 8 */:
                    if ("layout/fragment_home_sensors_0".equals(tag)) {
                        return new FragmentHomeSensorsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_sensors is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTINFORMING /* 9 */:
                    if ("layout/fragment_informing_0".equals(tag)) {
                        return new FragmentInformingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_informing is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLICENSE /* 10 */:
                    if ("layout/fragment_license_0".equals(tag)) {
                        return new FragmentLicenseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMASTERCONTACT /* 11 */:
                    if ("layout/fragment_master_contact_0".equals(tag)) {
                        return new FragmentMasterContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_master_contact is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMASTERSTART /* 12 */:
                    if ("layout/fragment_master_start_0".equals(tag)) {
                        return new FragmentMasterStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_master_start is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMASTERWIRE /* 13 */:
                    if ("layout/fragment_master_wire_0".equals(tag)) {
                        return new FragmentMasterWireBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_master_wire is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMASTERWIRELESS /* 14 */:
                    if ("layout/fragment_master_wireless_0".equals(tag)) {
                        return new FragmentMasterWirelessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_master_wireless is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTOTSETTINGS /* 15 */:
                    if ("layout/fragment_ot_settings_0".equals(tag)) {
                        return new FragmentOtSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ot_settings is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRELAYSETTINGS /* 16 */:
                    if ("layout/fragment_relay_settings_0".equals(tag)) {
                        return new FragmentRelaySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_relay_settings is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSCHEDULE /* 17 */:
                    if ("layout/fragment_schedule_0".equals(tag)) {
                        return new FragmentScheduleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSTARTLOCALCONN /* 18 */:
                    if ("layout/fragment_start_local_conn_0".equals(tag)) {
                        return new FragmentStartLocalConnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_start_local_conn is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSTARTSIGNUP /* 19 */:
                    if ("layout/fragment_start_signup_0".equals(tag)) {
                        return new FragmentStartSignupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_start_signup is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSTARTSTART /* 20 */:
                    if ("layout/fragment_start_start_0".equals(tag)) {
                        return new FragmentStartStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_start_start is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPHISTORY /* 21 */:
                    if ("layout/fragment_temp_history_0".equals(tag)) {
                        return new FragmentTempHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_temp_history is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWEATHERLINE /* 22 */:
                    if ("layout/fragment_weather_line_0".equals(tag)) {
                        return new FragmentWeatherLineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_weather_line is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWEBDEVICES /* 23 */:
                    if ("layout/fragment_web_devices_0".equals(tag)) {
                        return new FragmentWebDevicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_web_devices is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWEBLOGIN /* 24 */:
                    if ("layout/fragment_web_login_0".equals(tag)) {
                        return new FragmentWebLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_web_login is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWIFIGSM /* 25 */:
                    if ("layout/fragment_wifi_gsm_0".equals(tag)) {
                        return new FragmentWifiGsmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wifi_gsm is invalid. Received: " + tag);
                case LAYOUT_ITEMSENSOR /* 26 */:
                    if ("layout/item_sensor_0".equals(tag)) {
                        return new ItemSensorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sensor is invalid. Received: " + tag);
                case LAYOUT_ITEMSENSORSCONTACT /* 27 */:
                    if ("layout/item_sensors_contact_0".equals(tag)) {
                        return new ItemSensorsContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sensors_contact is invalid. Received: " + tag);
                case LAYOUT_ITEMSENSORSTEMP /* 28 */:
                    if ("layout/item_sensors_temp_0".equals(tag)) {
                        return new ItemSensorsTempBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sensors_temp is invalid. Received: " + tag);
                // Cases 1 to 4 follow the same pattern as the ones above: the tag must equal the
                // layout name with the "layout/" prefix and the "_0" suffix.
                case LAYOUT_DIALOGRELAYSETTINGSTIMEEDIT /* 1 */:
                    if ("layout/dialog_relay_settings_time_edit_0".equals(tag)) {
                        return new DialogRelaySettingsTimeEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_relay_settings_time_edit is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTABOUT /* 2 */:
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new FragmentAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBOILERCONTROL /* 3 */:
                    if ("layout/fragment_boiler_control_0".equals(tag)) {
                        return new FragmentBoilerControlBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_boiler_control is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDATETIME /* 4 */:
                    if ("layout/fragment_date_time_0".equals(tag)) {
                        return new FragmentDateTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_date_time is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local
        // number from 1 to 28 either returns or throws inside the switch.
        return null;
    }

    /**
     * Overload for a layout whose root is given as several views; for this module's layouts it
     * never builds a binding, it only returns null or throws.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 means the layout is not one of this module's.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked; an unknown layout and a tagged first view both end
        // in null.
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        // A known layout whose first view has no tag raises the same error as in the single-view
        // overload.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a tag string such as "layout/fragment_about_0" to
     * R.layout.fragment_about; a null or unknown tag returns 0, the same value that marks a
     * missing key in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The null check runs first and short-circuits, and the assignment inside the condition
        // keeps the HashMap result so a tag with no entry is caught before the value is used.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // Unboxing happens only after the null test, so a missing key cannot cause a
        // NullPointerException here.
        return tmpVal.intValue();
    }

    /**
     * Returns the name stored for a BR id, for example 2 gives "model"; SparseArray.get yields
     * null for an id with no entry, such as 4.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a new one-element list on each call, holding a fresh instance of the base adapters
     * package's DataBinderMapperImpl, which shares this class's simple name and so is written with
     * its full package.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: as a nested static class it is initialized on first use, so the BR name table
     * is built only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * Keys match the values of the BR constants _all, boiler, model and sensor; a new BR field
         * needs an entry here or its id converts to null.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "boiler");
            sKeys.put(2, "model");
            sKeys.put(3, "sensor");
        }
    }

    /**
     * Holder class initialized on first use, so the tag table is built only when getLayoutId first
     * reads it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Maps each tag string to its R.layout id; its 28 keys must be the same strings the switch
         * in getDataBinder compares against, and 28 is the requested initial capacity, not a
         * limit.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(28);

        static {
            // Tag format is "layout/" plus the layout name plus "_0"; for example
            // "layout/dialog_relay_settings_time_edit_0" returns
            // R.layout.dialog_relay_settings_time_edit.
            sKeys.put("layout/dialog_relay_settings_time_edit_0", R.layout.dialog_relay_settings_time_edit);
            sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
            sKeys.put("layout/fragment_boiler_control_0", R.layout.fragment_boiler_control);
            sKeys.put("layout/fragment_date_time_0", R.layout.fragment_date_time);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_home_control_0", R.layout.fragment_home_control);
            sKeys.put("layout/fragment_home_events_0", R.layout.fragment_home_events);
            sKeys.put("layout/fragment_home_sensors_0", R.layout.fragment_home_sensors);
            sKeys.put("layout/fragment_informing_0", R.layout.fragment_informing);
            sKeys.put("layout/fragment_license_0", R.layout.fragment_license);
            sKeys.put("layout/fragment_master_contact_0", R.layout.fragment_master_contact);
            sKeys.put("layout/fragment_master_start_0", R.layout.fragment_master_start);
            sKeys.put("layout/fragment_master_wire_0", R.layout.fragment_master_wire);
            sKeys.put("layout/fragment_master_wireless_0", R.layout.fragment_master_wireless);
            sKeys.put("layout/fragment_ot_settings_0", R.layout.fragment_ot_settings);
            sKeys.put("layout/fragment_relay_settings_0", R.layout.fragment_relay_settings);
            sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
            sKeys.put("layout/fragment_start_local_conn_0", R.layout.fragment_start_local_conn);
            sKeys.put("layout/fragment_start_signup_0", R.layout.fragment_start_signup);
            sKeys.put("layout/fragment_start_start_0", R.layout.fragment_start_start);
            sKeys.put("layout/fragment_temp_history_0", R.layout.fragment_temp_history);
            sKeys.put("layout/fragment_weather_line_0", R.layout.fragment_weather_line);
            sKeys.put("layout/fragment_web_devices_0", R.layout.fragment_web_devices);
            sKeys.put("layout/fragment_web_login_0", R.layout.fragment_web_login);
            sKeys.put("layout/fragment_wifi_gsm_0", R.layout.fragment_wifi_gsm);
            sKeys.put("layout/item_sensor_0", R.layout.item_sensor);
            sKeys.put("layout/item_sensors_contact_0", R.layout.item_sensors_contact);
            sKeys.put("layout/item_sensors_temp_0", R.layout.item_sensors_temp);
        }
    }
}
