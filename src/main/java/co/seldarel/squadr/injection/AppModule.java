package co.seldarel.squadr.injection;

import android.content.Context;

import co.seldarel.squadr.GlobalApplication;

/**
 * Provides the application Context to the shared providers (cache, preferences, analytics,
 * trackers).
 */
public class AppModule {
	public Context provideContext(GlobalApplication application) {
		return application;
	}
}
