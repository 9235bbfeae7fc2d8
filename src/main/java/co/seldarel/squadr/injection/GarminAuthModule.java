/*
 * Declares an activity-scoped Dagger subcomponent that injects GarminAuth, together with a builder
 * based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.trackers.garmin.GarminAuth;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link GarminAuth}
 */
public abstract class GarminAuthModule {

	@ActivityScope
	public interface GarminAuthSubcomponent extends AndroidInjector<GarminAuth>{

		abstract class GarminAuthSubcomponentBuilder extends AndroidInjector.Builder<GarminAuth>{}
	}
}
