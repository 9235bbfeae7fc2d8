/*
 * Sets a RunActivity's RunPresenter and its ReleasableReferenceManager. The method named
 * injectAndroidInjector writes the field myScopeReferenceManager.
 */
package co.seldarel.squadr;

import co.seldarel.squadr.presenters.RunPresenter;

public final class RunActivityInjector {
  public static void injectAndroidInjector(RunActivity instance,
      dagger.releasablereferences.ReleasableReferenceManager androidInjector) {
    instance.myScopeReferenceManager = androidInjector;
  }

  public static void injectPresenter(RunActivity instance, RunPresenter presenter) {
    instance.presenter = presenter;
  }
}
