/*
 * Mutable holder for one sensor's live readings: slot, presence and absence flags, timestamp,
 * temperature, error flag, charge value and a state code. It carries no logic of its own.
 * TemperatureSensor keeps an instance as transient runtime data and reads the charge value from it
 * when formatting.
 */
package ru.fenbenex.teplocomcloud.entity;

public class TempSensorParams {

    //---Data---
    public static final int STATE_HIGHT = 0x30;

    /**
     * setState stores any int; nothing here checks it against these STATE_ constants.
     */
    public static final int STATE_LOW = 0x20;

    public static final int STATE_NORM = 0x10;

    //---Fields---
    private int mSlotNum;

    /**
     * Presence and absence are separate flags with their own setters, so nothing keeps them
     * opposite; both may be true or both false.
     */
    private boolean mIsPresence;

    /**
     * Stored as given; the unit of the timestamp is not fixed by this class.
     */
    private long mTimeStamp;

    private float mTemperature;

    private boolean mHasError;

    /**
     * TemperatureSensor.getChargeString shows this number through a percent pattern, so callers
     * are expected to put a percentage here.
     */
    private int mChargeValue;

    private boolean mIsAbsence;

    private boolean mIsDischarge;

    private int mState;

    //---Public Methods---
    public int getSlotNum() {
        return mSlotNum;
    }

    public void setSlotNum(int slotNum) {
        mSlotNum = slotNum;
    }

    public boolean isPresence() {
        return mIsPresence;
    }

    public void setPresence(boolean presence) {
        mIsPresence = presence;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }

    public boolean isHasError() {
        return mHasError;
    }

    public void setHasError(boolean hasError) {
        mHasError = hasError;
    }

    public int getChargeValue() {
        return mChargeValue;
    }

    public void setChargeValue(int chargeValue) {
        mChargeValue = chargeValue;
    }

    public boolean isAbsence() {
        return mIsAbsence;
    }

    public void setAbsence(boolean absence) {
        mIsAbsence = absence;
    }

    public boolean isDischarge() {
        return mIsDischarge;
    }

    public void setDischarge(boolean discharge) {
        mIsDischarge = discharge;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }
}
