/*
 * Declares an AndroidInjector for TrackerInfoFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.connect.TrackerInfoFragment;

import dagger.android.AndroidInjector;

public abstract class BindTrackerConnectFragment {
  public interface TrackerConnectFragmentSubcomponent extends AndroidInjector<TrackerInfoFragment> {

    abstract class Builder extends AndroidInjector.Builder<TrackerInfoFragment> {}
  }
}
