package co.seldarel.squadr.accessmodels.trackers;

/**
 * Callbacks of the tracker sign-in screens.
 */
public final class TrackerCallbacks {
	private TrackerCallbacks() {
	}

	/**
	 * A step of a sign-in flow is done and the next one may start.
	 */
	public interface Completion {
		void onComplete();
	}
}
