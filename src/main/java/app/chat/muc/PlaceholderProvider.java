/*
 * Dagger factory that returns a new AlertPlaceholder on every get(); one shared factory lives in
 * SingletonHolder.INSTANCE.
 */
package app.chat.muc;

public final class PlaceholderProvider implements dagger.internal.Factory {
    public static final class SingletonHolder {
        public static final PlaceholderProvider INSTANCE = new PlaceholderProvider();
    }

    @Override
    public Object get() {
        return new AlertPlaceholder();
    }
}
