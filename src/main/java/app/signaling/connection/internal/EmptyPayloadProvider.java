/*
 * Factory that returns a new EmptyPayload on each get(). SingletonHolder keeps one shared factory,
 * created when that nested class is first used.
 */
package app.signaling.connection.internal;

public final class EmptyPayloadProvider implements dagger.internal.Factory {
    @Override
    public Object get() {
        EmptyPayload payload = new EmptyPayload();
        return payload;
    }

    public static final class SingletonHolder {
        public static final EmptyPayloadProvider INSTANCE = new EmptyPayloadProvider();
    }
}
