/*
 * Declares an AndroidInjector for StatsProgressionFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.StatsProgressionFragment;

import dagger.android.AndroidInjector;

public abstract class BindPostsFragment {
  public interface PostsFragmentSubcomponent extends AndroidInjector<StatsProgressionFragment> {

    abstract class Builder extends AndroidInjector.Builder<StatsProgressionFragment> {}
  }
}
