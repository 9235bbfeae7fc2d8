/*
 * Declares an AndroidInjector for ActivityContainerFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.ActivityContainerFragment;

import dagger.android.AndroidInjector;

public abstract class BindChallengeSetupFragment {
  public interface ChallengeSetupFragmentSubcomponent extends AndroidInjector<ActivityContainerFragment> {

    abstract class Builder extends AndroidInjector.Builder<ActivityContainerFragment> {}
  }
}
