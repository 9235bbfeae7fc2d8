/*
 * Declares an activity-scoped Dagger subcomponent that injects the nested FitBitAuth class of
 * FitBit, together with its builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.trackers.FitBit;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link co.seldarel.squadr.trackers.FitBit.FitBitAuth}
 */
public abstract class FitBitAuthModule {

	@ActivityScope
	public interface FitBitAuthSubcomponent extends AndroidInjector<FitBit.FitBitAuth>{

		abstract class FitBitAuthSubcomponentBuilder extends AndroidInjector.Builder<FitBit.FitBitAuth>{}
	}
}
