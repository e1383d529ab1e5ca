/*
 * Builds a new WebRtcFactory on every get call from a Context, device information and a
 * LogContext. AudioPresenterFactory takes a WebRtcFactory provider, so the object made here goes
 * into each PeerConnectionManager built there.
 */
package app.webrtc.session;

import android.content.Context;
import app.device.network.DeviceInformation;

public final class ServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<DeviceInformation> preferencesProvider;

  public final javax.inject.Provider<LogContext> routeProvider;

  public ServiceFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeviceInformation> preferencesProvider, javax.inject.Provider<LogContext> routeProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    DeviceInformation deviceInformation = preferencesProvider.get();
    LogContext logContext = routeProvider.get();
    return new WebRtcFactory(context, deviceInformation, logContext);
  }
}
