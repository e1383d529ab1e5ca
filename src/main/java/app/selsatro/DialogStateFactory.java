/*
 * Returns a new DialogState from every get(). Holder keeps one shared factory, created on first
 * access to Holder.
 */
package app.selsatro;

import dagger.internal.Factory;

public final class DialogStateFactory implements Factory {

    public static final class Holder {
        public static final DialogStateFactory instance = new DialogStateFactory();
    }

    @Override
    public Object get() {
        return new DialogState();
    }

}
