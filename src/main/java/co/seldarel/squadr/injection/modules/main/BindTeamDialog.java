/*
 * Declares an AndroidInjector for BoostDialogFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.dialogs.BoostDialogFragment;

import dagger.android.AndroidInjector;

public abstract class BindTeamDialog {
  public interface TeamDialogSubcomponent extends AndroidInjector<BoostDialogFragment> {

    abstract class Builder extends AndroidInjector.Builder<BoostDialogFragment> {}
  }
}
