package co.seldarel.squadr.injection.app;

import co.seldarel.squadr.GlobalApplication;

import dagger.android.AndroidInjector;

/**
 * The application graph. DaggerAppComponent implements it; GlobalApplication builds it with
 * newBuilder().seedInstance(app).build() and injects itself.
 */
public interface AppComponent extends AndroidInjector<GlobalApplication> {

  @Override
  void inject(GlobalApplication application);

  abstract class Builder extends AndroidInjector.Builder<GlobalApplication> {
    @Override
    public abstract AppComponent build();
  }
}
