/*
 * Declares an activity-scoped Dagger subcomponent that injects LoginActivity, together with a
 * builder based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link co.seldarel.squadr.LoginActivity}
 */
public abstract class LoginActivityModule {

	@ActivityScope
	public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity>{

		abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity>{}
	}
}
