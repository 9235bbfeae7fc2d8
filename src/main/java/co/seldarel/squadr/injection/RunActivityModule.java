/*
 * Declares an activity-scoped Dagger subcomponent that injects RunActivity, together with a
 * builder based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link RunActivity}
 */
public abstract class RunActivityModule {

	@ActivityScope
	public interface RunActivitySubcomponent extends AndroidInjector<RunActivity>{

		abstract class RunActivitySubcomponentBuilder extends AndroidInjector.Builder<RunActivity>{}
	}
}
