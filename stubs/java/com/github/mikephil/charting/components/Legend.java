/*
 * Stands in for com.github.mikephil.charting.components.Legend from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.components;

import java.util.List;

/** Kept only; the chart draws no legend. */
public class Legend {
    private List<LegendEntry> mCustom;

    public void setCustom(List<LegendEntry> entries) {
        mCustom = entries;
    }
}
