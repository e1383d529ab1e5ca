package app.about;

import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import app.log.LogUploader;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.common.FragmentDialogHelper;

import n1.a.c;

import r1.a.a;

/**
 * The field names do not describe their types, for example clockProvider supplies LogUploader and
 * modelProvider supplies AboutLinkHandler. Use the generic types when wiring.
 */
public final class HelpPresenterFactory implements c {
  public final a<AboutLinkHandler> modelProvider;

  public final a<Logger2> preferenceStoreProvider;

  public final a<SettingsStore> configProvider;

  public final a<LogUploader> clockProvider;

  public final a<HelpResources> resourcesProvider;

  public final a<Analytics> analyticsProvider;

  public final a<ConnectionStateSource> appSettingsProvider;

  public final a<FragmentDialogHelper> listProvider;

  public HelpPresenterFactory(a<AboutLinkHandler> modelProvider,
      a<Logger2> preferenceStoreProvider, a<SettingsStore> configProvider,
      a<LogUploader> clockProvider, a<HelpResources> resourcesProvider,
      a<Analytics> analyticsProvider,
      a<ConnectionStateSource> appSettingsProvider,
      a<FragmentDialogHelper> listProvider) {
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
    // The eight arguments follow HelpPresenter's constructor order, and each provider is resolved
    // again per call, so a new presenter with fresh lookups is built every time.
    return new HelpPresenter(modelProvider.get(), preferenceStoreProvider.get(), configProvider.get(), clockProvider.get(), resourcesProvider.get(), analyticsProvider.get(), appSettingsProvider.get(), listProvider.get());
  }
}
