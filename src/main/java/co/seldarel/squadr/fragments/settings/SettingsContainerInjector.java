/*
 * Sets SettingsContainerFragment's package-visible injected navigator field directly.
 */
package co.seldarel.squadr.fragments.settings;

import co.seldarel.squadr.MainNavigator;

public final class SettingsContainerInjector {
  public static void setNavigator(SettingsContainerFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }
}
