package app.connectivity

import android.content.pm.PackageManager
import app.cellular.CallStateObservable
import app.cellular.CallStateSource
import app.settings.SettingsStore
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import app.voice.call3.VoiceStatus
import app.webrtc.session.MediaSessionManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Class that combines the connection status, the configuration, the current calls and the
 * cellular call state and publishes the resulting voice status.
 *
 * @property connectionStatusService the connection status service gives the connection status
 *
 * @see VoiceStatus
 */
open class VoiceStatusService @Inject constructor(
    private val configurationRepository: SettingsStore,
    private val connectionStatusService: ConnectionStateSource,
    val voiceCurrentCallList: VoiceCurrentCallList,
    private val cellularNetworkBroadcastReceiver: CallStateSource,
    private val packageManager: PackageManager,
    private val webRTCCoreManager: MediaSessionManager
) {
    /**
     * Built on first call to getStatusObservable, so every caller shares one chain and the
     * upstream sources are only wired once.
     */
    private val statusObservable: Lazy<Observable<VoiceStatus>> = lazy(StatusLoader())

    var voiceStatus: VoiceStatus = VoiceStatus()

    /**
     * Returns whether or not a cellular radio is available on this device.
     *
     * @return Observable containing boolean indicating whether a cellular radio is available
     */
    fun hasTelephonyFeature(): Observable<Boolean> {
        // Read once per call; the result is a fixed single value, not a stream of changes.
        val hasSystemFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        return Observable.just(hasSystemFeature)
    }

    /**
     * Retrieves the voice's channel status.
     *
     * @return Observable containing the most recent @[VoiceStatus] value
     */
    open fun getStatusObservable(): Observable<VoiceStatus> {
        return statusObservable.value
    }

    /**
     * Observable that emits the [VoiceStatus] on demand of a client.
     * The user can create a new chained observable using the give [Observable] object by
     * subscribing to it.
     * Whenever changes to [VoiceStatus] is triggered we emit the current status.
     *
     */
    private inner class StatusLoader : Function0<Observable<VoiceStatus>> {
        override fun invoke(): Observable<VoiceStatus> {
            val callActiveStateObservable =
                connectionStatusService.observeState().map(ActiveCallFilter())

            // True only when a direct access number is present, XMPP is connected, the device has
            // telephony and the signaling connection allows voice; a false from any source makes
            // the whole value false.
            val voiceAvailabilityObservable = Observable.combineLatest(
                configurationRepository.directAccessNumberObservable(),
                connectionStatusService.observeState(),
                hasTelephonyFeature(),
                connectionStatusService.observeState().map(ActiveCallFilter())
            ) { dan, css, htf, acf ->
                dan.c() && (css as ConnectedStatus).isXmppConnected && htf && acf
            }

            // The merge starts with true, so combineLatest can emit before the call list has
            // produced anything; after that, emptiness of the call list drives the session flag.
            val dialerAvailabilityObservable = Observable.combineLatest(
                configurationRepository.directAccessNumberObservable(),
                callActiveStateObservable,
                hasTelephonyFeature(),
                connectionStatusService.observeState().map(ActiveCallFilter()),
                Observable.merge(
                    Observable.just(true),
                    voiceCurrentCallList.callListObservable.map { callList -> callList.genie }
                        ).map(SessionMapper<Boolean, Boolean>(this@VoiceStatusService))
            ) { dan, cso, htf, acf, isGenieSession ->
                dan.c() && cso && htf && acf && !isGenieSession
            }

            // Seeded with UPDATE so the video status has a value before any call event arrives;
            // distinctUntilChanged drops repeated results.
            val videoStatusObservable = Observable.merge(
                    Observable.just(VoiceCallEventType.UPDATE),
                    voiceCurrentCallList.callListObservable.map { callList -> callList.type })
                        .map(NoOtherCallsFilter(this@VoiceStatusService))
                        .distinctUntilChanged()

            // Cellular call state changes come from the broadcast source wrapped by
            // CallStateObservable.
            val cellularCallStateObservable = Observable.create(CallStateObservable<CallStateSource.CallState>(cellularNetworkBroadcastReceiver))
                .map(IdleCheckPredicate<CallStateSource.CallState, Boolean>(this@VoiceStatusService))

            // Nothing is emitted until all seven inputs have produced a value, and identical
            // consecutive statuses are suppressed.
            return Observable.combineLatest(
                        callActiveStateObservable,
                        voiceAvailabilityObservable,
                        dialerAvailabilityObservable,
                        videoStatusObservable,
                        cellularCallStateObservable,
                        hasTelephonyFeature(),
                        webRTCCoreManager.videoDataObservable(),
                        ViewStateCombiner<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, app.webrtc.session.VideoData, VoiceStatus>(this@VoiceStatusService)
                    )
                .distinctUntilChanged()
        }
    }
}
