/*
 * Declares an AndroidInjector for MissionPopupFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.popups.MissionPopupFragment;

import dagger.android.AndroidInjector;

public abstract class BindCreateTeamDialog {
  public interface CreateTeamDialogSubcomponent extends AndroidInjector<MissionPopupFragment> {

    abstract class Builder extends AndroidInjector.Builder<MissionPopupFragment> {}
  }
}
