/*
 * Returns a new CallTimerFactory on each get(); the factory holds no state, so Holder lazily keeps
 * one shared instance.
 */
package app.call.inprogress;

import dagger.internal.Factory;

public final class CallTimerFactoryProvider implements Factory {

    @Override
    public Object get() {
        return new CallTimerFactory();
    }

    public static final class Holder {
        public static final CallTimerFactoryProvider instance = new CallTimerFactoryProvider();
    }
}
