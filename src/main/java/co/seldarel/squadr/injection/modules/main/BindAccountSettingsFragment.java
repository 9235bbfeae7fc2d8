/*
 * Declares an AndroidInjector for AccountSettingsFragment, whose inject fills that fragment's
 * members, together with a nested Builder typed to the same fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.settings.AccountSettingsFragment;

import dagger.android.AndroidInjector;

public abstract class BindAccountSettingsFragment {
  public interface AccountSettingsFragmentSubcomponent extends AndroidInjector<AccountSettingsFragment> {

    abstract class Builder extends AndroidInjector.Builder<AccountSettingsFragment> {}
  }
}
