/*
 * Stores five alarm flags, of which only the LED flag starts on. toMessage serialises a leading
 * constant and four of the flags into a comma-separated message.
 */
package ru.fenbenex.teplocomcloud.entity;

public class SensorAbsAlarm {
    private boolean mLed = true;
    private boolean mBeep = false;
    private boolean mSms = false;
    private boolean mPhone = false;
    private boolean mCloud = false;

    public SensorAbsAlarm(){}

    public SensorAbsAlarm(boolean led, boolean beep, boolean sms, boolean phone, boolean cloud) {
        mLed = led;
        mBeep = beep;
        mSms = sms;
        mPhone = phone;
        mCloud = cloud;
    }

    public boolean isLed() {
        return mLed;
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

    public boolean isSms() {
        return mSms;
    }

    public void setSms(boolean sms) {
        mSms = sms;
    }

    public boolean isPhone() {
        return mPhone;
    }

    public void setPhone(boolean phone) {
        mPhone = phone;
    }

    public boolean isCloud() {
        return mCloud;
    }

    public void setCloud(boolean cloud) {
        mCloud = cloud;
    }

    /**
     * Produces five comma-separated fields: a fixed 1, then beep, SMS, phone and cloud as 1 or 0.
     * mLed does not enter the string. With only beep on the result is "1,1,0,0,0".
     */
    public String toMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(1);
        sb.append(",");
        sb.append(isBeep() ? "1" : "0");
        sb.append(",");
        sb.append(isSms() ? "1" : "0");
        sb.append(",");
        sb.append(isPhone() ? "1" : "0");
        sb.append(",");
        sb.append(isCloud() ? "1" : "0");
        return sb.toString();
    }

}
