/*
 * Declares an AndroidInjector for UserStatsFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.detail.UserStatsFragment;

import dagger.android.AndroidInjector;

public abstract class BindUsersFragment {
  public interface UsersFragmentSubcomponent extends AndroidInjector<UserStatsFragment> {

    abstract class Builder extends AndroidInjector.Builder<UserStatsFragment> {}
  }
}
