/*
 * Declares an AndroidInjector for FragmentSettings, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.settings.FragmentSettings;

import dagger.android.AndroidInjector;

public abstract class BindFragmentSettings {
  public interface FragmentSettingsSubcomponent extends AndroidInjector<FragmentSettings> {

    abstract class Builder extends AndroidInjector.Builder<FragmentSettings> {}
  }
}
