/*
 * Holds the command strings used by Cloud2Api's @Command annotations. Every constant here
 * annotates one Cloud2Api method, and every method there uses one of these constants. Each value
 * equals its field name, so the string for a command can be read straight off the constant. The
 * fields are package-private static final literals, which keeps them inside this package and lets
 * them serve as annotation values.
 */
package ru.fenbenex.teplocomcloud.connection;

public class Cloud2Commands {
	/**
	 * This is the command name itself; Commands.BROADCAST_HEADER holds a different value, so the
	 * two are not interchangeable.
	 */
	static final String BROADCAST = "BROADCAST";
	/**
	 * The three FW_UPD constants are not listed in any call order, and field order in this class
	 * carries no meaning.
	 */
	static final String FINISH_FW_UPD = "FINISH_FW_UPD";
	static final String START_FW_UPD = "START_FW_UPD";
	static final String FW_UPD_DATA = "FW_UPD_DATA";
	static final String GET_ACCOUNT_CONF = "GET_ACCOUNT_CONF";
	static final String GET_CS = "GET_CS";
	static final String GET_EVENT_HISTORY = "GET_EVENT_HISTORY";
	static final String GET_INFORMANT_STATE = "GET_INFORMANT_STATE";
	static final String GET_OUT_STATE = "GET_OUT_STATE";
	static final String GET_SMS_PHONE = "GET_SMS_PHONE";
	static final String GET_CALL_PHONE = "GET_CALL_PHONE";
	static final String GET_CLOUD_CONF = "GET_CLOUD_CONF";
	static final String GET_TS = "GET_TS";
	static final String GET_FW_VER = "GET_FW_VER";
	/**
	 * SYS_RESET, WIFI_RESET and SET_DEFAULT are sent without a payload, since their Cloud2Api
	 * methods take no argument.
	 */
	static final String SYS_RESET = "SYS_RESET";
	static final String WIFI_RESET = "WIFI_RESET";
	static final String SET_DEFAULT = "SET_DEFAULT";
	static final String SET_BOILER = "SET_BOILER";
	static final String SET_INFORMANT_STATE = "SET_INFORMANT_STATE";
	static final String SET_WIFI_MODE = "SET_WIFI_MODE";
	static final String SET_WIFI_STA_CONF = "SET_WIFI_STA_CONF";
	static final String GET_OUTDOOR_AVERAGE = "GET_OUTDOOR_AVERAGE";
	static final String GET_FREE_TS = "GET_FREE_TS";
	static final String GET_BOILER_HISTORY = "GET_BOILER_HISTORY";
	static final String GET_TS_BOILER_HISTORY = "GET_TS_BOILER_HISTORY";
	/**
	 * Used by Cloud2Api.setTsBoilerHistoryClear.
	 */
	static final String SET_TS_BOILER_HISTORY_CLEAR = "SET_TS_BOILER_HISTORY_CLEAR";
	static final String GET_TS_HISTORY = "GET_TS_HISTORY";
	static final String SET_BALANCE_MINIMUM = "SET_BALANCE_MINIMUM";
	static final String GET_BALANCE_MINIMUM = "GET_BALANCE_MINIMUM";
	static final String SET_EVENT_HISTORY_CLEAR = "SET_EVENT_HISTORY_CLEAR";
	static final String GET_WIFI_MODE = "GET_WIFI_MODE";
	static final String GET_GSM_SIM = "GET_GSM_SIM";
	static final String GET_WIFI_CHL = "GET_WIFI_CHL";
	static final String SET_WIFI_CHL = "SET_WIFI_CHL";
	static final String SET_WIFI_AP_CONF = "SET_WIFI_AP_CONF";
	static final String KEEP_ALIVE = "KEEP_ALIVE";
	/**
	 * The SET_OT_ group has no GET_ counterparts; GET_OT_CONN is the only OT read in this class.
	 */
	static final String SET_OT_RESET = "SET_OT_RESET";
	static final String SET_OT_MAX_REL_MOD = "SET_OT_MAX_REL_MOD";
	static final String SET_OT_DHW_SETPOINT = "SET_OT_DHW_SETPOINT";
	static final String SET_OT_CH_DHW_STATE = "SET_OT_CH_DHW_STATE";
	static final String SET_IN_RELAY = "SET_IN_RELAY";
	static final String SET_OUT_STATE = "SET_OUT_STATE";
	static final String SET_RELAY = "SET_RELAY";
	static final String SET_TEMP_RELAY = "SET_TEMP_RELAY";
	static final String SET_TIME_RELAY = "SET_TIME_RELAY";
	static final String SET_CONTROL_PHONE = "SET_CONTROL_PHONE";
	static final String SET_CALL_PHONE = "SET_CALL_PHONE";
	/**
	 * A value is the exact string an annotation carries, so renaming one changes what is sent.
	 * Keep each field name and its value equal when adding commands, as every existing entry does.
	 */
	static final String SET_ACCOUNT_CONF = "SET_ACCOUNT_CONF";
	static final String SET_INET = "SET_INET";
	static final String GET_CONTROL_PHONE = "GET_CONTROL_PHONE";
	static final String GET_BOILER = "GET_BOILER";
	static final String SET_SCHEDULE = "SET_SCHEDULE";
	static final String GET_SCHEDULE = "GET_SCHEDULE";
	static final String SET_CALENDAR = "SET_CALENDAR";
	static final String GET_CALENDAR = "GET_CALENDAR";
	static final String SET_CS = "SET_CS";
	static final String GET_INET = "GET_INET";
	static final String GET_PWR = "GET_PWR";
	static final String GET_IN_RELAY = "GET_IN_RELAY";
	static final String GET_OT_CONN = "GET_OT_CONN";
	static final String GET_RELAY = "GET_RELAY";
	static final String GET_TEMP_RELAY = "GET_TEMP_RELAY";
	static final String GET_TIME_RELAY = "GET_TIME_RELAY";
	static final String SET_TS = "SET_TS";
	static final String SET_TZ = "SET_TZ";
	static final String GET_TZ = "GET_TZ";
	static final String GET_WIFI_AP_CONF = "GET_WIFI_AP_CONF";
	static final String GET_WIFI_STA_CONF = "GET_WIFI_STA_CONF";
	/**
	 * GET_GSM_STORED_BALANCE and GET_GSM_BALANCE are separate commands with different strings.
	 */
	static final String GET_GSM_STORED_BALANCE = "GET_GSM_STORED_BALANCE";
	static final String GET_GSM_BALANCE = "GET_GSM_BALANCE";
	static final String SET_SMS_PHONE = "SET_SMS_PHONE";
	static final String SET_RF_TEST = "SET_RF_TEST";
	static final String GET_RF_TEST = "GET_RF_TEST";
	static final String SET_KEY_TEST = "SET_KEY_TEST";
	static final String GET_KEY_TEST = "GET_KEY_TEST";
	static final String SET_LED_TEST = "SET_LED_TEST";
	static final String SET_BEEP_TEST = "SET_BEEP_TEST";
	static final String SET_EEPROM_TEST = "SET_EEPROM_TEST";
	static final String SET_RF_CAPTURE = "SET_RF_CAPTURE";
	static final String GET_RF_CAPTURE = "GET_RF_CAPTURE";
	static final String GET_RF_INFO = "GET_RF_INFO";
	static final String SET_ALARM = "SET_ALARM";
	static final String GET_ALARM = "GET_ALARM";
}
