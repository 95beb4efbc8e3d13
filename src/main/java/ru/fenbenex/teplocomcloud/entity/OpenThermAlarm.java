/*
 * Holds five alarm notification switches (LED, beep, SMS, phone and cloud) and formats them into a
 * comma-separated message. The no-argument constructor leaves the LED on and the other four off;
 * the five-argument constructor sets all of them.
 */
package ru.fenbenex.teplocomcloud.entity;

public class OpenThermAlarm {
    private boolean mLed = true;
    private boolean mBeep;
    private boolean mSms;
    private boolean mPhone;
    private boolean mCloud;

    public OpenThermAlarm(){

    }
    public OpenThermAlarm(boolean led, boolean beep, boolean sms, boolean phone, boolean cloud) {
        this.mLed = led;
        this.mBeep = beep;
        this.mSms = sms;
        this.mPhone = phone;
        this.mCloud = cloud;
    }

    public boolean isLed() {
        return mLed;
    }

    public void setLed(boolean led) {
        this.mLed = led;
    }

    public boolean isBeep() {
        return mBeep;
    }

    public void setBeep(boolean beep) {
        this.mBeep = beep;
    }

    public boolean isSms() {
        return mSms;
    }

    public void setSms(boolean mSms) {
        this.mSms = mSms;
    }

    public boolean isPhone() {
        return mPhone;
    }

    public void setPhone(boolean mPhone) {
        this.mPhone = mPhone;
    }

    public boolean isCloud() {
        return mCloud;
    }

    public void setCloud(boolean mCloud) {
        this.mCloud = mCloud;
    }

    /**
     * Begins with a fixed 1 whatever mLed holds, then adds 1 or 0 for beep, SMS, phone and cloud.
     * For example, beep and cloud on with the others off gives 1,1,0,0,1.
     */
    public String toMessage() {
        return "1," +
                (this.isBeep()?"1":"0")+
                "," +
                (this.isSms()?"1":"0")+
                "," +
                (this.isPhone()?"1":"0")+
                    "," +
                (this.isCloud()?"1":"0")
                ;
    }
}
