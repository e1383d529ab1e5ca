package app.connection;

import kotlin.jvm.functions.Function0;

/**
 * The value of a flag that is not given: false.
 */
public final class FalseDefault implements Function0<Boolean> {
    public static final FalseDefault INSTANCE = new FalseDefault();

    @Override
    public Boolean invoke() {
        return Boolean.FALSE;
    }
}
