/*
 * Declares an AndroidInjector type for the LoginFragment in the signup photo views package, with a
 * Builder seeded with that fragment.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.signup.photo.LoginFragment;

import dagger.android.AndroidInjector;

public abstract class SignupEmailBindingsModule {
  public interface Subcomponent extends AndroidInjector<LoginFragment> {

    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
  }
}
