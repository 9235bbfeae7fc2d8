/*
 * Declares an AndroidInjector for ChangeAppPopupFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.dialogs.ChangeAppPopupFragment;

import dagger.android.AndroidInjector;

public abstract class BindTrackerDialog {
  public interface TrackerDialogSubcomponent extends AndroidInjector<ChangeAppPopupFragment> {

    abstract class Builder extends AndroidInjector.Builder<ChangeAppPopupFragment> {}
  }
}
