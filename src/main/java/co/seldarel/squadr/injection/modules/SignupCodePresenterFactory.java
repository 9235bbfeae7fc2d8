/*
 * Builds a PasscodePresenter by passing a PasscodeFragment, LoggedUserProvider and SRService to
 * SignupUserPresenterModule.provideSignupUserPresenter. get forwards to provide, which pulls each
 * dependency from its Provider at call time and keeps no instance itself.
 */
package co.seldarel.squadr.injection.modules;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.signup.PasscodePresenter;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupCodePresenterFactory implements Factory {
  private final SignupUserPresenterModule module;

  private final Provider<PasscodeFragment> viewProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SRService> serviceProvider;

  /**
   * Stores references only; nothing is resolved until provide runs.
   */
  public SignupCodePresenterFactory(
      SignupUserPresenterModule module,
      Provider<PasscodeFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRService> serviceProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PasscodePresenter provide() {
    // Each call yields whatever the module returns for the current provider values, read view
    // first, then user, then service; a null from the module ends in a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideSignupUserPresenter(
            viewProvider.get(), userProvider.get(), serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equal to calling the constructor with the same four arguments.
   */
  public static SignupCodePresenterFactory create(
      SignupUserPresenterModule module,
      Provider<PasscodeFragment> viewProvider,
      Provider<LoggedUserProvider> userProvider,
      Provider<SRService> serviceProvider) {
    return new SignupCodePresenterFactory(module, viewProvider, userProvider, serviceProvider);
  }
}
