// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.Entry: a value at an x index.
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() { return val; }

    public int getXIndex() { return xIndex; }

    @Override
    public String toString() { return "Entry, xIndex: " + xIndex + " val (sum): " + val; }
}
