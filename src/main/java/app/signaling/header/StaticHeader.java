/*
 * Holds a fixed 24-byte signal header of six ints, which toArray writes big-endian and parse reads
 * back from an offset. A sequence of 0 marks a signal as untracked for the senders and
 * dispatchers.
 */
package app.signaling.header;

import app.util2.ViewUtils;
import app.log.Logger2;

import java.nio.ByteBuffer;

public class StaticHeader {
    public int version = 1447252545;
    public int type = 2;
    public int sequence = 0;
    public int flags = 0;
    public int ackNumber = 0;
    public int trackingNumber = 0;

    /** The six fields as 24 big-endian bytes, in the order parse() reads them. */
    public byte[] toArray() {
        return ByteBuffer.allocate(24).putInt(version).putInt(type).putInt(sequence).putInt(flags)
                .putInt(ackNumber).putInt(trackingNumber).array();
    }

    public void parse(byte[] data, int offset) {
        // Too little data leaves every field unchanged and logs nothing; for example, a 30-byte
        // array with offset 8 needs 32 bytes and is skipped.
        if (data.length >= offset + 24) {
            int[] readIntArray = ViewUtils.bytesToIntArray(data, offset, offset + 24);
            if (readIntArray.length >= 4) {
                this.version = readIntArray[0];
                this.type = readIntArray[1];
                this.sequence = readIntArray[2];
                this.flags = readIntArray[3];
                this.ackNumber = readIntArray[4];
                this.trackingNumber = readIntArray[5];
                return;
            }
            Logger2.getInstance().error("StaticHeader", "Error in Reading Static Header");
        }
    }
}
