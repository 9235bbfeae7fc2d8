/*
 * Declares an AndroidInjector for RunFragment, whose inject fills that fragment's members, with a
 * nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.RunFragment;

import dagger.android.AndroidInjector;

public abstract class BindFriendsFragment {
  public interface FriendsFragmentSubcomponent extends AndroidInjector<RunFragment> {

    abstract class Builder extends AndroidInjector.Builder<RunFragment> {}
  }
}
