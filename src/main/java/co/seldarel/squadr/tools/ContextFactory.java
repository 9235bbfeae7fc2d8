/*
 * Dagger factory that builds a fresh AnalyticsTracker from the injected Context provider on every
 * get() call, with no caching; the static create wraps a provider in a new factory.
 */
package co.seldarel.squadr.tools;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<AnalyticsTracker> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return create();
    }

    public AnalyticsTracker create() {
        return new AnalyticsTracker(contextProvider.get());
    }

    public static ContextFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }
}
