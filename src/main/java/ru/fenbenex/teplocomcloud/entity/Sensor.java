/*
 * Base holder for a sensor's description and its SMS, phone and cloud notification flags, kept in
 * protected fields for subclasses. Two public text fields start with a fixed default text and an
 * empty string.
 */
package ru.fenbenex.teplocomcloud.entity;

public class Sensor {
    protected String mDescription;
    protected boolean mSmsInfo;
    protected boolean mPhoneInfo;
    protected boolean mCloudInfo;
    public String contactForBinding = "Норма";
    public String tempForBinding = "";

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public boolean isSmsInfo() {
        return mSmsInfo;
    }

    public void setSmsInfo(boolean mSmsInfo) {
        this.mSmsInfo = mSmsInfo;
    }

    public boolean isPhoneInfo() {
        return mPhoneInfo;
    }

    public void setPhoneInfo(boolean mPhoneInfo) {
        this.mPhoneInfo = mPhoneInfo;
    }

    public boolean isCloudInfo() {
        return mCloudInfo;
    }

    public void setCloudInfo(boolean mCloudInfo) {
        this.mCloudInfo = mCloudInfo;
    }

    /**
     * The base class reports an empty string as its type.
     */
    public String getSensorType() {
        return "";
    }
}
