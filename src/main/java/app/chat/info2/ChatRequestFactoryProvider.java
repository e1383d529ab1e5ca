/*
 * Supplies a new, stateless ChatRequestFactory on each get(). The nested holder keeps one shared
 * provider instance, created when the holder is first accessed.
 */
package app.chat.info2;

import dagger.internal.Factory;

public final class ChatRequestFactoryProvider implements Factory {

    public static final class ChatRequestFactoryHolder {
        public static final ChatRequestFactoryProvider instance = new ChatRequestFactoryProvider();
    }

    @Override
    public Object get() {
        return new ChatRequestFactory();
    }
}
