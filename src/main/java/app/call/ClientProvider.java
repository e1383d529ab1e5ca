package app.call;

import app.auth.token.TokenListenerFactory;
import app.callforwarding.CallForwardingFeature;
import app.discovery.signaling.SignalingIqRouter;
import app.factory.model.UserLocationService;
import app.log.LogUploadFeature;
import app.settings2.SettingsPushRegistrar;
import app.thirdparty2.ThirdPartyRequestHandler;

import r1.a.a;

/**
 * Builds a new ListenerFactories on every get(), pulling each of the seven dependencies from its
 * own provider at that moment.
 */
public final class ClientProvider implements n1.a.c {

  public final a<SignalingIqRouter> configProvider;
  public final a<LogUploadFeature> dispatcherProvider;
  public final a<SettingsPushRegistrar> contextProvider;
  public final a<TokenListenerFactory> storeProvider;
  public final a<CallForwardingFeature> sessionProvider;
  public final a<ThirdPartyRequestHandler> settingsProvider;
  public final a<UserLocationService> deviceProvider;

  public ClientProvider(a<SignalingIqRouter> configProvider,
      a<LogUploadFeature> dispatcherProvider, a<SettingsPushRegistrar> contextProvider,
      a<TokenListenerFactory> storeProvider, a<CallForwardingFeature> sessionProvider,
      a<ThirdPartyRequestHandler> settingsProvider, a<UserLocationService> deviceProvider) {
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
    // Arguments are passed in the constructor's parameter order, not by name; reordering fields or
    // parameters here would silently swap dependencies of the same type shape.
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
