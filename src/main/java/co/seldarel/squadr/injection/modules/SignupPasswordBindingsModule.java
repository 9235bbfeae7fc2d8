/*
 * Declares an AndroidInjector type for SignupFullView, with a Builder that is seeded with that
 * view instance before building the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.welcome.SignupFullView;

import dagger.android.AndroidInjector;

public abstract class SignupPasswordBindingsModule {
  public interface Subcomponent extends AndroidInjector<SignupFullView> {

    abstract class Builder extends AndroidInjector.Builder<SignupFullView> {}
  }
}
