/*
 * Stands in for com.github.mikephil.charting.components.Description from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.components;

/** Kept only; the chart draws no description. */
public class Description {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
