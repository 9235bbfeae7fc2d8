/*
 * Declares an AndroidInjector for MedalResultsFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.medals.MedalResultsFragment;

import dagger.android.AndroidInjector;

public abstract class BindRankingListFragment {
  public interface RankingListFragmentSubcomponent extends AndroidInjector<MedalResultsFragment> {

    abstract class Builder extends AndroidInjector.Builder<MedalResultsFragment> {}
  }
}
