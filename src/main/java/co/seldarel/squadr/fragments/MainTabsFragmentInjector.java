/*
 * Sets MainTabsFragment's package-visible user provider and navigator fields; both must be set
 * before that fragment builds its view and tabs, which read them.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class MainTabsFragmentInjector {

    public static void injectUserProvider(MainTabsFragment instance, LoggedUserProvider userProvider) {
        instance.userProvider = userProvider;
    }

    public static void injectNavigator(MainTabsFragment instance, MainNavigator navigator) {
        instance.navigator = navigator;
    }
}
