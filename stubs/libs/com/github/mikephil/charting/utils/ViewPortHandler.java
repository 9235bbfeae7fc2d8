// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.utils.ViewPortHandler: the chart's
// drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
