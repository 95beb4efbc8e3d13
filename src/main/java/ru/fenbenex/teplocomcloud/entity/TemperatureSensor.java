/*
 * Describes one temperature sensor as a Sensor subclass: its identity (id and slot), type, alert
 * thresholds and notification flags, plus the last temperature and optional live parameters.
 * makeClone copies configuration and inherited description or info flags from another instance.
 * The string helpers turn raw values into display text through ResourceProvider, using sentinel
 * checks for missing data. Equality depends only on the id.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.io.Serializable;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;

public class TemperatureSensor extends Sensor implements Serializable{

    //---Data---
    public static final int TYPE_WIRE = 0x01;

    public static final int TYPE_RF = 0x02;

    public static final int OUT_TYPE_STANDART = 0x0a;

    public static final int OUT_TYPE_OPENTHERM = 0x14;

    //---Fields---
    private String mId;

    private int mSlotNum;

    private int mType;

    private int mFunction;

    private boolean mIsActive = true;

    /**
     * The thresholds start at the widest float range, so until they are set, every finite reading
     * lies between low and high.
     */
    private float mHigh = Float.MAX_VALUE;

    private float mLow = -Float.MAX_VALUE;

    private boolean mLed = true;

    private boolean mBeep;

    /**
     * Transient, so Java serialization skips it; after deserialization it is null and
     * getChargeString reports no data until setTsParams is called again.
     */
    private transient TempSensorParams mTsParams;


    /**
     * Float.MAX_VALUE acts as the "no reading" marker checked by getTemperatureString; a new
     * instance starts at 0.
     */
    private float mTemperature;

    //---Public Methods---
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getSlotNum() {
        return mSlotNum;
    }

    public void setSlotNum(int slotNum) {
        mSlotNum = slotNum;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getFunction() {
        return mFunction;
    }

    public void setFunction(int function) {
        mFunction = function;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean active) {
        mIsActive = active;
    }

    public float getHigh() {
        return mHigh;
    }

    public void setHigh(float high) {
        mHigh = high;
    }

    public float getLow() {
        return mLow;
    }

    public void setLow(float low) {
        mLow = low;
    }

    public void setLed(boolean led) {
        mLed = led;
    }

    public boolean isBeep() {
        return mBeep;
    }

    public void setBeep(boolean beep) {
        mBeep = beep;
    }

    public TempSensorParams getTsParams() {
        return mTsParams;
    }

    public void setTsParams(TempSensorParams tsParams) {
        mTsParams = tsParams;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }

    /**
     * Copies field by field from another, including the inherited description and SMS, phone and
     * cloud flags. mTsParams is not copied, so this object keeps its own live parameters.
     */
    public void makeClone(TemperatureSensor another){
        mId = another.getId();
        mSlotNum = another.getSlotNum();
        mDescription = another.getDescription();
        mType = another.getType();
        mFunction = another.getFunction();
        mIsActive = another.isActive();
        mHigh = another.getHigh();
        mLow = another.getLow();
        mLed = another.isLed();
        mBeep = another.isBeep();
        mSmsInfo = another.isSmsInfo();
        mPhoneInfo = another.isPhoneInfo();
        mCloudInfo = another.isCloudInfo();
        mTemperature = another.getTemperature();
    }

    @Override
    public String toString() {
        return mDescription;
    }

    @Override
    public boolean equals(Object o){
        // Two sensors are equal when their ids are equal; every other field, such as slot or
        // temperature, is ignored.
        if(o instanceof TemperatureSensor){
           return mId.equals(((TemperatureSensor)o).getId());
        }
        return false;
    }

    /**
     * Only TYPE_WIRE yields false; TYPE_RF and any unrecognised type value both yield true.
     */
    public boolean hasBattery() {
        if(getType() == TemperatureSensor.TYPE_WIRE)
            return false;
        else if(getType() == TemperatureSensor.TYPE_RF)
            return true;
        else
            return true;
    }

    public String getChargeString() {
        // With parameters present, the charge value is formatted through ptn_percent; a charge of
        // 75 is passed as the int 75.
        if(getTsParams() != null)
            return ResourceProvider.formatInt(R.string.ptn_percent, getTsParams().getChargeValue());
        else
            return ResourceProvider.getString(R.string.no_data);
    }

    public String getTemperatureString(){
        // Exact comparison against the sentinel; any other value, including 0 or negative
        // readings, is formatted through ptn_temp.
        if(getTemperature() == Float.MAX_VALUE) {
            return ResourceProvider.getString(R.string.not_available);
        }else {
            return ResourceProvider.formatFloat(R.string.ptn_temp, getTemperature());
        }
    }

    public String getEmpty() {
        return "";
    }



    @Override
    public String getSensorType() {
        // Fixed literal text, not looked up through ResourceProvider like the other display
        // strings.
        return "Температурный датчик";
    }

    public int getTypeDrawable() {
        return R.drawable.temperature;
    }

    public boolean isLed() {
        return true;
    }
}
