/*
 * Defines string constants for answer statuses, connection modes and results, plus two numeric
 * response codes.
 */
package ru.fenbenex.teplocomcloud.connection;

public class AnswerCode {
	public static final String UNKNOWN = "UNKNOWN";
	public static final String NO_DATA = "NO_DATA";
	public static final String WRONG_FORMAT = "WRONG_FORMAT";
	public static final String GSM_OFF = "GSM_OFF";
	public static final String NO_RESPONSE = "NO_RESPONSE";
	public static final String NO_OT = "NO_OT"; // (контроллера нет на линии)
	public static final String NO_OT_CONN = "NO_OT_CONN"; // (нет связи с контроллером)
	public static final String OK = "OK";
	public static final String ERROR = "ERROR";
	public static final String WRONG_CODE = "WRONG_CODE";
	/**
	 * These are the bare values ON and OFF, without the BOILER_STATE prefix.
	 */
	public static final String BOILER_STATE_ON = "ON";
	public static final String BOILER_STATE_OFF = "OFF";
	public static final String UNKNOWN_CMD = "UNKNOWN_CMD";
	public static final String GPRS = "GPRS";
	public static final String WIFI = "WIFI";
	public static final String BOTH = "BOTH";
	/**
	 * Same value as OK, so a plain string comparison cannot tell a handshake answer from a general
	 * one; the same holds for HANDSHAKE_ERROR and ERROR.
	 */
	public static final String HANDSHAKE_OK = "OK";
	public static final String HANDSHAKE_ALREADY = "ALREADY";
	public static final String HANDSHAKE_ERROR = "ERROR";
	public static final String UNKNOWN_RESULT = "UNKNOWN_RESULT";
	public static final String ESP_STATION = "STATION";
	public static final String ESP_AP = "AP";
	public static final String ALREADY_ACTIVATED = "ALREADY_ACTIVATED";
	public static final String SUCCESSFULL_ACTIVATION = "SUCCESSFULL_ACTIVATION";
	public static final String GSM_NO_SIM = "GSM_NO_SIM";
	public static final String ACCESS_DENIED = "ACCESS_DENIED";

	public static final String EMPTY = "EMPTY";

	/**
	 * 200 and 204 equal the HTTP status codes for OK and No Content.
	 */
	public static final int RESPONSE_SUCCESS = 200;
	public static final int RESPONSE_NO_CONTENT = 204;

}
