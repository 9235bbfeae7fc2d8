/*
 * Declares an activity-scoped Dagger subcomponent that injects MainActivity, together with a
 * builder based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link co.seldarel.squadr.MainActivity}
 */
public abstract class MainActivityModule {

	@ActivityScope
	public interface MainActivitySubcomponent extends AndroidInjector<MainActivity>{

		abstract class MainActivitySubcomponentBuilder extends AndroidInjector.Builder<MainActivity>{}
	}
}
