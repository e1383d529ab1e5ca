/*
 * Consumer whose accept does nothing, for callers that need a callback but no action.
 */
package app.receipt;

import io.reactivex.rxjava3.functions.Consumer;
public final class NoopMapConsumer implements Consumer {

    public static final NoopMapConsumer INSTANCE = new NoopMapConsumer();

    @Override
    public final void accept(Object m) {
    }
}
