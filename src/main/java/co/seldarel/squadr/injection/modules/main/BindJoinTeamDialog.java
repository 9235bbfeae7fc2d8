/*
 * Declares an AndroidInjector for QuizMissionPopupDialog, whose inject fills that dialog's
 * members, with a nested Builder typed to the same dialog.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.popups.QuizMissionPopupDialog;

import dagger.android.AndroidInjector;

public abstract class BindJoinTeamDialog {
  public interface JoinTeamDialogSubcomponent extends AndroidInjector<QuizMissionPopupDialog> {

    abstract class Builder extends AndroidInjector.Builder<QuizMissionPopupDialog> {}
  }
}
