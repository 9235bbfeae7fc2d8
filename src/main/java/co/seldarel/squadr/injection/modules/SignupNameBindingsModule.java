/*
 * Declares an AndroidInjector type for SignUpFreeTrialFragment, with a Builder that takes the
 * fragment instance and then builds the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;

import dagger.android.AndroidInjector;

public abstract class SignupNameBindingsModule {
  public interface Subcomponent extends AndroidInjector<SignUpFreeTrialFragment> {

    abstract class Builder extends AndroidInjector.Builder<SignUpFreeTrialFragment> {}
  }
}
