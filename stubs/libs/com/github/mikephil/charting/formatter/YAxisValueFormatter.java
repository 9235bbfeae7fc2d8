// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.formatter.YAxisValueFormatter (y axis labels).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
