/*
 * Declares an AndroidInjector for TrackingFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.factory.TrackingFragment;

import dagger.android.AndroidInjector;

public abstract class BindProfileFragment {
  public interface ProfileFragmentSubcomponent extends AndroidInjector<TrackingFragment> {

    abstract class Builder extends AndroidInjector.Builder<TrackingFragment> {}
  }
}
