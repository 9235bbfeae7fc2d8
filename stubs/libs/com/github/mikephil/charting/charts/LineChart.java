// Stands in for MPAndroidChart v2.2's com.github.mikephil.charting.charts.LineChart: each data set as a
// line through its entries, filled below and with circles as the set asks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawSet(Canvas canvas, DataSet<?> set, int setIndex, RectF frame, float first, float shown, float yMin, float yMax, boolean drawValues) {
        LineDataSet line = (LineDataSet) set;
        Path path = new Path();
        float lastX = frame.left;
        for (int i = 0; i < line.getEntryCount(); i++) {
            Entry e = line.getEntryForIndex(i);
            float x = frame.left + (e.getXIndex() - first + 0.5f) * frame.width() / shown;
            float y = frame.bottom - (e.getVal() - yMin) / (yMax - yMin) * frame.height();
            // Straight segments are drawn even when the set asked for cubic lines, unlike the
            // library, which then draws curves.
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            lastX = x;
            paint.setColor(line.getColor());
            if (line.isDrawCirclesEnabled()) canvas.drawCircle(x, y, 4 * getResources().getDisplayMetrics().density, paint);
            if (drawValues) drawValue(canvas, set, setIndex, e, x, y - 6);
        }
        canvas.save();
        canvas.clipRect(frame);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.getLineWidth() * getResources().getDisplayMetrics().density);
        paint.setColor(line.getColor());
        canvas.drawPath(path, paint);
        if (line.isDrawFilledEnabled() && line.getEntryCount() > 0) {
            Path fill = new Path(path);
            fill.lineTo(lastX, frame.bottom);
            fill.lineTo(frame.left + (line.getEntryForIndex(0).getXIndex() - first + 0.5f) * frame.width() / shown, frame.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getFillColor() & 0x55ffffff);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.restore();
    }
}
