// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.charts.Chart: a plain view group keeping
// the chart's data, texts, marker view and legend; it draws the data (see its subclasses) or the
// no-data text. Animations are not played: the data is drawn at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    private T data;
    private String description = "Description", noDataText = "No chart data available.", noDataTextDescription;
    private MarkerView markerView;

    public Chart(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setDescription(String desc) { description = desc == null ? "" : desc; }

    public void setNoDataText(String text) { noDataText = text; }

    public void setNoDataTextDescription(String text) { noDataTextDescription = text; }

    /**
     * The marker view is only stored here and onDraw never draws it, whereas the library shows it
     * over a highlighted entry.
     */
    public void setMarkerView(MarkerView v) { markerView = v; }

    public Legend getLegend() { return legend; }

    /**
     * Here durationMillis and easing are ignored, whereas the library redraws the chart step by
     * step over that time with that easing.
     */
    public void animateX(int durationMillis, Easing.EasingOption easing) { invalidate(); }

    public void animateY(int durationMillis, Easing.EasingOption easing) { invalidate(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xff000000);
        if (data == null || data.getYValCount() == 0) {
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
            return;
        }
        drawData(canvas);
        paint.setTextAlign(Paint.Align.RIGHT);
        if (!description.isEmpty()) canvas.drawText(description, getWidth() - 10, getHeight() - 10, paint);
    }

    protected abstract void drawData(Canvas canvas);
}
