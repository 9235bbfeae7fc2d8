/*
 * Declares an injector type for the OnboardingFragment in the challenge views package, with a
 * Builder that receives that fragment before build.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.challenge.OnboardingFragment;

import dagger.android.AndroidInjector;

public abstract class ProfileBindingsModule {
  public interface Subcomponent extends AndroidInjector<OnboardingFragment> {

    abstract class Builder extends AndroidInjector.Builder<OnboardingFragment> {}
  }
}
