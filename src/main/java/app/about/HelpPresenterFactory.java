/*
 * Builds a HelpPresenter from eight providers, which are only stored at construction and first
 * resolved when get() runs. The presenter receives a link handler, a logger, a settings store, a
 * log uploader, help resources, analytics, a connection state source and a fragment dialog helper.
 * The field names do not describe these contents; the generic types do.
 */
package app.about;

import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import app.log.LogUploader;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.common.FragmentDialogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenterFactory implements Factory {
  public final Provider<AboutLinkHandler> modelProvider;

  public final Provider<Logger2> preferenceStoreProvider;

  public final Provider<SettingsStore> configProvider;

  public final Provider<LogUploader> clockProvider;

  public final Provider<HelpResources> resourcesProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<ConnectionStateSource> appSettingsProvider;

  public final Provider<FragmentDialogHelper> listProvider;

  public HelpPresenterFactory(Provider<AboutLinkHandler> modelProvider,
      Provider<Logger2> preferenceStoreProvider, Provider<SettingsStore> configProvider,
      Provider<LogUploader> clockProvider, Provider<HelpResources> resourcesProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ConnectionStateSource> appSettingsProvider,
      Provider<FragmentDialogHelper> listProvider) {
    this.modelProvider = modelProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.listProvider = listProvider;
  }

  @Override
  public Object get() {
    // Each call creates a new HelpPresenter and calls every provider once, left to right in
    // parameter order. If one provider throws, the providers after it are not called. The argument
    // order must match HelpPresenter's constructor.
    return new HelpPresenter(modelProvider.get(), preferenceStoreProvider.get(), configProvider.get(), clockProvider.get(), resourcesProvider.get(), analyticsProvider.get(), appSettingsProvider.get(), listProvider.get());
  }
}
