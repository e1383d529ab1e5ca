package app.callforwarding.ui;

import dagger.internal.Factory;

/**
 * Dagger factory that returns a new ForwardingModel on every get. The holder keeps a single shared
 * factory instance.
 */
public final class ForwardingModelProvider implements Factory<ForwardingModel> {

    public static final class SingletonHolder {
        public static final ForwardingModelProvider INSTANCE = new ForwardingModelProvider();
    }

    @Override // javax.inject.Provider
    public ForwardingModel get() {
        return new ForwardingModel();
    }
}
