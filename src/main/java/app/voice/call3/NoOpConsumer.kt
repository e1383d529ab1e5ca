package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

/** Takes the panic stream's values, which carry nothing to act on: its work is done in its steps. */
object NoOpConsumer : Consumer<Any> {
    override fun accept(value: Any) = Unit
}
