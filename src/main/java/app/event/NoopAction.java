package app.event;

/**
 * This action is stateless, so the single INSTANCE can be shared by everyone.
 */
public final class NoopAction implements EventAction {
    public static final NoopAction INSTANCE = new NoopAction();

    @Override
    public final void run() {
        // Only reads the flag; nothing else happens.
        int flag = EventConstants.DEFAULT_FLAG;
    }
}
