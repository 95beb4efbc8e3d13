/*
 * Stands in for com.github.mikephil.charting.data.Entry from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.data;

/** One point of a line. */
public class Entry {
    private final float mX;
    private float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        mY = y;
    }
}
