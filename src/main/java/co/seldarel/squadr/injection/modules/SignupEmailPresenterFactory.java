/*
 * Supplies a ProfilePhotoPresenter by calling
 * SignupRouterPresenterModule.provideSignupRouterPresenter with five values: the LoginFragment
 * view, LoggedUserProvider, SRRouter, PhotoPicker and SessionInitializer. The providers are kept
 * from construction and read only when provide runs, so each request resolves them again. get is
 * the untyped entry point and simply forwards to provide.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.ProfilePhotoPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.signup.photo.LoginFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupEmailPresenterFactory implements Factory {
  private final SignupRouterPresenterModule module;

  private final Provider<LoginFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<PhotoPicker> appProvider;

  private final Provider<SessionInitializer> analyticsProvider;

  /**
   * Construction just captures the module and providers, so building the factory triggers no
   * dependency creation.
   */
  public SignupEmailPresenterFactory(
      SignupRouterPresenterModule module,
      Provider<LoginFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<PhotoPicker> appProvider,
      Provider<SessionInitializer> analyticsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.routerProvider = routerProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public ProfilePhotoPresenter provide() {
    // The five Provider.get() calls run in argument order, view first and analyticsProvider last;
    // a null presenter from the module is turned into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideSignupRouterPresenter(viewProvider.get(), userProvider.get(), routerProvider.get(), appProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that passes its six arguments to the constructor unchanged and in the same
   * order.
   */
  public static SignupEmailPresenterFactory create(
      SignupRouterPresenterModule module,
      Provider<LoginFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<PhotoPicker> appProvider,
      Provider<SessionInitializer> analyticsProvider) {
    return new SignupEmailPresenterFactory(
        module,
        viewProvider,
        userProvider,
        routerProvider,
        appProvider,
        analyticsProvider);
  }
}
