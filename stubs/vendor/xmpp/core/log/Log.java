package vendor.xmpp.core.log;

/**
 * Stand-in for the Smack fork's log holder: the logger that the fork's classes write to, the app's
 * {@link app.log.Logger2}.
 */
public final class Log {

    public static app.log.Logger2 logger = app.log.Logger2.getInstance();

    private Log() {
    }
}
