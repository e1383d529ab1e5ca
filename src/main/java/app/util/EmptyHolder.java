package app.util;

/**
 * Gives the current thread, so the error handler can hand fatal errors to its uncaught handler.
 */
public class EmptyHolder {
    public Thread currentThread() {
        return Thread.currentThread();
    }
}
