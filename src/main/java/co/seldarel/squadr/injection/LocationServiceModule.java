/*
 * Declares a Dagger subcomponent, marked with ActivityScope, that injects LocationService,
 * together with its AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

public abstract class LocationServiceModule {

	@ActivityScope
	public interface LocationServiceSubcomponent extends AndroidInjector<LocationService>{

		abstract class LocationServiceSubcomponentBuilder extends AndroidInjector.Builder<LocationService>{}
	}
}
