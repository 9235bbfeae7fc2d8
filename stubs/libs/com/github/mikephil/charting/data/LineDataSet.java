// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.data.LineDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float lineWidth = 2.5f;
    private int fillColor = 0xff8cebff;
    private boolean drawCircles = true, drawCubic, drawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) { lineWidth = Math.max(0.2f, Math.min(10f, width)); }

    public float getLineWidth() { return lineWidth; }

    public void setFillColor(int color) { fillColor = color; }

    public int getFillColor() { return fillColor; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    /**
     * Here the flag is stored without a getter, so LineChart still draws straight segments; the
     * library curves them.
     */
    public void setDrawCubic(boolean enabled) { drawCubic = enabled; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }
}
