package app.voice.call3

import io.reactivex.rxjava3.functions.Predicate

/** Passes the call list's events of panic calls, which the panic receiver follows. */
object CallListFilter : Predicate<VoiceCallEvent> {
    override fun test(event: VoiceCallEvent): Boolean = event.call.isPanic
}
