/*
 * Turns text replies from a controller into entity objects, boxed values or stored answer codes.
 * parseBroadcast builds a Device from a broadcast line, while parse handles command replies: it
 * first catches a reply whose single '=' is followed by a generic failure word, then dispatches on
 * the command name from getCommand, mostly to one private parser per command. Getter replies
 * (isSetter false) mostly yield an entity, number, boolean or string array. Setter replies mostly
 * pass the text after '=' to the inherited setAnswerCode and return null, so callers read that
 * stored code rather than the return value. Replies come either as COMMAND=value or with a leading
 * comma field before COMMAND=value, and each parser picks its value by the split pattern it
 * expects.
 */
package ru.fenbenex.teplocomcloud.connection;

import android.util.Base64;

import java.util.ArrayList;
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

import obbemex.parsers.ResponseParser;

/**
 * Relies on the base class for getCommand, getBroadcastHeader and the answer-code store behind
 * setAnswerCode. A null from parse does not say why by itself: some paths store an answer code
 * first, others (the default branch, several parse failures) return null with no code.
 */
public class RespParser extends ResponseParser {

    @Override
    public String getCommand(String resp) {
        // The base result is turned into "" when null, because a switch on a null String throws
        // NullPointerException; with "" the switch in parse falls to its default branch and
        // returns null.
        String command = super.getCommand(resp);
        return (command == null) ? "" : command;
    }

    @Override
    public Object parseBroadcast(String response, String devaddr) {
        // The header comes from the base class and the second comma field becomes the Device's
        // third argument; a broadcast with no comma gives a one-element array, so "" is passed
        // instead. For "A,B" the third argument is "B".
        String[] fields = response.split(",");

        String header = getBroadcastHeader(response);

        if (fields.length > 1) {
            return new Device(header, devaddr, fields[1]);
        } else {
            return new Device(header, devaddr, "");
        }
    }

    @Override
    public Object parse(String resp, boolean isSetter) {

        // The command name is fixed before any checks, so the generic-failure test below can
        // return early without the command being looked at.
        String command = getCommand(resp);

        // Only a reply with exactly one '=' and non-empty text after it splits into two parts;
        // "CMD=" splits into one part because String.split drops trailing empty strings, so it
        // skips this check. A comma-prefixed reply such as "P,CMD=ERROR" also splits into two
        // parts and is caught here.
        String[] fields = resp.split("="); // COMMAND=<value>

        if (fields.length == 2)
        {
            // For "TS_VALUE=ERROR" this stores "ERROR" and returns null, before any
            // command-specific parser runs, so no parser below ever sees these four words as a
            // lone value.
            switch(fields[1]) // cmd_result
            {
                case "WRONG_FORMAT":
                case "ERROR":
                case "UNKNOWN":
                case "ACCESS_DENIED":
                    // these answers can come for any command
                    setAnswerCode(fields[1]);
                    return null;
            }
        }

        // Any command name not listed, including the "" that getCommand returns for a null,
        // reaches default and returns null without setting an answer code.
        switch (command)
        {
            case "BALANCE_MINIMUM": return parseBalanceMinimum(resp, isSetter);
            case "TS_PARAMS": return parseTsParams(resp);
            case "INFORMANT_STATE": return parseInformantState(resp, isSetter);
            case "DEVGUID":
            case "DEV_VER":   return getValue(resp);
            case "B_OUT_TS_TYPE": return parseBOutTsType(resp, isSetter);
            case "PWR_IN":    return parsePwrIn(resp);
            case "COMFORT_TEMP": return parseComfortTemp(resp, isSetter);
            case "CLOUD_STATUS":  return parseCloudStatus(resp);
            case "HANDSHAKE": return parseHandshake(resp);
            case "B_OT_CONN": return parseBOtConn(resp);
            case "B_OT_INFO": return parseBOtInfo(resp);
            case "B_WINTER_TEMP": return parseBWinterTemp(resp, isSetter);
            case "SMART_TIME":return parseSmartTime(resp);
            // Expects a leading comma field: the answer code is the text after '=' in the second
            // comma field, and nothing is returned.
            case "ESP_MODE":  setAnswerCode(resp.split(",")[1].split("=")[1]);
                return null;
            case "GSM_BALANCE": return parseGSMBalance(resp);
            case "B_ALGORITHM": return parseBAlgorithm(resp, isSetter);
            case "CALL_PHONE": return parseCallPhone(resp, isSetter);
            case "RF_ATTACHED": return getValue(resp);
            case "B_OT_DHW_STATE": return parseBOtDhwState(resp, isSetter);
            case "TS_VALUE":  return parseTsValue(resp);
            case "TS_INFO":   return parseTSInfo(resp);
            case "TS_SLOT":   return parseTsSlot(resp, isSetter);
            case "B_OT_ERR":  return parseBOtErr(resp);
            case "TS_PRESENCE": return parseTSPresence(resp);
            // Acknowledgement-only commands: the whole value after '=' becomes the answer code and
            // the caller gets null.
            case "RF_ATTACH":
            case "CS_CLEAR":
            case "CLOUD_ACT_RESULT":
            case "TS_SLOT_CLEAR":
            case "CLOSE_SESSION":
            case "EVENT_HISTORY_CLEAR":
            case "FW_START":
            case "FW_DATA":
            case "B_OT_RESET":
                setAnswerCode(getValue(resp));
                return null;
            // A numeric value is returned as a Float; any value Float.valueOf rejects is stored as
            // the answer code instead. This differs from R_TARGET below, which expects a
            // comma-prefixed reply.
            case "B_TARGET":  try {
                                  return Float.valueOf(getValue(resp));
                              } catch (NumberFormatException e) {
                                  setAnswerCode(getValue(resp));
                                  return null;
                              }
            case "CS_STATE":  return parseCSState(resp);
            case "CS":        return parseCS(resp, isSetter);
            case "TZ":        return parseTZ(resp);
            case "B_K":       return parseBK(resp, isSetter);
            case "EVENT_HISTORY": return parseEventHistory(resp);
            case "SCHEDULE":  return parseSchedule(resp, isSetter);
            case "FREE_TS":   return parseFreeTs(resp);
            case "INET_CONFIG": return parseInetConfig(resp, isSetter);
            case "COM_INFO":  return parseComInfo(resp);
            case "RELAY_PARAMS": return parseRelayParams(resp, isSetter);
            // parseOTAlarm returns null when isSetter is set or only one field came back. With no
            // break here, both cases fall into TS_ABS_ALARM, so parseTsAbsAlarm parses the same
            // response and sets the same answer code again.
            case "OT_ALARM":  {
                                  Object otAlarm = parseOTAlarm(resp, isSetter);
                                  if (otAlarm != null) return otAlarm;
                              }
            case "TS_ABS_ALARM":
                return parseTsAbsAlarm(resp, isSetter);
            // The getter path parses through Float and truncates, so "55.7" gives the Integer 55;
            // on the setter path, or when the value is not a number, the value becomes the answer
            // code and null is returned.
            case "B_OT_MAX_REL_MOD": {
                String value = getValue(resp);
                if (!isSetter) {
                    try {
                        return Float.valueOf(value).intValue();
                    } catch (NumberFormatException e) {
                        setAnswerCode(value);
                        return null;
                    }
                }
                setAnswerCode(value);
                return null;
            }
            case "RELAY_MODE": return parseRelayModeSw(resp, isSetter);
            // Both relay-type commands share one parser, so they get the same NC/NO codes.
            case "RELAY_TYPE":
            case "B_RELAY_TYPE":       return parseRelayType(resp, isSetter);
            case "TEMP_MODE": return parseTempMode(resp, isSetter);
            case "SMS_PHONE": return parseSmsPhone(resp, isSetter);
            case "B_MAX_TCH": return parseBMaxTch(resp, isSetter);
            case "B_CONTROL": return parseBControl(resp, isSetter);
            case "B_OT_CH_STATE":  return parseBOtChState(resp, isSetter);
            case "B_MIN_TCH": return parseBMinTch(resp, isSetter);
            case "GSM_BALANCE_UPDATE": return parseGSMBalanceUpdate(resp);
            case "BOILER_STATE": return parseBoilerState(resp, isSetter);
            case "AP_CONFIG": return parseApConfig(resp, isSetter);
            case "CONTROL_PHONE": return parseControlPhone(resp, isSetter);
            case "PWR_ALARM": return parsePwrAlarm(resp, isSetter);
            case "OUT_STATE": return parseOutState(resp, isSetter);
            case "RAP_NAME":  return parseRapName(resp, isSetter);
            case "ROOM_TARGET_MODE":  return parseRoomTargetMode(resp, isSetter);
            case "B_OT_DHW_SETPOINT": return parseBOtDhwSetpoint(resp, isSetter);
            case "B_ROOM_TEMP_HYST": return parseBRoomTempHyst(resp, isSetter);
            case "ECO_TEMP":  return parseEcoTemp(resp, isSetter);
            case "RAP_PSW":   return parseRapPsw(resp, isSetter);
            case "CS_INFO":   return parseCSInfo(resp);
            case "MANUAL_TEMP": return parseManualTemp(resp, isSetter);
            case "CLOUD_ACT_CODE": return parseCloudActCode(resp, isSetter);
            case "TS_BOILER_HISTORY": return parseTSBoilerHistory(resp);
            case "B_ROOM_COMP": return parseBRoomComp(resp, isSetter);
            case "RAP_CONFIG": return parseRapConfig(resp, isSetter);
            // Routed to parseBTarget, which takes the value from the second comma field, so this
            // reply needs a leading comma field.
            case "R_TARGET":  return parseBTarget(resp);
            case "B_WINTER_STATE": return parseBWinterState(resp, isSetter);
            default:          return null;
        }
    }

    /**
     * Returns the text between the first and second '='; "low=1.0" gives "1.0" and "P,CMD=v" gives
     * "v". The reply must contain '=' followed by non-empty text, since "CMD=" splits into one
     * element and fields[1] then throws ArrayIndexOutOfBoundsException.
     */
    private String getValue(String argline) {
        String[] fields = argline.split("="); // low=1.0

        return fields[1];
    }

    /**
     * The getter reply starts with a program type (TIME, TEMP or IN) followed by that program's
     * fields; any other first field is stored as the answer code. The result is a
     * RelaySettings.ByTime, ByTemp or ByIn object.
     */
    private Object parseRelayParams(String argline, boolean isSetter) {
        // WRONG FORMAT;
        // IN,0 IN,1 IN,2 IN,3

        if (isSetter) {
            String ret = getValue(argline);

            setAnswerCode(ret);

            return null;
        } else {
            String answer = getValue(argline);

            String[] fields = answer.split(","); // IN,1

            // The type check runs before the switch so an unknown first field goes straight to the
            // answer code instead of falling out of the switch.
            if (fields[0].equals("TIME") || fields[0].equals("TEMP") || fields[0].equals("IN")) {

                switch (fields[0]) {
                    case "TIME":
                        // TIME,<hhmm><7 day flags><action flag>, e.g. 0500011111010
                        RelaySettings.ByTime timeProg = new RelaySettings.ByTime();

                        // A bare "TIME" value yields an empty time program rather than null.
                        if (fields.length == 1)
                            return timeProg;

                        // Each field after TIME is one action read by character position: 0–1
                        // hour, 2–3 minute, 4–10 seven day flags, 11 the on/off flag. For
                        // "0500011111010" this gives 05:00, flags
                        // false,true,true,true,true,true,false in array order, and action on
                        // because char 11 is '1'.
                        for (int i = 1; i < fields.length; i++) {
                            String s = fields[i];
                            RelaySettings.ByTime.Action action = new RelaySettings.ByTime.Action();
                            try {
                                action.setHour(Integer.valueOf(s.substring(0, 2)));
                                action.setMinute(Integer.valueOf(s.substring(2, 4)));

                                boolean[] arr = new boolean[7];

                                arr[0] = s.charAt(4) == '1';
                                arr[1] = s.charAt(5) == '1';
                                arr[2] = s.charAt(6) == '1';
                                arr[3] = s.charAt(7) == '1';
                                arr[4] = s.charAt(8) == '1';
                                arr[5] = s.charAt(9) == '1';
                                arr[6] = s.charAt(10) == '1';

                                action.setSelectedDays(arr);
                                action.setActionOn(s.charAt(11) == '1');

                                timeProg.addAction(action);
                            } catch (NumberFormatException e) {
                                // A non-numeric hour or minute stops the loop, and the actions
                                // parsed so far are still returned. Only NumberFormatException is
                                // caught, so a field shorter than 12 characters throws out of the
                                // method.
                                break;
                            }
                        }

                        return timeProg;
                    case "TEMP":
                        // TEMP,<custom_temp_num>,<target_temp_value>,<target_hyst_value>
                        RelaySettings.ByTemp tempProg = new RelaySettings.ByTemp();

                        if (fields.length == 1) {
                            if (fields[0].equals("WRONG_FORMAT")) {
                                setAnswerCode(fields[0]);
                                return null;
                            }
                            return tempProg;
                        }

                        // Fields are read in order slot, target, hysteresis; if one fails to
                        // parse, the later setters are not called and a partly filled ByTemp is
                        // returned without an answer code.
                        try {
                            tempProg.setTempSensorSlot(Integer.valueOf(fields[1]));
                            tempProg.setTargetTemp(Float.valueOf(fields[2]));
                            tempProg.setHystTemp(Float.valueOf(fields[3]));
                        } catch (NumberFormatException e) {
                        }

                        return tempProg;
                    case "IN":
                        // IN,<in_num>
                        RelaySettings.ByIn inProg = new RelaySettings.ByIn();

                        // A non-numeric input number becomes the answer code. A bare "IN" value
                        // has no fields[1], so it throws ArrayIndexOutOfBoundsException.
                        try {
                            inProg.setInNum(Integer.valueOf(fields[1]));
                        } catch (NumberFormatException e) {
                            setAnswerCode(fields[1]);
                            return null;
                        }

                        return inProg;
                }
            } else {
                setAnswerCode(fields[0]);
                return null;
            }
        }

        return null;
    }

    /**
     * A non-numeric getter value yields 0 rather than null, and no answer code is set.
     */
    private Object parseBalanceMinimum(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        try {
            return Integer.valueOf(getValue(argline));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Maps relay mode names to 0, 2, 4 and 6. parseComInfo maps the same names to different
     * numbers (10, 20, 30, 40), so callers must not mix the two sets of codes.
     */
    private Object parseRelayModeSw(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        String val = getValue(argline);

        switch (val) {
            case "MANUAL":  return 0;
            case "TIME":    return 2;
            case "TEMP":    return 4;
            case "IN":      return 6;
            default:
                // getValue runs a second time here; it gives the same text as val.
                setAnswerCode(getValue(argline));
                return null;
        }
    }

    /**
     * AIR gives 100 and BOILER gives 200; any other value becomes the answer code.
     */
    private Object parseTempMode(String argline, boolean isSetter) {
        // AIR, BOILER
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        String mode = getValue(argline);

        switch (mode) {
            case "AIR": return 100;
            case "BOILER": return 200;
            default:
                setAnswerCode(mode);
                return null;
        }
    }

    /**
     * The value is a flat list of five-field records: event name, hex event code, then up to three
     * optional parameter fields. A value with one field gives an empty list.
     */
    private Object parseEventHistory(String argline) {
        String[] fields = getValue(argline).split(",");

        if (fields.length == 1)
            return new ArrayList<>();

        List<Event> events = new ArrayList<>();
        // The length checks exist because String.split drops trailing empty fields. For
        // "E1,1F,p,," the array is ["E1","1F","p"]: the event gets code 31 (hex 1F) and first
        // params "p", and the second and third are left unset.
        for (int i = 0; i < fields.length; i+= 5) {
            Event event = new Event(fields[i], Integer.valueOf(fields[i + 1], 16));
            if (fields.length > i + 2 && !fields[i + 2].isEmpty())
                event.setFirstParams(fields[i + 2]);
            if (fields.length > i + 3 && !fields[i + 3].isEmpty())
                event.setSecondParams(fields[i + 3]);
            if (fields.length > i + 4 && !fields[i + 4].isEmpty())
                event.setThirdParams(fields[i + 4]);

            events.add(event);
        }

        return events;
    }

    /**
     * Reads eleven comma fields in a fixed order into an OpenThermInfo; a one-field value (a
     * status word) is stored as the answer code and the object is returned with its default values
     * instead of null.
     */
    private Object parseBOtInfo(String argline) {
        String[] fields = getValue(argline).split(",");

        OpenThermInfo openThermInfo = new OpenThermInfo();

        if (fields.length == 1) {
            setAnswerCode(fields[0]);
            openThermInfo.setDefaultValue();
            return openThermInfo;
        }

        // Each numeric field that fails to parse is set to Float.MAX_VALUE (Integer.MAX_VALUE for
        // modulation), so one bad field does not stop the rest. A value with between 2 and 10
        // fields throws ArrayIndexOutOfBoundsException at the first missing index.
        try {
            openThermInfo.setBoilerTemp(Float.valueOf(fields[0]));
        } catch (NumberFormatException e) {
            openThermInfo.setBoilerTemp(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setReturnTemp(Float.valueOf(fields[1]));
        } catch (NumberFormatException e) {
            openThermInfo.setReturnTemp(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setPressure(Float.valueOf(fields[2]));
        } catch (NumberFormatException e) {
            openThermInfo.setPressure(Float.MAX_VALUE);
        }

        // The flame flag is true only for the exact text "FLAME_ON"; anything else counts as off.
        openThermInfo.setFlameStatus(fields[3].equals("FLAME_ON"));

        try {
            openThermInfo.setModulation(Integer.valueOf(fields[4]));
        } catch (NumberFormatException e) {
            openThermInfo.setModulation(Integer.MAX_VALUE);
        }

        try {
            openThermInfo.setDhwTemp(Float.valueOf(fields[5]));
        } catch (NumberFormatException e) {
            openThermInfo.setDhwTemp(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setDhwSetpoint(Float.valueOf(fields[6]));
        } catch (NumberFormatException e) {
            openThermInfo.setDhwSetpoint(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setDhwFlow(Float.valueOf(fields[7]));
        } catch (NumberFormatException e) {
            openThermInfo.setDhwFlow(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setOutTemp(Float.valueOf(fields[8]));
        } catch (NumberFormatException e) {
            openThermInfo.setOutTemp(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setMaxTempUpBound(Float.valueOf(fields[9]));
        } catch (NumberFormatException e) {
            openThermInfo.setMaxTempUpBound(Float.MAX_VALUE);
        }

        try {
            openThermInfo.setMaxTempLowBound(Float.valueOf(fields[10]));
        } catch (NumberFormatException e) {
            openThermInfo.setMaxTempLowBound(Float.MAX_VALUE);
        }

        return openThermInfo;
    }

    /**
     * The getter returns Boolean true for "ON", false for "OFF", and stores any other value as the
     * answer code with a null result.
     */
    private Object parseBOtChState(String argline, boolean isSetter) {
        String val = getValue(argline);

        if (isSetter) {
            setAnswerCode(val);
            return null;
        }

        if (val.equals("ON") || val.equals("OFF"))
            return val.equals("ON");
        else {
            setAnswerCode(val);
            return null;
        }
    }

    /**
     * Truncates the parsed float, so "45.5" gives 45; a non-numeric value yields 10 and sets no
     * answer code.
     */
    private Object parseBMinTch(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        try {
            return Float.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return 10; // default value
        }
    }

    /**
     * Same as parseBMinTch, but a non-numeric value yields 90.
     */
    private Object parseBMaxTch(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        try {
            return Float.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return 90; // default value
        }
    }

    /**
     * NC gives 10 and NO gives 20; other values become the answer code.
     */
    private Object parseRelayType(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        switch (value) {
            case "NC": return 10;
            case "NO": return 20;
            default:
                setAnswerCode(value);
                return null;
        }
    }

    /**
     * STANDARD gives 10 and OPENTHERM gives 20; other values become the answer code.
     */
    private Object parseBOutTsType(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        switch (value) {
            case "STANDARD": return 10;
            case "OPENTHERM": return 20;
            default:
                setAnswerCode(value);
                return null;
        }
    }

    /**
     * Only the first comma field is examined: on a setter reply it is the answer code, and on a
     * getter reply one of the three known modes is returned as a new string with the same text.
     * Later fields are ignored.
     */
    private Object parseInetConfig(String argline, boolean isSetter) {
        String value = getValue(argline);

        String[] fields = value.split(",");

        if (isSetter) {
            setAnswerCode(fields[0]);
            return null;
        }

        switch (fields[0]) {
            case "GPRS": return "GPRS";
            case "WIFI": return "WIFI";
            case "BOTH": return "BOTH";
            default:
                setAnswerCode(fields[0]);
                return null;
        }
    }

    private Object parseBOtDhwSetpoint(String resp, boolean isSetter) {
        // Splits the reply itself instead of calling getValue, so "CMD=" (one element after split)
        // is stored as "ERROR" instead of throwing.
        String[] fields = resp.split("=");

        if (fields.length > 1) {
            if (isSetter) {
                setAnswerCode(fields[1]);
                return null;
            }

            if (fields[1].equals("OFF") ||                  // откл
                    fields[1].equals("NO_DATA") ||          // нет данных
                    fields[1].equals("NO_DHW") ||           // нет ГВС у котла
                    fields[1].equals("DHW_OFF") ||          // ГВС выключено на контроллере
                    fields[1].equals("NO_OT") ||            // нет OT
                    fields[1].equals("NO_OT_CONN"))         // нет связи с котлом, всё выключено
                return Float.MAX_VALUE;
            else {
                try {
                    return Float.valueOf(fields[1]);            // установленное значение температуры ГВС
                } catch (NumberFormatException e) {
                    setAnswerCode(fields[1]);
                    return null;
                }
            }
        } else {
            setAnswerCode("ERROR");
            return null;
        }
    }

    /**
     * Returns 1 for ON, 0 for OFF and -1 for the three unavailable states; like
     * parseBOtDhwSetpoint it checks the split length itself, so an empty value becomes "ERROR".
     */
    private Object parseBOtDhwState(String argline, boolean isSetter) {
        // ON, OFF; NO_DHW, NO_OT и NO_OT_CONN - ГВС недоступно, другие значения - код ответа

        String[] fields = argline.split("=");

        if (fields.length > 1) {
            if (isSetter) {
                setAnswerCode(fields[1]);
                return null;
            }

            switch (fields[1]) {
                case "ON": return 1;
                case "OFF": return 0;
                case "NO_DHW":
                case "NO_OT_CONN":
                case "NO_OT": return -1;
                default:
                    setAnswerCode(fields[1]);
                    return null;
            }
        } else {
            setAnswerCode("ERROR");
            return null;
        }
    }

    /**
     * "NO_ERROR" and an empty value both give -1; otherwise the value is parsed as a decimal
     * Integer. A non-numeric value throws NumberFormatException out of parse, because it is not
     * caught here.
     */
    private Object parseBOtErr(String argline) {
        String[] fields = argline.split("=");

        if (fields.length > 1) {
            if (fields[1].equals("NO_ERROR"))
                return -1;
            else
                return Integer.valueOf(fields[1]);
        }

        return -1;
    }

    /**
     * The first field is the slot number and the rest are temperature points; a value with only
     * two fields gives an empty list.
     */
    private Object parseTSBoilerHistory(String argline) {
        String argline_guarded = getValue(argline); // slotnum,[hex_timestamp,]temp,value,...

        String[] fields = argline_guarded.split(",");

        TempHistory tempHistory = new TempHistory();
        tempHistory.setSlotnum(Integer.valueOf(fields[0]));

        if (fields.length == 2) { // no values
            tempHistory.setTempList(new ArrayList<>());
            return tempHistory;
        }

        // Points are decoded in a loop whose step depends on the field: an 8-character field is a
        // hex timestamp followed by temperature and value (step 3); anything else is temperature
        // and value (step 2). Temperatures are in tenths. For "3,0000012C,215,40,220,35": slot 3,
        // then point (21.5, 300, 40), then point (22.0, 600, 35).
        List<TempHistory.TempDot> dotList = new ArrayList<>();

        // The stamp is carried across iterations so an unstamped point follows the previous point.
        int stamp = 0;
        int i = 1;
        while(i < fields.length) {
            // Any 8-character field is taken as a stamp, so the check relies on temperature fields
            // never being 8 characters long.
            if (fields[i].length() == 8) {
                stamp = Integer.valueOf(fields[i], 16);
                float temp = Float.valueOf(fields[i + 1]) / 10.0f;
                int relMod = 0;
                // A missing or non-numeric relMod field leaves it at 0; only NumberFormatException
                // is caught, so a missing temperature field still throws.
                try {
                    relMod = Integer.valueOf(fields[i + 2]);
                } catch (NumberFormatException e) {
                }

                dotList.add(new TempHistory.TempDot(temp, stamp, relMod));
                // Each stamped point also advances the count by 300, so an unstamped point right
                // after it lands 300 seconds later.
                stamp += 300;
                i += 3;
            } else {// без метки времени: следующая точка через 300 секунд
                // A point without a stamp comes 300 s after the point before it. Before any hex
                // stamp the count starts at 0, so three such points get 0, 300 and 600.
                float temp = Float.valueOf(fields[i]) / 10.0f;
                int relMod = 0;
                try {
                    relMod = Integer.valueOf(fields[i + 1]);
                } catch (NumberFormatException e) {
                }

                dotList.add(new TempHistory.TempDot(temp, stamp, relMod));

                stamp += 300;
                i += 2;
            }
        }

        tempHistory.setTempList(dotList);

        return tempHistory;
    }

    /**
     * Only fields 0, 1, 3, 4, 10 and 11 are read, each as a flag that is true only for "1"; the
     * fields between them are skipped. The value must have at least 12 comma fields.
     */
    private Object parsePwrAlarm(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        PowerAlarm powerAlarm = new PowerAlarm();

        String[] fields = getValue(argline).split(",");

        powerAlarm.setBatterySms(fields[0].equals("1"));
        powerAlarm.setBatteryCall(fields[1].equals("1"));
        powerAlarm.setPowerOffSms(fields[3].equals("1"));
        powerAlarm.setPowerOffCall(fields[4].equals("1"));
        powerAlarm.setPowerOnSms(fields[10].equals("1"));
        powerAlarm.setPowerOnCall(fields[11].equals("1"));

        return powerAlarm;
    }

    /**
     * Getter returns true only for "ON"; any other value is false and sets no answer code.
     */
    private Object parseInformantState(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        return getValue(argline).equals("ON");
    }

    /**
     * "OTC" gives 300 and any other value 400, the same codes parseComInfo uses for the boiler
     * algorithm field.
     */
    private Object parseBAlgorithm(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        return getValue(argline).equals("OTC") ? 300 : 400;
    }

    /**
     * "RELAY" gives 100 and any other value 200, without setting an answer code.
     */
    private Object parseBControl(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        return getValue(argline).equals("RELAY") ? 100 : 200;
    }

    /**
     * The getter returns the comma-separated value as a String array, with trailing empty fields
     * dropped by split.
     */
    private Object parseControlPhone(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        return value.split(",");
    }

    /**
     * True only for the exact text "ON,ON"; "ON,OFF" or any other pair gives false. An empty value
     * stores "ERROR".
     */
    private Object parseBOtConn(String resp) {

        String[] fields = resp.split("=");

        if (fields.length > 1)
            return fields[1].equals("ON,ON");

        setAnswerCode("ERROR");

        return null;
    }

    private Object parseCSInfo(String resp) {
        /*
    # CS_INFO=<base64_desc_1>,<contact_sens_type_1>,<contact_mode_1>,<state_1>,<base64_desc_2>,<contact_sens_type_2>,<contact_mode_2>,<state_2>,
    # CS_INFO=BASIC CONTACT SENSOR 0,0,0,CLOSED_ALARM_CSS,AA==,8,1,OPENED_ALARM_CSS,,,,,AA==,8,1,OPENED_ALARM_CSS,,,,,AA==,8,1,OPENED_ALARM_CSS,
    # or empty response:
    # CS_INFO=
    #
        */

        List<ContactSensor> css = new ArrayList<>();

        // A '=' as the last character means an empty list payload and is stored as "ERROR".
        // Without a '=' indexOf gives -1, and substring(0) then takes the whole reply.
        int pos = resp.indexOf("=");
        String argline;
        if (pos != (resp.length() - 1))
            argline = resp.substring(pos + 1);
        else {
            setAnswerCode("ERROR");
            return null;
        }

        String[] fields = argline.split(",");

        // A value of only commas, such as ",,,,", splits into an empty array (trailing empties are
        // dropped) and yields an empty list.
        if (fields.length == 0)
            return new ArrayList<>();

        if (fields.length > 1) {

            // Records are four fields long and any leftover fields past the last full record are
            // ignored. A record with an empty description is skipped, but its number still comes
            // from its position: if fields 0–3 are empty and 4–7 describe a sensor, that sensor
            // gets number 1.
            int recsNum = fields.length / 4;
            for (int j = 0; j < recsNum * 4; j += 4) {
                if (fields[j].isEmpty())
                    continue;

                ContactSensor sensor = new ContactSensor();
                // The description is Base64-decoded and newlines are removed from the result.
                byte[] tmp = Base64.decode(fields[j], Base64.CRLF); // desc

                String desc = (new String(tmp)).replace("\n", "");

                sensor.setNum(j / 4);
                sensor.setDescription(desc);
                sensor.setType(Integer.valueOf(fields[j + 1]));
                // Presence is true only when the third field of the record is "1".
                sensor.setPresence(fields[j + 2].equals("1"));

                // The state names map to 1–4, the same numbers parseCSState returns; any unknown
                // state falls back to 1.
                switch (fields[j + 3]) {
                    case "OPENED_CSS": sensor.setStatus(1); break;
                    case "OPENED_ALARM_CSS": sensor.setStatus(2); break;
                    case "CLOSED_CSS": sensor.setStatus(3); break;
                    case "CLOSED_ALARM_CSS": sensor.setStatus(4); break;
                    default:
                        sensor.setStatus(1);
                }
                css.add(sensor);
            }

            return css;
        } else {
            // A value with a single field is a status word, not a record, so it becomes the answer
            // code.
            setAnswerCode(fields[0]);
            return null;
        }
    }

    private Object parseTSInfo(String resp) {
        /*
    # TS_INFO=<base64_desc_1>,<address_1>,<source_system_1>,<temp_function_1>,<alarm_temp_high_1>,<alarm_temp_low_1>,
    # <temp_1>,<charger_value_1>,<battery_base_state_1>,<absenc_sign_1>,
    # <base64_desc_2>,<address_2>,<source_system_2>,<temp_function_2>,<alarm_temp_high_2>,<alarm_temp_low_2>,
    # <temp_2>,<charger_value_2>,<battery_base_state_2>,<absenc_sign_2>,
    # or empty response:
    # TS_INFO=
        */

        List<TemperatureSensor> tss = new ArrayList<>();

        int pos = resp.indexOf("=");
        String argline;
        if (pos != (resp.length() - 1))
            argline = resp.substring(pos + 1);
        else {
            setAnswerCode("ERROR");
            return null;
        }

        String[] fields = argline.split(",");

        if (fields.length == 0)
            return new ArrayList<>();

        if (fields.length > 1) {

            // Same layout rules as parseCSInfo but with ten-field records: the slot is j / 10,
            // leftovers are ignored, and empty descriptions are skipped while keeping positions.
            int recsNum = fields.length / 10;
            for (int j = 0; j < recsNum * 10; j += 10) {
                if (fields[j].isEmpty())
                    continue;

                TemperatureSensor sensor = new TemperatureSensor();

                sensor.setSlotNum(j / 10);
                byte[] tmp = Base64.decode(fields[j], Base64.CRLF); // desc

                String desc = (new String(tmp)).replace("\n", "");

                sensor.setDescription(desc);
                sensor.setId(fields[j + 1]); // address
                sensor.setType(Integer.valueOf(fields[j + 2]));  // source_system
                sensor.setFunction(Integer.valueOf(fields[j + 3]));
                // Every sensor listed here is marked active, unlike createTempSensor, which reads
                // an active flag from the reply.
                sensor.setActive(true);
                sensor.setHigh(Float.valueOf(fields[j + 4])); // alarm high
                sensor.setLow(Float.valueOf(fields[j + 5])); // alarm low
                // "E" maps to Float.MAX_VALUE and "F" to Float.MIN_VALUE, the smallest positive
                // float rather than a negative value; any other text is parsed and throws if it is
                // not a number.
                sensor.setTemperature(fields[j + 6].equals("E") ? Float.MAX_VALUE : fields[j + 6].equals("F") ? Float.MIN_VALUE : Float.valueOf(fields[j + 6]));

                tss.add(sensor);

                TempSensorParams params = new TempSensorParams();
                params.setChargeValue(Integer.valueOf(fields[j + 7]));
                params.setAbsence(fields[j + 8].equals("1"));
                // "L" gives 32, "H" gives 48 and anything else 16, the same numbers parseTsParams
                // uses for LOW, HIGH and NORM.
                params.setState(fields[j + 9].equals("L") ? 32 : (fields[j + 9].equals("H")) ? 48 : 16);

                // The sensor was added to the list before its params were set; the list holds the
                // same object, so the params are still visible to the caller.
                sensor.setTsParams(params);
            }

            return tss;
        } else {
            setAnswerCode(fields[0]);
            return null;
        }
    }

    private Object parseComInfo(String argline) {
        // COM_INFO=6.5V,20.23B,ON,OTC,AIR,TEMP,S,S,23.6,60.0,MAX_VALUE,MAX_VALUE,MAX_VALUE,NORMAL,LP,
        //
        // COM_INFO=<voltage_value>,<balance_value>,<boiler_state>,<boiler_algorithm>,<control_mode>,<relay_mode>,
        // <relay_state>,<out_state>,<room_target>,<boiler_target>,<room_fact>,<boiler_fact>,<external_fact>,<room_target_mode>,
        // <OT_error>,<OT_diag>,<OT_connection>

        if (argline.split("=").length > 1) {

            String[] fields = getValue(argline).split(",");

            CommonInfo comInfo = new CommonInfo();

            // At least 15 fields are needed to fill the object; with fewer, the whole value
            // becomes the answer code and a CommonInfo with nothing set is returned. With the
            // sample above, "6.5V" fails Float.valueOf so the voltage stays unset, and "20.23B"
            // fails so the balance code becomes "20.23B".
            if (fields.length >= 15) {
                try {
                    comInfo.setVoltage(Float.valueOf(fields[0]));
                } catch (NumberFormatException e) { }

                try {
                    comInfo.setBalance(Float.valueOf(fields[1]));
                    comInfo.setBalanceCode("OK");
                } catch (NumberFormatException e) {
                    comInfo.setBalanceCode(fields[1]);
                }

                // A boiler state other than ON or OFF leaves the field unset.
                switch (fields[2]) {
                    case "ON": comInfo.setBoilerState(200); break;
                    case "OFF": comInfo.setBoilerState(300); break;
                }

                comInfo.setBoilerAlgorithm(fields[3].equals("OTC") ? 300 : 400);
                comInfo.setControlMode(fields[4].equals("AIR") ? 100 : 200);

                switch (fields[5]) {
                    case "TIME":    comInfo.setRelayMode(20); break;
                    case "TEMP":    comInfo.setRelayMode(30); break;
                    case "IN":      comInfo.setRelayMode(40); break;
                    case "MANUAL":
                    default:        comInfo.setRelayMode(10); break;
                }

                comInfo.setRelayStateEnable(fields[6].equals("ON"));
                comInfo.setOutStateEnable(fields[7].equals("ON"));

                // A target that fails to parse is left unset, while a failed actual reading below
                // is set to Float.MAX_VALUE.
                try {
                    comInfo.setRoomTarget(Float.valueOf(fields[8]));
                } catch (NumberFormatException e) { }
                try {
                    comInfo.setBoilerTarget(Float.valueOf(fields[9]));
                } catch (NumberFormatException e) { }

                try {
                    comInfo.setRoomFact(Float.valueOf(fields[10]));
                } catch (NumberFormatException e) {
                    comInfo.setRoomFact(Float.MAX_VALUE);
                }
                try {
                    comInfo.setBoilerFact(Float.valueOf(fields[11]));
                } catch (NumberFormatException e) {
                    comInfo.setBoilerFact(Float.MAX_VALUE);
                }
                try {
                    comInfo.setOutFact(Float.valueOf(fields[12]));
                } catch (NumberFormatException e) {
                    comInfo.setOutFact(Float.MAX_VALUE);
                }

                comInfo.setRoomTargetMode(fields[13]);

                // with an OT error the remaining fields are shifted by 7
                int shift = 0;
                // Worked shift: with "NO_ERROR" at 14 the connection, DHW flag, DHW temperature
                // and flame are read from 15–18; with an error code at 14 and diagnostic code at
                // 15 they move to 22–25. In the sample, "LP" at 14 gives error code "LP", an empty
                // diagnostic code (no field 15) and shift 1, so none of the later fields exist.
                if (fields[14].equals("NO_ERROR")) {
                    comInfo.setOtErrorCode("");
                    comInfo.setOtDiagCode("");
                } else {
                    comInfo.setOtErrorCode(fields[14]);
                    comInfo.setOtDiagCode(fields.length > 15 ? fields[15] : "");
                    shift++;
                }

                // Each trailing field is read only if the array reaches it, so a reply may end at
                // any point after field 14.
                if (fields.length > 15 + 7 * shift) {
                    switch (fields[15 + 7 * shift]) {
                        case "OT_ON":
                            comInfo.setOtConnection(10);
                            break;
                        case "OT_OFF":
                            comInfo.setOtConnection(20);
                            break;
                        default:
                            comInfo.setOtConnection(30);
                            break;
                    }
                }

                if (fields.length > 16 + 7 * shift) {
                    switch (fields[16 + 7 * shift]) {
                        case "DHW_ON":
                            comInfo.setDhwEnable(-10);
                            break;
                        case "DHW_OFF":
                            comInfo.setDhwEnable(-20);
                            break;
                        default:
                            comInfo.setDhwEnable(-30);
                            break;

                    }
                }

                // NO_DHW gives -30, DHW_OFF gives -20, a number is stored as it is, and any other
                // word also gives -20.
                if (fields.length > 17 + 7 * shift) { // Температура ГВС:
                           //* возможно число
                           //* NO_DATA(нет данных)
                           //* NO_DHW(нет ГВС у котла);
                           //* DHW_OFF(ГВС выключено на контроллере);
                           //* NO_OT(нет OT);
                           //* NO_OT_CONN(нет связи с котлом, все выключено);
                    switch (fields[17 + 7 * shift]) {
                        case "NO_DHW":
                            comInfo.setDhwValue(-30);
                            break;
                        case "DHW_OFF":
                            comInfo.setDhwValue(-20);
                            break;
                        default:
                            try {
                                comInfo.setDhwValue(Float.valueOf(fields[17 + 7 * shift]));
                            } catch (NumberFormatException e) {
                                comInfo.setDhwValue(-20);
                            }
                            break;
                    }
                }

                // Flame is true only for "ON"; any other text present gives false.
                if (fields.length > 18 + 7 * shift) {
                    switch (fields[18 + 7 * shift]) {
                        case "ON":
                            comInfo.setFlameStatus(true);
                            break;
                        default:
                            comInfo.setFlameStatus(false);
                    }
                }
            } else {
                setAnswerCode(getValue(argline));
            }

            return comInfo;
        } else {
            setAnswerCode("ERROR");
            return null;
        }
    }

    /**
     * A getter value with more than one field must have at least five, each read as a flag that is
     * true only for "1": "1,0,0,1,0" gives true, false, false, true, false. A single field becomes
     * the answer code.
     */
    private Object parseTsAbsAlarm(String argline, boolean isSetter) {
        // TS_ABS_ALARM=1,0,0,1,0

        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        String[] fields = getValue(argline).split(",");

        if (fields.length > 1) {
            return new SensorAbsAlarm(
                        fields[0].equals("1"),
                        fields[1].equals("1"),
                        fields[2].equals("1"),
                        fields[3].equals("1"),
                        fields[4].equals("1"));
        } else {
            setAnswerCode(fields[0]);
            return null;
        }
    }

    /**
     * Same shape and flag rule as parseTsAbsAlarm, but it builds an OpenThermAlarm.
     */
    private Object parseOTAlarm(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        String[] fields = getValue(argline).split(",");

        if (fields.length > 1) {
            return new OpenThermAlarm(
                    fields[0].equals("1"),
                    fields[1].equals("1"),
                    fields[2].equals("1"),
                    fields[3].equals("1"),
                    fields[4].equals("1"));
        } else {
            setAnswerCode(fields[0]);
            return null;
        }
    }

    /**
     * Unlike parseBalanceMinimum, a non-numeric getter value is not caught here, so
     * NumberFormatException leaves parse; parseBRoomTempHyst, parseBRoomComp and parseBK work the
     * same way.
     */
    private Object parseBWinterTemp(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }
        return Float.valueOf(getValue(argline));
    }

    /**
     * True only for "ON"; any other value gives false and sets no answer code.
     */
    private Object parseBWinterState(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }
        return getValue(argline).equals("ON");
    }

    private Object parseBRoomTempHyst(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }
        return Float.valueOf(getValue(argline));
    }

    private Object parseBRoomComp(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }
        return Float.valueOf(getValue(argline));
    }

    private Object parseBK(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }
        return Float.valueOf(getValue(argline));
    }

    /**
     * A non-numeric value returns null without setting an answer code, so the caller cannot tell
     * it apart from an unknown command.
     */
    private Object parsePwrIn(String argline) {
        String val = getValue(argline);

        try {
            return Float.valueOf(val);
        } catch (NumberFormatException e) { }
        
        return null;
    }

    /**
     * Reads the second comma field of the value, so "1,ON" gives true; a value without a comma
     * throws ArrayIndexOutOfBoundsException.
     */
    private Object parseOutState(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        return getValue(argline).split(",")[1].equals("ON");
    }

    private Object parseSchedule(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(getValue(argline));
            return null;
        }

        // A one-field value is a status word and becomes the answer code; any longer value is
        // handed to createSchedule, which still returns null below 84 fields.
        String[] fields = getValue(argline).split(",");

        if (fields.length <= 1) {
            setAnswerCode(fields[0]);
            return null;
        }

        return createSchedule(fields);
    }

    /**
     * "FREE_TS=" returns an empty array instead of throwing in getValue; otherwise the comma
     * fields are returned as a String array.
     */
    private Object parseFreeTs(String resp) {
        if (resp.split("=").length <= 1)
            return new String[0];

        String val = getValue(resp);
        if (val.equals("ERROR")) {
            setAnswerCode("ERROR");
            return null;
        }

        return val.split(",");
    }

    /**
     * Splits the whole reply on commas: the third field is the presence flag, true only for the
     * integer 1, and a non-numeric flag returns null with no answer code. With two fields or
     * fewer, the text after '=' in the second field becomes the answer code.
     */
    private Object parseTSPresence(String resp) {
        if (resp.split(",").length > 2) {

            String arg = resp.split(",")[2];

            try {
                return Integer.valueOf(arg) == 1;
            } catch (NumberFormatException e) { }
        } else {
            setAnswerCode(resp.split(",")[1].split("=")[1]);
            return null;
        }

        return null;
    }

    private Object parseBoilerState(String argline, boolean isSetter) {
        // The value comes from the second comma field, so the reply must have a leading field
        // before "BOILER_STATE="; the getter returns true only for "ON".
        String val = argline.split(",")[1].split("=")[1];

        if (isSetter) {
            setAnswerCode(val);
            return null;
        }

        return val.equals("ON");
    }

    /**
     * "GSM_BALANCE=" stores "EMPTY"; a number is returned as a Float and any other value becomes
     * the answer code. parseGSMBalanceUpdate below follows the same rules.
     */
    private Object parseGSMBalance(String resp) {
        if (resp.split("=").length == 1)  { // EMPTY
            setAnswerCode("EMPTY");
            return null;
        }

        String value = getValue(resp);

        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            setAnswerCode(value);
        }

        return null;
    }

    private Object parseGSMBalanceUpdate(String resp) {
        if (resp.split("=").length == 1) { // EMPTY
            setAnswerCode("EMPTY");
            return null;
        }

        String value = getValue(resp);

        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            setAnswerCode(value);
        }

        return null;
    }

    /**
     * A getter value of exactly two numbers builds a TempInMode from them in order, so "21.5,3"
     * gives (21.5, 3.0). Any other count, or a non-number, stores the first field as the answer
     * code. parseComfortTemp and parseEcoTemp apply the same rules.
     */
    private Object parseManualTemp(String resp, boolean isSetter) {
        String[] fields = getValue(resp).split(",");

        if (isSetter) {
            setAnswerCode(fields[0]);
            return null;
        }

        if (fields.length == 2) {
            try {
                TempInMode manualTemp = new TempInMode(Float.valueOf(fields[0]), Float.valueOf(fields[1]));

                return manualTemp;
            } catch (NumberFormatException e) {
                setAnswerCode(fields[0]);
            }
        } else
            setAnswerCode(fields[0]);

        return null;
    }

    private Object parseComfortTemp(String resp, boolean isSetter) {
        String[] fields = getValue(resp).split(",");

        if (isSetter) {
            setAnswerCode(fields[0]);
            return null;
        }

        if (fields.length == 2) {
            try {
                TempInMode comfortTemp = new TempInMode(Float.valueOf(fields[0]), Float.valueOf(fields[1]));

                return comfortTemp;
            } catch (NumberFormatException e) {
                setAnswerCode(fields[0]);
            }
        } else
            setAnswerCode(fields[0]);

        return null;
    }

    private Object parseEcoTemp(String resp, boolean isSetter) {
        String[] fields = getValue(resp).split(",");

        if (isSetter) {
            setAnswerCode(fields[0]);
            return null;
        }

        if (fields.length == 2) {
            try {
                TempInMode ecoTemp = new TempInMode(Float.valueOf(fields[0]), Float.valueOf(fields[1]));

                return ecoTemp;
            } catch (NumberFormatException e) {
                setAnswerCode(fields[0]);
            }
        } else
            setAnswerCode(fields[0]);

        return null;
    }

    /**
     * Reads the text after '=' in the second comma field; a number is returned as a Float and
     * anything else becomes the answer code.
     */
    private Object parseBTarget(String argline) {
        String value = argline.split(",")[1].split("=")[1];

        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            setAnswerCode(value);
        }

        return null;
    }

    /**
     * The getter returns the mode text as a string unless it is UNKNOWN or WRONG_FORMAT, which
     * become the answer code; like parseBTarget it needs a leading comma field.
     */
    private Object parseRoomTargetMode(String argline, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(argline.split(",")[1].split("=")[1]);
            return null;
        }

        String mode = argline.split(",")[1].split("=")[1];

        if (mode.equals("UNKNOWN") || mode.equals("WRONG_FORMAT")) {
            setAnswerCode(mode);
            return null;
        }

        return mode;
    }
    /*
    # CS_STATE=<custom_contact_sens_num 1-4>,<state_value>
    */

    private Object parseCSState(String resp) {
        // The whole reply is split on commas and the state is the third field; with fewer than
        // three fields, the text after '=' in the second one becomes the answer code. An unknown
        // state returns null with no code.
        String[] fields = resp.split(",");

        if (fields.length < 3) {
            setAnswerCode(fields[1].split("=")[1]);
            return null;
        }

        switch (fields[2]) {
            case "OPENED_CSS": return 1;
            case "OPENED_ALARM_CSS": return 2;
            case "CLOSED_CSS": return 3;
            case "CLOSED_ALARM_CSS": return 4;
        }

        return null;
    }

    /**
     * Needs at least ten comma fields; otherwise the text after '=' in the second field becomes
     * the answer code. The sensor itself is built by createContactSensor, which can still return
     * null.
     */
    private Object parseCS(String resp, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(resp.split(",")[1].split("=")[1]);
            return null;
        }

        String[] fields = resp.split(",");

        if (fields.length < 10) {
            setAnswerCode(fields[1].split("=")[1]);
            return null;
        }

        ContactSensor sensor = createContactSensor(resp);

        return sensor;
    }

    /*
    # TS_PARAMS=<slot_num>,<presence_sign>,<timestamp>,<temperature>,<error_sign>,<charger_val>,
    <absence_sign>,<drain_sign>,<base_state>
    */
    private Object parseTsParams(String argline) {
        // Exactly nine fields are required; any other count returns null without an answer code.
        String[] fields = getValue(argline).split(",");

        if (fields.length == 9) {
            TempSensorParams sensorParams = new TempSensorParams();
            sensorParams.setSlotNum(Integer.valueOf(fields[0]));
            sensorParams.setPresence(fields[1].equals("1"));
            sensorParams.setTimeStamp(Long.valueOf(fields[2]));
            sensorParams.setHasError(fields[4].equals("1"));
            sensorParams.setChargeValue(Integer.valueOf(fields[5]));
            sensorParams.setAbsence(fields[6].equals("1"));
            sensorParams.setDischarge(fields[7].equals("1"));

            // The temperature is set to Float.MAX_VALUE when the field is "EMPTY" or exactly the
            // text "20000.0000". parseTsValue compares the parsed number instead, so there "20000"
            // matches too.
            if (!fields[3].equals("EMPTY") && !fields[3].equals("20000.0000"))
                sensorParams.setTemperature(Float.valueOf(fields[3]));
            else
                sensorParams.setTemperature(Float.MAX_VALUE);

            // A state other than NORM, HIGH or LOW leaves the state unset.
            switch (fields[8]) {
                case "NORM": sensorParams.setState(16); break;
                case "HIGH": sensorParams.setState(48); break;
                case "LOW" : sensorParams.setState(32);
            }

            return sensorParams;
        }

        return null;
    }

    /**
     * Splits the whole reply on commas and needs exactly three fields; the temperature is the
     * third field, "EMPTY" becomes the answer code, and any other field count returns null with no
     * code.
     */
    private Object parseTsValue(String argline) {
        String[] fields = argline.split(",");

        if (fields.length == 3) {
            if (!fields[2].equals("EMPTY")) {
                float temp = Float.valueOf(fields[2]);
                return temp == 20000.0f ? Float.MAX_VALUE : temp;
            } else
                setAnswerCode("EMPTY");
        }

        return null;
    }

    /**
     * Fewer than three comma fields makes the text after '=' in the second field the answer code;
     * otherwise createTempSensor builds the sensor and returns null when there are fewer than 14
     * fields.
     */
    private Object parseTsSlot(String resp, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(resp.split(",")[1].split("=")[1]);
            return null;
        }

        String[] fields = resp.split(",");

        if (fields.length < 3) {
            setAnswerCode(fields[1].split("=")[1]);
            return null;
        }

        TemperatureSensor sensor = createTempSensor(resp);

        return sensor;
    }

    private Object parseCloudStatus(String argline) {
        // Needs at least three fields: the first two become flags that are true only for "ON", and
        // the third is passed through as text.
        String[] fields = getValue(argline).split(",");

        CloudStatus cloudStatus = new CloudStatus(fields[0].equals("ON"), fields[1].equals("ON"), fields[2]);

        return cloudStatus;
    }

    private Object parseCloudActCode(String resp, boolean isSetter) {
        if (isSetter) {
            // Nothing is parsed. Without isSetter, the call returns null and sets no answer code;
            // parseRapPsw and parseRapName behave the same way.
            setAnswerCode(resp.split(",")[1].split("=")[1]);
        }

        return null;
    }

    private Object parseRapPsw(String resp, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(resp.split(",")[1].split("=")[1]);
        }

        return null;
    }

    private Object parseRapName(String resp, boolean isSetter) {
        if (isSetter) {
            setAnswerCode(resp.split(",")[1].split("=")[1]);
        }

        return null;
    }

    /**
     * The value is parsed as a long timestamp into a ControllerTime; a non-numeric value becomes
     * the answer code.
     */
    private Object parseSmartTime(String argline) {
        String value = getValue(argline);

        try {
            long timeStamp = Long.valueOf(value);

            ControllerTime time = new ControllerTime();
            time.setTimestamp(timeStamp);

            return time;
        } catch (NumberFormatException e) {
            setAnswerCode(value);
        }

        return null;
    }

    /**
     * The value is parsed as a long and handed to TimeZone.createTimeZone; a non-numeric value
     * becomes the answer code.
     */
    private Object parseTZ(String argline) {
        String value = getValue(argline);

        try {
            return TimeZone.createTimeZone(Long.valueOf(value));
        } catch (NumberFormatException e) {
            setAnswerCode(value);
        }

        return null;
    }

    /**
     * Same rules as parseControlPhone: setter stores the value, getter returns its comma fields as
     * an array.
     */
    private Object parseSmsPhone(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        return value.split(",");
    }

    /**
     * Same rules as parseControlPhone and parseSmsPhone.
     */
    private Object parseCallPhone(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        return value.split(",");
    }

    private Object parseApConfig(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        String[] fields = value.split(",");

        AccessPoint accessPoint = new AccessPoint();
        // Everything up to and including the first '_' is removed from the name, so "AB_home"
        // gives "home"; with no '_' indexOf returns -1 and the whole field is kept. The length
        // checks matter because a value of only commas splits into an empty array.
        if (fields.length > 0)
            accessPoint.setName(fields[0].substring(fields[0].indexOf("_") + 1));
        if (fields.length > 1)
            accessPoint.setPassword(fields[1]);

        return accessPoint;
    }

    /**
     * Same as parseApConfig, except the name is kept whole.
     */
    private Object parseRapConfig(String argline, boolean isSetter) {
        String value = getValue(argline);

        if (isSetter) {
            setAnswerCode(value);
            return null;
        }

        String[] fields = value.split(",");

        AccessPoint accessPoint = new AccessPoint();
        if (fields.length > 0)
            accessPoint.setName(fields[0]);
        if (fields.length > 1)
            accessPoint.setPassword(fields[1]);

        return accessPoint;
    }

    private Object parseHandshake(String resp) {
    // PING
    // TS_16925_A,RAP_PSW_SET=OK,PERMIT,0,AES_128,RLE,HARD_WARP,SOFT_WARP,6

        String[] fields = resp.split(",");
        if (fields.length >= 2) {
            setAnswerCode(fields[1].split("=")[1]);
        }

        return null;
    }

    private TemperatureSensor createTempSensor(String argline) {
        /*
    # TS_SLOT=<temprature_slot>,<slot_in_hex_code>,
    # <new temperature_slot>,<base_64_slot_desсription>,<hex_serial_number>,
    # <system_data> [0-no system/no name, 1-IN1(in mode "analog DS"), 4- "CS_1"(contact sens), 5- "CS_2", 6- "CS_3", 7- "CS_4", 8- "BUS");
    # <function_code> [0-NO ONLY BATTERY TS/CHARGER, 1- "DEFROSTER", 2- "ANTIFREEZING, 3- "FLOOR HEATING", 4-FLOOR HEATING 2",
    # 5-"BATT_ONLY_SENS",6-"CHARGER_ONLY_SENS", 7-"BATT_AND_CHARGER_SENS" ])>,
    # <signal_form_val> [0- normal open, 1- normal closed]>,
    # <high_level>,<low_level>,<light_on_sign>,<sound_on_sign>,<sms_alarm_sign>,<phone_call_alarm_sign>, <email_alarm_sign>
    # TS_SLOT=5,3,5,TEMP QQ===,641000CB,8,0,0,85.0000,0.0000,0,0,1,1,0
    */

        String[] fields = argline.split(",");

        // Returns null below 14 comma fields, without an answer code.
        if (fields.length < 14)
            return null;

        TemperatureSensor tempSensor = new TemperatureSensor();
        // The code reads the description from field 2, the hex id from 3, then type, function,
        // active flag, high and low limits, and five flags from 9 to 13.
        byte[] tmp = Base64.decode(fields[2], Base64.CRLF); // desc
        String desc = (new String(tmp)).replace("\n", "");

        // The slot data carries no reading, so the temperature starts at Float.MAX_VALUE, the same
        // value other parsers use for an unparsed reading.
        tempSensor.setTemperature(Float.MAX_VALUE);
        // The slot number is the text after '=' in the second comma field, so the reply must begin
        // with one field before "TS_SLOT=".
        tempSensor.setSlotNum(Integer.valueOf(fields[1].split("=")[1]));
        tempSensor.setDescription(desc);
        tempSensor.setId(fields[3]);               // hex_address
        tempSensor.setType(Integer.valueOf(fields[4]));        // TS type
        tempSensor.setFunction(Integer.valueOf(fields[5]));    // TS mode
        tempSensor.setActive(fields[6].equals("1"));
        tempSensor.setHigh(Float.valueOf(fields[7]));  // alarm high
        tempSensor.setLow(Float.valueOf(fields[8]));   // alarm low
        tempSensor.setLed(fields[9].equals("1"));      // light on
        tempSensor.setBeep(fields[10].equals("1"));     // sound on
        tempSensor.setSmsInfo(fields[11].equals("1"));
        tempSensor.setPhoneInfo(fields[12].equals("1"));
        tempSensor.setCloudInfo(fields[13].equals("1"));

        return tempSensor;
    }

    private ContactSensor createContactSensor(String argline) {
        /*
    #	CS=<contact_sens_num_(1-4)>,
    #	<custom_contact_sens>,
    #	<contact_sens_desсription_(base64)>,
    #	<sensor_type>[0 - normally closed, 1 - normally open],
    #	<sensor_presense_sign>[1-on,0-off],
    #	<contact_sens_active_sign>,
    #	<led_on_sign>,
    #	<lound_on_sign>,
    #	<sms_alarm_sign>,
    #	<phone_call_alarm_sign>,
    #	<email_alarm_sign>
    # ex.	CS=4,U0lFRkYgVmVydiBTVUdSaW5haWE==,0,1,1,0,0,0,0,0,0
               CS=1,U0lFRkYgVmVydiBTVUdSaW5haWE==,0,1,1,0,0,0,0,0,0
        */

        String[] fields = argline.split(",");

        // Returns null below 11 comma fields, without an answer code.
        if (fields.length < 11)
            return null;

        ContactSensor contactSensor = new ContactSensor();

        byte[] tmp = Base64.decode(fields[2], Base64.CRLF); // desc
        String desc = (new String(tmp)).replace("\n", "");

        // As in createTempSensor, the sensor number is the text after '=' in the second comma
        // field, and the description is field 2.
        contactSensor.setNum(Integer.valueOf(fields[1].split("=")[1]));
        contactSensor.setDescription(desc);

        contactSensor.setType(Integer.valueOf(fields[3])); // normally open or closed
        contactSensor.setPresence(fields[4].equals("1"));
        contactSensor.setActive(fields[5].equals("1"));
        contactSensor.setLed(fields[6].equals("1"));         // light
        contactSensor.setBeep(fields[7].equals("1"));        // on/off sound
        contactSensor.setSmsInfo(fields[8].equals("1"));
        contactSensor.setPhoneInfo(fields[9].equals("1"));
        contactSensor.setCloudInfo(fields[10].equals("1"));

        return contactSensor;
    }

    private Schedule createSchedule(String[] scheduleData) {
        // A week needs 84 fields (7 days × 12); fewer returns null, and fields past 84 are
        // ignored.
        if (scheduleData.length < (12 * 7))
            return null;

        Schedule schedule = new Schedule();

        // Each day takes 12 fields, as four groups of (integer, float, float) for morning, day,
        // evening and night, and is stored under index i / 12. For i = 24 the day index is 2 and
        // it reads fields 24 to 35.
        for (int i = 0; i < 12 * 7; i +=12) {
            Schedule.DaySchedule daySchedule = schedule.new DaySchedule();
            daySchedule.setMorningParam(Integer.valueOf(scheduleData[i]), Float.valueOf(scheduleData[i + 1]), Float.valueOf(scheduleData[i + 2]));
            daySchedule.setDayParam(Integer.valueOf(scheduleData[i + 3]), Float.valueOf(scheduleData[i + 4]), Float.valueOf(scheduleData[i + 5]));
            daySchedule.setEveningParam(Integer.valueOf(scheduleData[i + 6]), Float.valueOf(scheduleData[i + 7]), Float.valueOf(scheduleData[i + 8]));
            daySchedule.setNightParam(Integer.valueOf(scheduleData[i + 9]), Float.valueOf(scheduleData[i + 10]), Float.valueOf(scheduleData[i + 11]));

            schedule.setSchedule(daySchedule, i/12);
        }

        return schedule;
    }
}
