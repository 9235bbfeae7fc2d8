/*
 * Builds a PopupManager from the logged-in user provider and a PreferenceStore provider, resolving
 * both on each get, so every get returns a new instance; create wraps the constructor for static
 * use.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupManagerFactory implements Factory<PopupManager> {
  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<PreferenceStore> toolkitProvider;

  public PopupManagerFactory(
      Provider<LoggedUserProvider> userProvider,
      Provider<PreferenceStore> toolkitProvider) {
    this.userProvider = userProvider;
    this.toolkitProvider = toolkitProvider;
  }

  @Override
  public PopupManager get() {
    // toolkitProvider supplies the PreferenceStore passed as the second constructor argument.
    return new PopupManager(userProvider.get(), toolkitProvider.get());
  }

  public static PopupManagerFactory create(
      Provider<LoggedUserProvider> userProvider,
      Provider<PreferenceStore> toolkitProvider) {
    return new PopupManagerFactory(userProvider, toolkitProvider);
  }
}
