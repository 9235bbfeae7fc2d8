/*
 * Declares an AndroidInjector for ProgressionFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.ProgressionFragment;

import dagger.android.AndroidInjector;

public abstract class BindNotificationsFragment {
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<ProgressionFragment> {

    abstract class Builder extends AndroidInjector.Builder<ProgressionFragment> {}
  }
}
