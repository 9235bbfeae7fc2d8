/*
 * Declares an AndroidInjector for NotificationsFragment, whose inject fills that fragment's
 * members, with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.notifications.NotificationsFragment;

import dagger.android.AndroidInjector;

public abstract class BindChallengeFragment {
  public interface ChallengeFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {

    abstract class Builder extends AndroidInjector.Builder<NotificationsFragment> {}
  }
}
