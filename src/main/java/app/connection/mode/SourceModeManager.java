package app.connection.mode;

import app.log.Logger2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A mode manager that follows one stream of needs: enabling subscribes to it, the latest need is
 * kept for the ConnectionModeManager, and disabling ends the subscription and the need.
 */
public abstract class SourceModeManager implements ModeManager {
    protected final Logger2 logger;
    private final String tag;
    private final BehaviorSubject<Boolean> required = BehaviorSubject.createDefault(false);
    private Disposable subscription = Disposable.disposed();

    protected SourceModeManager(Logger2 logger, String tag) {
        this.logger = logger;
        this.tag = tag;
    }

    /** The needs of this source: true while it needs the live connection. */
    protected abstract Observable<Boolean> source();

    @Override
    public synchronized void enable() {
        subscription.dispose();
        subscription = source().subscribe(needed -> {
            logger.debug(tag, needed ? "Connection required" : "Connection not required");
            required.onNext(needed);
        }, error -> logger.error(tag, "Error", error));
    }

    @Override
    public Observable<Boolean> observeConnectionRequired() {
        return required.distinctUntilChanged();
    }

    @Override
    public synchronized void disable() {
        subscription.dispose();
        required.onNext(false);
    }
}
