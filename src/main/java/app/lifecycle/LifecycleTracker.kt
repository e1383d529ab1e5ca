package app.lifecycle

import app.device.network.DeviceMonitor
import app.log.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Counts resumed activities and tracks the foreground flag; both are mutated by
 * LifecycleCallbacks.
 */
open class LifecycleTracker(val log: Logger2, val deviceMonitorService: DeviceMonitor) {
    val internalEventPublisher: PublishSubject<LifecycleEvent> = PublishSubject.create()
    /**
     * Emits on every resume and pause, unlike internalEventPublisher, which emits only on
     * app-level transitions.
     */
    val activityLifecycleEventPublisher: PublishSubject<LifecycleEvent> = PublishSubject.create()
    var pendingBackgroundCheck: Disposable = Disposable.disposed()
    var foreground: Boolean = false
    var activityCount = 0

    fun getActivityLifecycleEvents(): Observable<LifecycleEvent> {
        return activityLifecycleEventPublisher
    }

    /**
     * Emits whether this application is in the foreground, starting with the current state
     */
    fun observeForeground(): Observable<Boolean> {
        // Prepends the current flag so late subscribers get a value at once; distinctUntilChanged
        // drops repeats.
        return Observable.concat(Observable.just(foreground),
                internalEventPublisher.map(ForegroundMapper)
        ).distinctUntilChanged()
    }
}
