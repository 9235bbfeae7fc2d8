// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.ChartData: the x labels and the
// data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<String> xVals;
    private final List<T> dataSets;

    /**
     * The library throws IllegalArgumentException when a set has more entries than x values;
     * nothing is checked here.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<String> getXVals() { return xVals; }

    public int getXValCount() { return xVals.size(); }

    public List<T> getDataSets() { return dataSets; }

    public int getYValCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }
}
