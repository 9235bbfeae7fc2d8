// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.DataSet (with BaseDataSet's
// styling): the entries of one labelled series, kept with their colours and value formatting.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private final List<T> yVals;
    private final String label;
    private int color = 0xff8cebff, valueTextColor = 0xff000000, highLightColor = 0xffbb73;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getEntryCount() { return yVals.size(); }

    @Override
    public T getEntryForIndex(int index) { return yVals.get(index); }

    public List<T> getYVals() { return yVals; }

    public void setColor(int color) { this.color = color; }

    public int getColor() { return color; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    /** The colour of a selected entry (the stand-in charts take no touches, so none is ever selected). */
    public void setHighLightColor(int color) { highLightColor = color; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
