/*
 * Makes a new SpannableHelper on each get() call; the factory holds no state, so Holder shares one
 * instance.
 */
package app.di.factory;

import dagger.internal.Factory;

public final class SpannableHelperProvider implements Factory {

    @Override
    public Object get() {
        return new SpannableHelper();
    }

    public static final class Holder {
        public static final SpannableHelperProvider instance = new SpannableHelperProvider();
    }
}
