package app.login;

import dagger.internal.Factory;

/**
 * A factory with no fields that returns a new MessageHandler on each call.
 */
public final class ProviderFactory implements Factory<MessageHandler> {
    // Shared instance of this stateless factory.
    public static final class Holder {
        /**
         * A single shared instance, created lazily when Holder is first loaded.
         */
        public static final ProviderFactory instance = new ProviderFactory();
    }

    @Override
    public MessageHandler get() {
        return new MessageHandler();
    }
}
