/*
 * Sizes itself from the dot radius, draws the row centred in whatever width it is given, and moves
 * the lit dot with a Runnable that posts itself again every STEP_MS. Attach, detach and visibility
 * changes all go through animateWhileShown or removeCallbacks, so the loop runs only while
 * isShown() is true and at most one copy of it is queued.
 */
package co.seldarel.squadr.customs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seldarel.SquadR.stef.R;

/**
 * A busy indicator: a row of three dots, one lit at a time, the light moving on while the view is
 * shown. Lit dots take the theme attribute colorBackgroundText, the others colorSegmentInactive.
 */
public class ProgressBarDots extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private int activeIndex;
    /**
     * Each run advances the index 0, 1, 2, 0 and reposts itself, so a single postDelayed keeps it
     * going until removeCallbacks(step) stops it.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeIndex = (activeIndex + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public ProgressBarDots(Context context) {
        this(context, null);
    }

    public ProgressBarDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = context.getResources().getDimension(R.dimen.circle_indicator_radius);
        Integer active = TextColor.themeColor(context, R.attr.colorBackgroundText);
        Integer inactive = TextColor.themeColor(context, R.attr.colorSegmentInactive);
        // Fallbacks when the theme has no colour for the attribute: opaque black for the lit dot,
        // translucent black for the others.
        activePaint.setColor(active != null ? active : 0xFF000000);
        inactivePaint.setColor(inactive != null ? inactive : 0x33000000);
    }

    /**
     * The gap between neighbouring dots equals one radius.
     */
    private float spacing() {
        return radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three diameters plus two gaps, plus padding: with a 4 px radius the row is 3*8 + 2*4 =
        // 32 px wide and 8 px high, and resolveSize lets an exact or smaller parent spec win.
        int width = (int) Math.ceil(DOTS * 2 * radius + (DOTS - 1) * spacing()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre of the first dot: half the unused width plus one radius. With width 40 and a 32
        // px row this gives (40-32)/2 + 4 = 8, and the loop below then puts the centres at 8, 20
        // and 32.
        float cx = (getWidth() - (DOTS * 2 * radius + (DOTS - 1) * spacing())) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(cx, cy, radius, i == activeIndex ? activePaint : inactivePaint);
            cx += 2 * radius + spacing();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        animateWhileShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animateWhileShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop before detaching so the Runnable does not keep reposting for a view that
        // is no longer in a window.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    private void animateWhileShown() {
        // Removing first matters because attach and visibility changes can both arrive; without it
        // two loops would be queued and the light would move twice as fast.
        removeCallbacks(step);
        if (isShown()) {
            postDelayed(step, STEP_MS);
        }
    }
}
