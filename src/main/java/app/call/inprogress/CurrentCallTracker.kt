/*
 * Picks the call that the in-progress screen times and turns call list updates into a per-second
 * timer text stream. activeCall chooses a session and resolveCall maps it to one call.
 * observeCallTimer repeats that choice on subscription and after each ACTIVE update, adds ticks to
 * the elapsed time read at that moment, and formats the sum. Emissions arrive on io scheduler
 * threads.
 */
package app.call.inprogress

import app.util.orElseGet
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import app.voice.call3.VoiceSession
import app.voice.call3.VoiceSessionTracker
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class CurrentCallTracker(val voiceCurrentCallList: VoiceCurrentCallList,
        val voiceSessionProcessor: VoiceSessionTracker,
                         val callTimerFactory: CallTimerFactory
) {

    /**
     * The first incoming session is resolved first. Only if that gives no call, and there is
     * exactly one session and at least one held session, is the first held session resolved
     * instead; otherwise the result is null.
     */
    val activeCall: VoiceCall?
        get() {
            var activeCall: VoiceCall? = null
            val activeSession = voiceSessionProcessor.getIncomingSessions().firstOrNull()
            if (activeSession != null) {
                activeCall = resolveCall(activeSession)
            }
            val activeCallOpt = orElseGet(activeCall) {
                val heldSessions: List<VoiceSession?> = voiceSessionProcessor.getHeldSessions()
                if (voiceSessionProcessor.sessions.size == 1 && !heldSessions.isEmpty()) {
                    val heldSession = heldSessions.firstOrNull()
                    if (heldSession != null) {
                        return@orElseGet resolveCall(heldSession)
                    }
                }
                null
            }
            return activeCallOpt
        }

    /**
     * Conference sessions prefer the tracker's activeCall. If that is null, or the session is not
     * a conference, the first call in callList is used, and an empty list gives null.
     */
    fun resolveCall(session: VoiceSession): VoiceCall? {
        var call: VoiceCall? = null
        if (session.isConferenceCall) {
            call = voiceSessionProcessor.activeCall
        }
        if (call == null) {
            val iterator = session.callList.iterator()
            if (iterator.hasNext()) {
                call = iterator.next()
            }
        }
        return call
    }

    /**
     * startWith makes the first timer build happen on subscription. switchMap cancels the previous
     * timer whenever a new trigger arrives, so only one timer ticks at a time.
     */
    fun observeCallTimer(): Flowable<String> {
        return voiceCurrentCallList.callListObservable
                .toFlowable(BackpressureStrategy.LATEST)
                .filter(ActiveUpdatePredicate)
                .map(TrueMapper).startWith(Flowable.just(true))
                .switchMap(Function<Any, Flowable<String>> {
                    // Looked up again on every trigger, so the timer follows whichever call is
                    // current after the update.
                    val voiceCall = activeCall
                    val timerFlowable: Flowable<String>? = if (voiceCall != null) {
                        val callTimer = CallTimer(voiceCall)
                        // A call without a start time shows no timer
                        if (callTimer.call.startTime == Date(0L)) {
                            Flowable.empty()
                        } else {
                            // Elapsed time is read once per build: for example, 59000 at build
                            // time plus the first tick's 1000 gives 60000, shown as "01:00".
                            val elapsed = Flowable.fromCallable(ElapsedTimeCallable<Long>(callTimer))
                            // interval emits its first 0 after one second, and combineLatest waits
                            // for both sources, so text first appears one second after each build.
                            val ticks = Flowable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                    .map(SecondsToMillisMapper<Long, Long>(callTimer))
                            Flowable.combineLatest(elapsed, ticks, LongSumFunction<Any, Long, Long>())
                                    .map(TimerFormatMapper<Long, String>(callTimer))
                                    .subscribeOn(Schedulers.io())
                        }
                    } else {
                        null
                    }
                    // Without an active call, the null is paired with EmptyStringSupplier, whose
                    // Flowable emits a single empty string.
                    orElseGet(timerFlowable, EmptyStringSupplier)
                }).subscribeOn(Schedulers.io())
    }
}
