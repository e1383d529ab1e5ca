package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

/** Hands each event of a panic call to the panic receiver. */
class PanicBroadcastConsumer(private val receiver: PanicBroadcastReceiver) : Consumer<VoiceCallEvent> {
    override fun accept(event: VoiceCallEvent) {
        receiver.onPanicCallEvent(event)
    }
}
