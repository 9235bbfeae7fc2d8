/*
 * Declares an AndroidInjector for OkDialogFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.dialogs.OkDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BindInfoDialog {
  public interface InfoDialogSubcomponent extends AndroidInjector<OkDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<OkDialogFragment> {}
  }
}
