package app.chat.ui;

/**
 * Stateless factory; every get() call returns a new ChatResources.
 */
public final class ViewModelFactory2 implements dagger.internal.Factory {

    /** Holds the shared instance of this stateless factory. */
    public static final class InstanceHolder {
        /**
         * One shared instance is enough because the factory keeps no state.
         */
        public static final ViewModelFactory2 INSTANCE = new ViewModelFactory2();
    }

    @Override
    public Object get() {
        return new ChatResources();
    }
}
