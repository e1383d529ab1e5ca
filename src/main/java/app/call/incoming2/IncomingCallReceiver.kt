/*
 * Turns incoming-call broadcasts into call operations on the signaling manager and the current
 * call list, chosen by the action extra. Each incoming-call notification has an int key: the hash
 * of a voicemail id, or of the session id joined with the call id. showNotification keeps a
 * repeating re-post subscription per key, and dismissNotification disposes it and cancels the
 * notification. run must be called first, to register the receiver and to dismiss the
 * notifications of calls the list removes. Every broadcast dismisses its key's notification before
 * its action runs.
 */
package app.call.incoming2

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.collection.SparseArrayCompat
import app.chat.Task
import app.device.config.EngageBroadcastManager
import app.device.notify.NotificationSender
import app.event.VinaAction
import app.log.ErrorLogConsumer
import app.log.Logger2
import app.voice.call.AudioConnection
import app.voice.call.VoiceCallController
import app.voice.call3.CallState
import app.voice.call3.CallType
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class IncomingCallReceiver(
    val notificationManager: NotificationSender,
    val voiceCurrentCallList: VoiceCurrentCallList,
    private val engageBroadcastManager: EngageBroadcastManager,
    val signalingCoreManager: SignalingCoreManager,
    private val voiceCallManager: VoiceCallController,
    private val signalingNavigationService: SignalingNavigationService,
    val log: Logger2,
    val audioConnection: AudioConnection

) : BroadcastReceiver(), Task {

    /**
     * Maps each notification key to the subscription that keeps re-posting it; an existing entry
     * is disposed before it is replaced or removed.
     */
    private val pendingNotifications = SparseArrayCompat<Disposable>(10)

    /**
     * Route restored when a voicemail call is removed and by NotificationDismissAction; starts at
     * handset and may be reassigned from outside.
     */
    var audioRoute = AudioConnection.AudioDevice.HANDSET

    override fun onReceive(context: Context, intent: Intent) {
        // A missing action extra yields null, so the broadcast only dismisses its notification.
        val action = intent.getSerializableExtra("ACTION") as IncomingCallAction?
        val sessionId = intent.getStringExtra("SESSION_ID") ?: ""
        val callId = intent.getStringExtra("CALL_ID") ?: ""
        val voiceMailId = intent.getStringExtra("VOICE_MAIL_ID") ?: ""
        val voicemail = voiceMailId.isNotEmpty()
        // With sessionId "s1" and callId "c2" the key is "s1c2".hashCode(); a non-empty voicemail
        // id replaces this with its own hash.
        val uniqueId = if (voicemail) voiceMailId.hashCode() else combinedHash(sessionId, callId)

        // Stops the repeating notification before any action runs, even when the action is
        // missing.
        dismissNotification(uniqueId)

        if (null != action) {
            when (action) {
                // The current call must finish ending before the new one is activated; errors are
                // logged.
                IncomingCallAction.END_AND_ACCEPT -> signalingCoreManager.endCall()
                    .subscribe(ActivateCallRunnable(this, sessionId, callId), ErrorLogConsumer<Any>(log, "NotificationActionHandler", "Error ending call"))

                IncomingCallAction.ACCEPT -> activateCall(sessionId, callId)

                IncomingCallAction.REJECT -> declineCall(sessionId, callId)

                IncomingCallAction.HOLD_AND_ACCEPT -> activateCall(sessionId, callId)

                // Removing the notification counts as a decline, the same as REJECT.
                IncomingCallAction.NOTIFICATION_REMOVED -> declineCall(sessionId, callId)

                // Acts only when a call matches the ids, then opens the call screen as incoming
                // with the app in the background.
                IncomingCallAction.SHOW_CALL_IN_PROGRESS -> if (null != voiceCurrentCallList.findCall(
                        sessionId, callId
                    )
                ) {
                    // Clears the web outgoing flag on the call matched by the ids.
                    val call = voiceCurrentCallList.findCall(sessionId, callId)

                    call?.isWebOutGoingCall = false
                    signalingNavigationService.showCallInProgress(true, true)
                }

                // Stops the signaling call and drops the session's calls only when the ids match a
                // known call; otherwise the action is ignored.
                IncomingCallAction.END_CALL -> when (null != voiceCurrentCallList.findCall(
                    sessionId, callId
                )) {
                    true -> {
                        signalingCoreManager.stopCall()
                        voiceCurrentCallList.removeCallsBySession(sessionId, callId)
                    }
                    false -> {}
                }

                // Once the current call has ended, the voicemail notification is cancelled and
                // audioRoute is restored; errors from ending are dropped.
                IncomingCallAction.CANCEL_VOICE_MAIL_NOTIFICATION -> signalingCoreManager.endCall()
                    .subscribe(NotificationDismissAction(this, voiceMailId), SilentErrorConsumer)
            }
        }
    }

    override fun run() {
        engageBroadcastManager.registerReceiver(this, VinaAction.VINA_INCOMING_CALL.createIntentFilter())

        voiceCurrentCallList.callListObservable
            .subscribeOn(Schedulers.io())
            .filter(RemovedCallPredicate)
            .subscribe(Consumer<VoiceCallEvent> {
                // Null when the call has no called entity id, which falls through to the
                // session-plus-call-id key.
                val voiceMailId = it.call.calledEntityId?.startsWith("voicemail:")
                when (voiceMailId) {
                    true -> audioConnection.routeAudio(audioRoute)
                    else -> {}
                }

                val hash = when (voiceMailId) {
                    true -> it.call.calledEntityId!!.hashCode()
                    else -> combinedHash(it.call.sessionId, it.call.callId)
                }

                dismissNotification(hash)
            }, NoOpErrorConsumer)
    }

    /**
     * Joins the ids before hashing, so "ab"+"c" and "a"+"bc" share a key.
     */
    fun combinedHash(firstId: String, secondId: String) = (firstId + secondId).hashCode()

    /**
     * Does nothing if no call matches. Web outgoing calls are removed and then rejected, broadcast
     * calls are stopped rather than rejected, and all other calls are rejected and then removed.
     */
    fun declineCall(sessionId: String, callId: String) {
        voiceCurrentCallList.findCall(sessionId, callId)?.apply {
            when {
                type == CallType.WEB_OUTGOING_CALL -> {
                    voiceCurrentCallList.removeCallsBySession(sessionId, callId)
                    signalingCoreManager.rejectCall()

                }

                isBroadcast -> {
                    signalingCoreManager.stopCall()
                    voiceCurrentCallList.removeCallsBySession(sessionId, callId)
                }

                else -> {
                    signalingCoreManager.rejectCall()
                    voiceCurrentCallList.removeCallsBySession(sessionId, callId)
                }
            }
        }
    }

    /**
     * Emits once immediately and again every five seconds, posting the notification only while the
     * list holds an init call, an active Genie call or a pending call. The loop continues until
     * dismissNotification or a later showNotification for the same key disposes it.
     */
    fun showNotification(notification: Notification, key: Int) {
        val pendingNotification = pendingNotifications.get(key, null)
        if (pendingNotification != null) {
            pendingNotification.dispose()
        }

        val notificationDisposable =
            Observable.just(true).subscribeOn(Schedulers.io()).repeatWhen(ReceiverTimeoutFunction).filter {
                this.voiceCurrentCallList.getInitCall() != null || voiceCurrentCallList.hasActiveGenieCall() || voiceCurrentCallList.hasPendingCall()
            }.subscribe(Consumer {
                this.notificationManager.postNotification("IncomingCallNotification", key, notification, true)
            }, Consumer { e: Throwable ->
                this.log.error("NotificationActionHandler", "Error", e)
            })
        this.pendingNotifications.put(key, notificationDisposable)
    }

    /**
     * Ignored when no call matches; otherwise the call is applied to the voice controller, marked
     * ACTIVE, and the call screen opens.
     */
    fun activateCall(sessionId: String, callId: String) {
        voiceCurrentCallList.findCall(sessionId, callId)?.let { call ->
            voiceCallManager.applyCall(call)
            voiceCurrentCallList.updateCallState(call, CallState.ACTIVE)
            signalingNavigationService.showCallInProgress(true, true)
        }
    }

    /**
     * Disposing first keeps the loop from re-posting the notification after it is cancelled; an
     * unknown key only cancels any notification posted under it.
     */
    fun dismissNotification(key: Int) {
        val pendingNotification = pendingNotifications.get(key, null)
        if (pendingNotification != null) {
            pendingNotification.dispose()
        }
        pendingNotifications.remove(key)

        notificationManager.cancelNotification("IncomingCallNotification", key)
    }

    /** Delays each repeat of the notification check by five seconds. */
    object ReceiverTimeoutFunction : Function<Observable<Any>, ObservableSource<*>> {

        override fun apply(t: Observable<Any>): ObservableSource<*> = t.delay(5L, TimeUnit.SECONDS, Schedulers.computation())
    }

    object RemovedCallPredicate : Predicate<VoiceCallEvent> {

        override fun test(t: VoiceCallEvent): Boolean = t.type == VoiceCallEventType.REMOVE
    }

    /**
     * Discards call-list errors, though an error still ends the subscription made in run.
     */
    object NoOpErrorConsumer : Consumer<Throwable> {

        override fun accept(e: Throwable) {
        }
    }

}
