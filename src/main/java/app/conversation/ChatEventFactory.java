package app.conversation;

/**
 * Stateless factory that creates a new ChatEvent on each call; a single shared INSTANCE is used.
 */
public final class ChatEventFactory implements n1.a.c {
    @Override // n1.a.c
    public Object get() {
        return new ChatEvent();
    }

    public static final class InstanceHolder {
        public static final ChatEventFactory INSTANCE = new ChatEventFactory();
    }
}
