/*
 * Builds the ordered list of foreground onboarding pages once, in the constructor, from the
 * challenge name, and serves it to a FragmentStatePagerAdapter by position. The list always starts
 * with an OnboardingFragment and ends with a LoginFragment, with the challenge's text pages in
 * between, so the host finds the login page at index count - 1. The page counts must match the
 * background image adapter, because that pager is moved to the same position.
 */
package co.seldarel.squadr.views.onboarding

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.text.TextUtils
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.views.challenge.OnboardingFragment
import co.seldarel.squadr.views.login.LoginFragment

/**
 * This class contains the fragments of all the pages of the onboarding
 */
class OnBoardingForegroundPagerAdapter(fm: FragmentManager, challenge: String) : FragmentStatePagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()

    init {
        fragments.add(OnboardingFragment())

        // Page counts: "MySquadRunner" gives 1 + 3 + 1 = 5, "SquadRunner" and the empty name give
        // 1 + 4 + 1 = 6, and any other name gives only the first and login pages, 2.
        if (!TextUtils.isEmpty(challenge)) {
            when (challenge) {
                "MySquadRunner" -> {
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_activity_title_squadmove, R.string.onboarding_activity_description_squadmove))
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_magicpower_title_squadmove, R.string.onboarding_magicpower_description_squadmove))
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_squad_title_squadmove, R.string.onboarding_squad_description_squadmove))
                }
                "SquadRunner" -> {
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_run_title_squadrunner, R.string.onboarding_run_description_squadrunner))
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_squad_title_squadrunner, R.string.onboarding_squad_description_squadrunner))
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_chat_title_squadrunner, R.string.onboarding_chat_description_squadrunner))
                    fragments.add(OnBoardingPageFragment.create(R.string.onboarding_progress_title_squadrunner, R.string.onboarding_progress_description_squadrunner))
                }
            }
        } else {
            // These pages are created without ids, so they get no arguments and their text stays
            // as the layout has it.
            fragments.add(OnBoardingPageFragment.create(null, null))
            fragments.add(OnBoardingPageFragment.create(null, null))
            fragments.add(OnBoardingPageFragment.create(null, null))
            fragments.add(OnBoardingPageFragment.create(null, null))
        }

        fragments.add(LoginFragment.newInstance(true))
    }

    /**
     * Returns the live list itself, which callers index directly.
     */
    fun getFragments(): ArrayList<Fragment> {
        return fragments
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
