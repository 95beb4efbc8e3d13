/*
 * A weekly heating schedule of seven DaySchedule slots indexed 0 to 6, each with four periods
 * (morning, day, evening, night). Every period has a start time, an air temperature and a boiler
 * temperature. setSchedule copies values into a slot, while getDaySchedule and getSchedules hand
 * out the live objects and the array itself. clone builds a deep copy, equals compares day by day,
 * and getProtocolString flattens the week into one comma-separated line.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.Arrays;

public class Schedule {

    /**
     * Slots stay null until setSchedule fills them. clone and getProtocolString read the fields of
     * every slot, so all seven must be set before either is called.
     */
    private DaySchedule[] mSchedules = new DaySchedule[7];

    /**
     * Throws IllegalArgumentException outside 0..6. An existing slot object is reused, so a
     * reference obtained earlier from getDaySchedule sees the new values. The argument itself is
     * never stored, so later changes to it do not reach this schedule.
     */
    public void setSchedule(DaySchedule daySchedule, int dayOfWeek) {
        if(dayOfWeek < 0 || dayOfWeek > 6 ) throw new IllegalArgumentException("Day of week must be from 0 to 6, your value is " + dayOfWeek);
        if(mSchedules[dayOfWeek] == null)  mSchedules[dayOfWeek] = new DaySchedule();
        mSchedules[dayOfWeek].mMorningStartTime = daySchedule.mMorningStartTime;
        mSchedules[dayOfWeek].mMorningTempAir = daySchedule.mMorningTempAir;
        mSchedules[dayOfWeek].mMorningTempBoiler = daySchedule.mMorningTempBoiler;
        mSchedules[dayOfWeek].mDayStartTime = daySchedule.mDayStartTime;
        mSchedules[dayOfWeek].mDayTempAir = daySchedule.mDayTempAir;
        mSchedules[dayOfWeek].mDayTempBoiler = daySchedule.mDayTempBoiler;
        mSchedules[dayOfWeek].mEveningStartTime = daySchedule.mEveningStartTime;
        mSchedules[dayOfWeek].mEveningTempAir = daySchedule.mEveningTempAir;
        mSchedules[dayOfWeek].mEveningTempBoiler = daySchedule.mEveningTempBoiler;
        mSchedules[dayOfWeek].mNightStartTime = daySchedule.mNightStartTime;
        mSchedules[dayOfWeek].mNightTempAir = daySchedule.mNightTempAir;
        mSchedules[dayOfWeek].mNightTempBoiler = daySchedule.mNightTempBoiler;
    }

    /**
     * Applies the same 0..6 check and returns the stored object, or null if that day was never
     * set. Writing to the returned object changes this schedule directly.
     */
    public DaySchedule getDaySchedule(int dayOfWeek) {
        if(dayOfWeek < 0 || dayOfWeek > 6 ) throw new IllegalArgumentException("Day of week must be from 0 to 6, your value is " + dayOfWeek);
        return mSchedules[dayOfWeek];
    }

    /**
     * Returns the internal array, not a copy, so changes through it alter this schedule.
     */
    public DaySchedule[] getSchedules() {
        return mSchedules;
    }

    /**
     * Each day is copied twice: first into temp via the set*Param methods, then into a fresh slot
     * of result by setSchedule. No DaySchedule is shared between the two schedules. It builds a
     * new Schedule itself rather than calling Object.clone, so the class does not need Cloneable.
     */
    @Override
    public Object clone() {
        Schedule result = new Schedule();
        DaySchedule sched, temp;
        for(int i = 0; i < 7; i++) {
            sched = getDaySchedule(i);
            temp = new DaySchedule();
            temp.setMorningParam(sched.mMorningStartTime, sched.mMorningTempAir, sched.mMorningTempBoiler);
            temp.setDayParam(sched.mDayStartTime, sched.mDayTempAir, sched.mDayTempBoiler);
            temp.setEveningParam(sched.mEveningStartTime, sched.mEveningTempAir, sched.mEveningTempBoiler);
            temp.setNightParam(sched.mNightStartTime, sched.mNightTempAir, sched.mNightTempBoiler);
            result.setSchedule(temp, i);
        }
        return result;
    }

    /**
     * Emits 12 values per day in the order morning, day, evening, night, each as start, air,
     * boiler, with commas also between days. A full week gives 84 values. Floats print in Java's
     * default form, so a morning of 360, 21 and 60 starts the line as "360,21.0,60.0".
     */
    public String getProtocolString() {
        StringBuilder sb = new StringBuilder();
        DaySchedule schedule;
        for(int i = 0; i < mSchedules.length; i++) {
            schedule = mSchedules[i];
            if(i != 0) sb.append(",");
            sb.append(schedule.mMorningStartTime);
            sb.append(",");
            sb.append(schedule.mMorningTempAir);
            sb.append(",");
            sb.append(schedule.mMorningTempBoiler);
            sb.append(",");

            sb.append(schedule.mDayStartTime);
            sb.append(",");
            sb.append(schedule.mDayTempAir);
            sb.append(",");
            sb.append(schedule.mDayTempBoiler);
            sb.append(",");

            sb.append(schedule.mEveningStartTime);
            sb.append(",");
            sb.append(schedule.mEveningTempAir);
            sb.append(",");
            sb.append(schedule.mEveningTempBoiler);
            sb.append(",");

            sb.append(schedule.mNightStartTime);
            sb.append(",");
            sb.append(schedule.mNightTempAir);
            sb.append(",");
            sb.append(schedule.mNightTempBoiler);
        }
        return sb.toString();
    }

    /**
     * Two schedules are equal when each of the seven days matches, where a null day equals only a
     * null day. Any object that is not a Schedule gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Schedule) {
            Schedule that = (Schedule) obj;
            for(int i= 0; i < 7; i++) {
                DaySchedule thatDay = that.getDaySchedule(i);
                DaySchedule thisDay = this.getDaySchedule(i);
                if(thatDay == null ? thisDay != null : !thatDay.equals(thisDay)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return Arrays.toString(mSchedules);
    }

    /**
     * DaySchedule is a non-static inner class, so each instance belongs to an enclosing Schedule,
     * and outside code creates one as schedule.new DaySchedule(). Its public fields start at zero.
     */
    public class DaySchedule {
        public int mMorningStartTime;
        public float mMorningTempAir;
        public float mMorningTempBoiler;

        public int mDayStartTime;
        public float mDayTempAir;
        public float mDayTempBoiler;

        public int mEveningStartTime;
        public float mEveningTempAir;
        public float mEveningTempBoiler;

        public int mNightStartTime;
        public float mNightTempAir;
        public float mNightTempBoiler;

        public void setMorningParam(int startTime, float tempAir, float tempBoiler) {
            mMorningStartTime = startTime;
            mMorningTempAir = tempAir;
            mMorningTempBoiler = tempBoiler;
        }

        public void setDayParam(int startTime, float tempAir, float tempBoiler) {
            mDayStartTime = startTime;
            mDayTempAir = tempAir;
            mDayTempBoiler = tempBoiler;
        }

        public void setEveningParam(int startTime, float tempAir, float tempBoiler) {
            mEveningStartTime = startTime;
            mEveningTempAir = tempAir;
            mEveningTempBoiler = tempBoiler;
        }

        public void setNightParam(int startTime, float tempAir, float tempBoiler) {
            mNightStartTime = startTime;
            mNightTempAir = tempAir;
            mNightTempBoiler = tempBoiler;
        }

        /**
         * Joins the three values of a period with " - " and separates the periods with " | ", in
         * the order morning, day, evening, night.
         */
        @Override
        public String toString() {
            return mMorningStartTime +
                    " - " + mMorningTempAir +
                    " - " + mMorningTempBoiler +
                    " | " + mDayStartTime +
                    " - " + mDayTempAir +
                    " - " + mDayTempBoiler +
                    " | " + mEveningStartTime +
                    " - " + mEveningTempAir +
                    " - " + mEveningTempBoiler +
                    " | " + mNightStartTime +
                    " - " + mNightTempAir +
                    " - " + mNightTempBoiler;
        }

        /**
         * Compares all twelve fields with ==, so a NaN temperature never equals itself and 0.0f
         * equals -0.0f.
         */
        @Override
        public boolean equals(Object obj) {
            if( obj instanceof DaySchedule ) {
                DaySchedule that = (DaySchedule) obj;
                return (this.mMorningStartTime == that.mMorningStartTime &&
                        this.mMorningTempAir == that.mMorningTempAir &&
                        this.mMorningTempBoiler == that.mMorningTempBoiler &&
                        this.mDayStartTime == that.mDayStartTime &&
                        this.mDayTempAir == that.mDayTempAir &&
                        this.mDayTempBoiler == that.mDayTempBoiler &&
                        this.mEveningStartTime == that.mEveningStartTime &&
                        this.mEveningTempAir == that.mEveningTempAir &&
                        this.mEveningTempBoiler == that.mEveningTempBoiler &&
                        this.mNightStartTime == that.mNightStartTime &&
                        this.mNightTempAir == that.mNightTempAir &&
                        this.mNightTempBoiler == that.mNightTempBoiler
                );
            }
            return false;
        }
    }
}
