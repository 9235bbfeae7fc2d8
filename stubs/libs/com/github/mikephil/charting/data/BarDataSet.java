// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.BarDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** The space between bars, in percent of a bar's full width. */
    public void setBarSpacePercent(float percent) { barSpacePercent = percent; }

    public float getBarSpace() { return barSpacePercent / 100f; }
}
