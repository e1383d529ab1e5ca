/*
 * Dagger factory that builds a new ChatEvent queue on every get call; InstanceHolder keeps one
 * shared instance of the factory.
 */
package app.conversation;

public final class ChatEventFactory implements dagger.internal.Factory {
    @Override // dagger.internal.Factory
    public Object get() {
        return new ChatEvent();
    }

    public static final class InstanceHolder {
        public static final ChatEventFactory INSTANCE = new ChatEventFactory();
    }
}
