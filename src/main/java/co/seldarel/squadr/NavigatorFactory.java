/*
 * A stateless Dagger factory kept as one shared instance. Each get or createNavigator call builds
 * a new MainNavigator, leaving any scoping to the component.
 */
package co.seldarel.squadr;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory {
  private static final NavigatorFactory INSTANCE = new NavigatorFactory();

  @Override
  public Object get() {
    return createNavigator();
  }

  public MainNavigator createNavigator() {
    return new MainNavigator();
  }

  public static NavigatorFactory create() {
    return INSTANCE;
  }
}
