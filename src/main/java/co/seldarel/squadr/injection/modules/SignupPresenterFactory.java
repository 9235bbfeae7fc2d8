/*
 * Supplies a SignUpPresenter by calling SignupFullPresenterModule.provideSignupFullPresenter with
 * six values: the SignupFullView, LoggedUserProvider, a Retrofit instance, SRService, SRRouter and
 * SessionInitializer. Each value comes from a Provider stored at construction and resolved only
 * when provide runs, so nothing is built until a presenter is requested. get forwards to provide,
 * and create mirrors the constructor.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.SignUpPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.welcome.SignupFullView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SignupPresenterFactory implements Factory {
  private final SignupFullPresenterModule module;

  private final Provider<SignupFullView> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  /**
   * The Retrofit instance is passed to the module alongside SRService, so the module receives both
   * the client and the service object.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SRService> serviceProvider;

  private final Provider<SRRouter> routerProvider;

  private final Provider<SessionInitializer> analyticsProvider;

  /**
   * Stores the module and the six providers without calling any of them.
   */
  public SignupPresenterFactory(
      SignupFullPresenterModule module,
      Provider<SignupFullView> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SRService> serviceProvider,
      Provider<SRRouter> routerProvider,
      Provider<SessionInitializer> analyticsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SignUpPresenter provide() {
    // The six Provider.get() calls run left to right in parameter order; a null presenter from the
    // module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSignupFullPresenter(
            viewProvider.get(), userProvider.get(), retrofitProvider.get(), serviceProvider.get(), routerProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that forwards its seven arguments to the constructor in the same order.
   */
  public static SignupPresenterFactory create(
      SignupFullPresenterModule module,
      Provider<SignupFullView> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<SRService> serviceProvider,
      Provider<SRRouter> routerProvider,
      Provider<SessionInitializer> analyticsProvider) {
    return new SignupPresenterFactory(
        module,
        viewProvider,
        userProvider,
        retrofitProvider,
        serviceProvider,
        routerProvider,
        analyticsProvider);
  }
}
