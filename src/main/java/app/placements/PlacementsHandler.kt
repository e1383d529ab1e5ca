/*
 * Requests event templates for placements from the XMPP server and files them into the shared
 * PlacementItemsMap. refreshPlacements combines three state streams. When all three are true and
 * the last successful request is more than an hour old, it requests HOME, SECONDARY and INFO and
 * turns the reply into data or an error through ResponseMapper. It then clears and refills the map
 * and pushes true to placementsObservable. Any failure resets lastRequestTime to 0, so the next
 * true combined value requests again at once.
 */
package app.placements

import app.call.ClockProvider
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.settings.SettingsStore
import app.util.sentinel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.placements.PlacementsHandlerData as PlacementsData
import app.placements.PlacementsHandlerError as PlacementsError
import io.reactivex.rxjava3.subjects.BehaviorSubject
import xmpp.reconnect.t0
import java.util.concurrent.TimeUnit

class PlacementsHandler(
    private val lifecycleService: LifecycleTracker,
    private val xmppConnection: t0,
    private val log: Logger2,
    private val configurationRepository: SettingsStore,
    val systemTimeService: ClockProvider,
    private val placementItemsMap: PlacementItemsMap,
    private val connectionStatusService: ConnectionStateSource
) {
    /**
     * Starts disposed, so the first refreshPlacements can dispose it without a check. Each later
     * call cancels the previous chain before building a new one.
     */
    private var disposable: Disposable = Disposable.disposed()
    /**
     * Holds false until the first result is filed, then true after each refill. Being a
     * BehaviorSubject, it hands new subscribers the latest value.
     */
    private val placementsData = BehaviorSubject.create<Boolean>()
    val placementsObservable: Observable<Boolean> = placementsData.hide()

    init {
        placementsData.onNext(false)
        // With 0, the hour check passes on the first true combined value, since now minus 0 is far
        // above 3600000.
        setLastRequestTime(0)
    }

    fun refreshPlacements() {
        disposable.dispose()
        disposable = Observable.combineLatest(
            configurationRepository.isPlacementsSupportedObservable(),
            lifecycleService.observeForeground(),
            connectionStatusService.observeState(),
            PlacementsCombiner()
        ).filter {
            // For example, with lastRequestTime at 1000 and now at 3601000, the gap is exactly
            // 3600000, which is not greater, so no request is made.
            val now = systemTimeService.currentTimeMillis()
            // request again only when the last request is more than an hour old
            it && synchronized(placementItemsMap) { now - placementItemsMap.lastRequestTime > 3600000L
            }
        }.doOnComplete(
            { disposable.dispose() }
        ).switchMap{
            // VOICE_PAGE is not requested, yet it is still filed below if a template lists it.
            val placements = arrayOf(Placement.HOME, Placement.SECONDARY, Placement.INFO)
            val requestIQ = PlacementsRequestIQ(xmppConnection.serviceName, *placements)
            // Both paths give a Single. An exception thrown by the call, or an error inside the
            // returned Single, resets lastRequestTime and falls back to an empty
            // PlacementsResponseIQ.
            val response = try {
                xmppConnection.H(
                    PacketCallable(requestIQ),
                    ResponseFilter(requestIQ),
                    5,
                    TimeUnit.SECONDS
                )
                    .map(IqCastFunction)
                    .doOnError { setLastRequestTime(0) }
                    .onErrorReturn { PlacementsResponseIQ(ArrayList()) }
            } catch (e: Exception) {
                log.error("PlacementsHandler", "Exception thrown", e)
                setLastRequestTime(0)
                io.reactivex.rxjava3.core.Single.just(PlacementsResponseIQ(ArrayList()))
            }
            // ResponseMapper sets lastRequestTime only for a RESULT reply and turns any other
            // reply into PlacementsError.
            val resultObservable = response
                .flatMap(ResponseMapper(placementsHandler = this@PlacementsHandler))
            resultObservable.toObservable()
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe({
            // The map is cleared before every refill, so an error result leaves only the ERROR
            // entry.
            placementItemsMap.itemsByPlacement.clear()
            when (it) {
                is PlacementsError -> {
                    // Resetting to 0 lets the next true combined value request again without
                    // waiting an hour.
                    setLastRequestTime(0)
                    placementItemsMap.addItem(Placement.ERROR, PlacementErrorItem(error = it.errorMessage ?: "Error"))
                }
                is PlacementsData -> {
                    val templates = it.templates
                    // A template that lists several placements is filed under each of them.
                    templates.forEach { et ->
                        et.actions?.placements?.forEach { placement ->
                            when (placement) {
                                // These go through addItem. Because the map was just cleared, only
                                // the first template per placement is kept, and later ones find a
                                // list already present.
                                Placement.HOME,
                                Placement.SECONDARY,
                                Placement.VOICE_PAGE
                                -> placementItemsMap.addItem(placement, PlacementDataItem(eventTemplate = et))
                                // INFO appends instead, so every template listing INFO is kept, in
                                // response order.
                                Placement.INFO -> {
                                    val placementDataItem = PlacementDataItem(eventTemplate = et)
                                    val placementItems = placementItemsMap.itemsByPlacement[placement] ?: arrayListOf()
                                    placementItems.add(placementDataItem)
                                    placementItemsMap.itemsByPlacement[placement] = placementItems
                                }
                                // An ERROR placement named in a template is not filed in the map.
                                Placement.ERROR -> sentinel
                            }
                        }
                    }
                }
            }
            // Emitted after every result, error results included, so observers can read the map
            // again.
            placementsData.onNext(true)
        }, {
            log.error("PlacementsHandler", " checkAndRequestPlacements caused Error", it)
        })
    }

    /**
     * The arguments arrive as Any and are cast. A source that emits another type makes the cast
     * throw, and that error reaches the subscribe error callback.
     */
    private class PlacementsCombiner: io.reactivex.rxjava3.functions.Function3<Any, Any, Any, Boolean> {
        override fun apply(placementsSupported: Any, inForeground: Any, connectedStatus: Any): Boolean {
            // All three sources must be true; connectedStatus is cast to ConnectedStatus and only its XMPP flag
            // counts.
            return placementsSupported as Boolean && inForeground as Boolean && (connectedStatus as ConnectedStatus).isXmppConnected
        }
    }

    /**
     * Locks the shared map, so the filter's read and ResponseMapper's write of lastRequestTime,
     * done on other threads, are kept consistent.
     */
    fun setLastRequestTime(timeInMillis: Long) {
        synchronized(placementItemsMap) {
            placementItemsMap.lastRequestTime = timeInMillis
        }
    }
}
