/*
 * Declares an activity-scoped Dagger subcomponent that injects the nested MapMyRunAuth class,
 * together with its builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.trackers.MapMyRun;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link MapMyRun.MapMyRunAuth}
 */
public abstract class MapMyRunAuthModule {

	@ActivityScope
	public interface MapMyRunAuthSubcomponent extends AndroidInjector<MapMyRun.MapMyRunAuth>{

		abstract class MapMyRunAuthSubcomponentBuilder extends AndroidInjector.Builder<MapMyRun.MapMyRunAuth>{}
	}
}
