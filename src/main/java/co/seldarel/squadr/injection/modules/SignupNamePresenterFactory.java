/*
 * Yields a NewsletterPresenter from SignupServicePresenterModule.provideSignupServicePresenter,
 * which is fed a SignUpFreeTrialFragment and an SRService taken from their providers when provide
 * runs. get forwards to provide, and create mirrors the constructor.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.presenters.signup.NewsletterPresenter;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupNamePresenterFactory implements Factory {
  private final SignupServicePresenterModule module;

  private final Provider<SignUpFreeTrialFragment> viewProvider;

  private final Provider<SRService> serviceProvider;

  /**
   * Keeps references only; neither provider is invoked until provide.
   */
  public SignupNamePresenterFactory(
      SignupServicePresenterModule module,
      Provider<SignUpFreeTrialFragment> viewProvider,
      Provider<SRService> serviceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public NewsletterPresenter provide() {
    // The view provider is read before the service provider; a null result from the module throws
    // a NullPointerException carrying the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideSignupServicePresenter(viewProvider.get(), serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignupNamePresenterFactory create(
      SignupServicePresenterModule module,
      Provider<SignUpFreeTrialFragment> viewProvider,
      Provider<SRService> serviceProvider) {
    return new SignupNamePresenterFactory(module, viewProvider, serviceProvider);
  }
}
