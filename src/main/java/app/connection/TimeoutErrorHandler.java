/*
 * Rx consumer for errors that only logs a debug message through the service's logger; the error
 * itself is neither inspected nor rethrown.
 */
package app.connection;

public final class TimeoutErrorHandler implements io.reactivex.rxjava3.functions.Consumer {

  public final ConnectionService service;

  public TimeoutErrorHandler(ConnectionService service) {
    this.service = service;
  }

  public final void accept(Object error) {
    service.logger.debug("ConnectionService", "Timeout waiting for messages to arrive");
  }
}
