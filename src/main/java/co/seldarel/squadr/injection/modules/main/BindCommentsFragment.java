/*
 * Declares an AndroidInjector for StatisticsMapFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.StatisticsMapFragment;

import dagger.android.AndroidInjector;

public abstract class BindCommentsFragment {
  public interface CommentsFragmentSubcomponent extends AndroidInjector<StatisticsMapFragment> {

    abstract class Builder extends AndroidInjector.Builder<StatisticsMapFragment> {}
  }
}
