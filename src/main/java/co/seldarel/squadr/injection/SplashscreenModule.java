/*
 * Declares an activity-scoped Dagger subcomponent that injects Splashscreen, together with a
 * builder based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.Splashscreen;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link Splashscreen}
 */
public abstract class SplashscreenModule {

	@ActivityScope
	public interface SplashscreenSubcomponent extends AndroidInjector<Splashscreen>{

		abstract class SplashscreenSubcomponentBuilder extends AndroidInjector.Builder<Splashscreen>{}
	}
}
