/*
 * Writes the settings field of a Runkeeper.RunkeeperAuth instance directly; that activity reads
 * and stores tokens through it.
 */
package co.seldarel.squadr.trackers;

import co.seldarel.squadr.tools.PreferenceStore;

public final class RunkeeperAuthInjector {
	/**
	 * Sets {@link Runkeeper.RunkeeperAuth#settings} injected member.
	 */
	@SuppressWarnings("ConstantConditions")
	public static void setSettings(Runkeeper.RunkeeperAuth instance, PreferenceStore settings) {
		instance.settings = settings;
	}

}
