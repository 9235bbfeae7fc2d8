/*
 * Declares an activity-scoped Dagger subcomponent that injects StravaAuth, together with a builder
 * based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.trackers.strava.StravaAuth;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link StravaAuth}
 */
public abstract class StravaAuthModule {

	@ActivityScope
	public interface StravaAuthSubcomponent extends AndroidInjector<StravaAuth>{

		abstract class StravaAuthSubcomponentBuilder extends AndroidInjector.Builder<StravaAuth>{}
	}
}
