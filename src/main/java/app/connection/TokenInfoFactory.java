package app.connection;

/**
 * Every get() returns a new, empty TokenInfo, so callers never share one instance.
 */
public final class TokenInfoFactory implements n1.a.c {
    @Override
    public Object get() {
        return new TokenInfo();
    }

    public static final class InstanceHolder {
        public static final TokenInfoFactory INSTANCE = new TokenInfoFactory();
    }
}
