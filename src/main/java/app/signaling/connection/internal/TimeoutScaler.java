package app.signaling.connection.internal;

/**
 * Turns an attempt number into a wait time in milliseconds.
 */
public final class TimeoutScaler implements io.reactivex.rxjava3.functions.Function {
    public static final TimeoutScaler INSTANCE = new TimeoutScaler();

    /**
     * Attempt 1 gives 800 ms and attempt 9 gives 7200 ms.
     */
    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Integer) obj).intValue() * 800);
    }
}
