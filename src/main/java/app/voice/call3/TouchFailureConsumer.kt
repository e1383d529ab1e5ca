package app.voice.call3

import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalEvent
import io.reactivex.rxjava3.functions.Consumer

/** Hands the gateway's touch failures to the panic receiver while a panic broadcast starts. */
class TouchFailureConsumer(private val receiver: PanicBroadcastReceiver) : Consumer<TouchFailureSignalEvent> {
    override fun accept(event: TouchFailureSignalEvent) {
        receiver.onTouchFailure(event)
    }
}
