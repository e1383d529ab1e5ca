package app.webrtc.session;

import app.util.NetworkAddressResolver;
import app.call.events.MulticastDetector;

/**
 * Provides MediaClient objects.
 */
public final class SessionFactory implements n1.a.c {
  /**
   * Every field is read on each get call, and a new MediaClient is built each time.
   */
  public final r1.a.a<LogContext> routeProvider;

  public final r1.a.a<NetworkAddressResolver> trackerProvider;

  public final r1.a.a<PeerConnectionManager> presenterProvider;

  public final r1.a.a<RtpProxy> audioProvider;

  public final r1.a.a<SdpCapabilities> stateProvider;

  public final r1.a.a<MulticastDetector> eventProvider;

  public SessionFactory(r1.a.a<LogContext> routeProvider,
      r1.a.a<NetworkAddressResolver> trackerProvider,
      r1.a.a<PeerConnectionManager> presenterProvider, r1.a.a<RtpProxy> audioProvider,
      r1.a.a<SdpCapabilities> stateProvider, r1.a.a<MulticastDetector> eventProvider) {
    this.routeProvider = routeProvider;
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
    this.audioProvider = audioProvider;
    this.stateProvider = stateProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public Object get() {
    // Providers are called in constructor order, so any side effects of their get methods follow
    // this order.
    LogContext logContext = routeProvider.get();
    NetworkAddressResolver addressResolver = trackerProvider.get();
    PeerConnectionManager peerConnectionManager = presenterProvider.get();
    RtpProxy rtpProxy = audioProvider.get();
    SdpCapabilities sdpCapabilities = stateProvider.get();
    MulticastDetector multicastDetector = eventProvider.get();
    // Keep the argument order in step with the MediaClient constructor.
    return new MediaClient(logContext, addressResolver, peerConnectionManager, rtpProxy, sdpCapabilities, multicastDetector);
  }
}
