// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.animation.Easing (animation curves).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseOutQuart
    }
}
