/*
 * Writes the userProvider and tokenStore fields of a FitBit.FitBitAuth instance directly, with one
 * static setter per field.
 */
package co.seldarel.squadr.trackers;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

public final class FitBitAuthInjector {
	/**
	 * Sets {@link FitBit.FitBitAuth#userProvider} injected member.
	 */
	@SuppressWarnings("ConstantConditions")
	public static void setUserProvider(FitBit.FitBitAuth instance, LoggedUserProvider repository) {
		instance.userProvider = repository;
	}

	/**
	 * Sets {@link FitBit.FitBitAuth#tokenStore} injected member.
	 */
	@SuppressWarnings("ConstantConditions")
	public static void setSettings(FitBit.FitBitAuth instance, PreferenceStore settings) {
		// The PreferenceStore argument goes into the field named tokenStore.
		instance.tokenStore = settings;
	}

}
