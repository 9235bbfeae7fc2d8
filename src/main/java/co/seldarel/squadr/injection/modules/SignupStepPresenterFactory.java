/*
 * Supplies a SquadJoinPresenter through EmailSignupPresenterModule.provideEmailSignupPresenter,
 * giving it a SignupTermsFragment, LoggedUserProvider, SRService and SessionInitializer. The
 * providers are kept from construction and asked for values only inside provide, so each request
 * resolves them again. get forwards to provide.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.SquadJoinPresenter;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.signup.SignupTermsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupStepPresenterFactory implements Factory {
  private final EmailSignupPresenterModule module;

  private final Provider<SignupTermsFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRService> serviceProvider;

  private final Provider<SessionInitializer> analyticsProvider;

  /**
   * Only stores references; no provider is invoked during construction.
   */
  public SignupStepPresenterFactory(
      EmailSignupPresenterModule module,
      Provider<SignupTermsFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRService> serviceProvider,
      Provider<SessionInitializer> analyticsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SquadJoinPresenter provide() {
    // Arguments are resolved in the order view, user, service, analytics; a null from the module
    // is rejected with a NullPointerException bearing the message below.
    return Preconditions.checkNotNull(
        module.provideEmailSignupPresenter(
            viewProvider.get(), userProvider.get(), serviceProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor, taking the same five arguments.
   */
  public static SignupStepPresenterFactory create(
      EmailSignupPresenterModule module,
      Provider<SignupTermsFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRService> serviceProvider,
      Provider<SessionInitializer> analyticsProvider) {
    return new SignupStepPresenterFactory(module, viewProvider, userProvider, serviceProvider, analyticsProvider);
  }
}
