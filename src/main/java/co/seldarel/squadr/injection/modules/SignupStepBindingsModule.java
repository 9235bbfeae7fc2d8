/*
 * Declares an AndroidInjector type for SignupTermsFragment, with a Builder that is seeded with the
 * fragment instance before building.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.signup.SignupTermsFragment;

import dagger.android.AndroidInjector;

public abstract class SignupStepBindingsModule {
  public interface Subcomponent extends AndroidInjector<SignupTermsFragment> {

    abstract class Builder extends AndroidInjector.Builder<SignupTermsFragment> {}
  }
}
