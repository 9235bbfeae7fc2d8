/*
 * Declares an AndroidInjector type for the SignUpFragment in the signup2 views package, with a
 * Builder seeded with that fragment.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.signup2.SignUpFragment;

import dagger.android.AndroidInjector;

public abstract class SignupFinishBindingsModule {
  public interface Subcomponent extends AndroidInjector<SignUpFragment> {

    abstract class Builder extends AndroidInjector.Builder<SignUpFragment> {}
  }
}
