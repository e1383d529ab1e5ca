package app.call.incoming2

import io.reactivex.rxjava3.functions.Consumer

/**
 * Simple no-op consumer that does nothing when processing throwables.
 * Used to handle errors in observables without propagating them.
 */
object NoOpErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are swallowed, so a subscriber using this never terminates from onError handling.
     */
    override fun accept(throwable: Throwable) {
        // Intentionally empty
    }
}
