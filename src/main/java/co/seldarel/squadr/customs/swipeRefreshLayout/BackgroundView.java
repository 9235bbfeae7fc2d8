/*
 * A header view whose height is set by its parent layout; it fills that height with a rectangle
 * drawn in a transparent, anti-aliased paint. Measuring caps the height at maxHeight plus
 * triggerHeight (600 dp plus 60 dp). Each layout change sets the status: PULL_DOWN below maxHeight
 * and DRAG_DOWN at or above it. In DRAG_DOWN, drawing limits the rectangle to maxHeight.
 * notifyAniDone forwards to the single listener set with setOnViewAniDone, so the owning layout
 * can run its own code when the refresh should end.
 */
package co.seldarel.squadr.customs.swipeRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BackgroundView extends View {

    /**
     * Starts as PULL_DOWN and is changed only in onLayout.
     */
    private AnimatorStatus status = AnimatorStatus.PULL_DOWN;

    private Paint paint;
    private int maxHeight;
    private int triggerHeight;
    private int viewWidth;
    private int viewHeight;

    private AniDoneListener listener;

    public BackgroundView(Context context) {
        this(context, null, 0);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Pixel sizes come from dp through the display metrics, so they scale with density; at density
     * 2, maxHeight is 1200 px and triggerHeight 120 px.
     */
    private void init(Context context) {
        maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                600, context.getResources().getDisplayMetrics());

        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, context.getResources().getDisplayMetrics());

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is clamped and the parent's mode is kept, so an EXACTLY spec of 800 dp
        // becomes EXACTLY 660 dp.
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (h > maxHeight + triggerHeight)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight + triggerHeight, MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Sizes are cached only when the bounds change, and onDraw uses the values from the last
        // such change.
        if (changed) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();

            // Together with the switch below, a height under maxHeight always gives PULL_DOWN. A
            // height of 600 dp or more moves PULL_DOWN to DRAG_DOWN; for example, 300 dp stays
            // PULL_DOWN and 620 dp becomes DRAG_DOWN.
            if (viewHeight < maxHeight) {
                status = AnimatorStatus.PULL_DOWN;
            }

            switch (status) {
                case PULL_DOWN:
                    if (viewHeight >= maxHeight) {
                        status = AnimatorStatus.DRAG_DOWN;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (status == AnimatorStatus.PULL_DOWN) {

            canvas.drawRect(0, 0, viewWidth, viewHeight, paint);

        } else if (status == AnimatorStatus.DRAG_DOWN) {

            canvas.drawRect(0, 0, viewWidth, maxHeight, paint);

        }
    }

    public void setOnViewAniDone(AniDoneListener l) {
        this.listener = l;
    }

    public void notifyAniDone() {
        // setOnViewAniDone must have been called first, because the listener is used without a
        // null check.
        listener.onAniDone();
    }

    private enum AnimatorStatus {
        PULL_DOWN,
        DRAG_DOWN,
        REL_DRAG;

        /**
         * Gives a readable label for each state, with a fallback for any value no case matches.
         */
        @Override
        public String toString() {
            String s;
            switch (this) {
                case PULL_DOWN:
                    s = "pull down";
                    break;
                case DRAG_DOWN:
                    s = "drag down";
                    break;
                case REL_DRAG:
                    s = "release drag";
                    break;
                default:
                    s = "unknown state";
                    break;
            }
            return s;
        }
    }

    interface AniDoneListener {
        void onAniDone();
    }

}
