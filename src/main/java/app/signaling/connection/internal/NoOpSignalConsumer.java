/*
 * Signal consumer that ignores every signal it receives; one shared INSTANCE is provided.
 */
package app.signaling.connection.internal;

import com.syvario.uc.core.signaling.signals.Signal;

public final class NoOpSignalConsumer implements io.reactivex.rxjava3.functions.Consumer<Signal> {
    public static final NoOpSignalConsumer INSTANCE = new NoOpSignalConsumer();

    @Override
    public final void accept(Signal signal) {
    }
}
