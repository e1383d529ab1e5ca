/*
 * Returns a new Patterns on each get(). Holder keeps one shared factory, created on first access
 * to Holder.
 */
package app.validation;

import dagger.internal.Factory;

public final class PatternsFactory implements Factory {

    public static final class Holder {
        public static final PatternsFactory instance = new PatternsFactory();
    }

    @Override
    public Object get() {
        return new Patterns();
    }

}
