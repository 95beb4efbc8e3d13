/*
 * Pairs a slot number with a list of temperature points, each holding a temperature, a timestamp
 * and a boiler time value. Both levels have text forms for debugging.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.List;

public class TempHistory {
    private int mSlotnum;
    private List<TempDot> mTempList;

    public int getSlotnum() {
        return mSlotnum;
    }

    public List<TempDot> getTempList() {
        return mTempList;
    }

    public void setSlotnum(int slotnum) {
        mSlotnum = slotnum;
    }

    /**
     * Stores the list as given. mTempList is null until this is called, and toString calls a
     * method on it, so it must be set first.
     */
    public void setTempList(List<TempDot> tempList) {
        mTempList = tempList;
    }

    @Override
    public String toString() {
        return "#" + getSlotnum() + ", " + getTempList().toString();
    }

    public static class TempDot {
        private float mTemperature;
        private long mTimeStamp;
        private int mBoilerTime;

        public TempDot(float temperature, long timeStamp, int boilerTime) {
            mTemperature = temperature;
            mTimeStamp = timeStamp;
            mBoilerTime = boilerTime;
        }

        public float getTemperature() {
            return mTemperature;
        }

        public long getTimeStamp() {
            return mTimeStamp;
        }

        public int getBoilerTime() {
            return mBoilerTime;
        }

        /**
         * A point with temperature 21.5, boiler time 3 and timestamp 1000 prints as "<21.5|
         * 3|1000>".
         */
        @Override
        public String toString() {
            return "<" + mTemperature + "| " + mBoilerTime + "|" + mTimeStamp + ">";
        }
    }
}
