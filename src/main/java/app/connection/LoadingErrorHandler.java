package app.connection;

/**
 * Logs why waiting for messages at login ended without them (usually the time limit); the login
 * goes on either way.
 */
public final class LoadingErrorHandler implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final ConnectionService service;

    public LoadingErrorHandler(ConnectionService service) {
        this.service = service;
    }

    @Override
    public void accept(Throwable error) {
        service.logger.warn("ConnectionService", "Stopped waiting for messages", error);
    }
}
