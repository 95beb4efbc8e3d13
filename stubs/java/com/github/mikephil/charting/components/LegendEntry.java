/*
 * Stands in for com.github.mikephil.charting.components.LegendEntry from the MPAndroidChart library, which Maven Central
 * does not serve. A small replacement written for this project: only the members the app calls
 * (and the few getters the stand-in chart reads when drawing).
 */
package com.github.mikephil.charting.components;

/** One item of a custom legend. The app only passes empty lists of them. */
public class LegendEntry {
}
