/*
 * Callback that casts the connection it receives to t0, reads the value at o_2.A, and emits a
 * ConnectionState.Connected built from that value's a and b fields through
 * ConnectionService.emitAuthStatus, labelled "Check connection". The cast throws
 * ClassCastException for any other connection type.
 */
package app.connection;

import app.log.Logger2;

import io.reactivex.rxjava3.core.ObservableEmitter;

import y1.c.a.b1.a;

public final class ConnectionStateListener implements y1.c.a.c1.f {

  public final ConnectionService service;
  public final ObservableEmitter callback;

  public ConnectionStateListener(ConnectionService service, ObservableEmitter callback) {
    this.service = service;
    this.callback = callback;
  }

  public final void a(org.jivesoftware.smack.Connection connection) {
    ConnectionService service = this.service;
    ObservableEmitter callback = this.callback;
    Logger2 logger = service.logger;
    a info = ((xmpp.reconnect.t0) connection).o_2.A;
    ConnectionService.emitAuthStatus(logger,
        callback, new ConnectionState.Connected(info.a, info.b), "Check connection");
  }
}
