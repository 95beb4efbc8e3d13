/*
 * Declares the commands as Java methods. Each method carries a @Command annotation whose value is
 * the matching string constant from Cloud2Commands, and the method names mirror those constants in
 * camel case. Every method returns void, so no answer comes back through the call itself. Methods
 * with a String parameter pair a payload with their command, while the others declare none.
 * Cloud2Commands keeps its constants package-private, so this interface must stay in the same
 * package to reference them.
 */
package ru.fenbenex.teplocomcloud.connection;

import obbemex.annotation.Command;

public interface Cloud2Api {

	@Command(Cloud2Commands.BROADCAST)
	void broadcast();

	/**
	 * Of the three FW_UPD commands, this one and finishFwUpd take an argument, while startFwUpd
	 * takes none.
	 */
	@Command(Cloud2Commands.FW_UPD_DATA)
	void fwUpdData(String partNumber);

	@Command(Cloud2Commands.START_FW_UPD)
	void startFwUpd();

	@Command(Cloud2Commands.GET_ACCOUNT_CONF)
	void getAccountConf();

	/**
	 * getCs and getTs take a data string, unlike the other get methods, which take nothing.
	 */
	@Command(Cloud2Commands.GET_CS)
	void getCs(String data);

	@Command(Cloud2Commands.GET_EVENT_HISTORY)
	void getEventHistory();

	@Command(Cloud2Commands.GET_INFORMANT_STATE)
	void getInformantState();

	@Command(Cloud2Commands.GET_OUT_STATE)
	void getOutState();

	@Command(Cloud2Commands.GET_SMS_PHONE)
	void getSmsPhone();

	@Command(Cloud2Commands.GET_CALL_PHONE)
	void getCallPhone();

	@Command(Cloud2Commands.GET_CLOUD_CONF)
	void getCloudConf();

	@Command(Cloud2Commands.GET_TS)
	void getTs(String data);

	@Command(Cloud2Commands.GET_FW_VER)
	void getFwVer();

	@Command(Cloud2Commands.SYS_RESET)
	void sysReset();

	@Command(Cloud2Commands.WIFI_RESET)
	void wifiReset();

	@Command(Cloud2Commands.SET_DEFAULT)
	void setDefault();

	@Command(Cloud2Commands.SET_BOILER)
	void setBoiler();

	/**
	 * Every set method here that takes a String (informant state, wifi mode, STA, AP and channel
	 * settings, account conf, calendar, CS, TS, TZ, RF capture) has a get method with the same
	 * suffix.
	 */
	@Command(Cloud2Commands.SET_INFORMANT_STATE)
	void setInformantState(String state);

	@Command(Cloud2Commands.SET_WIFI_MODE)
	void setWifiMode(String data);

	@Command(Cloud2Commands.SET_WIFI_STA_CONF)
	void setWifiStaConf(String data);

	@Command(Cloud2Commands.GET_OUTDOOR_AVERAGE)
	void getOutdoorAverage();

	@Command(Cloud2Commands.GET_FREE_TS)
	void getFreeTs();

	@Command(Cloud2Commands.GET_BOILER_HISTORY)
	void getBoilerHistory();

	@Command(Cloud2Commands.GET_TS_BOILER_HISTORY)
	void getTsBoilerHistory();

	@Command(Cloud2Commands.SET_TS_BOILER_HISTORY_CLEAR)
	void setTsBoilerHistoryClear();

	@Command(Cloud2Commands.GET_TS_HISTORY)
	void getTsHistory();

	@Command(Cloud2Commands.SET_BALANCE_MINIMUM)
	void setBalanceMinimum();

	@Command(Cloud2Commands.GET_BALANCE_MINIMUM)
	void getBalanceMinimum();

	@Command(Cloud2Commands.FINISH_FW_UPD)
	void finishFwUpd(String hash);

	/**
	 * setEventHistoryClear and setTsBoilerHistoryClear are the two clear commands, and neither
	 * takes an argument.
	 */
	@Command(Cloud2Commands.SET_EVENT_HISTORY_CLEAR)
	void setEventHistoryClear();

	@Command(Cloud2Commands.GET_WIFI_MODE)
	void getWifiMode();

	@Command(Cloud2Commands.GET_GSM_SIM)
	void getGsmSim();

	@Command(Cloud2Commands.GET_WIFI_CHL)
	void getWifiChl();

	@Command(Cloud2Commands.SET_WIFI_CHL)
	void setWifiChl(String data);

	@Command(Cloud2Commands.SET_WIFI_AP_CONF)
	void setWifiApConf(String data);

	@Command(Cloud2Commands.KEEP_ALIVE)
	void keepAlive();

	@Command(Cloud2Commands.SET_OT_RESET)
	void setOtReset();

	/**
	 * The SET_OT_ commands have no matching get methods; getOtConn is the only OT read.
	 */
	@Command(Cloud2Commands.SET_OT_MAX_REL_MOD)
	void setOtMaxRelMod();

	@Command(Cloud2Commands.SET_OT_DHW_SETPOINT)
	void setOtDhwSetpoint();

	@Command(Cloud2Commands.SET_OT_CH_DHW_STATE)
	void setOtChDhwState();

	@Command(Cloud2Commands.SET_IN_RELAY)
	void setInRelay();

	@Command(Cloud2Commands.SET_OUT_STATE)
	void setOutState();

	@Command(Cloud2Commands.SET_RELAY)
	void setRelay();

	@Command(Cloud2Commands.SET_TEMP_RELAY)
	void setTempRelay();

	@Command(Cloud2Commands.SET_TIME_RELAY)
	void setTimeRelay();

	@Command(Cloud2Commands.SET_CONTROL_PHONE)
	void setControlPhone();

	@Command(Cloud2Commands.SET_CALL_PHONE)
	void setCallPhone();

	@Command(Cloud2Commands.SET_ACCOUNT_CONF)
	void setAccountConf(String data);

	@Command(Cloud2Commands.SET_INET)
	void setInet();

	@Command(Cloud2Commands.GET_CONTROL_PHONE)
	void getControlPhone();

	@Command(Cloud2Commands.GET_BOILER)
	void getBoiler();

	@Command(Cloud2Commands.SET_SCHEDULE)
	void setSchedule();

	@Command(Cloud2Commands.GET_SCHEDULE)
	void getSchedule();

	@Command(Cloud2Commands.SET_CALENDAR)
	void setCalendar(String data);

	@Command(Cloud2Commands.GET_CALENDAR)
	void getCalendar();

	@Command(Cloud2Commands.SET_CS)
	void setCs(String data);

	@Command(Cloud2Commands.GET_INET)
	void getInet();

	@Command(Cloud2Commands.GET_PWR)
	void getPwr();

	@Command(Cloud2Commands.GET_IN_RELAY)
	void getInRelay();

	@Command(Cloud2Commands.GET_OT_CONN)
	void getOtConn();

	@Command(Cloud2Commands.GET_RELAY)
	void getRelay();

	@Command(Cloud2Commands.GET_TEMP_RELAY)
	void getTempRelay();

	@Command(Cloud2Commands.GET_TIME_RELAY)
	void getTimeRelay();

	@Command(Cloud2Commands.SET_TS)
	void setTs(String data);

	@Command(Cloud2Commands.SET_TZ)
	void setTz(String data);

	@Command(Cloud2Commands.GET_TZ)
	void getTz();

	@Command(Cloud2Commands.GET_WIFI_AP_CONF)
	void getWifiApConf();

	@Command(Cloud2Commands.GET_WIFI_STA_CONF)
	void getWifiStaConf();

	@Command(Cloud2Commands.GET_GSM_STORED_BALANCE)
	void getGsmStoredBalance();

	@Command(Cloud2Commands.GET_GSM_BALANCE)
	void getGsmBalance();

	@Command(Cloud2Commands.SET_SMS_PHONE)
	void setSmsPhone();

	/**
	 * The RF and KEY tests come in set/get pairs, while LED, BEEP and EEPROM have only a set
	 * method.
	 */
	@Command(Cloud2Commands.SET_RF_TEST)
	void setRfTest();

	@Command(Cloud2Commands.GET_RF_TEST)
	void getRfTest();

	@Command(Cloud2Commands.SET_KEY_TEST)
	void setKeyTest();

	@Command(Cloud2Commands.GET_KEY_TEST)
	void getKeyTest();

	@Command(Cloud2Commands.SET_LED_TEST)
	void setLedTest();

	@Command(Cloud2Commands.SET_BEEP_TEST)
	void setBeepTest();

	@Command(Cloud2Commands.SET_EEPROM_TEST)
	void setEepromTest();

	/**
	 * The only RF command that takes a data argument.
	 */
	@Command(Cloud2Commands.SET_RF_CAPTURE)
	void setRfCapture(String data);

	@Command(Cloud2Commands.GET_RF_CAPTURE)
	void getRfCapture();

	@Command(Cloud2Commands.GET_RF_INFO)
	void getRfInfo();

	/**
	 * Adding a command takes both a constant in Cloud2Commands and a method here annotated with
	 * it; the annotation value must be a compile-time constant, which those static final strings
	 * are.
	 */
	@Command(Cloud2Commands.SET_ALARM)
	void setAlarm();

	@Command(Cloud2Commands.GET_ALARM)
	void getAlarm();
}
