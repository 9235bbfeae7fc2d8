package co.seldarel.squadr.customs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that answers a tap with a ripple: a translucent circle grows from the touch
 * point until it covers the view, then the OnRippleCompleteListener is told. The screens act in
 * that listener, so the ripple is seen before the screen changes.
 */
public class RippleView extends RelativeLayout {
    private static final long DURATION_MS = 250;

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener onRippleCompleteListener;
    private ValueAnimator animator;
    private float x;
    private float y;
    private float radius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0x40FFFFFF);
        setWillNotDraw(false);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            x = event.getX();
            y = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** A tap (or a click from code) starts the ripple from the last touch point, else the centre. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (x == 0 && y == 0) {
            x = getWidth() / 2f;
            y = getHeight() / 2f;
        }
        ripple();
        return handled;
    }

    private void ripple() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        final float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radius = 0;
                x = 0;
                y = 0;
                invalidate();
                if (onRippleCompleteListener != null) {
                    onRippleCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
