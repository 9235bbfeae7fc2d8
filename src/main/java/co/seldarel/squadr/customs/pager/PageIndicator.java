/*
 * Draws a row of round page dots, one for each page of the attached ViewPager's adapter or three
 * when no pager or adapter is set. The active page's dot is filled with the colorAccent resource
 * and the others with sr_grey4. The dot diameter is derived once from the text paint's font
 * metrics in initPaints, and measureWidth and onDraw both step across the row by that size plus a
 * 10 px gap. Callers attach the pager with setViewPager and pass each new position to
 * setActivePage, which redraws. refresh only invalidates, so a changed page count reaches the
 * measured width only on a later layout pass.
 */
package co.seldarel.squadr.customs.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class PageIndicator extends View {

    private ViewPager viewPager;

    private Paint textPaint;
    private Rect textBounds;
    /**
     * Ascent kept as a positive pixel count, because Paint.ascent() is negative above the
     * baseline.
     */
    private int textAscent;
    private int textHeight;

    private Paint dotPaint;
    private RectF dotBounds;
    /**
     * Dot diameter in pixels, and also the cell width used by both measuring and drawing.
     */
    private int indicatorSize;

    /**
     * Zero-based index compared directly with the loop index in onDraw; a value outside 0 to
     * count-1 leaves every dot grey.
     */
    private int activePage = 0;

    public PageIndicator(Context context) {
        super(context);

        // Allocated once here and reused on every onDraw call, so drawing creates no new objects.
        textBounds = new Rect();
        dotBounds = new RectF();

        initPaints();
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        textBounds = new Rect();
        dotBounds = new RectF();

        initPaints();
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(10);
        textPaint.setColor(Color.BLACK);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);

        // Negating the ascent and adding the descent gives the text height, and the 15 px margin
        // turns it into the dot diameter; a text height of 11 yields 26.
        textAscent = (int) -textPaint.ascent();
        textHeight = (int) (textAscent + textPaint.descent());
        indicatorSize = textHeight + 15;
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
    }

    public void refresh() {
        invalidate();
    }

    private int getNumPages() {
        int numPages = 3; // A default value for preview mode.
        // The count is read again on each call, so a measure or draw after the adapter changes
        // sees the new count.
        if (viewPager != null && viewPager.getAdapter() != null) {
            numPages = viewPager.getAdapter().getCount();
        }

        return numPages;
    }

    /**
     * There is no range check: the value is stored as given and the view is invalidated.
     */
    public void setActivePage(int position) {
        activePage = position;
        refresh();
    }

    private int getActivePage() {
        return activePage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * The extra 20 is added in every mode, after the AT_MOST clamp. Unconstrained, 3 pages of 26
     * with two 10 px gaps give 98 + 20 = 118.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Measure the size.
            result = getNumPages() * indicatorSize + Math.max(0, getNumPages() - 1) * 10;

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        // Expand with padding.
        result += 20;
        return result;
    }

    /**
     * Height is the dot diameter alone, with no padding, unless the parent fixes it exactly or
     * caps it lower.
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Measure the size.
            result = indicatorSize;

            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int numPages = getNumPages();
        int activePage = getActivePage();
        int currPos = 0;

        // Each dot takes a cell of indicatorSize px followed by a 10 px gap, matching
        // measureWidth; with size 26, page 0 spans x 1 to 24, and page 1's cell starts at 36 and
        // spans 37 to 60.
        for (int i = 0; i < numPages; i++) {
            if (i == activePage) {
                String currNum = Integer.toString(i + 1);
                textPaint.getTextBounds(currNum, 0, currNum.length(), textBounds);

                // The oval is inset 1 px at top and left and 2 px at right and bottom, so it fits
                // inside the height returned by measureHeight.
                dotBounds.set(
                        currPos + 1,
                        1,
                        currPos + indicatorSize - 2,
                        indicatorSize - 2);

                // The colour is looked up from resources on every draw, for the active dot and the
                // inactive ones alike.
                dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                canvas.drawOval(dotBounds, dotPaint);
            } else {
                dotBounds.set(
                        currPos + 1,
                        1,
                        currPos + indicatorSize - 2,
                        indicatorSize - 2);

                dotPaint.setColor(ContextCompat.getColor(getContext(), R.color.sr_grey4));
                canvas.drawOval(dotBounds, dotPaint);
            }

            currPos += indicatorSize + 10;
        }
    }
}
