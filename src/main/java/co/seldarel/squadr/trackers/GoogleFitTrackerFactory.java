/*
 * Dagger factory for GoogleFitTracker. It holds providers for the context, the logged-user
 * provider and the preference store, and resolves all three each time a tracker is built. get and
 * createTracker both construct a new instance on every call, and nothing here caches it.
 */
package co.seldarel.squadr.trackers;

import android.content.Context;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleFitTrackerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<LoggedUserProvider> loggedUserProvider;

  private final Provider<PreferenceStore> settingsProvider;

  /**
   * Delegates to createTracker; the raw Factory type means callers receive it as Object.
   */
  @Override
  public Object get() {
    return createTracker();
  }

  public GoogleFitTrackerFactory(Provider<Context> contextProvider,
      Provider<LoggedUserProvider> loggedUserProvider, Provider<PreferenceStore> settingsProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.settingsProvider = settingsProvider;
  }

  public GoogleFitTracker createTracker() {
    return new GoogleFitTracker(
        contextProvider.get(), loggedUserProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static GoogleFitTrackerFactory create(
      Provider<Context> contextProvider,
      Provider<LoggedUserProvider> loggedUserProvider, Provider<PreferenceStore> settingsProvider) {
    return new GoogleFitTrackerFactory(contextProvider, loggedUserProvider, settingsProvider);
  }
}
