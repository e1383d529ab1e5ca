/*
 * Consumer that ignores every value it receives, shared through one static instance.
 */
package app.rx.operators.empty;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmptyConsumer implements Consumer {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
