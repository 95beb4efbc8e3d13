/*
 * Keeps six on/off flags that choose SMS or call notices for battery, power-on and power-off
 * events. toString turns them into a comma-separated protocol string, and the setters and
 * is-getters only store and read the flags.
 */
package ru.fenbenex.teplocomcloud.entity;

public class PowerAlarm {

    boolean mIsBatterySms;
    boolean mIsBatteryCall;
    boolean mIsPowerOnSms;
    boolean mIsPowerOnCall;
    boolean mIsPowerOffSms;
    boolean mIsPowerOffCall;

    public void setBatterySms(boolean batterySms) {
        mIsBatterySms = batterySms;
    }

    public void setBatteryCall(boolean batteryCall) {
        mIsBatteryCall = batteryCall;
    }

    public void setPowerOnSms(boolean powerOnSms) {
        mIsPowerOnSms = powerOnSms;
    }

    public void setPowerOnCall(boolean powerOnCall) {
        mIsPowerOnCall = powerOnCall;
    }

    public void setPowerOffSms(boolean powerOffSms) {
        mIsPowerOffSms = powerOffSms;
    }

    public void setPowerOffCall(boolean powerOffCall) {
        mIsPowerOffCall = powerOffCall;
    }

    public boolean isBatterySms() {
        return mIsBatterySms;
    }

    public boolean isBatteryCall() {
        return mIsBatteryCall;
    }

    public boolean isPowerOnSms() {
        return mIsPowerOnSms;
    }

    public boolean isPowerOnCall() {
        return mIsPowerOnCall;
    }

    public boolean isPowerOffSms() {
        return mIsPowerOffSms;
    }

    public boolean isPowerOffCall() {
        return mIsPowerOffCall;
    }

    /**
     * Builds 13 fields. The six flags fill positions 1, 2, 4, 5, 11 and 12, with power-off before
     * power-on. The other positions are constants: 1 at positions 3, 6, 10 and 13, 900000
     * (15*60*1000) at position 7, and 0 at positions 8 and 9. With every flag false the result is
     * "0,0,1,0,0,1,900000,0,0,1,0,0,1". Reordering the appends shifts every later position.
     */
    @Override
    public String toString() {
        return 	(mIsBatterySms ? "1" : "0") + "," +
                (mIsBatteryCall ? "1" : "0") + "," +
                1 + "," + //bat message
                (mIsPowerOffSms ? "1" : "0") + "," +
                (mIsPowerOffCall ? "1" : "0") + "," +
                1 + "," + // default bat prompt msg
                15 * 60 * 1000 + "," +  //default bat interval
                0 + "," + //default bat repet sync
                0 + "," + //default bat repet interval
                1 + "," + // default pwron msg
                (mIsPowerOnSms ? "1" : "0") + "," +
                (mIsPowerOnCall ? "1" : "0") + "," +
                1 + ""; //default pwron prompt;
    }
}
