/*
 * Stands in for com.github.mikephil.charting.utils.ViewPortHandler from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Holds the chart's horizontal zoom: a scale of 1..maximum and a pan that keeps the data in view. */
public class ViewPortHandler {
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mTransX;

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale;
    }

    /**
     * Called on every zoom or pan with the chart's zoom matrix (relative to the content's left
     * edge): clamps its x scale and x translation in place and keeps them.
     */
    public void limitTransAndScale(Matrix matrix, RectF content) {
        float[] values = new float[9];
        matrix.getValues(values);
        mScaleX = Math.max(1f, Math.min(values[Matrix.MSCALE_X], mMaxScaleX));
        mTransX = Math.max(-content.width() * (mScaleX - 1f), Math.min(values[Matrix.MTRANS_X], 0f));
        values[Matrix.MSCALE_X] = mScaleX;
        values[Matrix.MTRANS_X] = mTransX;
        matrix.setValues(values);
    }

    public float getScaleX() {
        return mScaleX;
    }

    /** Read by the chart when drawing. */
    public float getTransX() {
        return mTransX;
    }
}
