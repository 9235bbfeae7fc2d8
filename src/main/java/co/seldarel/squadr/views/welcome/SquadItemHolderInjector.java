/*
 * Assigns the given MainNavigator to a WelcomeFragment's navigationManager field and performs no
 * other work.
 */
package co.seldarel.squadr.views.welcome;

import co.seldarel.squadr.MainNavigator;

public final class SquadItemHolderInjector {

    public static void injectPresenter(WelcomeFragment fragment, MainNavigator navigator) {
        fragment.navigationManager = navigator;
    }
}
