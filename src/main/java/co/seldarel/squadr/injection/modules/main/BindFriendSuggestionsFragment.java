/*
 * Declares an AndroidInjector for RunPointsFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.detail.RunPointsFragment;

import dagger.android.AndroidInjector;

public abstract class BindFriendSuggestionsFragment {
  public interface FriendSuggestionsFragmentSubcomponent extends AndroidInjector<RunPointsFragment> {

    abstract class Builder extends AndroidInjector.Builder<RunPointsFragment> {}
  }
}
