/*
 * Declares an AndroidInjector for TeamManagementFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.settings.TeamManagementFragment;

import dagger.android.AndroidInjector;

public abstract class BindEditTeamFragment {
  public interface EditTeamFragmentSubcomponent extends AndroidInjector<TeamManagementFragment> {

    abstract class Builder extends AndroidInjector.Builder<TeamManagementFragment> {}
  }
}
