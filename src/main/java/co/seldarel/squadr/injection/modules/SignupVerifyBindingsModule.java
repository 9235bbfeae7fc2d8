/*
 * Declares an AndroidInjector type for WelcomeFragment, with a Builder that takes the fragment
 * instance and then builds the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;

public abstract class SignupVerifyBindingsModule {
  public interface Subcomponent extends AndroidInjector<WelcomeFragment> {

    abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> {}
  }
}
