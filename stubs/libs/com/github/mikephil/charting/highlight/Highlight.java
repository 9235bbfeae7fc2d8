// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.highlight.Highlight: which entry is selected.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int xIndex, dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() { return xIndex; }

    public int getDataSetIndex() { return dataSetIndex; }
}
