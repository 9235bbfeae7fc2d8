/*
 * Writes a TeamManagementPopUpPresenter straight into a TeamManagementPopUpFragment's
 * package-visible presenter field.
 */
package co.seldarel.squadr.views.popups;

import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter;

public final class TeamPopupInjector {

    public static void injectPresenter(TeamManagementPopUpFragment activity, TeamManagementPopUpPresenter presenter) {
        activity.presenter = presenter;
    }
}
