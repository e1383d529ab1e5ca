/*
 * Supplies a new VoiceStatusBase on each get(). It needs no dependencies, so one shared factory
 * instance is enough.
 */
package app.connectivity;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {

    public static final class SingletonHolder {

        /**
         * Set once by the static initializer when the holder class is first loaded.
         */
        public static final SingletonFactory INSTANCE;

        static {
            INSTANCE = new SingletonFactory();
        }
    }

    @Override
    public Object get() {
        return new VoiceStatusBase();
    }
}
