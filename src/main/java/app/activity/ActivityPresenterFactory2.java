/*
 * Returns a new AuthStateStream from every get(). Holder keeps one shared factory, created when
 * Holder is first accessed.
 */
package app.activity;

import dagger.internal.Factory;

public final class ActivityPresenterFactory2 implements Factory {

    public static final class Holder {
        public static final ActivityPresenterFactory2 instance = new ActivityPresenterFactory2();
    }

    @Override
    public Object get() {
        return new AuthStateStream();
    }
    
}
