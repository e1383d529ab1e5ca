package app.login;

import dagger.internal.Factory;

/**
 * A factory with no fields that returns a new XjwtProtocolOrder on each call.
 */
public final class ProviderFactory implements Factory<XjwtProtocolOrder> {
    // Shared instance of this stateless factory.
    public static final class Holder {
        /**
         * A single shared instance, created lazily when Holder is first loaded.
         */
        public static final ProviderFactory instance = new ProviderFactory();
    }

    @Override
    public XjwtProtocolOrder get() {
        return new XjwtProtocolOrder();
    }
}
