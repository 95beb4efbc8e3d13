/*
 * Stands in for com.github.mikephil.charting.data.LineData from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lines a chart shows. */
public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private boolean mDrawValues = true;

    public LineData(LineDataSet... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    /** Kept only; values are never drawn. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /** Read by the chart when drawing. */
    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
