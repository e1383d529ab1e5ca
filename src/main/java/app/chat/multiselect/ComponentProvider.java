/*
 * Builds a MultiSelectPresenter from four injected providers, fetching one value from each every
 * time get() runs and passing them in constructor order.
 */
package app.chat.multiselect;

import app.event.EventBusWrapper;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentProvider implements Factory {
  /**
   * Field names do not match their types: configProvider supplies the EventBusWrapper and
   * cacheProvider the Analytics instance, so match arguments by type when editing.
   */
  public final Provider<EventBusWrapper> configProvider;
  public final Provider<SelectionTracker> trackerProvider;
  public final Provider<ResourcesHolder> viewProvider;
  public final Provider<Analytics> cacheProvider;

  public ComponentProvider(Provider<EventBusWrapper> configProvider,
                                   Provider<SelectionTracker> trackerProvider,
                                   Provider<ResourcesHolder> viewProvider,
                                   Provider<Analytics> cacheProvider) {
    this.configProvider = configProvider;
    this.trackerProvider = trackerProvider;
    this.viewProvider = viewProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    return new MultiSelectPresenter(configProvider.get(), trackerProvider.get(), viewProvider.get(), cacheProvider.get());
  }
}
