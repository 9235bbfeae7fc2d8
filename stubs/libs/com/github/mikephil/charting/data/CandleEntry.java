// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.CandleEntry: a candle at
// an x index; its value is the middle of its high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float shadowHigh;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        shadowHigh = shadowH;
    }

    public float getHigh() { return shadowHigh; }
}
