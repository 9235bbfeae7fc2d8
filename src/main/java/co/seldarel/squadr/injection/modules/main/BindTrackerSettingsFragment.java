/*
 * Declares an AndroidInjector for TrackerListFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.connect.TrackerListFragment;

import dagger.android.AndroidInjector;

public abstract class BindTrackerSettingsFragment {
  public interface TrackerSettingsFragmentSubcomponent extends AndroidInjector<TrackerListFragment> {

    abstract class Builder extends AndroidInjector.Builder<TrackerListFragment> {}
  }
}
