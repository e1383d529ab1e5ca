package app.callforwarding.ui;

import dagger.internal.Factory;

/**
 * Dagger factory that returns a new ForwardingRules on every get. The holder keeps a single shared
 * factory instance.
 */
public final class ForwardingRulesProvider implements Factory<ForwardingRules> {

    public static final class SingletonHolder {
        public static final ForwardingRulesProvider INSTANCE = new ForwardingRulesProvider();
    }

    @Override // javax.inject.Provider
    public ForwardingRules get() {
        return new ForwardingRules();
    }
}
