/*
 * Drives the broadcast call screen. startCall checks that a broadcast call exists, then subscribes
 * on the main thread to signaling events and to contact-populated call updates, and each of these
 * re-renders the screen through showCurrentCall or updateCallUi. showCurrentCall refreshes the
 * session tracker and derives a CallStatus for the outgoing session or the newest incoming
 * session. It writes that status back into the session, where showCallTitle and the asynchronous
 * avatar callback in loadContactInfo later read it. Push-to-talk, ending, retrying and cancelling
 * go to the signaling manager or the call list, and each logs an analytics event; release disposes
 * both subscription holders.
 */
package app.genie.broadcast.presenter

import app.audio.AudioControlService
import app.call.context.AvatarLoader
import app.call.context.JidResolver
import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.chat.info.MaterialColor
import app.contact.cache.AvatarInfo
import app.contact.cache.ContactType
import app.contact.cache.LocalContactService
import app.device.config.EngageBroadcastManager
import app.util2.ViewUtils
import app.event.VinaAction
import app.log.Logger2
import app.presence.avatar.AvatarWithPresenceStackedModel
import app.roster.search.AvatarUriUtils
import app.ui.Analytics
import app.voice.call.AudioConnection
import app.voice.call.ScreenOffLock
import app.voice.call2.VoiceCallSignalEvent
import app.voice.call2.VoiceCallType
import app.voice.call3.CallPriority
import app.voice.call3.CallState
import app.voice.call3.CallStatus
import app.voice.call3.CallType
import app.voice.call3.ContactLoaderManager
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import app.voice.call3.VoiceSession
import app.voice.call3.VoiceSessionTracker
import app.webrtc.session.MulticastMode
import com.syvario.uc.R
import com.syvario.uc.core.signaling.signals.SignalEvent
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

/**
 * Presenter for the Genie broadcast call screen.
 */
class GenieBroadCastPresenter(
    val view: GenieBroadCastView,
    val signalingManager: SignalingCoreManager,
    val signalingProcessor: SignalDispatcher,
    val screenOffService: ScreenOffLock,
    val log: Logger2,
    val voiceSessionProcessor: VoiceSessionTracker,
    val localContactService: LocalContactService,
    val avatarWithPresenceStackedService: AvatarLoader,
    val resources: app.genie.broadcast.presenter.GenieCallStrings,
    val audioControlService: AudioControlService,
    val parseContactJid: JidResolver,
    val avatarUriUtils: AvatarUriUtils,
    val voiceCallList: VoiceCurrentCallList,
    val analytics: Analytics,
    val engageBroadcastManager: EngageBroadcastManager,
    val audioConnection: AudioConnection,
    val callContactLoaderService: ContactLoaderManager
) : GenieBroadCastPresenterContract {

    /**
     * Holds the signal and call-event subscriptions. startCall replaces it with a new instance
     * because a disposed CompositeDisposable immediately disposes anything added to it later.
     */
    var subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Starts already disposed, so the first dispose in loadContactInfo or release is a no-op; each
     * avatar request replaces it.
     */
    var contactDisposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()
    /**
     * Set once the speaker path has been forced for a panic broadcast, so later refreshes by this
     * presenter do not set the path again.
     */
    var speakerForced = false

    /**
     * Stops further callbacks into the view from both the event subscriptions and any pending
     * avatar request.
     */
    override fun release() {
        subscriptions.dispose()
        contactDisposable.dispose()
    }

    /**
     * Passes only UPDATE events whose call already has its contact populated. Every item must be a
     * VoiceCallEvent, because the cast throws otherwise.
     */
    class UpdateEventFilter : Predicate<Any> {
        override fun test(evt: Any): Boolean {
            return (evt as VoiceCallEvent).type === VoiceCallEventType.UPDATE && (evt as VoiceCallEvent).call.isContactPopulated()
        }

        companion object {

            /**
             * A single shared instance is reused, since the filter holds no state.
             */
            val updateFilter = UpdateEventFilter()
        }
    }

    override fun startCall() {
        // Closes the screen and returns unless there is an active Genie call or a broadcast in
        // OUTGOING_CALL state; in that case no subscriptions are made.
        if (!voiceCallList.hasActiveGenieCall() && !voiceCallList.calls.any { it.state === CallState.OUTGOING_CALL && it.isBroadcast }) {
            view.finish()
            return
        }
        // Drops subscriptions from an earlier startCall, so repeated calls do not stack duplicate
        // observers.
        subscriptions.dispose()
        subscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()

        // Signal handling touches the view, so events are moved to the Android main thread before
        // the when below runs.
        val signals = signalingProcessor.observeSignals()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val signalObserver = signals.subscribe(Consumer<SignalEvent> {
            evt ->
            // raw signal type codes reported by SignalEvent.getType()
            when (evt.type) {
                // Signal types not listed in this when have no effect.
                1 -> {
                    view.showCallStarted()
                }
                2 -> {
                    showCurrentCall()
                }

                // Both types must arrive as a VoiceCallSignalEvent. A null or empty message leaves
                // the caption null; otherwise the message is inserted into the call-failed string
                // and passed to the view together with the failed outgoing call.
                12, 13 -> {
                    val message = (evt as VoiceCallSignalEvent).message
                    val call = voiceCallList.getFailedOutgoingCall()
                    val messageText = message?.takeIf { it.isNotEmpty() }?.let { failureMessage ->
                        resources.resources.getString(R.string.call_failed_caption_call_failed_message, failureMessage)
                    }

                    view.showCallFailed(messageText, call, false)
                }
                // Recolors the screen and status text for the current multicast direction.
                18, 19 -> {
                    updateCallUi()
                }
                // With a visible call, only a TouchFailureSignalEvent code of 3 clears
                // non-cellular calls and closes the screen, and other codes do nothing. Without a
                // visible call, the screen is redrawn and marked as reconnecting.
                17 -> {
                    if (voiceCallList.hasVisibleCall()) {
                        val code = (evt as TouchFailureSignalEvent).code
                        if (code == 3) {
                            voiceCallList.clearNonCellularCalls()
                            view.finish()
                        }
                    } else {
                        updateCallUi()
                        view.showReconnecting()
                    }
                }
            }
        }, Consumer<Throwable> {
            log.error("GenieBroadCastPresenter", "Error", it)
        })
        subscriptions.add(signalObserver)

        // A redraw is triggered only by contact-populated UPDATE events, so the title and avatar
        // are rendered with contact data present.
        val callEvents = callContactLoaderService.events.filter(UpdateEventFilter.updateFilter)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        val callEventObserver = callEvents.subscribe(Consumer<VoiceCallEvent> {
            showCurrentCall()
        }, Consumer<Throwable> {
            log.error("GenieBroadCastPresenter", "Error", it)
        })
        subscriptions.add(callEventObserver)
        screenOffService.observeCalls()
        // After subscribing, the screen is rendered once from current state, so it is filled
        // before the first event arrives.
        showCurrentCall()
        updateCallUi()
    }

    override fun trackIncomingCall() {
        val currentCall = voiceCallList.getFlaggedCall()
        // Both ids are null when no call is flagged, and the event is still sent.
        val param = mapOf("SESSION_ID" to currentCall?.sessionId, "CALL_ID" to currentCall?.callId)
        engageBroadcastManager.sendEvent(VinaAction.VINA_INCOMING_CALL, param)
    }

    override fun cancelFailedCall() {
        analytics.logEvent("CallFailedCancel")
        voiceCallList.clearNonCellularCalls()
        view.finish()
    }

    override fun togglePushToTalk() {
        // Sends the acquire code while the call type is an incoming multicast. Every other mode,
        // including NOT_A_MULTICAST, sends the release code.
        if (getCallType() == MulticastMode.INCOMING_MULTICAST) {
            analytics.logEvent("BroadcastPushToTalk")
            signalingManager.sendTouchCode("PTTAcquire")
        } else {
            analytics.logEvent("BroadcastDoneSpeaking")
            signalingManager.sendTouchCode("PTTRelease")
        }
    }

    override fun endBroadcast() {
        analytics.logEvent("EndBroadcast")
        signalingManager.stopCall()
    }

    override fun onConnectionLost() {
        analytics.logEvent("CallLostConnectionCancel")
        // Unlike cancelFailedCall, this removes every call from the list rather than only the
        // non-cellular ones before closing.
        voiceCallList.removeAllCalls()
        view.finish()
    }

    override fun retryCall(call: VoiceCall?) {
        analytics.logEvent("CallFailedCallBack")
        // Nothing beyond the analytics event happens unless the call is routed. A null call only
        // clears calls and hides progress. The view is refreshed only when placeCall returns
        // neither ERROR nor DURING_CELLULAR_CALL.
        if (signalingManager.isCallRouted) {
            voiceCallList.clearNonCellularCalls()
            view.hideProgress()
            if (call != null) {
                val result = signalingManager.placeCall(call)
                if (result != VoiceCallType.ERROR && result != VoiceCallType.DURING_CELLULAR_CALL) {
                    showCurrentCall()
                }
            }
        }
    }

    /**
     * With a call, appends that call contact's post-nominal to the supplied name. With null,
     * ignores contactFullName and builds the name from the local contact's full name and
     * post-nominal. A null result becomes an empty string.
     */
    fun formatCallerName(call: VoiceCall?, contactFullName: String): String {
        val callerName = if (call != null) {
            ViewUtils.appendWord(contactFullName, call.contact?.getPostNominal())
        } else {
            val localContact = localContactService.localContact
            ViewUtils.appendWord(localContact.getFullName(), localContact.getPostNominal())
        }
        return callerName ?: ""
    }

    /**
     * Works out whose avatar to show and requests it asynchronously, then sets caller name and
     * avatar together when it arrives. Incoming broadcast sessions must hold at least one call,
     * because callList[0] is read.
     */
    fun loadContactInfo(callList: VoiceSession) {
        val jid: String?
        val fullName: String
        val callStatus = callList.callStatus
        // Incoming broadcasts show the caller; every other status, outgoing ones included, shows
        // the local user.
        if (callStatus == CallStatus.INCOMING_BROADCAST_CALL || callStatus == CallStatus.INCOMING_URGENT_BROADCAST_CALL) {
            jid = callList.callList[0].callerEntityId
            fullName = callList.callList[0].callerDisplayName
        } else {
            jid = localContactService.localContact.jid
            fullName = localContactService.localContact.fullName
        }
        // A null jid becomes an empty string before conversion to a full JID.
        val contactJid = parseContactJid.toFullJid(jid.orEmpty())
        val avatarInfo = AvatarInfo(
            contactJid = contactJid,
            contactFullName = fullName,
            contactType = ContactType.USER
        )
        // Cancels any earlier avatar request, so an older, slower result cannot overwrite the
        // current session's name and avatar.
        contactDisposable.dispose()
        contactDisposable = avatarWithPresenceStackedService.getAvatars(listOf(avatarInfo))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<AvatarWithPresenceStackedModel> { avatarList ->
                    var callerName = ""
                    // the session's status is read again when the avatar arrives
                    when (callList.callStatus) {
                        // For incoming broadcasts, the caller's post-nominal is appended to the
                        // display name captured before the request.
                        CallStatus.INCOMING_BROADCAST_CALL, CallStatus.INCOMING_URGENT_BROADCAST_CALL -> {
                            callerName = formatCallerName(callList.callList[0], fullName)
                        }
                        // Outgoing broadcast, urgent and panic calls show the local user. Any
                        // other status, such as OUTGOING_CALL, sets an empty name when the avatar
                        // arrives.
                        CallStatus.OUTGOING_BROADCAST_CALL, CallStatus.OUTGOING_URGENT_BROADCAST_CALL, CallStatus.OUTGOING_PANIC_CALL -> {
                            callerName = formatCallerName(null, "")
                        }
                        else -> {}
                    }
                    view.setCallerName(callerName)
                    view.showContact(avatarList)
                }, Consumer<Throwable> { t ->
                    log.error("GenieBroadCastPresenter", "Error", t)
                }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
    }

    /**
     * Any outgoing call in the list gives OUTGOING_MULTICAST. Otherwise the flagged call's own
     * broadcast type is used, or NOT_A_MULTICAST when nothing is flagged.
     */
    fun getCallType(): MulticastMode {
        if (voiceCallList.hasOutgoingCall()) {
            return MulticastMode.OUTGOING_MULTICAST
        } else {
            return voiceCallList.getFlaggedCall()?.broadcastCallType ?: MulticastMode.NOT_A_MULTICAST
        }
    }

    /**
     * Incoming multicast gets white text, a green avatar stroke and the push-to-talk prompt. Every
     * other mode gets black text, a white stroke and the speaking label.
     */
    fun updateCallUi() {
        if (getCallType() == MulticastMode.INCOMING_MULTICAST) {
            view.applyTheme(MaterialColor.WHITE_1000, MaterialColor.GREEN_A400)
            val pushToTalkText = resources.resources.getString(R.string.genie_broadcast_call_push_to_talk)
            view.showStatusText(pushToTalkText)
        } else {
            view.applyTheme(MaterialColor.BLACK_1000, MaterialColor.WHITE_1000)
            val speakingText = resources.resources.getString(R.string.genie_broadcast_call_speaking)
            view.showStatusText(speakingText)
        }
    }

    /**
     * Outgoing titles use the first call's callerDisplayName and incoming titles its
     * calledDisplayName, with null becoming empty. Panic, plain outgoing and all other statuses
     * get an empty subtitle, and progress is hidden in every case.
     */
    fun showCallTitle(callList: VoiceSession) {
        val callerTitle = when (callList.callStatus) {
            CallStatus.OUTGOING_BROADCAST_CALL -> resources.broadcastTo(callList.callList[0].callerDisplayName)
            CallStatus.INCOMING_BROADCAST_CALL -> resources.broadcastTo(callList.callList[0].calledDisplayName.orEmpty())
            CallStatus.INCOMING_URGENT_BROADCAST_CALL -> resources.urgentBroadcastTo(callList.callList[0].calledDisplayName.orEmpty())
            CallStatus.OUTGOING_URGENT_BROADCAST_CALL -> resources.urgentBroadcastTo(callList.callList[0].callerDisplayName)
            else -> ""
        }
        view.setSubtitle(callerTitle)
        view.hideProgress()
    }

    fun showCurrentCall() {
        // The tracker is refreshed first, so the outgoing and incoming lookups below see current
        // sessions.
        voiceSessionProcessor.updateSessions()
        if (voiceSessionProcessor.findOutgoingSession() != null) {
            // Picks sessions that are not Genie sessions, are not held by this user and are still
            // in OUTGOING_CALL state. This list must not be empty, since index 0 is read.
            val listOfSessions = voiceSessionProcessor.sessions
                .filter { !it.isGenieSession && !it.isHoldByCurrentUser }
                .filter { it.callStatus === CallStatus.OUTGOING_CALL }
            val outgoingSession = listOfSessions[0]
            val localContact = localContactService.localContact
            val contactFullName = localContact.fullName
            view.setCallerName(contactFullName)
            val call = outgoingSession.callList[0]
            val callStatus: CallStatus
            val callType = call.type
            // Status comes from the first call: PANIC gives OUTGOING_PANIC_CALL, an urgent
            // BROADCAST gives OUTGOING_URGENT_BROADCAST_CALL, a plain BROADCAST gives
            // OUTGOING_BROADCAST_CALL, and anything else gives OUTGOING_CALL.
            if (callType === CallType.PANIC) {
                callStatus = CallStatus.OUTGOING_PANIC_CALL
            } else if (callType === CallType.BROADCAST && call.isUrgent) {
                callStatus = CallStatus.OUTGOING_URGENT_BROADCAST_CALL
            } else if (callType === CallType.BROADCAST) {
                callStatus = CallStatus.OUTGOING_BROADCAST_CALL
            } else {
                callStatus = CallStatus.OUTGOING_CALL
            }
            // The status is written back into the shared session because showCallTitle and the
            // avatar callback in loadContactInfo both read callStatus from it.
            outgoingSession.callStatus = callStatus
            showCallTitle(outgoingSession)
            loadContactInfo(outgoingSession)
            // Returning here means incoming sessions are not examined while an outgoing session
            // exists.
            return
        }
        val listOfIncomingSessions = voiceSessionProcessor.getIncomingSessions()
        if (listOfIncomingSessions.isEmpty()) {
            return
        } else {
            // The last incoming session in the list is taken as the most recent one.
            val recentIncomingSession = listOfIncomingSessions[listOfIncomingSessions.size - 1]
            // Only single-call sessions are rendered. A session with several calls is only logged,
            // and a single non-broadcast call is left untouched.
            if (recentIncomingSession.callList.size == 1) {
                val call = recentIncomingSession.callList[0]
                if (call.isBroadcast) {
                    // The microphone is unmuted for every incoming broadcast before its status is
                    // set.
                    audioControlService.microphoneMuted = false
                    if (call.priority === CallPriority.URGENT) {
                        recentIncomingSession.callStatus = CallStatus.INCOMING_URGENT_BROADCAST_CALL
                    } else {
                        recentIncomingSession.callStatus = CallStatus.INCOMING_BROADCAST_CALL
                    }
                    if (call.isPanic) {
                        // The panic caption embeds the caller's subtitle as the location.
                        val location = recentIncomingSession.callList[0].getCallerSubtitle()
                        view.showPanicMessage(resources.resources.getString(R.string.genie_broadcast_call_panic, location))
                        if (!speakerForced) {
                            speakerForced = true
                            audioConnection.audioPath = AudioConnection.AudioDevice.SPEAKER
                        }
                    }
                    showCallTitle(recentIncomingSession)
                    loadContactInfo(recentIncomingSession)
                }
            } else {
                log.info("GenieBroadCastPresenter", "More than one call in Active session with BroadCast call")
            }
        }
    }
}
