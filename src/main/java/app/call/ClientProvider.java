/*
 * Dagger factory that builds a ListenerFactories from seven injected providers. The constructor
 * only stores the providers, and nothing is resolved until get(). get() asks each provider once,
 * in declaration order, and passes the results by position to the ListenerFactories constructor.
 */
package app.call;

import app.auth.token.TokenListenerFactory;
import app.callforwarding.CallForwardingFeature;
import app.discovery.signaling.SignalingIqRouter;
import app.factory.model.UserLocationService;
import app.log.LogUploadFeature;
import app.settings2.SettingsPushRegistrar;
import app.thirdparty2.ThirdPartyRequestHandler;

import javax.inject.Provider;

public final class ClientProvider implements dagger.internal.Factory {

  public final Provider<SignalingIqRouter> configProvider;
  public final Provider<LogUploadFeature> dispatcherProvider;
  public final Provider<SettingsPushRegistrar> contextProvider;
  public final Provider<TokenListenerFactory> storeProvider;
  public final Provider<CallForwardingFeature> sessionProvider;
  public final Provider<ThirdPartyRequestHandler> settingsProvider;
  public final Provider<UserLocationService> deviceProvider;

  public ClientProvider(Provider<SignalingIqRouter> configProvider,
      Provider<LogUploadFeature> dispatcherProvider, Provider<SettingsPushRegistrar> contextProvider,
      Provider<TokenListenerFactory> storeProvider, Provider<CallForwardingFeature> sessionProvider,
      Provider<ThirdPartyRequestHandler> settingsProvider, Provider<UserLocationService> deviceProvider) {
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public Object get() {
    // Every call returns a new instance and calls each provider's get() again, so any sharing of
    // the seven dependencies is decided by the providers, not here. The argument order must stay
    // aligned with the parameter order of the ListenerFactories constructor.
    return new ListenerFactories(
        configProvider.get(),
        dispatcherProvider.get(),
        contextProvider.get(),
        storeProvider.get(),
        sessionProvider.get(),
        settingsProvider.get(),
        deviceProvider.get());
  }
}
