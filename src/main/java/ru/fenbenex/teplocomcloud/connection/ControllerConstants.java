/*
 * Gathers the string tokens, picker ranges, sensor-function descriptions and small lookup tables
 * shared by the connection code. The fields declared directly in the class are static final, and
 * the nested MODE and BOUNDS classes hold only compile-time constants, so nothing needs
 * instantiating. AIR_CONTROL_VALUES is the one field computed by a method call during class
 * initialisation. Two SparseIntArray tables are filled once in static blocks, and the SensorFunc
 * enum bundles an id, a command code, a temperature range and a label resource for each sensor
 * function.
 */
package ru.fenbenex.teplocomcloud.connection;

import android.util.SparseIntArray;

import ru.fenbenex.teplocomcloud.R;

public class ControllerConstants {

    /**
     * GET_INFO in COMMANDS starts with this same character but spells it out instead of referring
     * to this field, so changing the delimiter here leaves GET_INFO unchanged.
     */
    public static final String VALUE_DELIM = "=";
    public static final String OT = "OT";

    /**
     * Package-private and static, so these tokens are visible only inside the connection package.
     * MANUAL has the same text here as in the public MODE class.
     */
    static class COMMANDS {
        static final String BOILER_ALG_OTC = "OTC";
        static final String BOILER_ALG_TERMOSTAT = "THERMOSTAT";
        static final String BOILER_MODE_RELAY = "RELAY";
        static final String CLOSED_ALARM_CSS = "CLOSED_ALARM_CSS";
        static final String CLOSED_CSS = "CLOSED_CSS";
        static final String CONTROL_AIR = "AIR";
        static final String CONTROL_BOILER = "BOILER";
        static final String DHW_ON = "DHW_ON";
        static final String DHW_OFF = "DHW_OFF";
        static final String FLAME_STATUS = "FLAME_ON";
        static final String GET_INFO = "=?";
        static final String IN = "IN";
        static final String MANUAL = "MANUAL";
        static final String NO_DATA = "NO_DATA";
        static final String NO_DHW = "NO_DHW";
        static final String NO_ERROR = "NO_ERROR";
        static final String NO_OT = "NO_OT";
        static final String NO_OT_CONN = "NO_OT_CONN";
        static final String OPENED_ALARM_CSS = "OPENED_ALARM_CSS";
        static final String OPENED_CSS = "OPENED_CSS";
        static final String OPENTHERM = "OPENTHERM";
        static final String OT_OFF = "OT_OFF";
        static final String OT_ON = "OT_ON";
        static final String RELAY_TYPE_NC = "NC";
        static final String RELAY_TYPE_NO = "NO";
        static final String STATUS_HIGH = "HIGH";
        static final String STATUS_LOW = "LOW";
        static final String STATUS_NORM = "NORM";
        static final String STATUS_OFF = "OFF";
        static final String STATUS_ON = "ON";
        static final String STATUS_OK = "OK";
        static final String TEMP = "TEMP";
        static final String TIME = "TIME";
        static final String TYPE_STANDARD = "STANDARD";
        static final String UNKNOWN_CMD = "UNKNOWN_CMD";
    }

    /**
     * A non-static inner class, yet its fields can be read as ControllerConstants.MODE.AUTO
     * without any instance, because they are compile-time constants.
     */
    public class MODE {
        public static final String AUTO = "AUTO";
        public static final String COMFORT = "COMFORT";
        public static final String ECO = "ECO";
        public static final String MANUAL = "MANUAL";
    }

    /**
     * The defaults sit at the low end of the matching picker ranges below. The air defaults of 5
     * equal COMFORT_TEMP_MIN_BY_AIR and ECO_TEMP_MIN_BY_AIR, the boiler defaults of 30 equal the
     * _BY_TRANSF minimums, and RELAY_MIN to RELAY_MAX spans 5 to 90.
     */
    public class BOUNDS {
        public static final float COMFORT_AIR_DEFAULT = 5;
        public static final float COMFORT_BOILER_DEFAULT = 30;
        public static final float ECO_AIR_DEFAULT = 5;
        public static final float ECO_BOILER_DEFAULT = 30;
        public static final float HYSTERESIS_DEFAULT = 1;
        public static final int RELAY_MAX = 90;
        public static final int RELAY_MIN = 5;
        public static final float TEMP_DEFAULT = 20;
    }

    /**
     * The minimum and maximum temperature settings share the same integer range, -55 to 100 in
     * steps of 1, which gives 156 selectable values each.
     */
    public static final int MIN_TEMPERATURE_LOWER_BOUND = -55;
    public static final int MIN_TEMPERATURE_UPPER_BOUND = 100;
    public static final int MIN_TEMPERATURE_STEP = 1;

    public static final int MAX_TEMPERATURE_LOWER_BOUND = -55;
    public static final int MAX_TEMPERATURE_UPPER_BOUND = 100;
    public static final int MAX_TEMPERATURE_STEP = 1;

    //Balance
    public static final int BALANCE_MIN_INFORM_VALUE = 0;
    /**
     * Starting at 0 in steps of 5, the balance range covers 0, 5, ..., 150, which is 31 positions.
     */
    public static final int BALANCE_MAX_INFORM_VALUE = 150;
    public static final int BALANCE_STEP = 5;
    //Day segments
    public static final int MORNING = 0;
    /**
     * Segments are consecutive indexes starting at MORNING = 0, so they can index a four-element
     * array in the order morning, day, evening, night.
     */
    public static final int DAY = 1;
    public static final int EVENING = 2;
    public static final int NIGHT = 3;

    //Picker
    public static final float COMFORT_TEMP_MIN_BY_AIR = 5;
    /**
     * The air limits give (40 - 5) / 0.5 + 1 = 71 positions at COMFORT_TEMP_STEP, and the
     * _BY_TRANSF limits give (90 - 30) / 0.5 + 1 = 121; the ECO constants below repeat the same
     * numbers.
     */
    public static final float COMFORT_TEMP_MAX_BY_AIR = 40;
    public static final float COMFORT_TEMP_MIN_BY_TRANSF = 30;
    public static final float COMFORT_TEMP_MAX_BY_TRANSF = 90;
    public static final float COMFORT_TEMP_STEP = 0.5f;

    public static final float ECO_TEMP_MIN_BY_AIR = 5;
    public static final float ECO_TEMP_MAX_BY_AIR = 40;
    public static final float ECO_TEMP_MIN_BY_TRANSF = 30;
    public static final float ECO_TEMP_MAX_BY_TRANSF = 90;
    public static final float ECO_TEMP_STEP = 0.5f;

    /**
     * Both transfer ranges run from 10 to 90 in integer steps, which gives 81 values each.
     */
    public static final int TRANSFER_MAX_VALUE_LOWER_BOUND = 10;
    public static final int TRANSFER_MAX_VALUE_UPPER_BOUND = 90;
    public static final int TRANSFER_MAX_VALUE_STEP = 1;

    public static final int TRANSFER_MIN_VALUE_LOWER_BOUND = 10;
    public static final int TRANSFER_MIN_VALUE_UPPER_BOUND = 90;
    public static final int TRANSFER_MIN_VALUE_STEP = 1;

    public static final float OTC_MIN_VALUE = 0f;
    public static final float OTC_MAX_VALUE = 4f;
    public static final float CORR_COEFF_MIN_VALUE = 0f;
    public static final float CORR_COEFF_MAX_VALUE = 5f;
    /**
     * From 0.2 to 10 in steps of 0.1 there are (10 - 0.2) / 0.1 + 1 = 99 positions. Because 0.1f
     * has no exact binary form, adding the step repeatedly in float accumulates rounding error.
     */
    public static final float HISTERESIS_MIN_VALUE = .2f;
    public static final float HISTERESIS_RELAY_MAX_VALUE = 10f;
    public static final float HISTERESIS_RELAY_STEP = .1f;
    public static final float HISTERESIS_CHANGE_STEP = .1f;
    /**
     * The _BY_AIR pair feeds getPickerAirValues and matches the 5 to 40 air pickers. The
     * _BY_TRANSF pair tops out at 60, below the 90 used by the comfort and eco pickers.
     */
    public static final int CONTROL_MODE_MAX_VALUE_BY_TRANSF = 60;
    public static final int CONTROL_MODE_MIN_VALUE_BY_TRANSF = 30;
    public static final int CONTROL_MODE_MAX_VALUE_BY_AIR = 40;
    public static final int CONTROL_MODE_MIN_VALUE_BY_AIR = 5;

    /**
     * Both hysteresis maximums share HISTERESIS_MIN_VALUE of 0.2 as their lower end.
     */
    public static final float HISTERESIS_MAX_VALUE_BY_AIR = 5f;
    public static final float HISTERESIS_MAX_VALUE_BY_TRANSF = 10f;

    public static final String SENSOR_TEMP = "TS";
    public static final String SENSOR_TEMP_ABS = "TS_ABS";
    public static final String SENSOR_CONTACT = "CS";

    /**
     * The default of 40 lies inside the 35 to 60 range, which gives 26 integer positions.
     */
    public static final float DHW_TARGET_DEFAULT = 40;
    public static final int DHW_TARGET_MIN_VALUE = 35;
    public static final int DHW_TARGET_MAX_VALUE = 60;
    public static final int DHW_TARGET_STEP = 1;

    public static final int TEMPERATURE_SENSOR_TYPE_WIRED = 1;
    public static final int TEMPERATURE_SENSOR_TYPE_WIRELESS = 2;

    public static final String WIRELESS_SENSOR_DETACHED_STS = "000000000000000000000000";

    public static final int BOILER_POWER_MIN = 0;
    public static final int BOILER_POWER_MAX = 100;
    public static final int BOILER_POWER_STEP = 1;

    /**
     * Computed during class initialisation. The CONTROL_MODE_*_BY_AIR values it reads are
     * compile-time constants inlined into the method, so they are never seen at their default 0
     * here.
     */
    public static final String[] AIR_CONTROL_VALUES = getPickerAirValues();

    // Values from 5.0 to 40.0 in steps of 0.5
    public static String[] getPickerAirValues() {
        double min = CONTROL_MODE_MIN_VALUE_BY_AIR;
        // The int difference 35 divided by the double 0.5 gives 70.0, which is cast to 70, plus
        // one slot for the upper end, giving 71 entries.
        String[] air = new String[(int) ((CONTROL_MODE_MAX_VALUE_BY_AIR - CONTROL_MODE_MIN_VALUE_BY_AIR) / 0.5) + 1];
        for (int i = 0; i < air.length; i++) {
            air[i] = String.valueOf(min);
            // Adding 0.5 to a double is exact in binary, so String.valueOf gives "5.0", "5.5" and
            // so on with no rounding noise. Each call builds a new array.
            min += .5;
        }
        return air;
    }

    /**
     * Lookups by number go through id, not ordinal(), although ids 0 to 4 happen to match
     * declaration order. cmd is not unique: FUNC_NOTHING and FUNC_INFORMATOR both use 0, so a
     * constant cannot be found back from its cmd alone.
     */
    public enum SensorFunc {
        FUNC_NOTHING(0, 0, 10, 40, R.string.home_master_type_nothing),
        FUNC_INFORMATOR(1, 0, 10, 40, R.string.home_master_type_informator),
        FUNC_BOILER(2, 1, 25, 90, R.string.home_master_wire_type_boiler),
        FUNC_INNER(3, 2, 15, 35, R.string.home_master_type_inner),
        FUNC_OUT(4, 3, -20, 50, R.string.home_master_type_out);

        private int id;
        private int resourseTypeRes;
        private int cmd;
        private int tmin;
        private int tmax;

        /**
         * The parameters run id, cmd, tmin, tmax, resource, which differs from the field
         * declaration order; new constants must follow the parameter order.
         */
        SensorFunc(int i, int cmd, int tmin, int tmax, int resourceId) {
            this.resourseTypeRes = resourceId;
            this.cmd = cmd;
            this.tmin = tmin;
            this.tmax = tmax;
            this.id = i;
        }

        /**
         * Scans values() linearly, which copies the array on each call. An unmatched number such
         * as 7 or -1 returns FUNC_NOTHING rather than null, so an unknown number looks the same to
         * callers as 0.
         */
        public static SensorFunc getByNum(int num) {
            for (SensorFunc sensorFunc : SensorFunc.values()) {
                if (sensorFunc.id == num)
                    return sensorFunc;
            }
            return FUNC_NOTHING;
        }

        public int getResourseTypeRes() {
            return resourseTypeRes;
        }

        public int getValue() {
            return id;
        }

        public int getTMax() {
            return tmax;
        }

        public int getTmin() {
            return tmin;
        }

        public int getCmd() {
            return cmd;
        }
    }

    /**
     * As a compile-time constant, its value is inlined into every class that reads it, so changing
     * it takes effect only when those classes are recompiled.
     */
    public static final boolean IS_FIRMWARE_UPDATE_CRITICAL = false;

    /**
     * Keys 0 to 10 are appended in ascending order, which lets append place each one at the end
     * without searching. The values do not rise with the key: key 8 maps to 256, below key 1's
     * 512. A plain get on a key outside 0 to 10 returns 0, the same as key 0.
     */
    public static final SparseIntArray boilerManufacturer = new SparseIntArray();

    static {
        boilerManufacturer.append(0, 0);
        boilerManufacturer.append(1, 512);
        boilerManufacturer.append(2, 768);
        boilerManufacturer.append(3, 1024);
        boilerManufacturer.append(4, 1280);
        boilerManufacturer.append(5, 1536);
        boilerManufacturer.append(6, 1792);
        boilerManufacturer.append(7, 2048);
        boilerManufacturer.append(8, 256);
        boilerManufacturer.append(9, 2304);
        boilerManufacturer.append(10, 4096);
    }

    /**
     * Key k maps to 2 * k, so for example 3 maps to 6. As with boilerManufacturer, a plain get on
     * a missing key returns 0, indistinguishable from key 0.
     */
    public static final SparseIntArray relaySettings = new SparseIntArray();

    static {
        relaySettings.append(0, 0);
        relaySettings.append(1, 2);
        relaySettings.append(2, 4);
        relaySettings.append(3, 6);
    }
}
