/*
 * Turns a command name and its arguments into one text packet for the device. createPacket picks a
 * per-command helper by name, or builds the packet inline for commands that are query-only, always
 * ON, or pass their value through unchanged. Most helpers follow one pattern: on the setter path
 * they cast args[0] to the type they expect and render it, and on the query path they send NAME=?.
 * OUT_STATE, CS and TS_SLOT instead send args[0] on the query path. ReqParser declares no fields
 * of its own, so calls may come in any order.
 */
package ru.fenbenex.teplocomcloud.connection;

import android.util.Base64;

import java.util.Locale;

import ru.fenbenex.teplocomcloud.entity.AccessPoint;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.OpenThermAlarm;
import ru.fenbenex.teplocomcloud.entity.PowerAlarm;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.entity.Schedule;
import ru.fenbenex.teplocomcloud.entity.SensorAbsAlarm;
import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;

import obbemex.parsers.RequestParser;

/**
 * Builds the text packets sent to the device, each of the form NAME=value. When isSetter is
 * true, most commands encode args[0] as the value; when it is false they produce the query form
 * NAME=?.
 */
public class ReqParser extends RequestParser {
    /**
     * A wrong argument type or count shows up as a ClassCastException, NullPointerException or
     * ArrayIndexOutOfBoundsException from the helpers, not as a null result. Null comes back only
     * from the default branch, because the null results of RELAY_MODE and RELAY_PARAMS fall
     * through to a branch that always returns a string.
     */
    @Override
    public String createPacket(String cmd, boolean isSetter, Object... args) {
        // Switching on a String throws NullPointerException when cmd is null, and the match is
        // case-sensitive, so "ka" reaches default and returns null.
        switch (cmd) {
            case "INFORMANT_STATE":
                return parseInformantState(cmd, isSetter, args);
            case "TZ":
                return parseTZ(cmd, isSetter, args);
            case "RELAY_MODE":
                // parseRelayMode returns null only when isSetter is true and args[0] is not 0, 2,
                // 4 or 6.
                String relayModeCmd = parseRelayMode(cmd, isSetter, args);
                if (relayModeCmd != null) return relayModeCmd;
                // unknown mode falls through to the relay params encoding
            case "RELAY_PARAMS":
                String relayParamsCmd = parseRelayParams(cmd, isSetter, args);
                // If parseRelayParams returns null (query path, code not 2, 4 or 6), control falls
                // into the BALANCE_MINIMUM branch with cmd still RELAY_PARAMS; its query branch
                // then yields RELAY_PARAMS=?.
                if (relayParamsCmd != null) return relayParamsCmd;
            case "BALANCE_MINIMUM":
                return parseBalanceMinimum(cmd, isSetter, args);
            case "B_MAX_TCH":
                return parseBMaxTch(cmd, isSetter, args);
            case "B_MIN_TCH":
                return parseBMinTch(cmd, isSetter, args);
            case "TEMP_MODE":
                return parseTempMode(cmd, isSetter, args);
            case "SMS_PHONE":
                return parseSmsPhone(cmd, isSetter, args);
            case "CALL_PHONE":
                return parseCallPhone(cmd, isSetter, args);
            case "CONTROL_PHONE":
                return parseControlPhone(cmd, isSetter, args);
            case "AP_CONFIG":
                return parseApConfig(cmd, isSetter, args);
            case "TS_SLOT":
                return parseTSSlot(cmd, isSetter, args);
            case "TS_ABS_ALARM":
                return parseTSABSAlarm(cmd, isSetter, args);
            case "B_CONTROL":
                return parseBControl(cmd, isSetter, args);
            case "B_ALGORITHM":
                return parseBAlgorithm(cmd, isSetter, args);
            case "RELAY_TYPE":
            // Both names share one encoding, and cmd keeps whichever name was passed, so the
            // packet starts with RELAY_TYPE= or B_RELAY_TYPE= accordingly.
            case "B_RELAY_TYPE":
                return parseRelayType(cmd, isSetter, args);
            case "B_OUT_TS_TYPE":
                return parseBOutTsType(cmd, isSetter, args);
            case "B_OT_MAX_REL_MOD":
                return parseBOtMaxRelMod(cmd, isSetter, args);
            case "B_OT_CH_STATE":
                return parseBOtChState(cmd, isSetter, args);
            case "B_OT_DHW_STATE":
                return parseBOtDhwState(cmd, isSetter, args);
            case "B_OT_DHW_SETPOINT":
                return parseBOtDhwSetPoint(cmd, isSetter, args);
            case "B_ROOM_COMP":
                return parseBRoomComp(cmd, isSetter, args);
            case "DEVGUID":
            case "DEV_VER":
            case "PWR_IN":
            case "CLOUD_STATUS":
            case "B_OT_CONN":
            case "B_OT_INFO":
            case "GSM_BALANCE":
            case "RF_ATTACHED":
            case "TS_INFO":
            case "B_OT_ERR":
            case "B_TARGET":
            case "CLOUD_ACT_RESULT":
            case "FREE_TS":
            case "COM_INFO":
            case "GSM_BALANCE_UPDATE":
            case "CS_INFO":
            case "R_TARGET":
                // These are query-only: isSetter and args are ignored and the packet is always
                // NAME=?.
                return cmd + "=?";
            case "RF_ATTACH":
                return parseRfAttach(cmd, isSetter, args);
            case "OT_ALARM":
                return parseOTAlarm(cmd, isSetter, args);
            case "B_WINTER_STATE":
                return parseBWinterState(cmd, isSetter, args);
            case "BOILER_STATE":
                return parseBoilerState(cmd, isSetter, args);
            case "B_ROOM_TEMP_HYST":
                return parseBRoomTempHyst(cmd, isSetter, args);
            case "B_WINTER_TEMP":
                // Needs a non-null args[0] when isSetter is true; with isSetter false, args may be
                // empty.
                return cmd + "=" + (isSetter ? args[0].toString() : "?");
            case "MANUAL_TEMP":
                return parseManualTemp(cmd, isSetter, args);
            case "ROOM_TARGET_MODE":
                return parseRoomTargetMode(cmd, isSetter, args);
            case "COMFORT_TEMP":
                return parseComfortTemp(cmd, isSetter, args);
            case "ECO_TEMP":
                return parseEcoTemp(cmd, isSetter, args);
            case "CLOSE_SESSION":
            case "KA":
            case "EVENT_HISTORY_CLEAR":
            case "B_OT_RESET":
                // Action commands whose value is always ON, whatever isSetter and args hold.
                return cmd + "=ON";
            case "SCHEDULE":
                return parseSchedule(cmd, isSetter, args);
            case "INET_CONFIG":
                return parseInetConfig(cmd, isSetter, args);
            case "B_K":
                return parseBK(cmd, isSetter, args);
            case "CS":
                return parseCS(cmd, isSetter, args);
            case "OUT_STATE":
                return parseOutState(cmd, isSetter, args);
            case "TS_PARAMS":
            case "HANDSHAKE":
            case "ESP_MODE":
            case "TS_VALUE":
            case "TS_PRESENCE":
            case "CS_CLEAR":
            case "CS_STATE":
            case "EVENT_HISTORY":
            case "FW_START":
            case "FW_DATA":
            case "RAP_NAME":
            case "RAP_PSW":
            case "CLOUD_ACT_CODE":
                // The value is sent as given, whatever isSetter is, so args[0] must be present and
                // non-null.
                return cmd + "=" + args[0].toString();
            // isSetter is ignored here; args[0] must be a TemperatureSensor, and only its slot
            // number is sent.
            case "TS_SLOT_CLEAR":
                return parseTsSlotClear(cmd, args[0]);
            // Needs three arguments whatever isSetter is; fewer throws
            // ArrayIndexOutOfBoundsException.
            case "TS_BOILER_HISTORY":
                return parseTsBoilerHistory(cmd, args);
            case "PWR_ALARM":
                return parsePWRAlarm(cmd, isSetter, args);
            case "RAP_CONFIG":
                return parseRapConfig(cmd, isSetter, args);
            case "SMART_TIME":
                return parseSmartTimeCommand(cmd, isSetter, args);
            default:
                return null;
        }
    }

    private String parseInformantState(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Casting Object to boolean unboxes, so args[0] must be a non-null Boolean; a String
            // "true" throws ClassCastException.
            boolean on = (boolean) args[0];
            return cmd + "=" + (on ? "ON" : "OFF");
        }else {
            return cmd+"=?";
        }
    }

    private String parseTZ(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            // Uses toString(), so any argument type is accepted, but a null args[0] throws
            // NullPointerException.
            return cmd + "=" + args[0].toString();
        }else{
            return cmd+"=?";
        }
    }

    private String parseRelayMode(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            // args[0] must be an Integer for this cast to unbox; a Long or Short throws
            // ClassCastException. The codes 2, 4 and 6 are the same ones parseRelayParams uses for
            // TIME, TEMP and IN.
            switch ((int)args[0]){
                case 0:
                    return cmd+"=MANUAL";
                case 2:
                    return cmd+"=TIME";
                case 4:
                    return cmd+"=TEMP";
                case 6:
                    return cmd+"=IN";
            }
        }else{
            return cmd+"=?";
        }
        // Reached only when isSetter is true and the mode code is not one of the four above.
        return null;
    }

    private String parseTempMode(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Only the exact code 100 gives AIR; any other int, such as 0 or 101, gives BOILER.
            return cmd + "=" + ((int)args[0] == 100 ? "AIR" : "BOILER");
        }else{
            return cmd+"=?";
        }
    }

    private String parseBOtChState(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd + "=" + ((boolean) args[0] ? "ON" : "OFF");
        }else{
            return cmd+"=?";
        }
    }

    private String parseBOtDhwState(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd + "=" + ((boolean) args[0] ? "ON" : "OFF");
        }else{
            return cmd+"=?";
        }
    }

    private String parseBOtDhwSetPoint(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Plain concatenation, so a null args[0] yields B_OT_DHW_SETPOINT=null rather than an
            // exception.
            return cmd + "=" + args[0];
        }else{
            return cmd+"=?";
        }
    }

    private String parseBRoomComp(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd + "=" + args[0];
        }else{
            return cmd+"=?";
        }
    }

    private String parseBMinTch(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // ".0" is appended to the argument's text, so args[0] is expected to be a whole
            // number: 45 becomes B_MIN_TCH=45.0.
            return cmd + "=" + args[0] + ".0";
        }else{
            return cmd+"=?";
        }
    }

    private String parseBMaxTch(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Same encoding as parseBMinTch: 80 becomes B_MAX_TCH=80.0.
            return cmd + "=" + args[0] + ".0";
        }else{
            return cmd+"=?";
        }
    }

    private String parseSmartTimeCommand(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Parses the argument's text, so a Long, an Integer or a numeric String all work;
            // non-numeric text throws NumberFormatException. Negative values are clamped: -5
            // becomes SMART_TIME=0.
            long time = Long.valueOf(args[0].toString());
            return cmd+"="+ (time < 0? 0 : time);
        }else{
            return cmd+"=?";
        }
    }

    private String parseRapConfig(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            AccessPoint accessPoint = (AccessPoint) args[0];
            // Name comes first and password second, joined by one comma with nothing else added.
            return cmd+"="+accessPoint.getName()+","+accessPoint.getPassword();
        }else{
            return cmd+"=?";
        }
    }

    private String parsePWRAlarm(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // The wire format of the alarm is whatever PowerAlarm.toString() produces.
            return cmd+"="+((PowerAlarm)args[0]).toString();
        }else{
            return cmd+"=?";
        }
    }

    private String parseTsBoilerHistory(String cmd, Object[] args) {
        // The three arguments are joined by commas in order: 1, 2, 3 becomes
        // TS_BOILER_HISTORY=1,2,3.
        return cmd+"="+args[0]+","+args[1]+","+args[2];
    }

    private String parseTsSlotClear(String cmd, Object arg) {
        return cmd+"="+((TemperatureSensor)arg).getSlotNum();
    }

    private String parseOutState(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // args[0] must be an Integer and args[1] a Boolean: (3, true) becomes OUT_STATE=3,ON.
            return cmd+"="+(int)args[0]+","+((boolean)args[1] ? "ON":"OFF");
        }else{
            // Unlike most commands, the query form sends args[0] instead of "?".
            return cmd+"="+args[0];
        }
    }

    private String parseCS(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            ContactSensor cs = (ContactSensor) args[0];
            // getBytes() uses the platform default charset. Base64.DEFAULT wraps its output with
            // newlines, so they are stripped to keep the packet on one line; the Base64 alphabet
            // has no comma, so the description cannot split the comma-separated fields.
            String description = Base64.encodeToString(cs.getDescription().getBytes(), Base64.DEFAULT).replace("\n","");
            // Field order is fixed, and every boolean flag is sent as 1 or 0; for example, a
            // sensor that is present and active with all other flags off ends in 1,1,0,0,0,0,0.
            return cmd+"="+
                    cs.getNum()+","+
                    description+","+
                    cs.getType()+","+
                    (cs.isPresence() ? 1 : 0)+","+
                    (cs.isActive() ? 1 : 0)+","+
                    (cs.isLed() ? 1 : 0)+","+
                    (cs.isBeep() ? 1 : 0)+","+
                    (cs.isSmsInfo() ? 1 : 0)+","+
                    (cs.isPhoneInfo() ? 1 : 0)+","+
                    (cs.isCloudInfo() ? 1 : 0);
        }else{
            // The query form sends args[0], not "?".
            return cmd+"="+args[0];
        }
    }

    private String parseBK(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Sent as concatenated text; null becomes the word null. parseInetConfig,
            // parseRoomTargetMode and parseBalanceMinimum use the same pass-through encoding.
            return cmd+"="+args[0];
        }else{
            return cmd+"=?";
        }
    }

    private String parseInetConfig(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            return cmd + "=" + args[0];
        } else {
            return cmd+"=?";
        }
    }

    private String parseSchedule(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            // The value layout comes entirely from Schedule.getProtocolString().
            return cmd + "=" + ((Schedule)args[0]).getProtocolString();
        } else {
            return cmd+"=?";
        }
    }

    private String parseEcoTemp(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            TempInMode mode = (TempInMode) args[0];
            // Sends the air temperature first and the boiler temperature second; COMFORT_TEMP and
            // MANUAL_TEMP use the same two-value layout.
            return cmd+"="+mode.getTempByAir()+","+mode.getTempByBoiler();
        }else{
            return cmd+"=?";
        }
    }

    private String parseComfortTemp(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            TempInMode mode = (TempInMode) args[0];
            return cmd+"="+mode.getTempByAir()+","+mode.getTempByBoiler();
        }else{
            return cmd+"=?";
        }
    }

    private String parseRoomTargetMode(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd+"="+args[0];
        }else{
            return cmd+"=?";
        }
    }

    private String parseManualTemp(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            TempInMode mode = (TempInMode) args[0];
            return cmd+"="+mode.getTempByAir()+","+mode.getTempByBoiler();
        }else{
            return cmd+"=?";
        }
    }

    private String parseBRoomTempHyst(String cmd, boolean isSetter, Object[] args) {
        // The same encoding as the inline B_WINTER_TEMP branch, so args[0] must be non-null on the
        // setter path.
        return cmd+"="+(isSetter ? args[0].toString() : "?");
    }

    private String parseBoilerState(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Boolean.valueOf(String) is true only for the text "true" in any case, so it accepts
            // a Boolean or a String; any other text, such as "1" or "yes", gives OFF.
            return cmd+"="+(Boolean.valueOf(args[0].toString()) ? "ON" : "OFF");
        }else{
            return cmd+"=?";
        }
    }

    private String parseBWinterState(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd+"="+((boolean)args[0] ? "ON": "OFF");
        }else{
            return cmd+"=?";
        }
    }

    private String parseOTAlarm(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // The value layout comes from OpenThermAlarm.toMessage(); parseTSABSAlarm does the
            // same through SensorAbsAlarm.toMessage().
            return cmd+"="+((OpenThermAlarm)args[0]).toMessage();
        }else{
            return cmd+"=?";
        }
    }

    private String parseRfAttach(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            boolean on = (boolean) args[0];
            return cmd + "=" + (on ? "ON" : "OFF");
        }else{
            return cmd+"=?";
        }
    }

    private String parseBOtMaxRelMod(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd + "=" + args[0];
        }else{
            return cmd+"=?";
        }
    }

    private String parseBOutTsType(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            int typeInt = (int) args[0];
            // Only code 20 selects OPENTHERM; every other int gives STANDARD.
            boolean openTherm = typeInt == 20;
            return cmd + "=" + (openTherm ? "OPENTHERM" : "STANDARD");
        }else{
            return cmd+"=?";
        }
    }

    private String parseRelayType(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            int type = (int) args[0];
            // Only code 10 gives NC; every other int, including 0, gives NO.
            boolean nc = type == 10;
            return cmd + "=" + (nc ? "NC" : "NO");
        }else{
            return cmd+"=?";
        }
    }

    private String parseBControl(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            int type = (int) args[0];
            // Only code 100 gives RELAY; every other int gives OPENTHERM.
            boolean relay = type == 100;
            return cmd + "=" + (relay ? "RELAY" : "OPENTHERM");
        }else{
            return cmd+"=?";
        }
    }

    private String parseTSABSAlarm(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd+"="+((SensorAbsAlarm)args[0]).toMessage();
        }else{
            return cmd+"=?";
        }
    }

    private String parseTSSlot(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            TemperatureSensor ts = ((TemperatureSensor) args[0]);
            String description = Base64.encodeToString(ts.getDescription().getBytes(), Base64.DEFAULT).replace("\n","");
            return cmd+"="+
                    ts.getSlotNum()+","+
                    description+","+
                    ts.getId()+","+
                    ts.getType()+","+
                    ts.getFunction()+","+
                    (ts.isActive() ? 1 : 0)+","+
                    ts.getHigh()+","+
                    ts.getLow()+","+
                    (ts.isLed() ? 1 : 0)+","+
                    (ts.isBeep() ? 1 : 0)+","+
                    (ts.isSmsInfo() ? 1 : 0)+","+
                    (ts.isPhoneInfo() ? 1 : 0)+","+
                    (ts.isCloudInfo() ? 1 : 0);

        }else{
            // The query form sends args[0], not "?".
            return cmd+"="+args[0];
        }
    }

    private String parseApConfig(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            AccessPoint ap = (AccessPoint) args[0];
            // Same name,password encoding as parseRapConfig, under the AP_CONFIG name.
            return cmd + "=" + ap.getName() + "," + ap.getPassword();
        }else{
            return cmd+"=?";
        }
    }

    private String parseControlPhone(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            String[] phones = (String[]) args[0];
            StringBuilder sb = new StringBuilder();
            // Always writes exactly three slots separated by two commas: {"A"} gives A,, and an
            // empty array gives ,, while entries past the third are dropped. A null entry is
            // appended as the text null.
            for (int i = 0; i < 3; i++) {
                sb.append(phones.length > i ? phones[i] : "");
                if (i!=2){
                    sb.append(",");
                }
            }
            return cmd + "=" + sb;
        }else{
            return cmd+"=?";
        }
    }

    private String parseCallPhone(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            // Same fixed three-slot layout as parseControlPhone.
            String[] phones = (String[]) args[0];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                sb.append(phones.length > i ? phones[i] : "");
                if (i!=2){
                    sb.append(",");
                }
            }
            return cmd + "=" + sb;
        }else{
            return cmd+"=?";
        }
    }

    private String parseSmsPhone(String cmd, boolean isSetter, Object[] args) {
        if (isSetter) {
            // Same fixed three-slot layout as parseControlPhone.
            String[] phones = (String[]) args[0];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                sb.append(phones.length > i ? phones[i] : "");
                if (i!=2){
                    sb.append(",");
                }
            }
            return cmd + "=" + sb;
        }else{
            return cmd+"=?";
        }
    }

    private String parseRelayParams(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            RelaySettings settings = (RelaySettings) args[0];
            // The type code chooses the layout, and the cast in each case must match the object's
            // class; for example, code 4 on an object that is not a ByTemp throws
            // ClassCastException.
            int relayMode = settings.getType();
            switch (relayMode){
                case 2:
                    RelaySettings.ByTime byTime = (RelaySettings.ByTime) settings;
                    StringBuilder sb = new StringBuilder();
                    sb.append(cmd).append("=TIME,");
                    // first suppresses the separator before the first action, so actions are
                    // comma-separated after the TIME, prefix; an empty action list gives
                    // RELAY_PARAMS=TIME, with nothing after the comma.
                    boolean first = true;
                    for (RelaySettings.ByTime.Action action : byTime.getActions()) {
                        if (!first) {
                            sb.append(",");
                        } else {
                            first = false;
                        }
                        // %2d pads to width two with a space, which is replaced by a zero: hour 7
                        // becomes " 7" and then "07". Locale.US keeps the digits ASCII.
                        sb.append(String.format(Locale.US, "%2d", action.getHour()).replace(" ", "0"));
                        sb.append(String.format(Locale.US, "%2d", action.getMinute()).replace(" ", "0"));
                        // The days array must have at least seven entries. Each action is 12
                        // characters: hour 7, minute 5, only days[0] set and the action on gives
                        // 070510000001.
                        boolean[] days = action.getSelectedDays();
                        sb.append(days[0] ? "1" : "0");
                        sb.append(days[1] ? "1" : "0");
                        sb.append(days[2] ? "1" : "0");
                        sb.append(days[3] ? "1" : "0");
                        sb.append(days[4] ? "1" : "0");
                        sb.append(days[5] ? "1" : "0");
                        sb.append(days[6] ? "1" : "0");
                        sb.append(action.isActionOn() ? "1" : "0");
                    }
                    return sb.toString();
                case 21:
                    // Code 21 clears the time program and carries no other data.
                    return cmd+"=TIME,CLEAR";
                case 4:
                    RelaySettings.ByTemp byTemp = (RelaySettings.ByTemp) settings;
                    // Values are sent in this order: sensor slot, target temperature, hysteresis.
                    // For example, slot 2, target 21 and hysteresis 1 give TEMP,2,21,1.
                    return cmd+"=TEMP,"+byTemp.getTempSensorSlot()+","+byTemp.getTargetTemp()+","+byTemp.getHystTemp();
                case 6:
                    // args[0] is the same object as settings, cast here to ByIn.
                    return cmd+"=IN,"+((RelaySettings.ByIn)args[0]).getInNum();
                default:
                    // Any other type code sends the literal value 0.
                    return cmd+"=0";
            }
        }else{
            // With isSetter false, args[0] is an int mode code, not a RelaySettings; only 2, 4 and 6
            // produce a packet.
            int relayParams = (int) args[0];
            // Same code mapping as parseRelayMode, without MANUAL: code 0 produces no packet here.
            switch (relayParams){
                case 2:
                    return cmd+"=TIME";
                case 4:
                    return cmd+"=TEMP";
                case 6:
                    return cmd+"=IN";
            }
        }
        // Reached only on the query path with a code other than 2, 4 or 6.
        return null;
    }

    private String parseBalanceMinimum(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            return cmd+"="+args[0];
        }else{
            return cmd+"=?";
        }
    }

    private String parseBAlgorithm(String cmd, boolean isSetter, Object[] args) {
        if (isSetter){
            // Only code 300 gives OTC; every other int gives THERMOSTAT.
            return cmd+"="+((int)args[0] == 300 ? "OTC" : "THERMOSTAT");
        }else{
            return cmd+"=?";
        }
    }

    @Override
    public int getPacketNumSystemBase() {
        // The value is the constant 10 on every call, independent of any packet or argument.
        return 10;
    }
}
