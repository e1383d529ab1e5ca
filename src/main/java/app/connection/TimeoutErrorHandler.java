package app.connection;

/**
 * Error consumer for the message wait timeout; it only logs and does not rethrow.
 */
public final class TimeoutErrorHandler implements q1.a.h.e.f {

  public final ConnectionService service;

  public TimeoutErrorHandler(ConnectionService service) {
    this.service = service;
  }

  public final void accept(Object error) {
    service.logger.debug("ConnectionService", "Timeout waiting for messages to arrive");
  }
}
