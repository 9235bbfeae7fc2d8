/*
 * Single static setter that assigns the navigator to HomeContainerFragment's navigationManager
 * field.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.MainNavigator;

public final class HomeContainerFragmentInjector {

	public static void setRouter(HomeContainerFragment fragment, MainNavigator router) {
		fragment.navigationManager = router;
	}
}
