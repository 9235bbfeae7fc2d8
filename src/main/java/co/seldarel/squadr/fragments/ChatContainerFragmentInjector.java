/*
 * Copies a MainNavigator into ChatContainerFragment's package-visible field, which onCreateView
 * reads.
 */
package co.seldarel.squadr.fragments;

import co.seldarel.squadr.MainNavigator;

public final class ChatContainerFragmentInjector {

    public static void injectNavigator(ChatContainerFragment instance, MainNavigator navigator) {
        instance.navigator = navigator;
    }
}
