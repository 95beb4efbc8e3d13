/*
 * Stands in for com.github.mikephil.charting.components.AxisBase from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** What the x and y axes share: range, label spacing, grid and label formatting. */
public abstract class AxisBase {
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private int mLabelCount = 6;
    private boolean mGranularityEnabled;
    private float mGranularity = 1f;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.LTGRAY;
    private IAxisValueFormatter mValueFormatter;
    private int mDigits;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** About this many labels are drawn (at most 25). */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    /** When enabled, labels are a whole multiple of the granularity apart. */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    // Read by the chart when drawing.

    /** NaN while not set: the chart then uses the data's range. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** NaN while not set: the chart then uses the data's range. */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /**
     * The label values shown between min and max: a 1, 2 or 5 step (times a power of ten), or
     * with granularity on, the multiple of the granularity nearest to the plain step.
     */
    public List<Float> computeLabels(float min, float max) {
        List<Float> labels = new ArrayList<>();
        float step = (max - min) / Math.max(1, Math.min(mLabelCount, 25));
        if (!(step > 0) || Float.isInfinite(step)) return labels;
        if (mGranularityEnabled && mGranularity > 0) {
            step = mGranularity * Math.max(1, Math.round(step / mGranularity));
        } else {
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
            float n = step / magnitude;
            step = magnitude * (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10);
        }
        mDigits = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        for (long k = (long) Math.ceil(min / step); k * step <= max; k++) {
            labels.add(k * step);
        }
        return labels;
    }

    /** The formatter's text, or the value with as many decimals as the last label step needs. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        return String.format(Locale.US, "%." + mDigits + "f", value);
    }
}
