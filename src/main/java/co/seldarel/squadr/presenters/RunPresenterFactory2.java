/*
 * Dagger factory for RunPresenter. The constructor and the static create method keep four
 * providers. Each get call asks all of them for a value and passes the activity, preference store,
 * challenge profile and analytics tracker to a new RunPresenter. No instance is cached here, so
 * any reuse within the activity scope is up to the component that uses this factory.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunPresenterFactory2 implements Factory<RunPresenter> {
    private final Provider<RunActivity> activity;

    private final Provider<PreferenceStore> preferences;

    private final Provider<ChallengeProfile> challenge;

    private final Provider<AnalyticsTracker> analytics;

    @Override
    public RunPresenter get() {
        return createPresenter();
    }

    public RunPresenterFactory2(Provider<RunActivity> activity, Provider<PreferenceStore> preferences, Provider<ChallengeProfile> challenge, Provider<AnalyticsTracker> analytics) {
        this.activity = activity;
        this.preferences = preferences;
        this.challenge = challenge;
        this.analytics = analytics;
    }

    /**
     * Argument order matches RunPresenter's constructor.
     */
    public RunPresenter createPresenter() {
        return new RunPresenter(activity.get(), preferences.get(), challenge.get(), analytics.get());
    }

    public static RunPresenterFactory2 create(Provider<RunActivity> activity, Provider<PreferenceStore> preferences, Provider<ChallengeProfile> challenge, Provider<AnalyticsTracker> analytics) {
        return new RunPresenterFactory2(activity, preferences, challenge, analytics);
    }
}
