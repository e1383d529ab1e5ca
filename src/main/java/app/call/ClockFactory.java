/*
 * Dagger factory with one shared instance in Holder; each get still returns a new ClockProvider.
 */
package app.call;

public final class ClockFactory implements dagger.internal.Factory {

    public static final class Holder {
        public static final ClockFactory INSTANCE = new ClockFactory();
    }

    @Override
    public Object get() {
        return new ClockProvider();
    }
}
