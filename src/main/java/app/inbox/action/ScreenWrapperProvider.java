package app.inbox.action;

import n1.a.c;
import r1.a.a;

/**
 * The wrapped factory is fetched once per get(), at wrapper construction.
 */
public final class ScreenWrapperProvider implements c {
  public final a<ViewControllerFactory> factoryProvider;

  public ScreenWrapperProvider(a<ViewControllerFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewHolderFactoryHolder get() {
    return new ViewHolderFactoryHolder(factoryProvider.get());
  }
}
