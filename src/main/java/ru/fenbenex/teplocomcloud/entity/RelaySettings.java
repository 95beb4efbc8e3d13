/*
 * Models how a relay is driven through an abstract base whose subclasses each return a fixed type
 * code from getType: manual, time-clear, time schedule, temperature and input. Only ByTime, ByTemp
 * and ByIn carry data. ByTime holds a list of Action entries (time of day, weekday flags, on/off),
 * and its sort method orders them by time. Callers can branch on the code from getType or on the
 * subclass.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class RelaySettings {

    /**
     * The codes are not consecutive (0, 2, 4, 6, 21), so code that maps them must use these
     * constants rather than treat them as an index.
     */
    public static final int TYPE_MANUAL = 0;
    public static final int TYPE_TIME = 2;
    public static final int TYPE_TEMP = 4;
    public static final int TYPE_IN = 6;
    public static final int TYPE_TIME_CLEAR = 21;

    public abstract int getType();

    public static class Manual extends RelaySettings {

        @Override
        public int getType() {
            return RelaySettings.TYPE_MANUAL;
        }
    }

    public static class ByTimeClear extends RelaySettings {

        @Override
        public int getType() {
            return RelaySettings.TYPE_TIME_CLEAR;
        }
    }

    public static class ByTime extends RelaySettings {

        /**
         * Created lazily: getActions and addAction both create an empty list while this is still
         * null, so they never return or add to null.
         */
        private List<Action> mActions;

        public ByTime() {
        }

        public List<Action> getActions() {
            if(mActions == null ) mActions = new ArrayList<>();
            return mActions;
        }

        public void addAction(Action action) {
            if(mActions == null ) mActions = new ArrayList<>();
            mActions.add(action);
        }

        public void setActions(List<Action> actions) {
            if(mActions == null ) mActions = new ArrayList<>();
            mActions = actions;
        }

        /**
         * Sorts the list in place by hour, then by minute when the hours tie. For example 7:30,
         * 6:50, 7:05 becomes 6:50, 7:05, 7:30. Days and the on/off flag are not compared, and
         * Collections.sort is stable, so actions at the same time keep their relative order. Does
         * nothing if no list has been created yet.
         */
        public void sort() {
            if (mActions != null) {
                Collections.sort(mActions, (a1, a2) -> {
                    return Integer.compare(a1.getHour(), a2.getHour()) == 0 ? Integer.compare(a1.getMinute(), a2.getMinute()) : Integer.compare(a1.getHour(), a2.getHour());
                });
            }
        }

        @Override
        public int getType() {
            return RelaySettings.TYPE_TIME;
        }

        public static class Action {

            /**
             * Each Action gets a random int id when it is constructed. The id can be negative, and
             * two actions may get the same value, so it is not a guaranteed unique key.
             */
            private int mId = new Random().nextInt();
            private int mHour;
            private int mMinute;
            /**
             * Seven day flags, all false at first. setSelectedDays stores the given array itself
             * and does not check its length.
             */
            private boolean[] mSelectedDays = new boolean[7];
            /**
             * A new action switches the relay on unless setActionOn(false) is called.
             */
            private boolean mIsActionOn = true;

            public int getId() {
                return mId;
            }

            public int getHour() {
                return mHour;
            }

            public void setHour(int hour) {
                this.mHour = hour;
            }

            public int getMinute() {
                return mMinute;
            }

            public void setMinute(int minute) {
                mMinute = minute;
            }

            public boolean[] getSelectedDays() {
                return mSelectedDays;
            }

            public void setSelectedDays(boolean[] selectedDays) {
                mSelectedDays = selectedDays;
            }

            public boolean isActionOn() {
                return mIsActionOn;
            }

            public void setActionOn(boolean actionOn) {
                mIsActionOn = actionOn;
            }
        }
    }

    /**
     * Target, sensor slot and hysteresis are stored as given, with no range checks and no link
     * between target and hysteresis.
     */
    public static class ByTemp extends RelaySettings {

        private float mTargetTemp;
        private int mTempSensorSlot;
        private float mHystTemp;

        public int getTempSensorSlot() {
            return mTempSensorSlot;
        }

        public void setTempSensorSlot(int tempSensorSlot) {
            mTempSensorSlot = tempSensorSlot;
        }

        public float getTargetTemp() {
            return mTargetTemp;
        }

        public void setTargetTemp(float targetTemp) {
            mTargetTemp = targetTemp;
        }

        public float getHystTemp() {
            return mHystTemp;
        }

        public void setHystTemp(float hystTemp) {
            mHystTemp = hystTemp;
        }

        @Override
        public int getType() {
            return RelaySettings.TYPE_TEMP;
        }
    }

    public static class ByIn extends RelaySettings {
        int mInNum;

        public int getInNum() {
            return mInNum;
        }

        public void setInNum(int inNum) {
            mInNum = inNum;
        }

        @Override
        public int getType() {
            return RelaySettings.TYPE_IN;
        }
    }
}
