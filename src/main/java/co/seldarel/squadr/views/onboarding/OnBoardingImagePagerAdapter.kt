package co.seldarel.squadr.views.onboarding

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ImageOnlyFragmentBinding

/**
 * This class contains the list of images shown in the background of the onboarding
 */

class OnBoardingImagePagerAdapter(challenge: String) : PagerAdapter() {

    /**
     * One image per page of the foreground adapter for the same name.
     */
    private lateinit var imageIds: IntArray

    init {
        // Each list has as many images as the foreground adapter has pages (5, 6 and 2), because the
        // background is moved to the same position as the foreground. The last image repeats the
        // first one, behind the login page.
        when (challenge) {
            "MySquadRunner" -> imageIds = intArrayOf(
                    R.drawable.onboarding_1,
                    R.drawable.onboarding_2,
                    R.drawable.onboarding_3,
                    R.drawable.onboarding_4,
                    R.drawable.onboarding_1)
            "SquadRunner", "" -> imageIds = intArrayOf(R.drawable.onboarding_1,
                    R.drawable.onboarding_2,
                    R.drawable.onboarding_3,
                    R.drawable.onboarding_4,
                    R.drawable.onboarding_5,
                    R.drawable.onboarding_1)
            else -> imageIds = intArrayOf(R.drawable.onboarding_1, R.drawable.onboarding_1)
        }
    }

    override fun getCount(): Int {
        return imageIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ImageOnlyFragmentBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.image.setImageResource(imageIds[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
