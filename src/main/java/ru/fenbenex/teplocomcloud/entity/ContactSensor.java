/*
 * Describes one contact sensor: its number, wiring type, status code, active and presence flags,
 * icon number, and LED and beep options. It turns the status into display text, colors and an icon
 * through ResourceProvider and the R resources. A status of 0 is treated as still loading, the two
 * ALARM status codes as an alarm, and any other status as normal. Equality depends only on the
 * sensor number, and toString returns the inherited mDescription.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.io.Serializable;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;

public class ContactSensor extends Sensor implements Serializable {
    public static final int TYPE_NR = 1;
    public static final int TYPE_NZ = 2;

    public static final int STATUS_OPENED_CSS = 1;
    public static final int STATUS_OPENED_ALARM_CSS = 2;
    public static final int STATUS_CLOSED_CSS = 3;
    public static final int STATUS_CLOSED_ALARM_CSS = 4;
    public static final int WATER = 1;
    public static final int SMOKE = 2;
    public static final int PRESSURE = 3;
    private int mNum;
    private int mType;
    private int mStatus;
    private boolean mIsActive;
    private boolean isPresence;
    private int mIconNum;
    private boolean mLed = true;

    private boolean mBeep;

    public int getNum() {
        return mNum;
    }

    public void setNum(int num) {
        this.mNum = num;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean isActive) {
        this.mIsActive = isActive;
    }

    public boolean isPresence() {
        return isPresence;
    }

    public void setPresence(boolean presence) {
        isPresence = presence;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getIconNum() {
        return mIconNum;
    }

    public void setIconNum(int mIconNum) {
        this.mIconNum = mIconNum;
    }

    public boolean isLed() {
        return true;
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

    /**
     * Compares only mNum, so a sensor whose status has changed still equals an older copy with the
     * same number.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ContactSensor && this.mNum == ((ContactSensor) o).getNum();
    }

    @Override
    public String toString() {
        return mDescription;
    }

    /**
     * True only for status 2 (opened alarm) and 4 (closed alarm); statuses 1 and 3, and any
     * unknown value, count as no alarm.
     */
    public boolean isAlarm() {
        return getStatus() == STATUS_CLOSED_ALARM_CSS || getStatus() == STATUS_OPENED_ALARM_CSS;
    }

    /**
     * Status 0 is never one of the alarm codes, so this returns the same value as isAlarm.
     */
    public boolean hasError() {
        return getStatus() != 0 && isAlarm();
    }

    /**
     * Picks one of three cases: status 0 gives the plain loading text; otherwise the ok or alarm
     * label is filled into the ptn_state pattern. For example, status 3 yields ptn_state with the
     * ok label.
     */
    public String getState() {
        return getStatus() == 0 ? ResourceProvider.getString(R.string.loading) :
                (!isAlarm() ? ResourceProvider.format(R.string.ptn_state, R.string.home_sensor_contact_status_ok)
                        : ResourceProvider.format(R.string.ptn_state, R.string.home_sensor_contact_status_alarm));
    }

    /**
     * Follows the same three cases as getState and returns a color resource id: inactive for 0,
     * active for a non-alarm status and error for an alarm.
     */
    public int getStateColor() {
        if (getStatus() == 0) {
            return R.color.colorInactive;
        } else {
            if (!isAlarm()) {
                return R.color.statusActive;
            } else {
                return R.color.statusError;
            }
        }
    }

    /**
     * Any type other than TYPE_NR or TYPE_NZ, including an unset 0, falls through to the no_data
     * text.
     */
    public String getTypeString() {
        if (getType() == TYPE_NR) {
            return ResourceProvider.getString(R.string.home_master_contact_type_nr);
        }
        if (getType() == TYPE_NZ) {
            return ResourceProvider.getString(R.string.home_master_contact_type_nz);
        } else {
            return ResourceProvider.getString(R.string.no_data);
        }
    }

    /**
     * Follows the same three cases as getState but returns the bare label, without the ptn_state
     * wrapper.
     */
    public String getStatusString() {
        if (getStatus() == 0) {
            return ResourceProvider.getString(R.string.loading);
        }
        if (!isAlarm()) {
            return ResourceProvider.getString(R.string.home_sensor_contact_status_ok);
        } else {
            return ResourceProvider.getString(R.string.home_sensor_contact_status_alarm);
        }
    }

    /**
     * Unlike getStateColor, this gives status 0 no special case: anything not in alarm gets the
     * inactive color and an alarm gets the accent color.
     */
    public int getColorByStatus() {
        if (isAlarm()) {
            return R.color.colorAccent;
        } else {
            return R.color.colorInactive;
        }
    }

    public int getIcon() {
        return R.drawable.contact;
    }

    /**
     * Returns a fixed Russian literal rather than a string resource, so the label stays the same
     * whatever the app locale.
     */
    @Override
    public String getSensorType() {
        return "Контактный датчик";
    }
}
