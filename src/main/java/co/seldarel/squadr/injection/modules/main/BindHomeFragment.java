/*
 * Declares an AndroidInjector for ChatConversationFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.ChatConversationFragment;

import dagger.android.AndroidInjector;

public abstract class BindHomeFragment {
  public interface HomeFragmentSubcomponent extends AndroidInjector<ChatConversationFragment> {

    abstract class Builder extends AndroidInjector.Builder<ChatConversationFragment> {}
  }
}
