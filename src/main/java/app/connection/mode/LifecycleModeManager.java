/*
 * Gives SourceModeManager the tracker's foreground stream, so the connection counts as needed
 * while that stream reports true; subscribing, logging and falling back to false on disable come
 * from the base class.
 */
package app.connection.mode;

import app.lifecycle.LifecycleTracker;
import app.log.Logger2;

import io.reactivex.rxjava3.core.Observable;

/** Keeps the connection up while the app is in the foreground. */
public class LifecycleModeManager extends SourceModeManager {
    private final LifecycleTracker lifecycleTracker;

    public LifecycleModeManager(Logger2 logger, LifecycleTracker lifecycleTracker) {
        // The tag is used by the base class for its log lines.
        super(logger, "LifecycleModeManager");
        this.lifecycleTracker = lifecycleTracker;
    }

    @Override
    protected Observable<Boolean> source() {
        return lifecycleTracker.observeForeground();
    }
}
