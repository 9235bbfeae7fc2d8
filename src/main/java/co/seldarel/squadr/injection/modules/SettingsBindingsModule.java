/*
 * Declares an AndroidInjector type for SignInFragment, with a Builder that takes the fragment
 * instance and then builds the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.serviceinjection.SignInFragment;

import dagger.android.AndroidInjector;

public abstract class SettingsBindingsModule {
  public interface Subcomponent extends AndroidInjector<SignInFragment> {

    public abstract class Builder extends AndroidInjector.Builder<SignInFragment> {}
  }
}
