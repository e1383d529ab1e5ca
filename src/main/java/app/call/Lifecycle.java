package app.call;

/**
 * Something that can be started and stopped.
 */
public interface Lifecycle {
    /**
     * Implementations decide what start and stop do and whether they may be repeated.
     */
    void start();
    void stop();
}
