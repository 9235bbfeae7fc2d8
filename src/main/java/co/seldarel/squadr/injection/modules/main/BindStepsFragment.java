/*
 * Declares an AndroidInjector for ActivityFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.activity.ActivityFragment;

import dagger.android.AndroidInjector;

public abstract class BindStepsFragment {
  public interface StepsFragmentSubcomponent extends AndroidInjector<ActivityFragment> {

    abstract class Builder extends AndroidInjector.Builder<ActivityFragment> {}
  }
}
