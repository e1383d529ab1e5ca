/*
 * Returns a new ViewState from every get(). Holder keeps one shared factory, created on first
 * access.
 */
package app.selsatro;

import dagger.internal.Factory;

public final class ViewStateFactory implements Factory {

    public static final class Holder {
        public static final ViewStateFactory instance = new ViewStateFactory();
    }

    @Override
    public Object get() {
        return new ViewState();
    }

}
