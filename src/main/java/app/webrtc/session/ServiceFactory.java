package app.webrtc.session;

import android.content.Context;
import app.device.network.DeviceInformation;

/**
 * Builds a new WebRtcFactory on every get call from a Context, DeviceInformation and a LogContext.
 */
public final class ServiceFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<DeviceInformation> preferencesProvider;

  public final r1.a.a<LogContext> routeProvider;

  public ServiceFactory(r1.a.a<Context> contextProvider,
      r1.a.a<DeviceInformation> preferencesProvider, r1.a.a<LogContext> routeProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    DeviceInformation deviceInformation = preferencesProvider.get();
    LogContext logContext = routeProvider.get();
    // Keep the argument order in step with the WebRtcFactory constructor.
    return new WebRtcFactory(context, deviceInformation, logContext);
  }
}
