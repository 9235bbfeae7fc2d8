/*
 * Button with a rounded, color-tinted background that can swap its label for a row of animated
 * loading dots. show() saves the label, clears the text and starts a Handler loop. In that loop
 * IndicatorAnimator moves activeIndex back and forth and invalidates, and onDraw then paints the
 * active dot opaque and the others faint. hide() restores the label and stops the loop. The theme
 * comes from the THEME string resource, read once in init, and window attach and detach restart or
 * cancel the loop.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import co.seldarel.SquadR.stef.R

class RoundCornerButton : AppCompatButton {
    private var darkTheme: Boolean = false
    private var showIndicators = false
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val animationHandler = Handler()
    /**
     * Gap in pixels between neighboring dots, used both for centering the row in onDraw and for
     * stepping between dot centers.
     */
    private val spacing = 4
    private val indicatorRunnable = IndicatorAnimator()
    private var activeIndex = 0
    private var dotCount = 3
    /**
     * Direction of travel for activeIndex: 1 moves right and -1 moves left, flipped by
     * IndicatorAnimator at either end.
     */
    private var step = 1
    private var radius = 0f
    private var label: CharSequence = ""

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (showIndicators) {
            // Width of the whole dot row, e.g. 3 dots of radius 6 with spacing 4 give 3*12 + 2*4 =
            // 44; on a 100-wide button cX starts at (100-44)/2 = 28 and each later dot sits 16
            // further right.
            val totalWidth = dotCount * radius * 2 + (dotCount - 1) * spacing
            var cX = (width.toFloat() - totalWidth) / 2.0f

            for (i in 0 until dotCount) {

                if (i == activeIndex) {
                    canvas?.drawCircle(cX, (height / 2).toFloat(), radius, activePaint)
                } else
                    canvas?.drawCircle(cX, (height / 2).toFloat(), radius, inactivePaint)

                cX += 2 * radius + spacing
            }
        }
    }

    fun show() {
        // The label is cleared so the dots draw on an empty button; hide() puts it back.
        if (!showIndicators) label = text
        showIndicators = true
        text = ""
        startAnimation()
    }

    fun hide() {
        // The label is restored only while dots are showing, so calling hide() twice or before
        // show() leaves the current text alone.
        if (showIndicators) text = label
        showIndicators = false
        stopAnimation()
    }


    fun applyAccentTheme() {
        refreshTextColor()
        applyBackgroundTint(context, R.color.colorAccent)
    }

    fun updateTheme() {
        if (darkTheme) {
            setColorFilter(R.color.dark_segment_inactive)
            setTextColor(resolveContextColor(R.color.dark_background_text))
        } else {
            setColorFilter(R.color.light_segment_inactive)
            setTextColor(resolveContextColor(R.color.light_background_text))
        }
    }

    private fun init(context: Context) {
        initPaints(context)

        // darkTheme is fixed at construction; updateTheme and the text color helpers read it
        // later, and nothing here reads the resource again.
        if (context.getString(R.string.THEME).contentEquals("dark"))
            darkTheme = true

        setBackgroundResource(R.drawable.layout_rounded_white)

        applyBackgroundTint(context, R.color.colorAccent)

        setTextColor(context)

        // In the layout editor preview the background is replaced with a plain accent color.
        if (isInEditMode)
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    private fun initPaints(context: Context) {
        radius = context.resources.getDimension(R.dimen.circle_indicator_radius)
        with(activePaint) {
            style = Paint.Style.FILL
            // The active dot is opaque black; inactive dots are the same black at low alpha.
            color = -0x1000000
        }
        with(inactivePaint) {
            style = Paint.Style.FILL
            color = 0x33000000
        }
    }

    private fun startAnimation() {
        // Starting at -1 with step 1 makes the first run land on dot 0; removing pending callbacks
        // first keeps repeated show() calls from running two loops at once.
        activeIndex = -1
        step = 1
        animationHandler.removeCallbacks(indicatorRunnable)
        animationHandler.post(indicatorRunnable)
    }

    private fun stopAnimation() {
        animationHandler.removeCallbacks(indicatorRunnable)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (showIndicators) startAnimation()
    }

    override fun onDetachedFromWindow() {
        // The loop is cancelled before detaching so the handler stops redrawing a view that is off
        // the window; onAttachedToWindow restarts it if the dots are still wanted.
        animationHandler.removeCallbacks(indicatorRunnable)
        super.onDetachedFromWindow()
    }

    private fun refreshTextColor() {
        // Text color is taken from a background color resource: dark_background when darkTheme is
        // set, light_background otherwise.
        val id = when {
            // fixed build flavor check
            "Stef" == "SquadRunner" -> android.R.color.white
            darkTheme -> R.color.dark_background
            else -> R.color.light_background
        }
        setTextColor(resolveColor(context, id))
    }

    private fun setTextColor(context: Context) {
        val id = when {
            // fixed build flavor check
            "Stef" == "SquadRunner" -> android.R.color.white
            darkTheme -> R.color.dark_background
            else -> R.color.light_background
        }

        setTextColor(resolveColor(context, id))
    }

    private fun applyBackgroundTint(context: Context, colorId: Int) {
        // MULTIPLY multiplies the drawable's pixels by the color, so light areas of the background
        // take on the tint.
        background.setColorFilter(resolveColor(context, colorId), PorterDuff.Mode.MULTIPLY)
    }

    private fun resolveColor(context: Context, colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    private fun setColorFilter(colorId: Int) {
        background.setColorFilter(resolveContextColor(colorId), PorterDuff.Mode.MULTIPLY)
    }

    private fun resolveContextColor(colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }


    inner class IndicatorAnimator : Runnable {
        override fun run() {
            // Ping-pong walk: with 3 dots and a start of -1 the sequence is 0,1,2, then 3
            // overflows to 1 with step -1, then 0, then -1 underflows to 1 with step 1, giving
            // 0,1,2,1,0,1,2,... With one dot the overflow branch pins it at 0.
            activeIndex += step

            if (activeIndex < 0) {
                activeIndex = 1
                step = 1
            } else if (activeIndex > dotCount - 1) {
                if (dotCount - 2 >= 0) {
                    activeIndex = dotCount - 2
                    step = -1
                } else {
                    activeIndex = 0
                    step = 1
                }
            }

            invalidate()
            // Reschedules itself every 300 ms until removeCallbacks in stopAnimation or
            // onDetachedFromWindow breaks the chain.
            animationHandler.postDelayed(this, 300L)
        }

    }

}
