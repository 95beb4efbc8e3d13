/*
 * Feeds raw controller reply lines to one RespParser and checks the entity each one yields: a
 * boiler temperature history, the common info block, a temperature sensor slot and a contact
 * input. Each reply is a query tag and a key, then comma-separated fields after '='. The second
 * argument to parse is false in every call.
 */
package ru.fenbenex.teplocomcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.fenbenex.teplocomcloud.connection.RespParser;
import ru.fenbenex.teplocomcloud.entity.CommonInfo;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.TempHistory;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;

/** The controller's replies the sensor wizards and the history rest on. */
@RunWith(RobolectricTestRunner.class)
public class SensorParsingTest {
    /**
     * One parser serves every call in a test. The short COM_INFO case reads its answer code from
     * this parser after the parse.
     */
    private final RespParser parser = new RespParser();

    @Test
    public void historyPointsWithoutStampFollowThePointBefore() {
        // After the slot number the fields run as a hex stamp followed by
        // temperature/boiler-seconds pairs. A pair with no stamp of its own is placed 300 s after
        // the one before, so 216,41 lands at 0x6B000000 + 300, while the stamp 6B001000 starts the
        // times anew. Temperatures come in tenths: 216 gives 21.6 and -35 gives -3.5.
        TempHistory history = (TempHistory) parser.parse("Q0001,TS_BOILER_HISTORY=2,6B000000,215,40,216,41,6B001000,-35,x", false);
        assertEquals(2, history.getSlotnum());
        List<TempHistory.TempDot> dots = history.getTempList();
        assertEquals(3, dots.size());
        assertEquals(0x6B000000L, dots.get(0).getTimeStamp());
        assertEquals(0x6B000000L + 300, dots.get(1).getTimeStamp());
        assertEquals(0x6B001000L, dots.get(2).getTimeStamp());
        assertEquals(21.6f, dots.get(1).getTemperature(), 0.001f);
        assertEquals(-3.5f, dots.get(2).getTemperature(), 0.001f);
        assertEquals(41, dots.get(1).getBoilerTime());
        assertEquals(0, dots.get(2).getBoilerTime()); // an unreadable modulation counts as none
    }

    @Test
    public void commonInfoEndingWithAnOpenThermErrorIsRead() {
        CommonInfo info = (CommonInfo) parser.parse(
                "Q0001,COM_INFO=6.5V,20.23B,ON,OTC,AIR,TEMP,S,S,23.6,60.0,MAX_VALUE,MAX_VALUE,MAX_VALUE,NORMAL,LP,", false);
        // The reply ends on a comma, so the diagnostic field after LP is empty rather than
        // missing.
        assertEquals("LP", info.getOtErrorCode());
        assertEquals("", info.getOtDiagCode());
        assertEquals(23.6f, info.getRoomTarget(), 0.001f);

        // a reply shorter than the fields read is handed on with its value as the answer code
        assertTrue(parser.parse("Q0001,COM_INFO=6.5V,20.23B,ON,OTC,AIR,TEMP,S,S,23.6,60.0", false) instanceof CommonInfo);
        assertEquals("6.5V,20.23B,ON,OTC,AIR,TEMP,S,S,23.6,60.0", parser.getAnswerCode());
    }

    @Test
    public void slotAndInputRepliesFillTheWizards() {
        // The field order is slot, description, identifier, type and function, then limits and
        // flags. The second limit here, -15.5, comes back as the low value.
        TemperatureSensor sensor = (TemperatureSensor) parser.parse(
                "Q0002,TS_SLOT=1,TGl2aW5nIHJvb20=,A3F0C1D2E3F4A5B6C7D8E9F0,2,3,1,28.0,-15.5,1,0,1,0,1", false);
        assertEquals(1, sensor.getSlotNum());
        assertEquals("Living room", sensor.getDescription());
        assertEquals("A3F0C1D2E3F4A5B6C7D8E9F0", sensor.getId());
        assertEquals(2, sensor.getType());
        assertEquals(3, sensor.getFunction());
        assertEquals(-15.5f, sensor.getLow(), 0);
        assertTrue(sensor.isSmsInfo());
        assertFalse(sensor.isBeep() || sensor.isPhoneInfo());

        // Input replies carry number, description and type ahead of their flags. The flags
        // 1,1,0,1,0,1,0 here turn beep and phone on but leave SMS off.
        ContactSensor input = (ContactSensor) parser.parse("Q0003,CS=3,V2F0ZXIgbGVhaw==,1,1,1,0,1,0,1,0", false);
        assertEquals(3, input.getNum());
        assertEquals("Water leak", input.getDescription());
        assertEquals(1, input.getType());
        assertTrue(input.isBeep() && input.isPhoneInfo());
        assertFalse(input.isSmsInfo());
    }
}
