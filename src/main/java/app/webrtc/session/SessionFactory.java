/*
 * Assembles a new MediaClient on each get call from six inputs: a LogContext, a
 * NetworkAddressResolver, a PeerConnectionManager, an RtpProxy, SdpCapabilities and a
 * MulticastDetector. In this package AudioPresenterFactory, PlayPromptHandlerFactory and
 * SessionStateFactory build the PeerConnectionManager, RtpProxy and SdpCapabilities types.
 */
package app.webrtc.session;

import app.util.NetworkAddressResolver;
import app.call.events.MulticastDetector;

/**
 * Provides MediaClient objects.
 */
public final class SessionFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<LogContext> routeProvider;

  public final javax.inject.Provider<NetworkAddressResolver> trackerProvider;

  /**
   * presenterProvider carries the PeerConnectionManager and audioProvider the RtpProxy; they are
   * passed in that order, after the address resolver.
   */
  public final javax.inject.Provider<PeerConnectionManager> presenterProvider;

  public final javax.inject.Provider<RtpProxy> audioProvider;

  public final javax.inject.Provider<SdpCapabilities> stateProvider;

  public final javax.inject.Provider<MulticastDetector> eventProvider;

  public SessionFactory(javax.inject.Provider<LogContext> routeProvider,
      javax.inject.Provider<NetworkAddressResolver> trackerProvider,
      javax.inject.Provider<PeerConnectionManager> presenterProvider, javax.inject.Provider<RtpProxy> audioProvider,
      javax.inject.Provider<SdpCapabilities> stateProvider, javax.inject.Provider<MulticastDetector> eventProvider) {
    this.routeProvider = routeProvider;
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
    this.audioProvider = audioProvider;
    this.stateProvider = stateProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public Object get() {
    LogContext logContext = routeProvider.get();
    NetworkAddressResolver addressResolver = trackerProvider.get();
    PeerConnectionManager peerConnectionManager = presenterProvider.get();
    RtpProxy rtpProxy = audioProvider.get();
    SdpCapabilities sdpCapabilities = stateProvider.get();
    MulticastDetector multicastDetector = eventProvider.get();
    // Each provider is read exactly once per call, in the constructor's parameter order, so a
    // provider that throws stops the MediaClient from being created.
    return new MediaClient(logContext, addressResolver, peerConnectionManager, rtpProxy, sdpCapabilities, multicastDetector);
  }
}
