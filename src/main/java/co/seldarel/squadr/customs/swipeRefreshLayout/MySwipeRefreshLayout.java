/*
 * A pull-to-refresh FrameLayout that wraps one content child. Dragging down while the child cannot
 * scroll further up moves the child down, grows a BackgroundView header to the same height and
 * fills a determinate progress bar. Releasing past triggerDistance (60 dp) holds the child at that
 * offset, marks the layout as refreshing and calls onRefreshStart; releasing short of it animates
 * back to zero. The owner calls finishRefresh when its work is done. That fires onRefresh and asks
 * the header to run the callback installed in setupReturnAnimation, which shows the indeterminate
 * bar for 600 ms and then animates the content back up. While refreshing, this layout claims every
 * touch, so the content receives none.
 */
package co.seldarel.squadr.customs.swipeRefreshLayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import co.seldarel.SquadR.stef.R;

public class MySwipeRefreshLayout extends FrameLayout {

    /**
     * When false, both touch handlers fall through to the FrameLayout defaults; setEnabled writes
     * this flag directly.
     */
    private boolean canRefresh;
    /**
     * Set by a release past the trigger and cleared only by finishRefresh.
     */
    private boolean refreshing;

    private float currentTouchY;
    private float initialTouchY;
    private float maxDragDistance;
    private float triggerDistance;
    /**
     * Holds the last translateY applied in ACTION_MOVE, so each move adds only its change to
     * progressOffset.
     */
    private float previousOffset;

    private View target;
    private BackgroundView headerView;
    private ProgressBar progressBar;
    /**
     * Progress value in pixels of travel; it wraps to 0 at the bar's max, so the bar refills once
     * per triggerDistance of movement.
     */
    private int progressOffset;

    private ProgressBar indeterminateBar;

    private RefreshListener refreshListener;

    private ValueAnimator returnAnimator;

    /**
     * A factor of 10 gives 1 - (1 - x)^20, which rises steeply and then flattens, so early drag
     * moves the content quickly and later drag adds little.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(10);

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(final Context context) {

        if (this.getChildCount() > 1) {
            canRefresh = false;
            throw new RuntimeException("you can only attach one child");
        } else {
            canRefresh = true;
        }

        this.maxDragDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                600, context.getResources().getDisplayMetrics());

        this.triggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, context.getResources().getDisplayMetrics());

        // Deferred with post so the child exists when it runs. Order matters: target must be set
        // before addHeaderView, because setupReturnAnimation returns early when target is null.
        // The progress bars are added last so they draw above the header and the content.
        post(() -> {

            target = getChildAt(0);

            addHeaderView();

            addProgressBars(context);
        });
    }

    private void addHeaderView() {
        headerView = new BackgroundView(getContext());

        // Full width and zero height, pinned to the top; its height is later driven directly
        // through these params during drags and animations.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                0
        );
        layoutParams.gravity = Gravity.TOP;
        headerView.setLayoutParams(layoutParams);

        addChildView(headerView);

        setupReturnAnimation();
    }

    private void addProgressBars(final Context context) {
        progressBar =
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_custom));
        progressBar.setAlpha(0);
        // The max equals triggerDistance in pixels, so the bar is full exactly at the trigger
        // offset; 60 dp at density 3 gives 180.
        progressBar.setMax((int) triggerDistance);
        progressBar.setVisibility(View.VISIBLE);

        indeterminateBar =
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        indeterminateBar.setIndeterminate(true);
        indeterminateBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.faster_progressbar_custom));
        indeterminateBar.setVisibility(View.INVISIBLE);

        int dp48 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                48, getResources().getDisplayMetrics());

        int dp6 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                6, getResources().getDisplayMetrics());

        // Both bars share this one params object: 48 dp square, centred horizontally, 6 dp below
        // the top. They overlap and are swapped by visibility.
        LayoutParams layoutParams = new LayoutParams(dp48, dp48);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.topMargin = dp6;

        progressBar.setLayoutParams(layoutParams);
        indeterminateBar.setLayoutParams(layoutParams);

        addChildView(progressBar);
        addChildView(indeterminateBar);

        progressOffset = 0;
        previousOffset = 0;
    }

    private void addChildView(View view) {
        super.addView(view);
    }

    private void setupReturnAnimation() {
        // Without a content child, neither the return animator nor the header's done callback is
        // set up.
        if (target == null) {
            return;
        }

        returnAnimator = ValueAnimator.ofFloat(triggerDistance, 0);
        returnAnimator.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            // v runs from triggerDistance down to 0. The curve keeps temp close to v for most of
            // the run: at v/triggerDistance = 0.5 the factor is 1 - 0.5^20, nearly 1. At 0.05 it
            // is about 0.64, so the snap happens in the last few pixels.
            float temp = v * interpolator.getInterpolation(v / triggerDistance);

            if (target != null)
                target.setTranslationY(temp);

            headerView.getLayoutParams().height = (int) temp;
            headerView.requestLayout();
        });

        returnAnimator.setDuration(600);
        headerView.setOnViewAniDone(() -> {
            progressBar.setVisibility(INVISIBLE);
            indeterminateBar.setVisibility(VISIBLE);

            // The delay keeps the indeterminate bar on screen for 600 ms. Only then does the
            // content return, and the determinate bar is shown again, transparent and with zeroed
            // offsets.
            new Handler().postDelayed(() -> {

                returnAnimator.start();

                indeterminateBar.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
                progressBar.setAlpha(0);
                progressOffset = 0;
                previousOffset = 0;
            }, 600);
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canRefresh) {
            // While refreshing, every event is claimed here, so the content child receives none
            // until finishRefresh.
            if (refreshing) {
                return true;
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialTouchY = ev.getY();
                    currentTouchY = initialTouchY;
                    break;
                // A move below the ACTION_DOWN point is taken over only when the content is
                // already at its top; otherwise the child keeps the gesture and scrolls.
                case MotionEvent.ACTION_MOVE:
                    float yInit = ev.getY() - initialTouchY;
                    if (yInit > 0) {
                        if (!canChildScrollUp()) {
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }

            return super.onInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canRefresh) {
            if (refreshing) {
                return super.onTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    if (target != null) {
                        // The release test compares the content's current translation with
                        // triggerDistance, not the raw finger distance.
                        if (target.getTranslationY() >= triggerDistance) { //wait for refresh

                            // Animates only the content, from the header's height down to
                            // triggerDistance; the header keeps its current height.
                            ValueAnimator returnPos = ValueAnimator.ofFloat(headerView.getHeight(), triggerDistance);
                            returnPos.addUpdateListener(animation -> {
                                float v = (float) animation.getAnimatedValue();
                                if (target != null)
                                    target.setTranslationY(v);
                            });

                            returnPos.setDuration(200);
                            returnPos.start();

                            // Set at once, while returnPos is still running.
                            refreshing = true;

                            progressOffset = 0;

                            if (refreshListener != null)
                                refreshListener.onRefreshStart();
                        } else {

                            // Duration scales with the distance left: 600 ms for a full
                            // triggerDistance, and 300 ms from 30 dp.
                            final float currHeight = target.getTranslationY();
                            final ValueAnimator backToTop = ValueAnimator.ofFloat(currHeight, 0);

                            backToTop.addUpdateListener(animation -> {
                                float temp = (float) animation.getAnimatedValue();
                                if (target != null)
                                    target.setTranslationY(temp);

                                headerView.getLayoutParams().height = (int) temp;
                                headerView.requestLayout();

                                // Alpha and progress shrink with the offset, so the bar fades out
                                // as the content reaches the top.
                                float alpha = temp / progressBar.getMax();
                                if (alpha >= 0) {
                                    progressBar.setAlpha(alpha);
                                    progressBar.setProgress((int) temp);
                                }
                            });

                            backToTop.addListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    progressBar.setIndeterminate(false);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Both offsets are reset so the next drag's progress starts
                                    // from zero.
                                    progressBar.setAlpha(0);
                                    progressBar.setProgress(0);
                                    progressOffset = 0;
                                    previousOffset = 0;
                                }
                            });

                            backToTop.setDuration((long) (600 * currHeight / triggerDistance));
                            backToTop.start();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    currentTouchY = ev.getY();
                    // Measured from the ACTION_DOWN position recorded in onInterceptTouchEvent.
                    final float dragOffset = currentTouchY - initialTouchY;

                    // Clamping to 0 through 2×maxDragDistance keeps ratio in 0 to 1 and translateY
                    // at most maxDragDistance. With maxDragDistance at 600 dp, a 140 dp drag gives
                    // a ratio of about 0.117, an interpolation of about 0.916 and a translateY of
                    // about 64 dp, past the 60 dp trigger; a 120 dp drag gives only about 53 dp.
                    float endOffset = Math.min(maxDragDistance * 2, dragOffset);
                    endOffset = Math.max(0, endOffset);

                    if (target != null) {

                        float ratio = endOffset / 2.0f / maxDragDistance;
                        float translateY = endOffset * interpolator.getInterpolation(ratio) / 2;
                        target.setTranslationY(translateY);
                        headerView.getLayoutParams().height = (int) translateY;
                        headerView.requestLayout();

                        // The float change is added to an int field, so each step is truncated.
                        progressOffset += translateY - previousOffset;
                        previousOffset = translateY;

                        // Wraps to 0 so the bar starts filling again after each triggerDistance of
                        // travel.
                        if (progressOffset >= progressBar.getMax())
                            progressOffset = 0;

                        progressBar.setProgress(progressOffset);

                        // Alpha ramps from 0 to 1 over the first triggerDistance and keeps its
                        // last value beyond that.
                        if (translateY <= progressBar.getMax())
                            progressBar.setAlpha(translateY / progressBar.getMax());
                    }
                    break;
                default:
                    // Other actions, including ACTION_DOWN, go to the default View handling, and
                    // its result is returned.
                    return super.onTouchEvent(ev);
            }
            // MOVE, UP and CANCEL are always reported as consumed here.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Does nothing unless a release started a refresh. Otherwise it calls onRefresh, clears
     * refreshing so touches reach the content again, and triggers the header's done callback,
     * which returns the content after 600 ms.
     */
    public void finishRefresh() {
        if (refreshing) {
            if (refreshListener != null)
                refreshListener.onRefresh();
            refreshing = false;
            headerView.notifyAniDone();
        }
    }

    private boolean canChildScrollUp() {
        if (target == null) return false;

        // Direction -1 asks whether the content can still scroll toward its top.
        return ViewCompat.canScrollVertically(target, -1);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only toggles pull-to-refresh; super.setEnabled is not called, so the View's own enabled
        // flag is left unchanged.
        canRefresh = enabled;
    }

    /**
     * onRefreshStart fires when a release passes the trigger; onRefresh fires from finishRefresh.
     */
    public interface RefreshListener {
        void onRefreshStart();

        void onRefresh();
    }
}
