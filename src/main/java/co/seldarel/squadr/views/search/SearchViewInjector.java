/*
 * Static methods that each store one dependency in a field of a SearchView. A call replaces any
 * earlier value, and the three calls don't depend on each other's order.
 */
package co.seldarel.squadr.views.search;

import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;

/**
 * Writes SearchView's injected fields directly, with no null check.
 */
public final class SearchViewInjector {
  public static void injectLoggedUserProvider(SearchView instance, LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }

  public static void injectSrService(SearchView instance, SRService srService) {
    instance.srService = srService;
  }

  /**
   * The MainNavigator is stored in the field named navigationManager.
   */
  public static void injectMainNavigator(SearchView instance, MainNavigator navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
