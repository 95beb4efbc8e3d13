/*
 * Declares the callback surface for controller replies: one public void method per controller
 * message, each marked with an obbemex @Command or @Broadcast annotation whose string names the
 * message, and each taking a Response whose type argument is that message's payload type. Every
 * body is empty, so an instance of this class ignores everything it is handed, and any reaction
 * has to come from a subclass that overrides the relevant methods. The methods share no state and
 * impose no call order among themselves. Many command names occur twice: once as a plain query
 * handler with a typed payload, and once with isSetter = true, normally taking Response<Void>.
 */
package ru.fenbenex.teplocomcloud.connection;

import java.util.List;

import ru.fenbenex.teplocomcloud.entity.AccessPoint;
import ru.fenbenex.teplocomcloud.entity.CloudStatus;
import ru.fenbenex.teplocomcloud.entity.CommonInfo;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.ControllerTime;
import ru.fenbenex.teplocomcloud.entity.Device;
import ru.fenbenex.teplocomcloud.entity.Event;
import ru.fenbenex.teplocomcloud.entity.OpenThermAlarm;
import ru.fenbenex.teplocomcloud.entity.OpenThermInfo;
import ru.fenbenex.teplocomcloud.entity.PowerAlarm;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.entity.Schedule;
import ru.fenbenex.teplocomcloud.entity.SensorAbsAlarm;
import ru.fenbenex.teplocomcloud.entity.TempHistory;
import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.entity.TempSensorParams;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.entity.TimeZone;

import obbemex.Response;
import obbemex.annotation.Broadcast;
import obbemex.annotation.Command;

/**
 * Non-final, with no fields and no explicit constructor, so it gets the implicit no-argument
 * constructor and can be extended one method at a time; overriding one handler leaves all the
 * others as no-ops.
 */
public class ConnectionObserver {

    /**
     * This is the only handler keyed by a broadcast header rather than a command name. Its payload
     * is a single Device, unlike the command handlers, which carry scalars, arrays, lists or other
     * entities.
     */
    @Broadcast(header = "TPRO")
    public void onBroadcast(Response<Device> response) {

    }

    /**
     * Like CLOSE_SESSION, CS_CLEAR and TS_SLOT_CLEAR, this clearing reply declares a Void payload,
     * so no typed value reaches the handler.
     */
    @Command("EVENT_HISTORY_CLEAR")
    public void onClearEventsHistory(Response<Void> response) {

    }

    @Command("CLOSE_SESSION")
    public void onCloseSession(Response<Void> response) {

    }

    @Command("CS_CLEAR")
    public void onDeleteContactSensor(Response<Void> response) {

    }

    @Command("TS_SLOT_CLEAR")
    public void onDeleteTempSensor(Response<Void> response) {

    }

    /**
     * Both firmware handlers, FW_DATA and FW_START, declare Void payloads; anything a subclass
     * needs from these replies must come from the Response object itself rather than from a typed
     * value.
     */
    @Command("FW_DATA")
    public void onFwData(Response<Void> response) {

    }

    @Command("FW_START")
    public void onFwStart(Response<Void> response) {

    }

    /**
     * Carries no payload. The related setter handler onSetCloudCode is registered under a
     * different name, CLOUD_ACT_CODE, so the two are not a query/setter pair.
     */
    @Command("CLOUD_ACT_RESULT")
    public void onGetActResult(Response<Void> response) {

    }

    /**
     * Query half of a pair: the same name is registered again with isSetter = true on
     * onSetAntifrozState, and that flag is the only thing distinguishing the two registrations.
     */
    @Command("B_WINTER_STATE")
    public void onGetAntifrozeState(Response<Boolean> response) {

    }

    @Command("B_WINTER_TEMP")
    public void onGetAntifrozeTemp(Response<Float> response) {

    }

    /**
     * Shares the AccessPoint payload type with onGetRapConfig; the two differ only in the command
     * name.
     */
    @Command("AP_CONFIG")
    public void onGetApConfig(Response<AccessPoint> response) {

    }

    @Command("B_RELAY_TYPE")
    public void onGetBoilerRelayType(Response<Integer> response) {

    }

    @Command("BOILER_STATE")
    public void onGetBoilerState(Response<Boolean> response) {

    }

    /**
     * There is no isSetter counterpart for B_TARGET in this class, just as there is none for
     * CLOUD_STATUS, COM_INFO, DEV_VER or DEVGUID.
     */
    @Command("B_TARGET")
    public void onGetBoilerTarget(Response<Float> response) {

    }

    @Command("B_CONTROL")
    public void onGetBoilerTypeControl(Response<Integer> response) {

    }

    /**
     * The payload is a String array, the same type used by CONTROL_PHONE, SMS_PHONE and FREE_TS;
     * nothing in the type fixes the array length.
     */
    @Command("CALL_PHONE")
    public void onGetCallPhone(Response<String[]> response) {

    }

    @Command("B_OT_CH_STATE")
    public void onGetChState(Response<Boolean> response) {

    }

    @Command("CLOUD_STATUS")
    public void onGetCloudStatus(Response<CloudStatus> response) {

    }

    @Command("COM_INFO")
    public void onGetCommonInfo(Response<CommonInfo> response) {

    }

    /**
     * Delivers a single ContactSensor, while CS_INFO delivers a List of them and CS_STATE only an
     * Integer. CS is also registered as a setter, on onSetContactSensor.
     */
    @Command("CS")
    public void onGetContactSensor(Response<ContactSensor> response) {

    }

    @Command("CS_STATE")
    public void onGetContactSensorState(Response<Integer> response) {

    }

    @Command("B_ALGORITHM")
    public void onGetControlAlgorithm(Response<Integer> response) {

    }

    @Command("CS_INFO")
    public void onGetCsInfo(Response<List<ContactSensor>> response) {

    }

    @Command("DEV_VER")
    public void onGetDevVer(Response<String> response) {

    }

    @Command("B_OT_DHW_SETPOINT")
    public void onGetDhwSetPoint(Response<Float> response) {

    }

    @Command("B_OT_DHW_STATE")
    public void onGetDhwState(Response<Integer> response) {

    }

    /**
     * List payload. Clearing the history is a separate command, EVENT_HISTORY_CLEAR, handled by
     * onClearEventsHistory.
     */
    @Command("EVENT_HISTORY")
    public void onGetEventsHistory(Response<List<Event>> response) {

    }

    @Command("FREE_TS")
    public void onGetFreeTempSensor(Response<String[]> response) {

    }

    @Command("DEVGUID")
    public void onGetGuid(Response<String> response) {

    }

    @Command("INET_CONFIG")
    public void onGetInetConfig(Response<String> response) {

    }

    @Command("INFORMANT_STATE")
    public void onGetInformingState(Response<Boolean> response) {

    }

    @Command("B_OT_MAX_REL_MOD")
    public void onGetMaxModulation(Response<Integer> response) {

    }

    @Command("B_MAX_TCH")
    public void onGetMaxTch(Response<Integer> response) {

    }

    @Command("B_MIN_TCH")
    public void onGetMinTch(Response<Integer> response) {

    }

    @Command("BALANCE_MINIMUM")
    public void onGetMinimumBalance(Response<Integer> response) {

    }

    @Command("OT_ALARM")
    public void onGetOpenThermAlarm(Response<OpenThermAlarm> response) {

    }

    @Command("B_OT_ERR")
    public void onGetOpenThermError(Response<Integer> response) {

    }

    @Command("B_OT_CONN")
    public void onGetOtConnection(Response<Boolean> response) {

    }

    @Command("B_OT_INFO")
    public void onGetOtInfo(Response<OpenThermInfo> response) {

    }

    @Command("B_K")
    public void onGetOtcCoef(Response<Float> response) {

    }

    @Command("OUT_STATE")
    public void onGetOutState(Response<Boolean> response) {

    }

    @Command("B_OUT_TS_TYPE")
    public void onGetOutTempSensorType(Response<Integer> response) {

    }

    @Command("PWR_ALARM")
    public void onGetPowerAlarm(Response<PowerAlarm> response) {

    }

    @Command("PWR_IN")
    public void onGetPwrIn(Response<Float> response) {

    }

    @Command("RAP_CONFIG")
    public void onGetRapConfig(Response<AccessPoint> response) {

    }

    @Command("RELAY_MODE")
    public void onGetRelayMode(Response<Integer> response) {

    }

    @Command("RELAY_PARAMS")
    public void onGetRelayParams(Response<RelaySettings> response) {

    }

    @Command("RELAY_TYPE")
    public void onGetRelayType(Response<Integer> response) {

    }

    @Command("B_ROOM_COMP")
    public void onGetRoomComp(Response<Float> response) {

    }

    @Command("ROOM_TARGET_MODE")
    public void onGetRoomTargetMode(Response<String> response) {

    }

    @Command("R_TARGET")
    public void onGetRoomTargetTempAuto(Response<Float> response) {

    }

    /**
     * COMFORT_TEMP, ECO_TEMP and MANUAL_TEMP all deliver a TempInMode, whereas R_TARGET delivers a
     * bare Float, so the per-mode targets arrive as a richer object than the automatic one.
     */
    @Command("COMFORT_TEMP")
    public void onGetRoomTargetTempComfort(Response<TempInMode> response) {

    }

    @Command("ECO_TEMP")
    public void onGetRoomTargetTempEco(Response<TempInMode> response) {

    }

    @Command("MANUAL_TEMP")
    public void onGetRoomTargetTempManual(Response<TempInMode> response) {

    }

    @Command("B_ROOM_TEMP_HYST")
    public void onGetRoomTempHysteresis(Response<Float> response) {

    }

    @Command("SCHEDULE")
    public void onGetSchedule(Response<Schedule> response) {

    }

    @Command("TS_ABS_ALARM")
    public void onGetSensorAlarm(Response<SensorAbsAlarm> response) {

    }

    @Command("SMART_TIME")
    public void onGetSmartTime(Response<ControllerTime> response) {

    }

    @Command("CONTROL_PHONE")
    public void onGetSmsControlPhone(Response<String[]> response) {

    }

    @Command("SMS_PHONE")
    public void onGetSmsPhone(Response<String[]> response) {

    }

    @Command("TS_BOILER_HISTORY")
    public void onGetTempHistory(Response<TempHistory> response) {

    }

    @Command("TEMP_MODE")
    public void onGetTempMode(Response<Integer> response) {

    }

    /**
     * Delivers a single TemperatureSensor. TS_INFO delivers the whole List, TS_SLOT_CLEAR is the
     * deletion reply, and TS_SLOT with isSetter = true is the write reply.
     */
    @Command("TS_SLOT")
    public void onGetTempSensor(Response<TemperatureSensor> response) {

    }

    @Command("TS_VALUE")
    public void onGetTempSensorValue(Response<Float> response) {

    }

    @Command("TS_PARAMS")
    public void onGetTempSlotParams(Response<TempSensorParams> response) {

    }

    @Command("TS_PRESENCE")
    public void onGetTempSlotPresence(Response<Boolean> response) {

    }

    @Command("TZ")
    public void onGetTimeZone(Response<TimeZone> response) {

    }

    @Command("TS_INFO")
    public void onGetTsInfo(Response<List<TemperatureSensor>> response) {

    }

    /**
     * Unlike every other pair in this class, the plain RF_ATTACH handler takes Response<Void>,
     * while its isSetter twin takes Response<Boolean>.
     */
    @Command("RF_ATTACH")
    public void onGetWirelessAttachMode(Response<Void> response) {

    }

    @Command("RF_ATTACHED")
    public void onGetWirelessAttachedId(Response<String> response) {

    }

    /**
     * Shares the Float payload type with GSM_BALANCE_UPDATE. They are two separate command names
     * rather than a query/setter pair, so neither uses isSetter; BALANCE_MINIMUM, by contrast, is
     * an Integer.
     */
    @Command("GSM_BALANCE")
    public void onGsmBalance(Response<Float> response) {

    }

    @Command("GSM_BALANCE_UPDATE")
    public void onGsmBalanceUpdate(Response<Float> response) {

    }

    /**
     * No typed payload, as with CLOSE_SESSION.
     */
    @Command("HANDSHAKE")
    public void onHandshake(Response<Void> response) {

    }

    /**
     * Has no query twin under the same name; the Integer error value comes through B_OT_ERR in
     * onGetOpenThermError.
     */
    @Command("B_OT_RESET")
    public void onResetOtError(Response<Void> response) {

    }

    /**
     * From here to the end of the class, every handler carries isSetter = true, and all except
     * onSetWirelessAttachMode take Response<Void>, so the value just written is not handed back to
     * these methods as a typed payload.
     */
    @Command(value = "B_WINTER_STATE", isSetter = true)
    public void onSetAntifrozState(Response<Void> response) {

    }

    @Command(value = "B_WINTER_TEMP", isSetter = true)
    public void onSetAntifrozeTemp(Response<Void> response) {

    }

    @Command(value = "AP_CONFIG", isSetter = true)
    public void onSetApConfig(Response<Void> response) {

    }

    @Command(value = "B_RELAY_TYPE", isSetter = true)
    public void onSetBoilerRelayType(Response<Void> response) {

    }

    @Command(value = "BOILER_STATE", isSetter = true)
    public void onSetBoilerState(Response<Void> response) {

    }

    @Command(value = "B_CONTROL", isSetter = true)
    public void onSetBoilerTypeControl(Response<Void> response) {

    }

    @Command(value = "CALL_PHONE", isSetter = true)
    public void onSetCallPhone(Response<Void> response) {

    }

    @Command(value = "B_OT_CH_STATE", isSetter = true)
    public void onSetChState(Response<Void> response) {

    }

    /**
     * A setter with no plain handler of the same name; the nearest query-side handler is
     * onGetActResult, under CLOUD_ACT_RESULT.
     */
    @Command(value = "CLOUD_ACT_CODE", isSetter = true)
    public void onSetCloudCode(Response<Void> response) {

    }

    @Command(value = "CS", isSetter = true)
    public void onSetContactSensor(Response<Void> response) {

    }

    @Command(value = "B_ALGORITHM", isSetter = true)
    public void onSetControlAlgorithm(Response<Void> response) {

    }

    @Command(value = "B_OT_DHW_SETPOINT", isSetter = true)
    public void onSetDhwSetPoint(Response<Void> response) {

    }

    @Command(value = "B_OT_DHW_STATE", isSetter = true)
    public void onSetDhwState(Response<Void> response) {

    }

    @Command(value = "INET_CONFIG", isSetter = true)
    public void onSetInetConfig(Response<Void> response) {

    }

    @Command(value = "INFORMANT_STATE", isSetter = true)
    public void onSetInformingState(Response<Void> response) {

    }

    @Command(value = "B_OT_MAX_REL_MOD", isSetter = true)
    public void onSetMaxModulation(Response<Void> response) {

    }

    @Command(value = "B_MAX_TCH", isSetter = true)
    public void onSetMaxTch(Response<Void> response) {

    }

    @Command(value = "B_MIN_TCH", isSetter = true)
    public void onSetMinTch(Response<Void> response) {

    }

    @Command(value = "BALANCE_MINIMUM", isSetter = true)
    public void onSetMinimumBalance(Response<Void> response) {

    }

    @Command(value = "OT_ALARM", isSetter = true)
    public void onSetOpenThermAlarm(Response<Void> response) {

    }

    @Command(value = "B_K", isSetter = true)
    public void onSetOtcCoef(Response<Void> response) {

    }

    @Command(value = "OUT_STATE", isSetter = true)
    public void onSetOutState(Response<Void> response) {

    }

    @Command(value = "B_OUT_TS_TYPE", isSetter = true)
    public void onSetOutTempSensorType(Response<Void> response) {

    }

    @Command(value = "PWR_ALARM", isSetter = true)
    public void onSetPowerAlarm(Response<Void> response) {

    }

    @Command(value = "RAP_CONFIG", isSetter = true)
    public void onSetRapConfig(Response<Void> response) {

    }

    @Command(value = "RELAY_MODE", isSetter = true)
    public void onSetRelayMode(Response<Void> response) {

    }

    @Command(value = "RELAY_PARAMS", isSetter = true)
    public void onSetRelayParams(Response<Void> response) {

    }

    @Command(value = "RELAY_TYPE", isSetter = true)
    public void onSetRelayType(Response<Void> response) {

    }

    @Command(value = "B_ROOM_COMP", isSetter = true)
    public void onSetRoomComp(Response<Void> response) {

    }

    /**
     * ROOM_TARGET_MODE is read back as a String by onGetRoomTargetMode, so the mode arrives as
     * text, not as a number like TEMP_MODE.
     */
    @Command(value = "ROOM_TARGET_MODE", isSetter = true)
    public void onSetRoomTargetMode(Response<Void> response) {

    }

    @Command(value = "COMFORT_TEMP", isSetter = true)
    public void onSetRoomTargetTempComfort(Response<Void> response) {

    }

    @Command(value = "ECO_TEMP", isSetter = true)
    public void onSetRoomTargetTempEco(Response<Void> response) {

    }

    @Command(value = "MANUAL_TEMP", isSetter = true)
    public void onSetRoomTargetTempManual(Response<Void> response) {

    }

    @Command(value = "B_ROOM_TEMP_HYST", isSetter = true)
    public void onSetRoomTempHysteresis(Response<Void> response) {

    }

    @Command(value = "SCHEDULE", isSetter = true)
    public void onSetSchedule(Response<Void> response) {

    }

    @Command(value = "TS_ABS_ALARM", isSetter = true)
    public void onSetSensorAlarm(Response<Void> response) {

    }

    @Command(value = "SMART_TIME", isSetter = true)
    public void onSetSmartTime(Response<Void> response) {

    }

    @Command(value = "CONTROL_PHONE", isSetter = true)
    public void onSetSmsControlPhone(Response<Void> response) {

    }

    @Command(value = "SMS_PHONE", isSetter = true)
    public void onSetSmsPhone(Response<Void> response) {

    }

    @Command(value = "TEMP_MODE", isSetter = true)
    public void onSetTempMode(Response<Void> response) {

    }

    @Command(value = "TS_SLOT", isSetter = true)
    public void onSetTempSensor(Response<Void> response) {

    }

    @Command(value = "TZ", isSetter = true)
    public void onSetTimeZone(Response<Void> response) {

    }

    /**
     * The only setter whose payload is Boolean rather than Void, which is the reverse of the plain
     * RF_ATTACH handler onGetWirelessAttachMode.
     */
    @Command(value = "RF_ATTACH", isSetter = true)
    public void onSetWirelessAttachMode(Response<Boolean> response) {

    }

}
