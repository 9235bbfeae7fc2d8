/*
 * Declares an AndroidInjector for ChatContainerFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.ChatContainerFragment;

import dagger.android.AndroidInjector;

public abstract class BindFaqFragment {
  public interface FaqFragmentSubcomponent extends AndroidInjector<ChatContainerFragment> {

    abstract class Builder extends AndroidInjector.Builder<ChatContainerFragment> {}
  }
}
