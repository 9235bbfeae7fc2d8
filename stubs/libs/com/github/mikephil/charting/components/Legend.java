// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.components.Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
