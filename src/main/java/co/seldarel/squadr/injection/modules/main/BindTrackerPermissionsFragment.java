/*
 * Declares an AndroidInjector for RunSyncFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that same fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.connect.RunSyncFragment;

import dagger.android.AndroidInjector;

public abstract class BindTrackerPermissionsFragment {
  public interface TrackerPermissionsFragmentSubcomponent extends AndroidInjector<RunSyncFragment> {

    abstract class Builder extends AndroidInjector.Builder<RunSyncFragment> {}
  }
}
