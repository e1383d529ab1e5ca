package app.receipt;

import q1.a.h.e.f;

/**
 * Deliberately does nothing with each emitted map.
 */
public final class NoopMapConsumer implements f {

    public static final NoopMapConsumer INSTANCE = new NoopMapConsumer();

    @Override
    public final void accept(Object m) {
    }
}
