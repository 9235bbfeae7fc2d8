/*
 * Declares an AndroidInjector for LoginEndomondoDialogFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.dialogs.LoginEndomondoDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BindUnitsDialog {
  public interface UnitsDialogSubcomponent extends AndroidInjector<LoginEndomondoDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<LoginEndomondoDialogFragment> {}
  }
}
