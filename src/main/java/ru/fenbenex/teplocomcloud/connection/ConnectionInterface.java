/*
 * Maps each Java method to a named device command through the @Command annotation, so callers
 * invoke a plain method and the annotation carries the command string. A read and a write of one
 * setting share a command name and differ only by isSetter = true and by their parameters. For
 * example, OUT_STATE is read with an id and written with an id and a boolean. Every method returns
 * void, so no reply comes back through these calls. Arguments range from ints, longs, floats and
 * booleans to strings, string arrays and entity objects such as Schedule or TemperatureSensor.
 */
package ru.fenbenex.teplocomcloud.connection;

import ru.fenbenex.teplocomcloud.entity.AccessPoint;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.OpenThermAlarm;
import ru.fenbenex.teplocomcloud.entity.PowerAlarm;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.entity.Schedule;
import ru.fenbenex.teplocomcloud.entity.SensorAbsAlarm;
import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;

import obbemex.annotation.Command;

public interface ConnectionInterface {

	/**
	 * The only command in this interface that sets waitResuming = true; every other command leaves
	 * that attribute unset.
	 */
	@Command(value = "CLOSE_SESSION", waitResuming = true)
	void closeSession();

	/**
	 * CS is read here by an int id but written further down with a whole ContactSensor object,
	 * under the same command name.
	 */
	@Command("CS")
	void getContactSensor(int id);

	/**
	 * Clearing takes a sensor number while the read above takes an id; both are plain ints and no
	 * range is enforced at this level.
	 */
	@Command("CS_CLEAR")
	void deleteContactSensor(int number);

    @Command("CS_STATE")
    void getContactSensorState(int port);

	@Command("DEVGUID")
	void getGuid();

	@Command("DEV_VER")
	void getDevVer();

	@Command("EVENT_HISTORY")
	void getEventsHistory(int fromNumber);

	@Command("EVENT_HISTORY_CLEAR")
	void clearEventsHistory();

	@Command("FREE_TS")
	void getFreeTempSensor();

	/**
	 * FW_START takes a size as an int and FW_DATA takes a string of data; the interface itself
	 * neither links the two calls nor imposes an order on them.
	 */
	@Command("FW_DATA")
	void fwData(String dataHex);

	@Command("FW_START")
	void fwStart(int size);

    @Command("GSM_BALANCE")
    void getGsmBalance();

    /**
     * Uses the value = form but sets no isSetter, so it is declared exactly like the plain
     * GSM_BALANCE read above.
     */
    @Command(value = "GSM_BALANCE_UPDATE")
    void getGsmBalanceUpdate();

	/**
	 * The password goes out as a plain String argument of the HANDSHAKE command.
	 */
	@Command("HANDSHAKE")
	void handshake(String password);

	@Command("KA")
	void keepalive();

	@Command("OUT_STATE")
	void getOutState(int id);

	/**
	 * The write form of OUT_STATE needs the output id as well as the new boolean state, matching
	 * the read that takes the same id.
	 */
	@Command(value = "OUT_STATE", isSetter = true)
	void setOutState(int id, boolean state);

    @Command(value = "OT_ALARM" ,isSetter = true)
    void setOpenThermAlarm(OpenThermAlarm alarm);

    @Command("OT_ALARM")
    void getOpenThermAlarm();

	@Command("PWR_ALARM")
	void getPowerAlarm();
	
	@Command(value = "PWR_ALARM" ,isSetter = true)
	void setPowerAlarm(PowerAlarm pa);

	@Command("PWR_IN")
	void getPwrIn();

	@Command(value = "RELAY_MODE", isSetter = true)
	void setRelayMode(int val);

	@Command("RELAY_MODE")
	void getRelayMode();

	/**
	 * RELAY_PARAMS is read by an int index but written with a RelaySettings object; the write has
	 * no separate index parameter.
	 */
	@Command(value = "RELAY_PARAMS", isSetter = true)
	void setRelayParams(RelaySettings relaySetting);

	@Command(value = "RELAY_PARAMS")
	void getRelayParams(int index);

	@Command(value = "RELAY_TYPE", isSetter = true)
	void setRelayType(int val);

	@Command("RELAY_TYPE")
	void getRelayType();

	@Command("RF_ATTACHED")
	void getWirelessAttachedId();

	@Command(value = "RF_ATTACH", isSetter = true)
	void setWirelessAttachMode(boolean mode);

	@Command("RF_ATTACH")
	void getWirelessAttachMode();

	@Command(value = "SCHEDULE", isSetter = true)
	void setSchedule(Schedule schedule);

	@Command("SCHEDULE")
	void getSchedule();

	/**
	 * SMART_TIME and TZ are written as long values, wider than the int used by most other
	 * settings.
	 */
	@Command(value = "SMART_TIME", isSetter = true)
	void setSmartTime(long val);

	@Command("SMART_TIME")
	void getSmartTime();

	@Command(value = "TEMP_MODE", isSetter = true)
	void setTempMode(int val);

	@Command("TEMP_MODE")
	void getTempMode();

	/**
	 * TS_SLOT is read by slot number yet written with a TemperatureSensor object.
	 */
	@Command(value = "TS_SLOT", isSetter = true)
	void setTempSensor(TemperatureSensor sensor);

	@Command("TS_SLOT")
	void getTempSensor(int slot);

	@Command("TS_VALUE")
	void getTempSensorValue(int slot);

	@Command("TS_PARAMS")
	void getTempSlotParams(int slot);

	@Command("TS_PRESENCE")
	void getTempSlotPresence(int slot);

	/**
	 * TS_SLOT_CLEAR takes the full sensor object rather than a slot number, unlike the TS_ reads
	 * around it.
	 */
	@Command("TS_SLOT_CLEAR")
	void deleteTempSensor(TemperatureSensor sensor);

	@Command("TZ")
	void getTimeZone();

	@Command(value = "TZ", isSetter = true)
	void setTimeZone(long val);

	/**
	 * Each phone-list command passes its numbers as one String array; SMS_PHONE and CONTROL_PHONE
	 * use the same shape.
	 */
	@Command(value = "CALL_PHONE", isSetter = true)
	void setCallPhone(String[] phoneNumbers);

	@Command(value = "CALL_PHONE")
	void getCallPhone();

	@Command(value = "SMS_PHONE", isSetter = true)
	void setSmsPhone(String[] phoneNumbers);

	@Command(value = "SMS_PHONE")
	void getSmsPhone();

    @Command(value = "CONTROL_PHONE", isSetter = true)
	void setSmsPhoneControl(String[] phoneNumbers);

	@Command(value = "CONTROL_PHONE")
	void getSmsPhoneControl();

	@Command(value = "CS", isSetter = true)
	void setContactSensor(ContactSensor contactSensor);

    @Command(value = "INFORMANT_STATE", isSetter = true)
    void setInformingState(boolean enabled);

    @Command("INFORMANT_STATE")
    void getInformingState();

    @Command(value = "BALANCE_MINIMUM", isSetter = true)
    void setMinimumBalance(int val);

    @Command("BALANCE_MINIMUM")
    void getMinimumBalance();

    @Command(value = "ECO_TEMP", isSetter = true)
    void setRoomTargetTempEco(TempInMode setting);

    @Command(value = "ECO_TEMP")
    void getRoomTargetTempEco();

    @Command(value = "COMFORT_TEMP", isSetter = true)
    void setRoomTargetTempComfort(TempInMode setting);

    @Command(value = "COMFORT_TEMP")
    void getRoomTargetTempComfort();

    @Command(value = "MANUAL_TEMP", isSetter = true)
    void setRoomTargetTempManual(TempInMode setting);

    @Command(value = "MANUAL_TEMP")
    void getRoomTargetTempManual();

    /**
     * The room target mode is sent as a free String, not as an int code like TEMP_MODE.
     */
    @Command(value = "ROOM_TARGET_MODE", isSetter = true)
    void setRoomTargetMode(String mode);

    @Command("ROOM_TARGET_MODE")
    void getRoomTargetMode();

    @Command("CS_INFO")
    void getCsInfo();

	@Command(value = "TS_ABS_ALARM", isSetter = true)
	void setSensorAlarm(SensorAbsAlarm val);

	@Command(value = "TS_ABS_ALARM")
	void getSensorAlarm();

	@Command(value = "RAP_CONFIG", isSetter = true)
	void setRapConfig(AccessPoint ap);

	@Command(value = "RAP_CONFIG")
	void getRapConfig();

	@Command(value = "AP_CONFIG", isSetter = true)
	void setApConfig(AccessPoint ap);

	@Command(value = "AP_CONFIG")
	void getApConfig();

    @Command(value = "INET_CONFIG")
    void getInetConfig();

	@Command(value = "INET_CONFIG", isSetter = true)
	void setInetConfig(String script);
	
	@Command(value = "TS_INFO")
	void getTsInfo();

    @Command(value = "COM_INFO")
    void getCommonInfo();

    @Command(value = "B_OT_INFO")
    void getOtInfo();

    /**
     * The boiler temperature limits B_MAX_TCH and B_MIN_TCH take ints, while room compensation,
     * hysteresis, antifreeze temperature and B_K further down take floats.
     */
    @Command(value = "B_MAX_TCH", isSetter = true)
    void setMaxTch(int t);

    @Command(value = "B_MAX_TCH")
    void getMaxTch();

    @Command(value = "B_MIN_TCH", isSetter = true)
    void setMinTch(int t);

    @Command(value = "B_MIN_TCH")
    void getMinTch();

    @Command(value = "B_OT_DHW_SETPOINT", isSetter = true)
    void setDhwSetPoint(int val);

    @Command(value = "B_OT_DHW_SETPOINT")
    void getDhwSetPoint();

    @Command(value = "B_OT_DHW_STATE", isSetter = true)
    void setDhwState(boolean enabled);

    @Command(value = "B_OT_DHW_STATE")
    void getDhwState();

    @Command(value = "B_OT_CH_STATE", isSetter = true)
    void setChState(boolean enabled);

    @Command(value = "B_OT_CH_STATE")
    void getChState();

    /**
     * B_OT_CONN, like B_OT_INFO and B_OT_ERR, has only a read form in this interface.
     */
    @Command(value = "B_OT_CONN")
    void getOtConnection();

    @Command(value = "B_ALGORITHM")
    void getControlAlgorithm();

    @Command(value = "B_ALGORITHM", isSetter = true)
    void setControlAlgorithm(int val);

    @Command(value = "BOILER_STATE")
    void getBoilerState();

    @Command(value = "BOILER_STATE", isSetter = true)
    void setBoilerState(boolean enabled);

    @Command(value = "CLOUD_STATUS")
    void getCloudStatus();

    @Command(value = "CLOUD_ACT_RESULT")
    void getActResult();

    @Command(value = "CLOUD_ACT_CODE", isSetter = true)
    void setActCode(String val);

    @Command(value = "RAP_NAME")
    void setRapName(String val);

    @Command(value = "RAP_PSW")
    void setRapPassword(String val);

    @Command(value = "B_RELAY_TYPE")
    void getBoilerRelayType();

    @Command(value = "B_RELAY_TYPE", isSetter = true)
    void setBoilerRelayType(int val);

    @Command(value = "B_OUT_TS_TYPE")
    void getOutTempSensorType();

    @Command(value = "B_OUT_TS_TYPE", isSetter = true)
    void setOutTempSensorType(int val);

    @Command(value = "B_ROOM_COMP")
    void getRoomComp();

    @Command(value = "B_ROOM_COMP", isSetter = true)
    void setRoomComp(float val);

    @Command(value = "B_ROOM_TEMP_HYST")
    void getRoomTempHysteresis();

    @Command(value = "B_ROOM_TEMP_HYST", isSetter = true)
    void setRoomTempHysteresis(float val);

    @Command(value = "B_OT_MAX_REL_MOD")
    void getMaxModulation();

    @Command(value = "B_OT_MAX_REL_MOD", isSetter = true)
    void setMaxModulation(int val);

    @Command(value = "B_OT_ERR")
    void getOpenThermError();

    /**
     * B_OT_RESET takes no arguments and has no read counterpart.
     */
    @Command(value = "B_OT_RESET")
    void resetOtError();

    /**
     * TS_BOILER_HISTORY takes three ints, from, to and period; nothing here checks that from is
     * below to or that period is positive.
     */
    @Command(value = "TS_BOILER_HISTORY")
    void getTempHistory(int from, int to, int period);

    /**
     * B_TARGET and R_TARGET have only a read form here, with no isSetter variant.
     */
    @Command(value = "B_TARGET")
    void getBoilerTarget();

    @Command(value = "R_TARGET")
    void getRoomTargetTempAuto();

    @Command(value = "B_CONTROL")
    void getBoilerTypeControl();

    @Command(value = "B_CONTROL", isSetter = true)
    void setBoilerTypeControl(int val);

    @Command("ESP_MODE")
    void setEspMode(String mode);

    @Command(value = "B_WINTER_STATE", isSetter = true)
    void setAntifrozeState(boolean enabled);

    @Command(value = "B_WINTER_STATE")
    void getAntifrozeState();

    @Command(value = "B_WINTER_TEMP", isSetter = true)
    void setAntifrozeTemp(float temp);

    @Command(value = "B_WINTER_TEMP")
    void getAntifrozeTemp();

    /**
     * As with the other pairs, the setter and getter of B_K differ only by isSetter and the float
     * argument.
     */
    @Command(value = "B_K", isSetter = true)
    void setOtcCoef(float val);

    @Command(value = "B_K")
    void getOtcCoef();

}
