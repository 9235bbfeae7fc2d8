/*
 * Dependency module method that builds a SessionInitializer from the splash screen activity,
 * logged-in user provider, router and preference store, annotated with ActivityScope.
 */
package co.seldarel.squadr.di.module

import co.seldarel.squadr.Splashscreen
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.tools.login.SessionInitializer

class NavigationModule {
    @ActivityScope
    fun provideTools(activity: Splashscreen, loggedUserProvider: LoggedUserProvider, srRouter: SRRouter, preferences: PreferenceStore): SessionInitializer {
        return SessionInitializer(activity, loggedUserProvider, srRouter, preferences)
    }
}
