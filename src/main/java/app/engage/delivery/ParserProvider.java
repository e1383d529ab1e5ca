/*
 * Dagger factory returning a new MessageHandlers per get(); Holder lazily creates one shared
 * factory instance.
 */
package app.engage.delivery;

import dagger.internal.Factory;

public final class ParserProvider implements Factory {

    @Override
    public Object get() {
        return new MessageHandlers();
    }

    public static final class Holder {
        public static final ParserProvider INSTANCE = new ParserProvider();
    }
}
