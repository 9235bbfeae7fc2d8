/*
 * Declares an AndroidInjector type for LoginFragment, plus a Builder that takes the fragment
 * instance and then builds the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.login.LoginFragment;

import dagger.android.AndroidInjector;

public abstract class HomeBindingsModule {
  public interface Subcomponent extends AndroidInjector<LoginFragment> {

    abstract class Builder extends AndroidInjector.Builder<LoginFragment> {}
  }
}
