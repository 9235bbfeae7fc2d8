// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.charts.BarLineChartBase: a chart over x
// indices with a left and right y axis. Of the x labels, those in the visible range (set by
// setVisibleXRange/moveViewToX) are shown; values are drawn while fewer than
// maxVisibleValueCount entries are shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    /**
     * The right axis is never drawn here, though the library shows it by default.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private boolean drawGridBackground = true, pinchZoom, dragEnabled = true, scaleEnabled = true, highlightPerDrag = true;
    private int maxVisibleValueCount = 100;
    private float visibleXRange = Float.MAX_VALUE, firstVisibleX;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /**
     * This and the next four setters only store flags; unlike the library, nothing here draws a
     * grid background or handles gestures.
     */
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }

    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    /** The user may zoom between minXRange and maxXRange x values; the chart starts showing maxXRange. */
    public void setVisibleXRange(float minXRange, float maxXRange) { visibleXRange = maxXRange; invalidate(); }

    /** Scrolls so that the given x index is the leftmost shown (as far as the data allows). */
    public void moveViewToX(float xIndex) { firstVisibleX = xIndex; invalidate(); }

    @Override
    protected void drawData(Canvas canvas) {
        T data = getData();
        float count = Math.max(1, data.getXValCount()), shown = Math.min(count, visibleXRange);
        float first = Math.max(0, Math.min(firstVisibleX, count - shown));
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getVal());
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        // The top is the data maximum itself; the library's y axis adds ten percent headroom by
        // default.
        float yMin = axisLeft.getAxisMinimum(min), yMax = Math.max(max, yMin + 1e-3f);
        float text = paint.getTextSize();
        RectF frame = new RectF(axisLeft.isEnabled() ? text * 4 : 0, text, getWidth(), getHeight() - 2 * text);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        int skip = Math.max(0, xAxis.getLabelsToSkip()) + 1;
        for (int x = (int) first; xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && x < first + shown && x < data.getXValCount(); x += skip) {
            canvas.drawText(data.getXVals().get(x), frame.left + (x - first + 0.5f) * frame.width() / shown, getHeight() - text, paint);
        }
        paint.setColor(axisLeft.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        // Only two labels and three grid lines are drawn here; the library spaces six labels by
        // default.
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            canvas.drawText(axisLeft.getFormattedLabel(yMax), 0, frame.top + text, paint);
            canvas.drawText(axisLeft.getFormattedLabel(yMin), 0, frame.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(0xffa0a0a0);
            paint.setPathEffect(axisLeft.getGridDashPathEffect());
            for (float y : new float[]{frame.top, frame.centerY(), frame.bottom}) canvas.drawLine(frame.left, y, frame.right, y, paint);
            paint.setPathEffect(null);
        }
        for (int s = 0; s < data.getDataSets().size(); s++) {
            DataSet<?> set = (DataSet<?>) data.getDataSets().get(s);
            // Values follow the shown x range; the library compares the total entry count against
            // the limit times zoom.
            drawSet(canvas, set, s, frame, first, shown, yMin, yMax, shown < maxVisibleValueCount && set.isDrawValuesEnabled());
        }
    }

    /** Draws one data set; x index x lies at frame.left + (x - first + 0.5) * frame.width() / shown. */
    protected abstract void drawSet(Canvas canvas, DataSet<?> set, int setIndex, RectF frame, float first, float shown, float yMin, float yMax, boolean drawValues);

    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e, float x, float y) {
        String label = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getVal(), e, setIndex, viewPortHandler) : String.valueOf(e.getVal());
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(label, x, y, paint);
    }
}
