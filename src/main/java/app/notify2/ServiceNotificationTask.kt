/*
 * Drives the status notification from live state. It combines connection status, the
 * direct-access-number setting and local contact updates, reduces them to a ConnectionState, and
 * calls the matching ServiceNotificationService method. For CLOSED it posts a plain notice itself
 * instead. Because combineLatest waits for every source, nothing is shown until all three have
 * emitted at least once. start disposes any earlier subscription before building a new one, and
 * stop disposes the current one.
 */
package app.notify2

import app.alerts.Contact
import app.call.Lifecycle
import app.connectivity.ConnectionStateSource
import app.contact.cache.LocalContactService
import app.log.Logger2
import app.settings.SettingsStore
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class ServiceNotificationTask(
    private val configurationRepository: SettingsStore,
    private val connectionStatusService: ConnectionStateSource,
    private val localContactService: LocalContactService,
    private val serviceNotificationService: ServiceNotificationService,
    private val log: Logger2

) : Lifecycle {

    /**
     * Starts already disposed, so start and stop can call dispose unconditionally even before the
     * first subscription exists.
     */
    private var subscription = Disposable.disposed()

    enum class ConnectionState {
        CLOSED,
        FULLY_CONNECTED,
        VOICE_DOWN,
        VOICE_UNAVAILABLE,
        VOICE_OFFPREMISE,
        RECONNECTING,
        DISCONNECTED
    }

    /**
     * Retries after each error, delayed by [RetryDelayFunction].
     */
    object StatusFlatMapper : Function<Observable<Throwable>, ObservableSource<*>> {
        /**
         * Each error becomes a one-second timer, and each timer emission resubscribes the whole
         * chain. Unlimited concurrency means overlapping errors are never queued or dropped, and
         * retries never run out.
         */
        override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
            return errors.flatMap(RetryDelayFunction, false, Integer.MAX_VALUE)
        }
    }

    /**
     * The contact value is ignored. Pairing it with the state only makes every contact update
     * re-emit the current state, which redraws the notification with fresh name and presence.
     */
    class StatusCombiner : BiFunction<ConnectionState, Contact, ConnectionState> {
        override fun apply(connectionState: ConnectionState, contact: Contact): ConnectionState {
            return connectionState
        }
    }

    override fun start() {
        subscription.dispose()
        val stateObs = connectionStatusService
            .observeState()
            .filter(NotDataDisconnectedPredicate)
        val directAccessObs = configurationRepository.directAccessNumberObservable()
        // Suppresses repeats of the derived state only. The outer combineLatest can still emit the
        // same state again whenever the contact changes.
        val connectionStatusSate = Observable
            .combineLatest(
                stateObs,
                directAccessObs,
                StatusCombineFunction()
            ).distinctUntilChanged()

        // Upstream errors are absorbed here by resubscribing after the delay from
        // StatusFlatMapper, instead of ending the stream.
        subscription = Observable
            .combineLatest(
                connectionStatusSate,
                localContactService.contactObservable,
                StatusCombiner()
            )
            .retryWhen(StatusFlatMapper)
            .subscribe(
                { status ->
                    log.verbose("ServiceNotificationTask", "Connection status $status")
                    when (status) {
                        // Unlike the other cases, CLOSED bypasses ServiceNotificationService. Its
                        // notice has no status text and no accent color.
                        ConnectionState.CLOSED -> {
                            val msg = serviceNotificationService.resources.resources.getString(R.string.service_notification_connection_closed)
                            val iconResource =
                                serviceNotificationService.resources.configStore.getResourceUri(R.drawable.ic_service_small_disconnected)
                            val serviceNotification = ServiceNotification(msg, iconResource, null)
                            serviceNotificationService.serviceNotificationManager.post(serviceNotification)
                        }
                        ConnectionState.FULLY_CONNECTED -> {
                            serviceNotificationService.showConnected()
                        }
                        ConnectionState.VOICE_DOWN -> {
                            val msg = serviceNotificationService.resources.resources.getString(R.string.service_notification_voice_server_unavailable)
                            serviceNotificationService.showCallingLimited(msg)
                        }
                        ConnectionState.VOICE_UNAVAILABLE -> {
                            val msg = serviceNotificationService.resources.resources.getString(R.string.service_notification_voice_unavailable)
                            serviceNotificationService.showCallingLimited(msg)
                        }
                        ConnectionState.VOICE_OFFPREMISE -> {
                            val msg = serviceNotificationService.resources.resources.getString(R.string.service_notification_voice_disconnected)
                            serviceNotificationService.showCallingLimited(msg)
                        }
                        ConnectionState.RECONNECTING -> {
                            val msg = serviceNotificationService.resources.resources.getString(R.string.service_notification_attempting_reconnection)
                            serviceNotificationService.showDisconnected(msg)
                        }
                        ConnectionState.DISCONNECTED -> {
                            val msg = serviceNotificationService.resources.resources.getString(R.string.service_notification_data_disconnected)
                            serviceNotificationService.showDisconnected(msg)
                        }
                    }
                },
                { log.error("ServiceNotificationTask", "Error", it) }
            )
    }

    override fun stop() {
        subscription.dispose()
    }
}
