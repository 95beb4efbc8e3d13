/*
 * Stands in for com.github.mikephil.charting.components.YAxis from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.components;

/** A value axis. The chart draws the left one; the right one is kept only. */
public class YAxis extends AxisBase {
}
