/*
 * A single action with no arguments and no result. PostEventAction posts an event; NoopAction does
 * nothing observable.
 */
package app.event;

public interface EventAction {
    void run();
}
