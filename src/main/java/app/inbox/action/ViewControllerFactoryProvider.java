/*
 * Injection factory for ViewControllerFactory that passes the three providers themselves rather
 * than their values. The color resolver, presenter and popup are therefore resolved later, once
 * per created row, instead of once per factory.
 */
package app.inbox.action;

import app.chat.info.ColorResolver;
import app.util.ItemPopup;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ViewControllerFactoryProvider implements
    Factory<ViewControllerFactory> {
  public final Provider<ColorResolver> contextProvider;

  public final Provider<ActionPresenter> presenterProvider;

  public final Provider<ItemPopup> settingsProvider;

  public ViewControllerFactoryProvider(Provider<ColorResolver> contextProvider,
      Provider<ActionPresenter> presenterProvider, Provider<ItemPopup> settingsProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * A null provider given here surfaces only when get() runs, because ViewControllerFactory's
   * constructor rejects it.
   */
  @Override
  public ViewControllerFactory get() {
    return new ViewControllerFactory(contextProvider, presenterProvider, settingsProvider);
  }
}
