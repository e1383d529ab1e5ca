package app.signaling.session;

/**
 * Holds the SessionListener it was given; null is allowed here.
 */
public class SessionModule {
    public final SessionListener listener;

    /**
     * A null listener fails later in SessionListenerProvider.
     */
    public SessionModule(SessionListener listener) {
        this.listener = listener;
    }
}
