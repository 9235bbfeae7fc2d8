/*
 * Declares an AndroidInjector for RunDetailFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.detail.RunDetailFragment;

import dagger.android.AndroidInjector;

public abstract class BindFriendRequestsFragment {
  public interface FriendRequestsFragmentSubcomponent extends AndroidInjector<RunDetailFragment> {

    abstract class Builder extends AndroidInjector.Builder<RunDetailFragment> {}
  }
}
