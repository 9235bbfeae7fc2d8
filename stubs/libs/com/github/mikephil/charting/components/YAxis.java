// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.components.YAxis: the value range (a
// custom minimum, or taken from the data) and the label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    private Float axisMinValue;
    private YAxisValueFormatter valueFormatter;

    public void setAxisMinValue(float min) { axisMinValue = min; }

    public void resetAxisMinValue() { axisMinValue = null; }

    /** The lower end of the axis for data whose smallest value is dataMin. */
    public float getAxisMinimum(float dataMin) { return axisMinValue != null ? axisMinValue : Math.min(0f, dataMin); }

    public void setValueFormatter(YAxisValueFormatter formatter) { valueFormatter = formatter; }

    public String getFormattedLabel(float value) { return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value); }
}
