/*
 * Runs the dialpad. It keeps the dialed extension, places a call or a transfer, sends DTMF tones
 * during an active call, and enables the call button from a live mix of voice status and
 * conversation state. setArguments must come first: until it runs, placeCall and appendDigit do
 * nothing, and no subscriptions exist. Each setArguments call clears the old subscriptions and
 * builds new ones, and pause clears them again. The extension changes only through
 * onDialedNumberChanged; the other methods just push text to the view.
 */
package app.dialpad

import androidx.annotation.VisibleForTesting
import app.alerts.Conversation
import app.call.incoming2.SignalDispatcher
import app.call.incoming2.SignalingCoreManager
import app.chat.info.ChatNavigator
import app.connectivity.VoiceStatusService
import app.conversation.ConversationRepository
import app.directory2.CallController
import app.log.Logger2
import app.ui.Analytics
import app.voice.call3.VoiceStatus
import com.syvario.uc.core.signaling.signals.dtmf.DtmfCode
import com.syvario.uc.core.signaling.signals.dtmf.DtmfSignal
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DialpadPresenter2 constructor(
    private val view: DialpadView,
    private val callOnContactClickListener: CallController,
    private val signalingManager: SignalingCoreManager,
    private val signalingProcessor:SignalDispatcher,
    private val voiceStatusService: VoiceStatusService,
    private val log: Logger2,
    private val analytics: Analytics,
    private val conversationRepository: ConversationRepository,
    private val navigationService: ChatNavigator):
    DialpadPresenter {
    /**
     * Uses clear() instead of dispose(), so the container can still be used after pause or a
     * second setArguments.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until setArguments runs; placeCall and appendDigit do nothing while it is null.
     */
    private var dialpadArguments: DialpadFragmentArguments? = null
    /**
     * Holds the last number the view reported. appendDigit and deleteDigit build the displayed
     * text from it.
     */
    private var extension = ""

    override fun pause() {
        disposables.clear()
    }

    override fun placeCall() {
        // A blank entry such as "  " returns before any analytics event or call.
        if (extension.isBlank() || dialpadArguments == null) return
        dialpadArguments?.run {
            if (isCallTransfer) {
                analytics.logEvent("OpenCallTransferModal")
                // The extension is passed as both arguments to transferCall.
                callOnContactClickListener.transferCall(extension, extension)
            } else {
                analytics.logEvent("Call")
                callOnContactClickListener.callVaNumber(extension)
            }
            // Navigates back after both the transfer and the plain call.
            navigationService.navigateBack()
        }
    }

    override fun deleteDigit() {
        if (extension.isBlank()) return
        // For "123" the view is told to show "12". The extension itself is only updated when
        // onDialedNumberChanged reports back.
        this.view.setDialedNumber(extension.dropLast(1))
    }

    override fun endCall() {
        analytics.logEvent("EndCall")
        signalingManager.endCall()
    }

    @VisibleForTesting
    override fun hasActiveCall(): Boolean {
        // A call counts as active only when both sessionId and callId are non-empty; with no
        // arguments the result is false.
        return dialpadArguments?.let { it.sessionId.isNotEmpty() && it.callId.isNotEmpty() } ?: false
    }

    override fun onDialedNumberChanged(number: String) {
        this.extension = number
    }

    override fun setArguments(dialpadFragmentArguments: DialpadFragmentArguments) {
        dialpadArguments = dialpadFragmentArguments

        // Clearing first keeps subscriptions from earlier arguments from piling up.
        disposables.clear()

        //Set initial value
        dialpadFragmentArguments.directNumber?.let {
            // Keeps only digits and the characters #, ^ and +. For example, "(555) 123-4" becomes
            // "5551234".
            view.setDialedNumber(it.filter { char -> "#^+0123456789".contains(char) })
        }

        // Listens for signals only during an active call. Any signal that passes SignalTypeFilter
        // closes the dialpad.
        if (hasActiveCall()) {
            disposables.add(signalingProcessor.observeSignals()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(SignalTypeFilter)
                    .subscribe({
                        view.finish()
                    }, { error ->
                        log.error("DialpadFragmentPresenter", error.message, error)
                    }))
        }

        val voiceInitialized = voiceStatusService.getStatusObservable()
        // A missing or empty conversationId becomes a single empty wrapper. This way combineLatest
        // can still emit once a voice status arrives.
        val conversationChanged = (dialpadFragmentArguments.conversationId?.takeIf { it.isNotEmpty() }?.let {
            conversationRepository.observeConversationChanges(it)
                    .map(DialpadStateMapper)
        } ?: Flowable.just(b.f.a.e.empty<Conversation?>()))
                .toObservable()

        // combineLatest waits until both sources have emitted, then recomputes on every later
        // change from either one.
        val canCall = Observable.combineLatest(
                //Make sure voice is initialized
                voiceInitialized,
                //Make sure that conversation is not empty
                conversationChanged,
                //Apply business rule for enabling call button
                CallStateCombiner<VoiceStatus, b.f.a.e<Conversation?>, Boolean>())

        disposables.add(canCall
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setCallButtonEnabled(it)
                }, {
                    // After an error the subscription ends, so the button keeps its last enabled
                    // state.
                    log.error("DialpadFragmentPresenter", "Error while observing voice status.")
                }))
    }

    override fun appendDigit(dialedDigit: String) {
        dialpadArguments?.run {
            if (hasActiveCall()) {
                // A lookup that returns null means no DTMF signal is sent, but the digit is still
                // added to the display below.
                DtmfCode[dialedDigit]?.let {
                    signalingManager.log.debug("SignalingCoreManager", "Sending DTMF Signal")
                    signalingManager.signalingConnection.send(DtmfSignal(it, sessionId, callId))
                }
            }
            // With extension "12" and digit "3", the view is set to "123".
            view.setDialedNumber("$extension${dialedDigit}")
        }
    }

}
