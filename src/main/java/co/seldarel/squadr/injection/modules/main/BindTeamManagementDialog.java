/*
 * Declares an AndroidInjector for TeamManagementPopUpFragment, whose inject fills that fragment's
 * members, together with a nested Builder typed to the same fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;

import dagger.android.AndroidInjector;

public abstract class BindTeamManagementDialog {
  public interface TeamManagementDialogSubcomponent extends AndroidInjector<TeamManagementPopUpFragment> {

    abstract class Builder extends AndroidInjector.Builder<TeamManagementPopUpFragment> {}
  }
}
