/*
 * Declares an AndroidInjector for QuizPopupFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.dialogs.QuizPopupFragment;

import dagger.android.AndroidInjector;

public abstract class BindInviteDialog {
  public interface InviteDialogSubcomponent extends AndroidInjector<QuizPopupFragment> {

    abstract class Builder extends AndroidInjector.Builder<QuizPopupFragment> {}
  }
}
