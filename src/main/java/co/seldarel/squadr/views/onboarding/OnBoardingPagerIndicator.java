/*
 * Custom view that draws a row of page dots for a ViewPager, with one dot per adapter page, or
 * three when no pager or adapter is set, plus a highlighted dot whose left edge is scrollOffset.
 * The owner attaches the pager with setViewPager and forwards scroll progress to
 * setScrollPosition, which stores the offset and redraws. Measuring sizes the view to fit the dots
 * unless the layout fixes its size.
 */
package co.seldarel.squadr.views.onboarding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class OnBoardingPagerIndicator extends View {

    private ViewPager viewPager = null;
    private Paint paint;

    private int dotSize;
    private int dotSpacing;
    private float scrollOffset;
    private RectF dotRect = new RectF();

    public OnBoardingPagerIndicator(Context context) {
        super(context);
        init();
    }

    public OnBoardingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The 10dp dot diameter and the 6dp gap are converted to pixels and truncated to int; at
        // density 2 that gives 20 and 12, a step of 32 px from one dot's start to the next.
        float dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        float dotSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getContext().getResources().getDisplayMetrics());

        paint = new Paint();

        this.dotSize = (int) dotSize;
        this.dotSpacing = (int) dotSpacing;
        this.scrollOffset = 0;

    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private int getNumPages() {
        //return its value (if its a ViewPager)
        return (this.viewPager != null && this.viewPager.getAdapter() != null) ? this.viewPager.getAdapter().getCount() : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Unless the width is EXACTLY fixed, it is pages × (dot + gap), capped by an AT_MOST limit;
     * for example, 3 pages with 20 and 12 give 96 px.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //we were told how big to be
            result = specSize;
        } else {
            //determine how big to be
            result = getNumPages() * (dotSize + dotSpacing);
            if (specMode == MeasureSpec.AT_MOST) {
                //honor max size
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    /**
     * The height is one dot diameter unless it is fixed, and it is capped the same way under
     * AT_MOST.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //we were told how big to be
            result = specSize;

        } else {
            //height is always of dot size...
            result = dotSize;
            if (specMode == MeasureSpec.AT_MOST) {
                //honor max size
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int pageCount = getNumPages();

        int left = 0;
        int top = 0;
        // Each unselected dot is drawn in a dotSize square, inset 1 px on the left and top and 2
        // px on the right and bottom, and then left advances one step.
        for (int i = 0; i < pageCount; i++) {
            dotRect.set(
                    left + 1,
                    1,
                    left + dotSize - 2,
                    dotSize - 2
            );
            paint.setColor(ContextCompat.getColor(getContext(),R.color.white_transparent));
            canvas.drawOval(dotRect, paint);
            left = left + (1 * dotSize) + (1 * dotSpacing);
        }

        // Draw the selected page circle
        dotRect.set(scrollOffset + 1, top + 1, scrollOffset + dotSize - 2, top + dotSize - 2);
        // The selected dot is drawn last, so it covers any unselected dot at the same spot; it
        // uses the same insets, starting at scrollOffset.
        paint.setColor(ContextCompat.getColor(getContext(),R.color.colorAccent));
        canvas.drawOval(dotRect, paint);

    }

    public void setScrollPosition(int page, float positionOffset) {
        // activeDotLeft is step × pages, so dividing it by the page count gives the step back
        // exactly.
        int activeDotLeft = (dotSize + dotSpacing) * getNumPages();

        // Page 0 fixes the offset at one step and ignores positionOffset; for example, a step of
        // 32 gives 32.
        if (page == 0) {
            scrollOffset = activeDotLeft / getNumPages();
        } else {
            // Other pages move the dot to step × (page + positionOffset); for example, page 1 at
            // offset 0.5 gives 32 + 16 = 48. Offsets outside 0..1 keep the old position but still
            // trigger a redraw.
            if (positionOffset >= 0 && positionOffset <= 1) {
                scrollOffset = ((activeDotLeft / getNumPages()) * page) + (activeDotLeft / getNumPages()) * positionOffset;
            }
        }
        invalidate();
    }
}
