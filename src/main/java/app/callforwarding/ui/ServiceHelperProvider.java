package app.callforwarding.ui;

import dagger.internal.Factory;

/**
 * Dagger factory that returns a new ServiceHelper on every get. The holder keeps one shared
 * factory instance.
 */
public final class ServiceHelperProvider implements Factory<ServiceHelper> {

    public static final class SingletonHolder {
        public static final ServiceHelperProvider INSTANCE = new ServiceHelperProvider();
    }

    @Override // javax.inject.Provider
    public ServiceHelper get() {
        return new ServiceHelper();
    }
}
