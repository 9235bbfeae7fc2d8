package co.seldarel.squadr.customs.pager

import android.support.v4.view.ViewPager
import android.view.View

class SlidePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {

        val width = view.width

        when {
            // The 0.999 bounds treat a page at exactly -1 or 1 as off-screen, so it is hidden
            // there.
            position < -0.999f -> // [-Infinity,-1)
                // This page is way off-screen to the left.
                view?.run {
                    alpha = 0f
                    visibility = View.GONE
                    translationX = width.toFloat()
                }
            position <= 0.999f -> { // [-1,1]
                // Counter the default slide and fade the page
                view?.run {
                    // At position 0.5, alpha is 0.5 and translationX is -width/2, so the page
                    // fades out without moving.
                    alpha = 1f - position
                    visibility = View.VISIBLE
                    translationX = width * -position
                }
            }
            else -> // (1,+Infinity]
                // This page is way off-screen to the right.
                view?.run {
                    alpha = 0f
                    visibility = View.GONE
                    translationX = (-width).toFloat()
                }
        }
    }
}
