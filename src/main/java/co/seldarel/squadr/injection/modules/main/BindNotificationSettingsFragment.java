/*
 * Declares an AndroidInjector for SettingsContainerFragment, whose inject fills that fragment's
 * members, together with a nested Builder typed to the same fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.settings.SettingsContainerFragment;

import dagger.android.AndroidInjector;

public abstract class BindNotificationSettingsFragment {
  public interface NotificationSettingsFragmentSubcomponent extends AndroidInjector<SettingsContainerFragment> {

    abstract class Builder extends AndroidInjector.Builder<SettingsContainerFragment> {}
  }
}
