/*
 * Holds one event record: a code, an int timestamp, three string parameters and a description of
 * the first parameter. The constructor sets only the code and timestamp; the parameters and
 * description stay null until their setters run. The nested ErrorFlags class gives named int
 * values from 0 to 5 for fault kinds.
 */
package ru.fenbenex.teplocomcloud.entity;

public class Event {
    private String mEventsCode;
    private int mTimeStamp;
    private String mFirstParams;
    private String mFirstParamDesc;
    private String mSecondParams;
    private String mThirdParams;

    public Event(String eventsCode, int timeStamp) {
        this.mEventsCode = eventsCode;
        this.mTimeStamp = timeStamp;
    }

    public String getEventsCode() {
        return mEventsCode;
    }

    public void setEventsCode(String eventsCode) {
        this.mEventsCode = eventsCode;
    }

    public int getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public String getFirstParams() {
        return mFirstParams;
    }

    public void setFirstParams(String params) {
        this.mFirstParams = params;
    }

    public String getSecondParams() {
        return mSecondParams;
    }

    public void setSecondParams(String secondParams) {
        this.mSecondParams = secondParams;
    }

    public String getThirdParams() {
        return mThirdParams;
    }

    public void setThirdParams(String thirdParams) {
        this.mThirdParams = thirdParams;
    }

    public String getFirstParamDesc() {
        return mFirstParamDesc;
    }

    public void setFirstParamDesc(String firstParamDesc) {
        this.mFirstParamDesc = firstParamDesc;
    }

    /**
     * Prints the code, the timestamp and the first two parameters only; mThirdParams and
     * mFirstParamDesc are left out.
     */
    @Override
    public String toString() {
        return "Event{" +
                "mEventsCode=" + mEventsCode +
                ", mTimeStamp=" + mTimeStamp +
                ", mFirstParams=" + mFirstParams +
                ", mSecondParams=" + mSecondParams +
                '}';
    }

    /**
     * Six consecutive values starting at 0; nothing in Event itself reads them.
     */
    public static class ErrorFlags {
        public static final int SERVICE_REQUEST = 0;
        public static final int LOCKOUT_REQUEST = 1;
        public static final int LOW_WATER_PRESSURE = 2;
        public static final int GAS_FLAME_FAULT = 3;
        public static final int AIR_PRESSURE_FAULT = 4;
        public static final int WATER_OVER_TEMP = 5;
    }
}
