/*
 * Declares an AndroidInjector type for TeamManagementPopUpFragment, with a Builder that is seeded
 * with the fragment instance before it builds the injector.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;

import dagger.android.AndroidInjector;

public abstract class FeedBindingsModule {
  public interface Subcomponent extends AndroidInjector<TeamManagementPopUpFragment> {

    abstract class Builder extends AndroidInjector.Builder<TeamManagementPopUpFragment> {}
  }
}
