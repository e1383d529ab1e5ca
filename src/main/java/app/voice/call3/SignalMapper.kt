package app.voice.call3

import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Maps each signalling connection state to the panic receiver's step for it (placing the call). */
class SignalMapper(private val receiver: PanicBroadcastReceiver) : Function<ConnectionState, ObservableSource<Long>> {
    override fun apply(state: ConnectionState): ObservableSource<Long> = receiver.onConnectionState(state)
}
