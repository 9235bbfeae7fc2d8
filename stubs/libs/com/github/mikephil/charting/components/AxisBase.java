// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.components.AxisBase: what an axis draws.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true, drawLabels = true;
    private DashPathEffect gridDash;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase); }

    public DashPathEffect getGridDashPathEffect() { return gridDash; }

    /** The app adds no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }
}
