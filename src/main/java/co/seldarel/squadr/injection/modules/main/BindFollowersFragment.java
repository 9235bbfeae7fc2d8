/*
 * Declares an AndroidInjector for ShareRunFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.ShareRunFragment;

import dagger.android.AndroidInjector;

public abstract class BindFollowersFragment {
  public interface FollowersFragmentSubcomponent extends AndroidInjector<ShareRunFragment> {

    abstract class Builder extends AndroidInjector.Builder<ShareRunFragment> {}
  }
}
