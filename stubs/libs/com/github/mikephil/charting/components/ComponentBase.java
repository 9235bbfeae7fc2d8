// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.components.ComponentBase: a part of
// a chart (axis, legend) that can be switched off, with its text colour.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xff000000;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }
}
