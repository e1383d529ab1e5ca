package app.callforwarding.ui;

import dagger.internal.Factory;

/**
 * Dagger factory that returns a new CallForwardingActionManager on every get. The nested holder
 * keeps one shared factory instance, created when the holder is first accessed.
 */
public final class CallForwardingActionManagerProvider implements Factory<CallForwardingActionManager> {
    public static final class SingletonHolder {
        public static final CallForwardingActionManagerProvider INSTANCE = new CallForwardingActionManagerProvider();
    }

    @Override // javax.inject.Provider
    public CallForwardingActionManager get() {
        return new CallForwardingActionManager();
    }
}
