/*
 * Declares an AndroidInjector for HomeContainerFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to the same fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.HomeContainerFragment;

import dagger.android.AndroidInjector;

public abstract class BindAboutFragment {
  public interface AboutFragmentSubcomponent extends AndroidInjector<HomeContainerFragment> {

    abstract class Builder extends AndroidInjector.Builder<HomeContainerFragment> {}
  }
}
