package app.signaling.session;

/**
 * Holds the AdvancedDomainView it was given; null is allowed here.
 */
public class SessionModule {
    public final AdvancedDomainView listener;

    /**
     * A null listener fails later in SessionListenerProvider.
     */
    public SessionModule(AdvancedDomainView listener) {
        this.listener = listener;
    }
}
