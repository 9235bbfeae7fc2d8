/*
 * Declares an AndroidInjector type for RegisterFragment, with a Builder that takes the fragment
 * instance and then builds the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.signup.account.RegisterFragment;

import dagger.android.AndroidInjector;

public abstract class SignupPhoneBindingsModule {
  public interface Subcomponent extends AndroidInjector<RegisterFragment> {

    abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {}
  }
}
