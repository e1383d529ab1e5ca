package app.about;

import app.factory.model.UserLocationRepository;
import app.connectivity.ConnectionStateSource;
import app.connectivity.DnsRecordLookup;
import app.device.network.DeviceInformation;
import app.network.NetworkService;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;
import app.util.LocationServiceChecker;
import app.webrtc.session.MediaSessionManager;
import app.signaling.connection.SignalingConnection;
import app.signaling.connection.internal.SessionState;

import n1.a.c;

import r1.a.a;

import xmpp.reconnect.t0;

/**
 * The field names do not describe their types, for example clockProvider supplies t0 and
 * callManagerProvider supplies DeviceInformation. Rely on the generic types instead.
 */
public final class HomePresenterFactory implements c {
  public final a<AboutResources> resourcesHelperProvider;

  public final a<SettingsStore> configProvider;

  public final a<t0> clockProvider;

  public final a<ConnectionStateSource> appSettingsProvider;

  public final a<DeviceInformation> callManagerProvider;

  public final a<DnsRecordLookup> networkProvider;

  public final a<LocationServiceChecker> deviceInfoProvider;

  public final a<NetworkService> rosterCacheProvider;

  public final a<PreferenceHelper> resourceManagerProvider;

  public final a<SignalingConnection> callNotifierProvider;

  public final a<SessionState> alertManagerProvider;

  public final a<AboutView> navigationActionProvider;

  public final a<MediaSessionManager> voiceSessionProvider;

  public final a<UserLocationRepository> stateHolderProvider;

  public HomePresenterFactory(a<AboutResources> resourcesHelperProvider,
      a<SettingsStore> configProvider, a<t0> clockProvider,
      a<ConnectionStateSource> appSettingsProvider,
      a<DeviceInformation> callManagerProvider,
      a<DnsRecordLookup> networkProvider,
      a<LocationServiceChecker> deviceInfoProvider,
      a<NetworkService> rosterCacheProvider,
      a<PreferenceHelper> resourceManagerProvider,
      a<SignalingConnection> callNotifierProvider,
      a<SessionState> alertManagerProvider,
      a<AboutView> navigationActionProvider,
      a<MediaSessionManager> voiceSessionProvider,
      a<UserLocationRepository> stateHolderProvider) {
    this.resourcesHelperProvider = resourcesHelperProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.callManagerProvider = callManagerProvider;
    this.networkProvider = networkProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.rosterCacheProvider = rosterCacheProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.callNotifierProvider = callNotifierProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.navigationActionProvider = navigationActionProvider;
    this.voiceSessionProvider = voiceSessionProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  @Override
  public Object get() {
    // There are fourteen arguments, all in the order of AboutPresenterImpl's constructor, and each
    // is resolved again on every call. Because several neighbouring parameters share no type,
    // swapping two of them breaks compilation. Keeping the order aligned is what prevents silent
    // mismatches if types ever coincide.
    return new AboutPresenterImpl(resourcesHelperProvider.get(), configProvider.get(), clockProvider.get(), appSettingsProvider.get(), callManagerProvider.get(), networkProvider.get(), deviceInfoProvider.get(), rosterCacheProvider.get(), resourceManagerProvider.get(), callNotifierProvider.get(), alertManagerProvider.get(), navigationActionProvider.get(), voiceSessionProvider.get(), stateHolderProvider.get());
  }
}
