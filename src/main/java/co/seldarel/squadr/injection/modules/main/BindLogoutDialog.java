/*
 * Declares an AndroidInjector for EditTextDialogFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.dialogs.EditTextDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BindLogoutDialog {
  public interface LogoutDialogSubcomponent extends AndroidInjector<EditTextDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<EditTextDialogFragment> {}
  }
}
