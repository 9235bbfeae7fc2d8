/*
 * Declares an AndroidInjector for StatsRunsFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.StatsRunsFragment;

import dagger.android.AndroidInjector;

public abstract class BindSocialFragment {
  public interface SocialFragmentSubcomponent extends AndroidInjector<StatsRunsFragment> {

    abstract class Builder extends AndroidInjector.Builder<StatsRunsFragment> {}
  }
}
