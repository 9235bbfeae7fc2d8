/*
 * A Dagger factory that builds a new PhotoPicker on every get by pulling a Context, a
 * LoggedUserProvider and an SRRouter from its providers at that moment. The providers are stored
 * at construction and not resolved until createPhotoPicker runs, so each provider is called once
 * per picker built.
 */
package co.seldarel.squadr;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPickerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<LoggedUserProvider> loggedUserProviderProvider;

  private final Provider<SRRouter> routerProvider;

  public PhotoPickerFactory(
      Provider<Context> contextProvider,
      Provider<LoggedUserProvider> loggedUserProviderProvider,
      Provider<SRRouter> routerProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProviderProvider = loggedUserProviderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public Object get() {
    return createPhotoPicker();
  }

  /**
   * The arguments follow PhotoPicker's constructor order: context, user provider, router.
   */
  public PhotoPicker createPhotoPicker() {
    return new PhotoPicker(
        contextProvider.get(), loggedUserProviderProvider.get(), routerProvider.get());
  }

  /**
   * Returns a fresh factory on each call, unlike NavigatorFactory, which returns one shared
   * instance.
   */
  public static PhotoPickerFactory create(
      Provider<Context> contextProvider,
      Provider<LoggedUserProvider> loggedUserProviderProvider,
      Provider<SRRouter> routerProvider) {
    return new PhotoPickerFactory(contextProvider, loggedUserProviderProvider, routerProvider);
  }
}
