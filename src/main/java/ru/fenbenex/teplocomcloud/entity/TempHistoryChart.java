/*
 * Holds chart data for one slot: temperature entries grouped as a list of lists of chart Entry
 * objects, hour values, boiler entry groups, a boiler time and a timezone offset. Temperature
 * groups and hours can each be appended or replaced by index. Min, max and mean run over every
 * temperature entry in all groups, and boiler entries take no part in them.
 */
package ru.fenbenex.teplocomcloud.entity;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class TempHistoryChart {
    private int mSlotNum;
    private List<List<Entry>> mEntries = new ArrayList<>();
    private List<Integer> mHours = new ArrayList<>();
    private long mTimezoneOffset;
    private List<List<Entry>> mBoilerEntries  = new ArrayList<>();
    private int mBoilerTime;

    public TempHistoryChart(int slotNum) {
        mSlotNum = slotNum;
    }

    public int getSlotNum() {
        return mSlotNum;
    }

    public void setSlotNum(int slotNum) {
        mSlotNum = slotNum;
    }

    public List<List<Entry>> getEntries() {
        return mEntries;
    }

    public void setEntries(List<List<Entry>> entries) {
        mEntries = entries;
    }

    public void addEntries(List<Entry> entries) {
        mEntries.add(entries);
    }

    /**
     * Replaces the group at index when one exists. Otherwise the group is appended at the end
     * rather than at index: with 2 groups, an index of 5 puts the new group at position 2.
     */
    public void addEntries(List<Entry> entries, int index) {
        if (mEntries.size() > index) {
            mEntries.remove(index);
            mEntries.add(index, entries);
        } else {
            mEntries.add(entries);
        }
    }

    public List<Integer> getHours() {
        return mHours;
    }

    public void setHours(List<Integer> hours) {
        mHours = hours;
    }

    public void addHours(int hour) {
        mHours.add(hour);
    }

    /**
     * Uses the same replace-or-append rule as addEntries. The int index selects List.remove(int),
     * so removal is by position, not by value.
     */
    public void addHours(int hours, int index) {
        if (mHours.size() > index) {
            mHours.remove(index);
            mHours.add(index, hours);
        } else {
            mHours.add(hours);
        }
    }

    public long getTimezoneOffset() {
        return mTimezoneOffset;
    }

    public void setTimezoneOffset(long timezoneOffset) {
        mTimezoneOffset = timezoneOffset;
    }

    public List<List<Entry>> getBoilerEntries() {
        return mBoilerEntries;
    }

    public void setBoilerEntries(List<List<Entry>> mBoilerEntries) {
        this.mBoilerEntries = mBoilerEntries;
    }

    public void addBoilerEntries(List<Entry> entries) {
        mBoilerEntries.add(entries);
    }

    public int getBoilerTime() {
        return mBoilerTime;
    }

    public void setBoilerTime(int boilerTime) {
        this.mBoilerTime = boilerTime;
    }

    /**
     * Sums the Y values of all entries across all groups and divides by their count. With no
     * entries this is 0f/0 and returns NaN.
     */
    public float getMeanValue() {
        float acc = 0.0f;
        int time = 0;
        for (List<Entry> hourList : mEntries) {
            for (Entry dot : hourList) {
                acc += dot.getY();
                time++;
            }
        }
        return acc / time;
    }

    /**
     * Starts from 10000 and keeps the smallest Y value. If nothing lowered it, including when
     * there are no entries, it returns 0.
     */
    public float getMinValue() {
        float acc = 10000.f;
        for (List<Entry> hourList : mEntries) {
            for (Entry dot : hourList) {
                if (acc > dot.getY()) {
                    acc = dot.getY();
                }
            }
        }

        return (acc == 10000.f) ? 0.0f : acc;
    }

    /**
     * Works like getMinValue but starts from -10000 and keeps the largest value. Entries 18.5 and
     * 22 give 22.
     */
    public float getMaxValue() {
        float acc = -10000.f;
        for (List<Entry> hourList : mEntries) {
            for (Entry dot : hourList) {
                if (acc < dot.getY()) {
                    acc = dot.getY();
                }
            }
        }

        return (acc == -10000.f) ? 0.0f : acc;
    }

    /**
     * Checks only the outer list, so a chart holding one empty group is not empty, yet getMinValue
     * and getMaxValue on it return 0.
     */
    public boolean isEmpty() {
        return mEntries.isEmpty();
    }
}
