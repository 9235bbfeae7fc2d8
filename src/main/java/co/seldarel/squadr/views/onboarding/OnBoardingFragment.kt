/*
 * Hosts the onboarding as two view pagers kept in step: the user swipes the foreground pages, and
 * the background image pager follows through forwarded touches and page selection. Both adapters
 * are chosen from challengeProfile.name, which must be injected before onCreateView. A page
 * indicator tied to the foreground fades in while leaving the first page and stays hidden on it.
 * Back presses step the foreground back one page, and activity results are passed on to the login
 * page at the end of the foreground list.
 */
package co.seldarel.squadr.views.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.support.v4.view.ViewPager
import co.seldarel.squadr.customs.pager.SlidePageTransformer
import co.seldarel.squadr.databinding.FragmentOnboardingBinding
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.views.login.LoginFragment
import dagger.android.support.DaggerFragment

/**
 * This class is the fragment that contains the OnBoarding, which is two viewPagers that are sync'd
 */
class OnBoardingFragment : DaggerFragment() {

    private var binding: FragmentOnboardingBinding? = null
    lateinit var challengeProfile: ChallengeProfile

    /**
     * Two viewPagers are being set here.
     * ViewPagerBackground is showing images only.
     * ViewPagerForeground is showing pages with text.
     * The user scrolls the foreground and the background follows the foreground position
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Filled only when an activity is attached; otherwise widthPixels stays 0 and
        // PageChangeListener keeps the indicator hidden on the first page.
        val size = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(size)

        // The transparent status bar calls need Lollipop or later; older versions keep the normal
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Draw under statusbar
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Make transparent
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)

        binding?.let { bindings ->

            bindings.viewPagerBackground.adapter = OnBoardingImagePagerAdapter(challengeProfile.name)
            bindings.viewPagerBackground.setPageTransformer(false, SlidePageTransformer())

            bindings.viewPagerForeground.adapter = OnBoardingForegroundPagerAdapter(childFragmentManager, challengeProfile.name)

            // Each adapter has at most 6 pages, so a limit of 6 keeps every page of both pagers
            // alive instead of recreating them while swiping.
            bindings.viewPagerBackground.offscreenPageLimit = 6
            bindings.viewPagerForeground.offscreenPageLimit = 6

            bindings.pagerIndicator.setViewPager(bindings.viewPagerForeground)

            bindings.viewPagerForeground.setOnTouchListener(TouchListener(bindings))

            // size is passed so the listener can tell whether the display metrics were read.
            bindings.viewPagerForeground.addOnPageChangeListener(PageChangeListener(bindings, this, size))

            com.norbsoft.typefacehelper.TypefaceHelper.typeface(bindings.root)
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Restores the indicator when coming back on a page past the first; on the first page its
        // visibility is left as it was.
        binding?.let { bindings ->
            if (bindings.viewPagerForeground.currentItem > 0) {
                bindings.pagerIndicator.visibility = View.VISIBLE
            }
        }
    }

    fun handleBackPress(): Boolean {
        binding?.let { bindings ->
            val currentItem = bindings.viewPagerForeground.currentItem
            // Returns false after stepping back one page, and true only on the first page or when
            // no view exists, leaving the press to the caller.
            if (currentItem > 0) {
                binding?.viewPagerForeground?.setCurrentItem(currentItem - 1, true)
                return false
            }
        }

        return true
    }

    //Need to pass this activityresult to the LoginFragment because it is part of the ViewPagerForeground
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        binding?.let { bindings ->
            val adapter = bindings.viewPagerForeground.adapter
            when {
                adapter != null -> {
                    // The cast holds because onCreateView sets this adapter type.
                    val foreGroundAdapter = adapter as OnBoardingForegroundPagerAdapter

                    if (foreGroundAdapter.count > 0) {
                        // The login page is always last in the list; with 6 pages, for example, it
                        // is index 5.
                        val frag = foreGroundAdapter.getFragments()[foreGroundAdapter.count - 1] as LoginFragment
                        frag.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    class PageChangeListener (private val binding: FragmentOnboardingBinding
                              , private val fragment: OnBoardingFragment
                              , private val size: DisplayMetrics)
        : ViewPager.OnPageChangeListener {

        //ViewPagerForeground is the real offset, therefore after scrolling, the
        //ViewPagerBackground is set to the same page as the ViewPagerForeground.

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            binding.pagerIndicator.setScrollPosition(position, positionOffset)
            // Position 0 with an offset means the user is between the first and second page; the
            // offset is used as alpha, so halfway (0.5) shows the indicator at half opacity.
            if (position == 0) {
                // offset is completion percentage
                if (size.widthPixels > 0) {
                    binding.pagerIndicator.visibility = View.VISIBLE
                    binding.pagerIndicator.alpha = positionOffset
                } else {
                    binding.pagerIndicator.visibility = View.INVISIBLE
                }
            }
        }

        override fun onPageSelected(position: Int) {
            //Keeps the ViewPagerBackground on the same page as the ViewPagerForeground
            binding.viewPagerBackground.setCurrentItem(position, true)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // When scrolling settles, the indicator is snapped fully visible past the first page
            // and fully hidden on it, clearing any partial alpha left by onPageScrolled.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (binding.viewPagerForeground.currentItem > 0) {
                    binding.pagerIndicator.visibility = View.VISIBLE
                    binding.pagerIndicator.alpha = 1f
                } else {
                    binding.pagerIndicator.visibility = View.INVISIBLE
                    binding.pagerIndicator.alpha = 0f
                }
            }
        }
    }

    // Forwards the foreground touches to the background pager
    class TouchListener (private val binding: FragmentOnboardingBinding) : View.OnTouchListener {

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            // The same events drive the background drag, and returning false lets the foreground
            // pager still handle the touch itself.
            binding.viewPagerBackground.onTouchEvent(event)
            return false
        }
    }
}
