// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.CandleEntry: a candle (high, low, open,
// close) at an x index; its value is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float shadowHigh, shadowLow, open, close;

    public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
        super((shadowH + shadowL) / 2f, xIndex);
        shadowHigh = shadowH;
        shadowLow = shadowL;
        this.open = open;
        this.close = close;
    }

    public float getHigh() { return shadowHigh; }
}
