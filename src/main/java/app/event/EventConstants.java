package app.event;

/**
 * DEFAULT_FLAG is 0, assigned in a static block, so it is not a compile-time constant.
 */
public final class EventConstants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
