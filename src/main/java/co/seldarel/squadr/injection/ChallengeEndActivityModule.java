/*
 * Declares an activity-scoped Dagger subcomponent that injects ChallengeEndActivity, together with
 * its builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.ChallengeEndActivity;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link ChallengeEndActivity}
 */
public abstract class ChallengeEndActivityModule {

	@ActivityScope
	public interface ChallengeEndActivitySubcomponent extends AndroidInjector<ChallengeEndActivity>{

		/**
		 * AndroidInjector.Builder takes the activity instance and then builds this subcomponent.
		 */
		abstract class ChallengeEndActivitySubcomponentBuilder extends AndroidInjector.Builder<ChallengeEndActivity>{}
	}
}
