// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.charts.BarChart: one bar per entry, the
// data sets side by side at each x index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow, drawValueAboveBar = true;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    @Override
    protected void drawSet(Canvas canvas, DataSet<?> set, int setIndex, RectF frame, float first, float shown, float yMin, float yMax, boolean drawValues) {
        int sets = getData().getDataSets().size();
        float slot = frame.width() / shown, space = set instanceof BarDataSet ? ((BarDataSet) set).getBarSpace() : 0f;
        float barWidth = slot * (1 - space) / sets;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getXIndex() < first || e.getXIndex() >= first + shown) continue;
            float left = frame.left + (e.getXIndex() - first) * slot + slot * space / 2 + setIndex * barWidth;
            float zero = frame.bottom - (Math.max(0, yMin) - yMin) / (yMax - yMin) * frame.height();
            float top = frame.bottom - (e.getVal() - yMin) / (yMax - yMin) * frame.height();
            if (drawBarShadow) {
                // Bar shadows use a fixed translucent black here, whereas the library uses each
                // data set's bar shadow colour, light grey by default.
                paint.setColor(0x40000000);
                canvas.drawRect(left, frame.top, left + barWidth, frame.bottom, paint);
            }
            paint.setColor(set.getColor());
            canvas.drawRect(left, Math.min(top, zero), left + barWidth, Math.max(top, zero), paint);
            if (drawValues) drawValue(canvas, set, setIndex, e, left + barWidth / 2, drawValueAboveBar ? top - 4 : top + paint.getTextSize());
        }
    }
}
