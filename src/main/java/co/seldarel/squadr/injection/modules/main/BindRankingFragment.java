/*
 * Declares an AndroidInjector for SquadDetailFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.medals.SquadDetailFragment;

import dagger.android.AndroidInjector;

public abstract class BindRankingFragment {
  public interface RankingFragmentSubcomponent extends AndroidInjector<SquadDetailFragment> {

    abstract class Builder extends AndroidInjector.Builder<SquadDetailFragment> {}
  }
}
