// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.highlight.Highlight: which
// entry is selected. Never made here: the stand-in charts take no touches.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private Highlight() {
    }
}
