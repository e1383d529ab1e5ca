package app.webrtc.session;

import app.util.Dependencies;
import app.signaling.connection.SignalingConnection;

/**
 * Supplies a new CallFlowFactory on every get call, passing the providers on without calling them.
 */
public final class CallFlowProvider implements n1.a.c {
  public final r1.a.a<SignalingConnection> signalingProvider;

  public final r1.a.a<MediaClient> callProvider;

  public final r1.a.a<LogContext> routeProvider;

  public final r1.a.a<Dependencies> settingsProvider;

  public CallFlowProvider(r1.a.a<SignalingConnection> signalingProvider,
      r1.a.a<MediaClient> callProvider, r1.a.a<LogContext> routeProvider,
      r1.a.a<Dependencies> settingsProvider) {
    this.signalingProvider = signalingProvider;
    this.callProvider = callProvider;
    this.routeProvider = routeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // A null provider makes the CallFlowFactory constructor throw here, with the argument index in
    // the message.
    return new CallFlowFactory(signalingProvider, callProvider, routeProvider, settingsProvider);
  }
}
