/*
 * Assigns Dagger's dispatching injectors for services and activities directly into a
 * GlobalApplication's fields. Each method writes one field only, so the two can be called in
 * either order.
 */
package co.seldarel.squadr;

import android.app.Activity;
import android.app.Service;

import dagger.android.DispatchingAndroidInjector;

public final class GlobalApplicationInjector {
  public static void injectServiceInjector(GlobalApplication instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectActivityInjector(GlobalApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
