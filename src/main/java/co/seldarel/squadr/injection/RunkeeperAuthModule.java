/*
 * Declares an activity-scoped Dagger subcomponent that injects Runkeeper's nested RunkeeperAuth
 * class, together with its builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.trackers.Runkeeper;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

public abstract class RunkeeperAuthModule {

	@ActivityScope
	public interface RunkeeperAuthSubcomponent extends AndroidInjector<Runkeeper.RunkeeperAuth>{

		abstract class RunkeeperAuthSubcomponentBuilder extends AndroidInjector.Builder<Runkeeper.RunkeeperAuth>{}
	}
}
