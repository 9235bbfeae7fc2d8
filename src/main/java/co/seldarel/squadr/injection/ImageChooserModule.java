/*
 * Declares an activity-scoped Dagger subcomponent that injects ImageChooser, together with a
 * builder based on AndroidInjector.Builder.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.ImageChooser;
import co.seldarel.squadr.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Dagger module for {@link ImageChooser}
 */
public abstract class ImageChooserModule {

	@ActivityScope
	public interface ImageChooserSubcomponent extends AndroidInjector<ImageChooser>{

		abstract class ImageChooserSubcomponentBuilder extends AndroidInjector.Builder<ImageChooser>{}
	}
}
