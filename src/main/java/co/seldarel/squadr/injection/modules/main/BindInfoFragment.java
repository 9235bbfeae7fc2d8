/*
 * Declares an AndroidInjector for HelpHomeFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.help.HelpHomeFragment;

import dagger.android.AndroidInjector;

public abstract class BindInfoFragment {
  public interface InfoFragmentSubcomponent extends AndroidInjector<HelpHomeFragment> {

    abstract class Builder extends AndroidInjector.Builder<HelpHomeFragment> {}
  }
}
