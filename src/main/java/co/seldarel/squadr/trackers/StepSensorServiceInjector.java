/*
 * Provides three static setters, each of which takes a StepSensorService and one dependency and
 * assigns the dependency to the matching field with no checks: a steps sync manager, a
 * GoogleFitTracker and a releasable reference manager.
 */
package co.seldarel.squadr.trackers;

import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;

import dagger.releasablereferences.ReleasableReferenceManager;

/**
 * Writes StepSensorService's package-private fields directly.
 */
public final class StepSensorServiceInjector {
	public static void setLocalStepsFetcher(StepSensorService instance, StepsSyncManager localStepsFetcher) {
		instance.localStepsFetcher = localStepsFetcher;
	}

	public static void setGoogleFit(StepSensorService instance, GoogleFitTracker googleFit) {
		instance.googleFit = googleFit;
	}

	public static void setMyScopeReferenceManager(StepSensorService instance, ReleasableReferenceManager myScopeReferenceManager) {
		instance.myScopeReferenceManager = myScopeReferenceManager;
	}
}
