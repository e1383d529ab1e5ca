package app.signaling.header;

import java.nio.ByteBuffer;

/**
 * Holds one int, initially zero: the CRC32 trailer of a signal, four bytes on the wire.
 */
public class DynamicHeader {
    public final int overallLength = 4;
    public int value = 0;

    /** The value as four big-endian bytes. */
    public byte[] toArray() {
        return ByteBuffer.allocate(overallLength).putInt(value).array();
    }
}
