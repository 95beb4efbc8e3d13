/*
 * Stands in for com.github.mikephil.charting.data.LineDataSet from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.ArrayList;
import java.util.List;

/** One line: its points in x order and how it is drawn. Values and circles are never drawn. */
public class LineDataSet {
    public enum Mode {
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private final List<Entry> mEntries;
    private Mode mMode = Mode.LINEAR;
    private int mColor = Color.DKGRAY;
    private float mLineWidth = 1f;
    private boolean mDrawFilled;
    private int mFillColor = Color.DKGRAY;
    private int mFillAlpha = 85;
    private IFillFormatter mFillFormatter;
    private boolean mDrawValues = true;
    private boolean mDrawCircles = true;
    private boolean mDrawHighlightIndicators = true;

    /** The label is not used: the chart draws no legend. */
    public LineDataSet(List<Entry> entries, String label) {
        mEntries = new ArrayList<>(entries);
    }

    public void addEntry(Entry entry) {
        mEntries.add(entry);
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setColor(int color) {
        mColor = color;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    /** Fills the area between the line and the fill formatter's position (the bottom without one). */
    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** 0..255. */
    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    // Read by the chart when drawing.

    public List<Entry> getEntries() {
        return mEntries;
    }

    public Mode getMode() {
        return mMode;
    }

    public int getColor() {
        return mColor;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }
}
