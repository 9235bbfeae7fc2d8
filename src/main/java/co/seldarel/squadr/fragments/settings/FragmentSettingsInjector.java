/*
 * Static setter that fills FragmentSettings' package-private navigator field for the help button.
 */
package co.seldarel.squadr.fragments.settings;

import co.seldarel.squadr.MainNavigator;

public final class FragmentSettingsInjector {

    public static void injectNavigator(FragmentSettings fragmentSettings, MainNavigator navigator) {
        fragmentSettings.navigator = navigator;
    }
}
