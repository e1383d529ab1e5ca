/*
 * Factory with no dependencies that returns a new, empty TokenInfo on every get(). InstanceHolder
 * shares one factory instance, created when the holder class is first accessed.
 */
package app.connection;

import dagger.internal.Factory;

public final class TokenInfoFactory implements Factory {
    @Override
    public Object get() {
        return new TokenInfo();
    }

    public static final class InstanceHolder {
        public static final TokenInfoFactory INSTANCE = new TokenInfoFactory();
    }
}
