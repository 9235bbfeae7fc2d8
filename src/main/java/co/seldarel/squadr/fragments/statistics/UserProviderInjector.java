/*
 * Static setter that writes the logged-user provider into a StatisticsDistributionFragment's
 * package-private userProvider field.
 */
package co.seldarel.squadr.fragments.statistics;

import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class UserProviderInjector {
    public static void setUserProvider(StatisticsDistributionFragment instance, LoggedUserProvider userProvider) {
        instance.userProvider = userProvider;
    }
}
