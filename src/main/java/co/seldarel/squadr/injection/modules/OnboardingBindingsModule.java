/*
 * Declares an AndroidInjector type for the OnBoardingFragment in the onboarding views package,
 * with a Builder seeded with that fragment before building.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.onboarding.OnBoardingFragment;

import dagger.android.AndroidInjector;

public abstract class OnboardingBindingsModule {
  public interface Subcomponent extends AndroidInjector<OnBoardingFragment> {

    abstract class Builder extends AndroidInjector.Builder<OnBoardingFragment> {}
  }
}
