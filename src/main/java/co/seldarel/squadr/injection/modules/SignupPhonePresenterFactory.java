/*
 * Supplies a CreateSquadPresenter by calling
 * SignupImagePresenterModule.provideSignupImagePresenter with a SignUpFragment view,
 * LoggedUserProvider, SRRouter, PhotoPicker and SessionInitializer. Dependencies arrive as
 * Providers captured at construction and are resolved only inside provide, so every provide call
 * asks each provider again. get is the untyped entry point and forwards there.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.CreateSquadPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.signup2.SignUpFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupPhonePresenterFactory implements Factory {
  private final SignupImagePresenterModule module;

  private final Provider<SignUpFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<PhotoPicker> appProvider;

  private final Provider<SessionInitializer> analyticsProvider;

  /**
   * Construction only records references; nothing is resolved here.
   */
  public SignupPhonePresenterFactory(
      SignupImagePresenterModule module,
      Provider<SignUpFragment> viewProvider,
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

  public CreateSquadPresenter provide() {
    // Providers are read in argument order, view first and analyticsProvider last; if the module
    // hands back null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSignupImagePresenter(viewProvider.get(), userProvider.get(), routerProvider.get(), appProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor, with the arguments passed in the same order.
   */
  public static SignupPhonePresenterFactory create(
      SignupImagePresenterModule module,
      Provider<SignUpFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRRouter> routerProvider,
      Provider<PhotoPicker> appProvider,
      Provider<SessionInitializer> analyticsProvider) {
    return new SignupPhonePresenterFactory(
        module,
        viewProvider,
        userProvider,
        routerProvider,
        appProvider,
        analyticsProvider);
  }
}
