/*
 * Declares an AndroidInjector for OtherUserFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.OtherUserFragment;

import dagger.android.AndroidInjector;

public abstract class BindTeamsFragment {
  public interface TeamsFragmentSubcomponent extends AndroidInjector<OtherUserFragment> {

    abstract class Builder extends AndroidInjector.Builder<OtherUserFragment> {}
  }
}
