/*
 * Creates an AboutPresenterImpl from fourteen providers, each of which is held until get() runs.
 * Together they supply about-screen resources, settings, a t0 instance, connection state, device
 * information, DNS record lookup, a location service checker, a network service, preferences, a
 * signaling connection and its session state, the AboutView, a media session manager and a user
 * location repository. The field names do not describe these contents; the generic types do.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class HomePresenterFactory implements Factory {
  public final Provider<AboutResources> resourcesHelperProvider;

  public final Provider<SettingsStore> configProvider;

  public final Provider<t0> clockProvider;

  public final Provider<ConnectionStateSource> appSettingsProvider;

  public final Provider<DeviceInformation> callManagerProvider;

  public final Provider<DnsRecordLookup> networkProvider;

  public final Provider<LocationServiceChecker> deviceInfoProvider;

  public final Provider<NetworkService> rosterCacheProvider;

  public final Provider<PreferenceHelper> resourceManagerProvider;

  public final Provider<SignalingConnection> callNotifierProvider;

  public final Provider<SessionState> alertManagerProvider;

  /**
   * Despite its name, this field supplies the AboutView the presenter is built for.
   */
  public final Provider<AboutView> navigationActionProvider;

  public final Provider<MediaSessionManager> voiceSessionProvider;

  public final Provider<UserLocationRepository> stateHolderProvider;

  /**
   * Only stores the providers, so constructing the factory never triggers the creation of any
   * dependency.
   */
  public HomePresenterFactory(Provider<AboutResources> resourcesHelperProvider,
      Provider<SettingsStore> configProvider, Provider<t0> clockProvider,
      Provider<ConnectionStateSource> appSettingsProvider,
      Provider<DeviceInformation> callManagerProvider,
      Provider<DnsRecordLookup> networkProvider,
      Provider<LocationServiceChecker> deviceInfoProvider,
      Provider<NetworkService> rosterCacheProvider,
      Provider<PreferenceHelper> resourceManagerProvider,
      Provider<SignalingConnection> callNotifierProvider,
      Provider<SessionState> alertManagerProvider,
      Provider<AboutView> navigationActionProvider,
      Provider<MediaSessionManager> voiceSessionProvider,
      Provider<UserLocationRepository> stateHolderProvider) {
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
    // Each call builds a new presenter and evaluates the providers left to right in parameter
    // order. For example, if the tenth provider, callNotifierProvider, throws, the first nine have
    // already been resolved, the last four are never called and no presenter is built. The
    // argument order must match AboutPresenterImpl's constructor.
    return new AboutPresenterImpl(resourcesHelperProvider.get(), configProvider.get(), clockProvider.get(), appSettingsProvider.get(), callManagerProvider.get(), networkProvider.get(), deviceInfoProvider.get(), rosterCacheProvider.get(), resourceManagerProvider.get(), callNotifierProvider.get(), alertManagerProvider.get(), navigationActionProvider.get(), voiceSessionProvider.get(), stateHolderProvider.get());
  }
}
