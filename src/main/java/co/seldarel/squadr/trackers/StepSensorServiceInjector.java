package co.seldarel.squadr.trackers;

import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;

import dagger.releasablereferences.ReleasableReferenceManager;

/**
 * Writes StepSensorService's package-private fields directly. The parameter names differ from the
 * fields they fill.
 */
public final class StepSensorServiceInjector {
	public static void setRepository(StepSensorService instance, StepsSyncManager repository) {
		instance.localStepsFetcher = repository;
	}

	public static void setTimer(StepSensorService instance, GoogleFitTracker timer) {
		instance.googleFit = timer;
	}

	public static void setLogger(StepSensorService instance, ReleasableReferenceManager logger) {
		instance.myScopeReferenceManager = logger;
	}
}
