/*
 * Writes a SponsorRankingsPresenter straight into a SponsorFragment's package-visible presenter
 * field.
 */
package co.seldarel.squadr.views.league;

import co.seldarel.squadr.presenters.SponsorRankingsPresenter;

public final class PresenterInjector {
    public static void injectPresenter(SponsorFragment activity, SponsorRankingsPresenter presenter) {
        activity.presenter = presenter;
    }
}
