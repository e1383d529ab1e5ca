package app.webrtc.session

import app.audio.Ringer
import app.contact.cache.LocalContactService
import app.content.rx.toObservable
import app.util2.ViewUtils
import app.util.Dependencies
import app.voice.call3.VoiceCall
import java.net.InetAddress
import java.util.Vector
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Handles communication for the WebRTC service
 */
class MediaSessionManager(
    private val webRTCMediaSessionFactory: CallFlowFactory,
    private val log: LogContext,
    private val ringer: Ringer,
    private val hasVideo: Dependencies,
    private val localContactService: LocalContactService
) {
    /**
     * Guarded by synchronizing on this list; the last element counts as the current session and
     * index 0 is the one a replace overwrites.
     */
    private val mediaSessions: MutableList<WebRtcMediaSession>
    /**
     * Emits a signal whenever sessions are added, replaced or ended; the value emitted is always 0
     * and carries no meaning.
     */
    private val sessionsChanged: io.reactivex.rxjava3.subjects.BehaviorSubject<Int?>

    internal var loopbackAddress: InetAddress = InetAddress.getLoopbackAddress()

    /**
     * Computed on first use and then fixed, so a later change to myJid is not picked up.
     */
    private val localJid: String by lazy { extractUser(localContactService.bareJid) }

    init {
        mediaSessions = ArrayList<WebRtcMediaSession>()
        sessionsChanged = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Int?>()
    }

    /**
     * Ends the session
     *
     * @param session the WebRtcMediaSession to end
     */
    fun endSession(session: WebRtcMediaSession) {
        endSessionsWhere(
            object : (WebRtcMediaSession) -> Boolean {
                override fun invoke(t: WebRtcMediaSession): Boolean {
                    return t == session
                }
            })
    }

    /**
     * Ends sessions based on the predicate supplied
     *
     * @param filter test logic for the predicate
     */
    fun endSessionsWhere(filter: (WebRtcMediaSession) -> Boolean) {
        // Collecting matches first and then removing keeps the list unchanged while it is being
        // iterated.
        synchronized(mediaSessions) {
            val sessionsToDestroy = ArrayList<WebRtcMediaSession>()

            for (session in mediaSessions) {
                if (filter(session)) {
                    sessionsToDestroy.add(session)
                }
            }

            // Removal happens before teardown starts, so lookups stop returning a session that is
            // still being shut down.
            mediaSessions.removeAll(filter)

            for (child in sessionsToDestroy) {
                if (log.config.enabled) {
                    log.delegate.debug(
                        "WebRTCCoreManager",
                        "Session removed: " + child.callInfo
                    )
                }


                // Teardown runs on a scheduler off the caller's thread, so a slow returnToIdle
                // does not hold the list lock; failures are only logged.
                io.reactivex.rxjava3.core.Completable.fromAction(object : io.reactivex.rxjava3.functions.Action {
                    override fun run() {
                        child.returnToIdle()
                    }
                })
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(
                        object : io.reactivex.rxjava3.functions.Action {
                            override fun run() {
                                if (log.config.enabled) {
                                    log.delegate.debug(
                                        "WebRTCCoreManager",
                                        StringBuilder("Session closed: ")
                                            .append(child.callInfo)
                                            .toString()
                                    )
                                }
                            }
                        },
                        object : io.reactivex.rxjava3.functions.Consumer<Throwable> {
                            override fun accept(throwable: Throwable) {
                                if (log.config.enabled) {
                                    log.delegate.error(
                                        "WebRTCCoreManager",
                                        "Error ending session", throwable
                                    )
                                }
                            }
                        }
                    )
            }
        }
        // Signals after the lock is released, even when the filter matched nothing.
        sessionsChanged.onNext(0)
    }

    val lastSession: WebRtcMediaSession?
        get() {
            synchronized(mediaSessions) {
                val size = mediaSessions.size
                // The most recently added session, or the one that replaced index 0 if only one
                // exists.
                return if (size > 0) mediaSessions[size - 1] else null
            }
        }

    /**
     * Finds a WebRtcMediaSession from the sessionId
     *
     * @param sessionId the sessionId to seek
     * @return the WebRtcMediaSession for the session or null if it is not found
     */
    fun findSessionById(sessionId: String): WebRtcMediaSession? {
        synchronized(mediaSessions) {
            for (child in mediaSessions) {
                // Sessions without callInfo never match.
                if (child.callInfo?.sessionId == sessionId) {
                    return child
                }
            }
            return null
        }
    }

    /**
     * Finds a WebRtcMediaSession if the length of the list is 1
     *
     * @return the WebRtcMediaSession or null if the list does not hold exactly one session
     */
    val singleSession: WebRtcMediaSession?
        get() {
            synchronized(mediaSessions) {
                // Returns null for zero sessions and also for two or more, which the invite
                // handlers treat as a reason to end everything.
                if (mediaSessions.size == 1) {
                    return mediaSessions.get(0)
                } else {
                    return null
                }
            }
        }

    /**
     * Just finds if the session is present
     *
     * @param sessionId the id to search for
     * @return true if the sessionId is present and false if the sessionId is not present
     */
    fun hasSession(sessionId: String): Boolean {
        return findSessionById(sessionId) != null
    }

    /**
     * Method for choosing the latest media session
     *
     * @return Media Session observable
     */
    fun mediaSessionObservable2(): io.reactivex.rxjava3.core.Observable<WebRtcMediaSession> {
        // Bursts of change signals within 100 ms are debounced, then each one is mapped to the
        // latest session; an empty result emits nothing.
        return sessionsChanged.debounce(100, TimeUnit.MILLISECONDS)
                    .flatMap(
                        io.reactivex.rxjava3.functions.Function<Int?, io.reactivex.rxjava3.core.Observable<WebRtcMediaSession>> { o -> this.lastSession.toObservable() },
                        false,
                        Integer.MAX_VALUE
                    )
            .share()
    }

    /**
     * Emits the calls of the current sessions now and on every session change: a connected session's
     * call is active, a session still negotiating holds a pending call.
     */
    fun observeCallState(): io.reactivex.rxjava3.core.Observable<CallSessionState> =
        sessionsChanged.startWithItem(0).map {
            synchronized(mediaSessions) {
                val connected = { session: WebRtcMediaSession -> session.state == WebRtcMediaSession.MediaState.CONNECTED || session.state == WebRtcMediaSession.MediaState.RENEGOTIATING }
                CallSessionState(mediaSessions.lastOrNull { connected(it) }?.callInfo, mediaSessions.lastOrNull { !connected(it) && it.callInfo != null }?.callInfo)
            }
        }

    /**
     * Whether this side may offer video, as processLocalSdp decides: the video calling policy is
     * on, a camera is there and fewer than two calls go on. It follows the policy and the call list.
     */
    fun videoAllowedObservable(): io.reactivex.rxjava3.core.Observable<Boolean> =
        io.reactivex.rxjava3.core.Observable.combineLatest(
            hasVideo.configurationRepository.observeSetting("enableVideoCalling").map { it.c() && it.b().toBoolean() },
            hasVideo.voiceCurrentCallList.callListObservable.map(app.util.FewVoiceCallsFilter<app.voice.call3.VoiceCallEvent, Boolean>(hasVideo))
                .startWith(io.reactivex.rxjava3.core.Observable.fromCallable { hasVideo.voiceCurrentCallList.countCalls() < 2 }),
            { policy: Boolean, fewCalls: Boolean -> Pair(policy, fewCalls) })
            .map(app.util.ForegroundVisibleFilter<Pair<Boolean, Boolean>, Boolean>(hasVideo))
            .distinctUntilChanged()

    /** Whether the far side of the latest session takes video, as its remote SDP says. */
    fun remoteVideoObservable(): io.reactivex.rxjava3.core.Observable<Boolean> =
        mediaSessionObservable2().switchMap(RemoteVideoSupportSelector)

    /**
     * Creates a media session for the call
     *
     * @param call the call to make a session
     * @param sessionFlag replace the first session instead of adding a new one
     * @return the WebRtcMediaSession for the call
     */
    fun createMediaSession(call: VoiceCall, sessionFlag: Boolean = false): WebRtcMediaSession {
        val signalingConnection = webRTCMediaSessionFactory.signalingProvider.get()
        // Each dependency is checked in turn; the number tags which one was null.
        CallFlowFactory.checkNotNullProvider(signalingConnection, 1)
        val mediaClient = webRTCMediaSessionFactory.callProvider.get()
        CallFlowFactory.checkNotNullProvider(mediaClient, 2)
        val logger = webRTCMediaSessionFactory.routeProvider.get()
        CallFlowFactory.checkNotNullProvider(logger, 3)
        val featureFlags = webRTCMediaSessionFactory.settingsProvider.get()
        CallFlowFactory.checkNotNullProvider(featureFlags, 4)
        CallFlowFactory.checkNotNullProvider(loopbackAddress, 5)
        val mediaSession =
            WebRtcMediaSession(signalingConnection, mediaClient, logger, featureFlags, loopbackAddress)
        mediaSession.callInfo = call

        synchronized(mediaSessions) {
            // With sessionFlag set the first slot is overwritten, so the list does not grow; on an
            // empty list it appends instead.
            if (sessionFlag && mediaSessions.size > 0) {
                mediaSessions.set(0, mediaSession)
            } else {
                mediaSessions.add(mediaSession)
            }
        }
        return mediaSession
    }

    /**
     * Extract the local user from a JID - everything before the first '@'
     *
     * @param userId the User ID to parse
     * @return the formatted user
     */
    fun extractUser(userId: String?): String {
        // A null id gives an empty string.
        var user = ""
        if (userId != null) {
            val userAddressComponents = Vector<String>()

            var field: StringBuilder? = null
            // Splits on every '@' and keeps the empty pieces, so "alice@host" gives "alice" and
            // "@host" gives "".
            for (i in 0 until userId.length) {
                val c = userId.get(i)
                // If we arrive at a delimiter, chunk the string we've been building
                if (c == '@') {
                    if (field != null && field.length > 0) {
                        userAddressComponents.add(field.toString())
                    } else {
                        userAddressComponents.add("")
                    }
                    field = null
                } else {
                    // Otherwise add the character to our field string,
                    // initializing the string if necessary
                    if (field == null) {
                        field = StringBuilder()
                    }
                    field.append(c)
                }
            }
            // Make sure you pick up any remaining items.
            if (field != null) {
                if (field.length == 0) {
                    userAddressComponents.add("")
                } else {
                    userAddressComponents.add(field.toString())
                }
            }

            // Only the part before the first '@' is kept; an empty id adds nothing here, so get(0)
            // throws on "".
            user = userAddressComponents.get(0)
        }

        return user
    }

    /**
     * Process the invite message
     *
     * @param call        the Call received from signaling
     */
    fun processInvite(call: VoiceCall) {
        if (log.config.enabled) {
            log.delegate.debug(
                "WebRTCCoreManager",
                StringBuilder("-->processInvite, mediaSessions: ")
                    .append(mediaSessions.size)
                    .append(" Call: ")
                    .append(call)
                    .toString()
            )
        }
        var session: WebRtcMediaSession

        val singleMediaSession = singleSession
        if (singleMediaSession != null) {
            if (log.config.enabled) {
                log.delegate.debug(
                    "WebRTCCoreManager",
                    "processInvite, previous call: " + singleMediaSession.callInfo
                )
            }
            // A conference keeps the existing session and appends the new one; otherwise the old
            // one is ended and its slot reused.
            if (ViewUtils.isCallUpdated(singleMediaSession.callInfo, call)) {
                if (log.config.enabled) {
                    log.delegate.debug("WebRTCCoreManager", "Initiate Conference")
                }
                session = createMediaSession(call)
            } else {
                if (log.config.enabled) {
                    log.delegate.debug("WebRTCCoreManager", "Replace session")
                }
                endSession(singleMediaSession)
                session = createMediaSession(call, true)
            }
        } else {
            if (log.config.enabled) {
                log.delegate.debug(
                    "WebRTCCoreManager",
                    "Single Media Session was null; disconnecting sessions"
                )
            }
            // With zero or several sessions everything is cleared before starting fresh.
            endSessionsWhere(AlwaysTruePredicate)
            session = createMediaSession(call)
        }

        // A reused session is reset so that the offer starts from IDLE.
        if (session.state != WebRtcMediaSession.MediaState.IDLE) {
            session.returnToIdle()
        }

        val sessionCall = session.callInfo

        if (sessionCall != null) {
            val mediaClient = session.mediaClient
            val sessionId = sessionCall.sessionId
            val listenOnly = sessionCall.isBroadcast
            // The SDP offer is built off the caller's thread; broadcast calls ask for listen-only.
            io.reactivex.rxjava3.core.Completable.fromAction(
                SdpOfferTask(
                    mediaClient,
                    listenOnly,
                    sessionId
                )
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(
                    NoOpRunnable,
                    ErrorConsumer(mediaClient)
                )
        }

        // The ringer is released even when no offer was sent because callInfo was null.
        ringer.release()
        sessionsChanged.onNext(0)
        if (log.config.enabled) {
            log.delegate.debug(
                "WebRTCCoreManager",
                StringBuilder("<--processInvite, mediaSessions: ")
                    .append(mediaSessions.size)
                    .append(" Call: ")
                    .append(call)
                    .toString()
            )
        }
    }

    /**
     * Processes a start audio command
     *
     * @param sdp     the SDP string to process
     * @param call    the Call received from signaling
     */
    fun processStartAudio(sdp: String, call: VoiceCall) {
        if (log.config.enabled) {
            log.delegate.debug(
                "WebRTCCoreManager",
                StringBuilder("-->processStartAudio, mediaSessions: ")
                    .append(mediaSessions.size)
                    .append(" Call: ")
                    .append(call)
                    .toString()
            )
        }
        var session: WebRtcMediaSession
        var renegotiate: Boolean

        var isVideo = false
        // Any "m=video" line in the remote SDP marks the call as video.
        val m = Pattern.compile("=*m=video").matcher(sdp)
        if (m.find()) {
            isVideo = true
        }

        val existingOutgoingSession = singleSession

        if (existingOutgoingSession != null) {
            if (log.config.enabled) {
                log.delegate.debug(
                    "WebRTCCoreManager",
                    StringBuilder("singleMediaSession.mediaState = ")
                        .append(existingOutgoingSession.state)
                        .toString()
                )
            }
            // Stays true only when an existing session for the same call is reused for
            // renegotiation.
            renegotiate = true
            if (ViewUtils.isSameCall(existingOutgoingSession.callInfo, call)) {
                when (existingOutgoingSession.state) {
                    WebRtcMediaSession.MediaState.RENEGOTIATING -> {
                        if (log.config.enabled) {
                            log.delegate.debug(
                                "WebRTCCoreManager",
                                "Already Renegotiating"
                            )
                        }
                        // Picks whichever party is not local; if fromJid is the local user, toJid
                        // is used.
                        var remoteUser = extractUser(call.callerEntityId)
                        if (remoteUser == getLocalUser()) {
                            remoteUser = extractUser(call.calledEntityId)
                        }

                        // Ignore when the local user sorts before the remote user
                        val ignore = getLocalUser().compareTo(remoteUser, ignoreCase = true) < 0

                        if (log.config.enabled) {
                            log.delegate.debug(
                                "WebRTCCoreManager",
                                StringBuilder("Comparing ")
                                    .append(getLocalUser())
                                    .append(" to ")
                                    .append(remoteUser)
                                    .append("; ignore = ")
                                    .append(ignore)
                                    .toString()
                            )
                        }

                        if (ignore) {
                            if (log.config.enabled) {
                                log.delegate.debug(
                                    "WebRTCCoreManager",
                                    "Ignoring START_AUDIO"
                                )
                            }
                            renegotiate = false
                            return
                        }


                        if (log.config.enabled) {
                            log.delegate.debug(
                                "WebRTCCoreManager",
                                "Renegotiate existing session"
                            )
                        }
                        // The session is reused for renegotiation when the message is not
                        // ignored.
                        session = existingOutgoingSession
                    }
                    else -> if (isVideo) {
                        if (log.config.enabled) {
                            log.delegate.debug(
                                "WebRTCCoreManager",
                                "Renegotiate existing session"
                            )
                        }
                        session = existingOutgoingSession
                    } else {
                        if (log.config.enabled) {
                            log.delegate.debug(
                                "WebRTCCoreManager",
                                "Replace by Ending existing session"
                            )
                        }
                        // The same call with an audio-only SDP while not renegotiating starts over
                        // in a new session.
                        endSession(existingOutgoingSession)
                        session = createMediaSession(call)
                        renegotiate = false
                    }
                }
            } else {
                if (ViewUtils.isCallUpdated(existingOutgoingSession.callInfo, call)) {
                    if (log.config.enabled) {
                        log.delegate.debug(
                            "WebRTCCoreManager",
                            "Initiate Conference"
                        )
                    }
                    session = createMediaSession(call)
                } else {
                    if (log.config.enabled) {
                        log.delegate.debug("WebRTCCoreManager", "Replace session")
                    }
                    endSession(existingOutgoingSession)
                    session = createMediaSession(call, true)
                }
                // A different call never renegotiates; its SDP is applied as a fresh offer.
                renegotiate = false
            }
        } else {
            if (log.config.enabled) {
                log.delegate.debug(
                    "WebRTCCoreManager",
                    "Single Media Session was null; disconnecting sessions"
                )
            }
            endSessionsWhere(AlwaysTruePredicate)
            session = createMediaSession(call)
            renegotiate = false
        }

        // False means the SDP is applied as a new offer rather than as a change to current media.
        session.processRemoteSdp(sdp, renegotiate)
        sessionsChanged.onNext(0)
        if (log.config.enabled) {
            log.delegate.debug(
                "WebRTCCoreManager",
                StringBuilder("<--processStartAudio, mediaSessions: ")
                    .append(mediaSessions.size)
                    .append(" Call: ")
                    .append(call)
                    .toString()
            )
        }
    }

    /**
     * Processes a start audio acknowledgement: its SDP answers the offer of the call's session.
     *
     * @param sdp     the SDP string of the answer
     * @param call    the Call the acknowledgement is for
     */
    fun processStartAudioAck(sdp: String, call: VoiceCall) {
        val session = findSessionById(call.sessionId)
        if (session == null) {
            log.delegate.warn("WebRTCCoreManager", "No media session for START_AUDIO_ACK, Call: $call")
            return
        }
        session.processRemoteSdp(sdp, false)
        sessionsChanged.onNext(0)
    }

    /**
     * Sets the state of the WebRtcMediaSession to RecvOnly: the session only receives audio
     *
     * @param sessionId the id of the WebRtcMediaSession to look up
     */
    fun setAudioOnly(sessionId: String) {
        val session = findSessionById(sessionId)
        if (session != null) {
            // Incoming RTP is started before the session is switched to recvonly.
            session.mediaClient.rtpProxy.startIncoming()
            session.setAudioMode("recvonly")
        } else {
            if (log.config.enabled) {
                log.delegate.debug(
                    "WebRTCCoreManager",
                    "No mediaSession with sessionId '" + sessionId + "' found"
                )
            }
        }
    }

    /**
     * Sets the state of the WebRtcMediaSession to SendOnly
     *
     * @param sessionId the id of the WebRtcMediaSession to look up
     */
    fun sendOnly(sessionId: String) {
        val session = findSessionById(sessionId)
        if (session != null) {
            // Outgoing RTP is started before the session is switched to sendonly.
            session.mediaClient.rtpProxy.startOutgoing()
            session.setAudioMode("sendonly")
        } else {
            if (log.config.enabled) {
                log.delegate.debug(
                    "WebRTCCoreManager",
                    "No mediaSession with sessionId '" + sessionId + "' found"
                )
            }
        }
    }

    /*
     * Provides a video tracks stream based on peer media details
     */
    /**
     * Send video data to observers
     *
     * @return the video data stream
     */
    fun videoDataObservable(): io.reactivex.rxjava3.core.Observable<VideoData> {
        // Follows the latest session and switches to its video stream.
        return mediaSessionObservable2()
            .switchMap(
                io.reactivex.rxjava3.functions.Function<WebRtcMediaSession, io.reactivex.rxjava3.core.Observable<VideoData>> { cs ->
                    cs.mediaClient.peerConnectionManager.videoDataObservable
                }
            )
            .mergeWith(io.reactivex.rxjava3.core.Observable.just(VideoData()))
            .map(
                io.reactivex.rxjava3.functions.Function<VideoData, VideoData> { t ->
                    val session = lastSession
                    val data: VideoData
                    if (session != null) {
                        val peerConnectionManager = session.mediaClient.peerConnectionManager
                        data = peerConnectionManager.getTracksForDirection(
                            peerConnectionManager.videoDirection
                        )
                    } else {
                        data = VideoData()
                    }
                    data
                }
            )
    }

    /**
     * Get the local user
     *
     * @return the local user
     */
    fun getLocalUser(): String {
        return localJid
    }
}
