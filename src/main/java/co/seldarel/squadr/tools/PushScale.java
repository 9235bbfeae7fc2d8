/*
 * A RelativeLayout that plays a press animation on touch-down and a release animation on touch-up,
 * firing its own stored click listener only when the finger lifts inside the view. It keeps the
 * listener itself instead of using the View click mechanism, so clicks come only from
 * onTouchEvent. Setting activated to false makes it ignore touches.
 */
package co.seldarel.squadr.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;

/** Layout that plays a press animation on touch and reports a click when released inside its bounds */
@Deprecated
public class PushScale extends RelativeLayout {
    Animation pushAnimation;
    Animation releaseAnimation;
    /**
     * Starts as a no-op, so an ACTION_UP before any listener is set does nothing.
     */
    View.OnClickListener clickListener =
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

    public PushScale(Context context) {
        super(context);
        initialize();
    }

    public PushScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PushScale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** initializing the animation for the user gestures */
    private void initialize() {
        setActivated(true);
        // Skips loading the animations in the layout editor preview, which leaves both fields null
        // there.
        if (!this.isInEditMode()) {
            this.pushAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.logo_push_animation);
            this.releaseAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.logo_release_animation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isActivated()) {
            // Returning false leaves the event unconsumed, so the later events of this gesture are
            // not delivered here.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                this.startAnimation(pushAnimation);
                break;
            case MotionEvent.ACTION_UP:
                this.startAnimation(releaseAnimation);
                // The bounds check is strict: a release at x = 0 or x = getWidth() counts as
                // outside and fires no click.
                if ((event.getX() > 0) && (event.getY() > 0) && event.getX() < this.getWidth() && event.getY() < this.getHeight()) {
                    this.clickListener.onClick(this);
                }
                break;
            default:
                // Other actions, such as cancel, restore the released look and fall back to
                // RelativeLayout's default handling.
                this.startAnimation(releaseAnimation);
                return super.onTouchEvent(event);
        }
        return true;
    }
}
