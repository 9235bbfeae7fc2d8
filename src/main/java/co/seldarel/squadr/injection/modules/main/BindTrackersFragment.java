/*
 * Declares an AndroidInjector for ConnectAppFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.connect.ConnectAppFragment;

import dagger.android.AndroidInjector;

public abstract class BindTrackersFragment {
  public interface TrackersFragmentSubcomponent extends AndroidInjector<ConnectAppFragment> {

    abstract class Builder extends AndroidInjector.Builder<ConnectAppFragment> {}
  }
}
