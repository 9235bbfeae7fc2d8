/*
 * Declares an AndroidInjector for RunStatisticsFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.RunStatisticsFragment;

import dagger.android.AndroidInjector;

public abstract class BindLikesFragment {
  public interface LikesFragmentSubcomponent extends AndroidInjector<RunStatisticsFragment> {

    abstract class Builder extends AndroidInjector.Builder<RunStatisticsFragment> {}
  }
}
