/*
 * Declares a Dagger subcomponent that injects RegistrationIntentService, together with its
 * builder. Unlike the activity modules here, it has no scope annotation.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.RegistrationIntentService;

import dagger.android.AndroidInjector;

public abstract class RegistrationIntentServiceModule {

	public interface RegistrationIntentServiceSubcomponent extends AndroidInjector<RegistrationIntentService>{

		abstract class RegistrationIntentServiceSubcomponentBuilder extends AndroidInjector.Builder<RegistrationIntentService>{}
	}
}
