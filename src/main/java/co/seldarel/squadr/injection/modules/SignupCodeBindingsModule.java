/*
 * Declares an AndroidInjector type for PasscodeFragment, with a Builder that is seeded with the
 * fragment instance before building the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;

import dagger.android.AndroidInjector;

public abstract class SignupCodeBindingsModule {
  public interface Subcomponent extends AndroidInjector<PasscodeFragment> {

    abstract class Builder extends AndroidInjector.Builder<PasscodeFragment> {}
  }
}
