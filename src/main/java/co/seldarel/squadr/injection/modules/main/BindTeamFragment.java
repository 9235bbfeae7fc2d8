/*
 * Declares an AndroidInjector for LeagueFragment, whose inject fills that fragment's members, with
 * a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.league.LeagueFragment;

import dagger.android.AndroidInjector;

public abstract class BindTeamFragment {
  public interface TeamFragmentSubcomponent extends AndroidInjector<LeagueFragment> {

    abstract class Builder extends AndroidInjector.Builder<LeagueFragment> {}
  }
}
