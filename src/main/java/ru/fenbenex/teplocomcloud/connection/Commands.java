/*
 * Lists a second set of protocol keywords, mostly field and message names such as TS_PARAMS or
 * BOILER_STATE, as package-private string constants. The class itself is package-private, so
 * nothing outside this package can reference these names. Each value equals its field name except
 * BROADCAST_HEADER. None carries the GET_ or SET_ prefix used in Cloud2Commands, so the same idea
 * appears there under a different string.
 */
package ru.fenbenex.teplocomcloud.connection;

class Commands {
	static final String HANDSHAKE = "HANDSHAKE";
	/**
	 * The only constant whose value differs from its field name.
	 */
	static final String BROADCAST_HEADER = "TPRO";
	static final String KA = "KA";
	static final String DEVGUID = "DEVGUID";
	static final String ESP_MODE = "ESP_MODE";
	static final String DEV_VER = "DEV_VER";
	static final String ROOM_TARGET_MODE = "ROOM_TARGET_MODE";
	static final String RF_ATTACH = "RF_ATTACH";
	/**
	 * RF_ATTACH and RF_ATTACHED share a prefix, as do GSM_BALANCE and GSM_BALANCE_UPDATE, so they
	 * must be told apart with exact equals; a startsWith check on the shorter name would match
	 * both.
	 */
	static final String RF_ATTACHED = "RF_ATTACHED";
	static final String SMART_TIME = "SMART_TIME";
	static final String RELAY_PARAMS = "RELAY_PARAMS";
	static final String RELAY_TYPE = "RELAY_TYPE";
	static final String CLOUD_ACT_CODE = "CLOUD_ACT_CODE";
	static final String CLOUD_ACT_RESULT = "CLOUD_ACT_RESULT";
	static final String CLOUD_STATUS = "CLOUD_STATUS";
	static final String OUT_STATE = "OUT_STATE";
	static final String SMS_PHONE = "SMS_PHONE";
	static final String CONTROL_PHONE = "CONTROL_PHONE";
	static final String CALL_PHONE = "CALL_PHONE";
	static final String INFORMANT_STATE = "INFORMANT_STATE";
	static final String OT_ALARM = "OT_ALARM";
	static final String PWR_IN = "PWR_IN";
	static final String TS_PARAMS = "TS_PARAMS";
	static final String BOILER_STATE = "BOILER_STATE";
	static final String PWR_ALARM = "PWR_ALARM";
	static final String GSM_BALANCE = "GSM_BALANCE";
	static final String GSM_BALANCE_UPDATE = "GSM_BALANCE_UPDATE";

	static final String TEMP_MODE = "TEMP_MODE";
	static final String B_TARGET = "B_TARGET";
	static final String B_RELAY_TYPE = "B_RELAY_TYPE";
	static final String B_OUT_TS_TYPE = "B_OUT_TS_TYPE";
	static final String B_ROOM_TEMP_HYST = "B_ROOM_TEMP_HYST";
	static final String B_ALGORITHM = "B_ALGORITHM";
	static final String B_ROOM_COMP = "B_ROOM_COMP";
	static final String B_OT_INFO = "B_OT_INFO";
	static final String B_OT_ERR = "B_OT_ERR";
	static final String B_MAX_TCH = "B_MAX_TCH";
	static final String B_MIN_TCH = "B_MIN_TCH";
	static final String B_K = "B_K";
	static final String B_CONTROL = "B_CONTROL";
	static final String R_TARGET = "R_TARGET";
	static final String MANUAL_TEMP = "MANUAL_TEMP";
	static final String ECO_TEMP = "ECO_TEMP";
	static final String COMFORT_TEMP = "COMFORT_TEMP";
	static final String SCHEDULE = "SCHEDULE";
	// FW
	static final String COM_INFO = "COM_INFO";

	/**
	 * These differ from Cloud2Commands' START_FW_UPD and FW_UPD_DATA, so one set cannot stand in
	 * for the other.
	 */
	static final String FW_START = "FW_START";
	static final String FW_DATA = "FW_DATA";

	static final String RAP_CONFIG = "RAP_CONFIG";
	static final String AP_CONFIG = "AP_CONFIG";
	static final String INET_CONFIG = "INET_CONFIG";
	static final String RAP_NAME = "RAP_NAME";
	static final String RAP_PSW = "RAP_PSW";

	static final String RELAY_MODE = "RELAY_MODE";
	static final String EVENT_HISTORY = "EVENT_HISTORY";
	/**
	 * Never compares equal to Cloud2Commands.SET_EVENT_HISTORY_CLEAR, because the prefix differs.
	 */
	static final String EVENT_HISTORY_CLEAR = "EVENT_HISTORY_CLEAR";
	static final String CLOSE_SESSION = "CLOSE_SESSION";

	// SensorBox
	static final String TS_VALUE = "TS_VALUE";
	/**
	 * TS_SLOT_CLEAR, EVENT_HISTORY_CLEAR and CS_CLEAR use a bare _CLEAR suffix rather than the
	 * SET_..._CLEAR form of Cloud2Commands.
	 */
	static final String TS_SLOT = "TS_SLOT";
	static final String TS_PRESENCE = "TS_PRESENCE";
	static final String TS_SLOT_CLEAR = "TS_SLOT_CLEAR";
	static final String TS_INFO = "TS_INFO";
	static final String TS_ABS_ALARM = "TS_ABS_ALARM";

	static final String B_OT_CONN = "B_OT_CONN";
	static final String CS = "CS";
	static final String CS_INFO = "CS_INFO";
	static final String CS_CLEAR = "CS_CLEAR";
	static final String CS_STATE = "CS_STATE";
	static final String B_WINTER_STATE = "B_WINTER_STATE";
	static final String B_WINTER_TEMP = "B_WINTER_TEMP";
	static final String B_OT_CH_STATE = "B_OT_CH_STATE";
	static final String B_OT_DHW_STATE = "B_OT_DHW_STATE";
	static final String B_OT_DHW_SETPOINT = "B_OT_DHW_SETPOINT";
	static final String B_OT_MAX_REL_MOD = "B_OT_MAX_REL_MOD";
	static final String B_OT_RESET = "B_OT_RESET";
	/**
	 * BALANCE_MINIMUM, FREE_TS, TS_BOILER_HISTORY and TZ are the bare forms of Cloud2Commands
	 * names that add GET_ or SET_ in front.
	 */
	static final String BALANCE_MINIMUM = "BALANCE_MINIMUM";
	static final String FREE_TS = "FREE_TS";
	static final String TS_BOILER_HISTORY = "TS_BOILER_HISTORY";
	static final String TZ = "TZ";
}
