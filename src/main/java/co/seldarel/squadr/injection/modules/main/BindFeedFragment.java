/*
 * Declares an AndroidInjector for ProfileFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.dashboard.ProfileFragment;

import dagger.android.AndroidInjector;

public abstract class BindFeedFragment {
  public interface FeedFragmentSubcomponent extends AndroidInjector<ProfileFragment> {

    abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {}
  }
}
