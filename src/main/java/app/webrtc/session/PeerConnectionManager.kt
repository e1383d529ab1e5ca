package app.webrtc.session

import android.media.AudioManager
import app.voice.call.AudioConnection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Owns the WebRTC peer connection of one media session: builds it with the upstream audio track,
 * creates the local offer or answer, applies the remote description and hands the local SDP to
 * the [Callback] once ICE gathering has completed.
 */
class PeerConnectionManager(
    private val audioManager: AudioManager,
    private val webRtcFactory: WebRtcFactory,
    private val cameraSelector: CameraSelector,
    private val audioConnection: AudioConnection,
    val log: LogContext
) {
    /** What the media client hears back. */
    interface Callback {
        fun onRenegotiationNeeded()
        fun onLocalDescriptionCreatedWithCandidate(sdp: String?)
        fun onError(error: String?)
    }

    /** Logs the peer connection's statistics on request. */
    class StatsHandler(val outer: PeerConnectionManager) {
        fun request() {
            outer.peerConnection?.getStats(PeerStatsCallback(this))
        }
    }

    val lock = Any()
    val localSdpFinished = AtomicBoolean(false)
    var peerConnection: PeerConnection? = null
    var listener: Callback? = null

    /** Direction of the video transceiver, INACTIVE while no video is negotiated. */
    val videoDirection: RtpTransceiver.RtpTransceiverDirection
        get() = peerConnection?.transceivers
            ?.firstOrNull { it.receiver.track() is VideoTrack || it.sender.track() is VideoTrack }
            ?.currentDirection
            ?: RtpTransceiver.RtpTransceiverDirection.INACTIVE

    /** The local and remote video tracks, polled once a second while a connection exists. */
    val videoDataObservable: Observable<VideoData> =
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
            .filter(SessionReadyFilter(this))
            .map(SingleSessionMapper(this))
            .distinctUntilChanged()
            .map(DirectionMapper(this))
            .doOnNext(VideoStreamLogger(this))
            .doOnError(PeerErrorConsumer(this))
            .onErrorReturnItem(VideoData())

    /** The tracks that flow for [direction]: local when sending, remote when receiving. */
    fun getTracksForDirection(direction: RtpTransceiver.RtpTransceiverDirection): VideoData {
        val video = peerConnection?.transceivers?.firstOrNull {
            it.receiver.track() is VideoTrack || it.sender.track() is VideoTrack
        } ?: return VideoData()
        val local = video.sender.track() as? VideoTrack
        val remote = video.receiver.track() as? VideoTrack
        return when (direction) {
            RtpTransceiver.RtpTransceiverDirection.SEND_RECV -> VideoData(local, remote)
            RtpTransceiver.RtpTransceiverDirection.SEND_ONLY -> VideoData(local, null)
            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY -> VideoData(null, remote)
            RtpTransceiver.RtpTransceiverDirection.INACTIVE -> VideoData()
        }
    }

    /** Starts a connection for [sessionId] and creates the local offer. */
    fun createOffer(sessionId: String, callback: Callback) {
        val connection = open(sessionId, callback) ?: return
        connection.createOffer(LocalDescriptionObserver(connection, callback), MediaConstraints())
    }

    /** Starts a connection for [sessionId], applies the remote offer [sdp] and creates the answer. */
    fun setRemoteOffer(sessionId: String, sdp: String, callback: Callback) {
        val connection = open(sessionId, callback) ?: return
        connection.setRemoteDescription(object : FailureReporter(callback) {
            override fun onSetSuccess() {
                connection.createAnswer(LocalDescriptionObserver(connection, callback), MediaConstraints())
            }
        }, SessionDescription(SessionDescription.Type.OFFER, sdp))
    }

    /** Applies the remote answer to the local offer. */
    fun setRemoteAnswer(sdp: String) {
        val connection = peerConnection ?: return
        connection.setRemoteDescription(object : FailureReporter(listener) {
            override fun onSetSuccess() {
                log.run { if (config.enabled) logger.info(TAG, "Remote answer set") }
            }
        }, SessionDescription(SessionDescription.Type.ANSWER, sdp))
    }

    fun closePeerConnection() {
        synchronized(lock) {
            peerConnection?.close()
            peerConnection?.dispose()
            peerConnection = null
            listener = null
            webRtcFactory.disposeVideoCapture()
        }
    }

    /** One line a statistic: its type and members. */
    fun formatStats(report: RTCStatsReport): String =
        report.statsMap.values.joinToString("\n") { "${it.type} ${it.members}" }

    private fun open(sessionId: String, callback: Callback): PeerConnection? {
        synchronized(lock) {
            localSdpFinished.set(false)
            listener = callback
            val connection = peerConnection ?: webRtcFactory.createPeerConnection(Events(this))
            if (connection == null) {
                callback.onError("Could not create the peer connection")
                return null
            }
            if (peerConnection == null) {
                webRtcFactory.addAudioTrack(sessionId, connection)
                peerConnection = connection
            }
            return connection
        }
    }

    /** Sets a created description as local, then waits for ICE gathering to finish it. */
    private inner class LocalDescriptionObserver(
        private val connection: PeerConnection,
        callback: Callback
    ) : FailureReporter(callback) {
        override fun onCreateSuccess(sdp: SessionDescription) {
            connection.setLocalDescription(this, sdp)
        }

        override fun onSetSuccess() {
            Completable.fromAction(LocalSdpSetLogger(this@PeerConnectionManager))
                .andThen(Completable.fromAction(LocalSdpFinisher(this@PeerConnectionManager)))
                .subscribeOn(Schedulers.io())
                .subscribe({}, PeerErrorConsumer(this@PeerConnectionManager))
        }
    }

    private open class FailureReporter(private val callback: Callback?) : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) {}
        override fun onSetSuccess() {}
        override fun onCreateFailure(error: String?) {
            callback?.onError(error)
        }

        override fun onSetFailure(error: String?) {
            callback?.onError(error)
        }
    }

    /** Peer connection events: a finished ICE gathering completes the local SDP. */
    private class Events(private val owner: PeerConnectionManager) : PeerConnection.Observer {
        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
            if (newState == PeerConnection.IceGatheringState.COMPLETE) LocalSdpFinisher(owner).run()
        }

        override fun onRenegotiationNeeded() {
            if (owner.localSdpFinished.get()) owner.listener?.onRenegotiationNeeded()
        }

        override fun onSignalingChange(newState: PeerConnection.SignalingState) {}
        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}
        override fun onIceConnectionReceivingChange(receiving: Boolean) {}
        override fun onIceCandidate(candidate: IceCandidate) {}
        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}
        override fun onAddStream(stream: MediaStream) {}
        override fun onRemoveStream(stream: MediaStream) {}
        override fun onDataChannel(dataChannel: DataChannel) {}
        override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<MediaStream>) {}
    }

    companion object {
        private const val TAG = "PeerConnectionManager"
    }
}
