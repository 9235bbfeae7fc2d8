/*
 * Declares an AndroidInjector for HelpSettingsFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.settings.HelpSettingsFragment;

import dagger.android.AndroidInjector;

public abstract class BindHelpFragment {
  public interface HelpFragmentSubcomponent extends AndroidInjector<HelpSettingsFragment> {

    abstract class Builder extends AndroidInjector.Builder<HelpSettingsFragment> {}
  }
}
