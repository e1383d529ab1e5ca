package app.chat.ui;

/**
 * Stateless; each get() returns a new DraftStore.
 */
public final class SimpleFactory implements dagger.internal.Factory {

    /** Holds the shared instance of this stateless factory. */
    public static final class InstanceHolder {
        public static final SimpleFactory INSTANCE = new SimpleFactory();
    }

    @Override
    public Object get() {
        return new DraftStore();
    }
}
