/*
 * Declares an AndroidInjector for MainTabsFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.MainTabsFragment;

import dagger.android.AndroidInjector;

public abstract class BindMenuFragment {
  public interface MenuFragmentSubcomponent extends AndroidInjector<MainTabsFragment> {

    abstract class Builder extends AndroidInjector.Builder<MainTabsFragment> {}
  }
}
