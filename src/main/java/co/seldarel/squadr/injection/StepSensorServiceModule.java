/*
 * Declares a Dagger subcomponent that injects StepSensorService, together with its builder. It has
 * no scope annotation.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.trackers.StepSensorService;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link StepSensorService}
 */
public abstract class StepSensorServiceModule {

	public interface StepSensorServiceSubcomponent extends AndroidInjector<StepSensorService>{

		abstract class StepSensorServiceSubcomponentBuilder extends AndroidInjector.Builder<StepSensorService>{}
	}
}
