package app.lifecycle

import app.device.network.DeviceMonitor
import app.device.config.EngageBroadcastManager
import app.event.VinaAction
import app.log.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Counts resumed activities and tracks the foreground flag; both are mutated by
 * LifecycleCallbacks.
 */
open class LifecycleTracker(val log: Logger2, val deviceMonitorService: DeviceMonitor,
        private val broadcastManager: EngageBroadcastManager) {
    val internalEventPublisher: PublishSubject<LifecycleEvent> = PublishSubject.create()
    /**
     * Emits on every resume and pause, unlike internalEventPublisher, which emits only on
     * app-level transitions.
     */
    val activityLifecycleEventPublisher: PublishSubject<LifecycleEvent> = PublishSubject.create()
    var pendingBackgroundCheck: Disposable = Disposable.disposed()
    var foreground: Boolean = false
    var activityCount = 0

    /** True while the app shows no screen (starting, or in the background), so none can open a conversation. */
    val isLoading: Boolean get() = !foreground

    /**
     * Opens the conversation of an alert this user owns, through the screens' create-and-join
     * receiver; the flag tells whether the alert is a coverage request.
     */
    fun enableAlert(conversationId: String, coverageRequest: Boolean) {
        broadcastManager.sendBroadcast(VinaAction.VINA_ON_CREATE_AND_JOIN_ROOM.createIntent()
                .putExtra("conversation_id", conversationId).putExtra("coverage_request", coverageRequest))
    }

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
