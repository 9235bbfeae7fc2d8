// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.components.XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4, labelsToSkip = -1;

    public void setPosition(XAxisPosition position) { this.position = position; }

    public XAxisPosition getPosition() { return position; }

    public void setSpaceBetweenLabels(int characters) { spaceBetweenLabels = characters; }

    /** The number of labels left out between two drawn ones; below 0 it is worked out. */
    public void setLabelsToSkip(int count) { labelsToSkip = Math.max(0, count); }

    public int getLabelsToSkip() { return labelsToSkip; }

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
