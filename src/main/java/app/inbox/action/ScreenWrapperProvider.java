/*
 * Injection factory that wraps the ViewControllerFactory from its provider in a new
 * ViewHolderFactoryHolder on each get().
 */
package app.inbox.action;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ScreenWrapperProvider implements Factory {
  public final Provider<ViewControllerFactory> factoryProvider;

  public ScreenWrapperProvider(Provider<ViewControllerFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewHolderFactoryHolder get() {
    return new ViewHolderFactoryHolder(factoryProvider.get());
  }
}
