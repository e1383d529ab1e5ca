package app.signaling.header;

/**
 * Holds one int, initially zero.
 */
public class DynamicHeader {
    public int value = 0;
}
