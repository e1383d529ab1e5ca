package y1.c.b.i.b;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamManager;
import org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamSession;
import org.jivesoftware.smackx.bytestreams.ibb.packet.Close;
import org.jivesoftware.smackx.bytestreams.ibb.packet.Data;

/**
 * Stand-in for the Smack fork's in-band bytestream session (R8 name {@code y1.c.b.i.b.g}): a session
 * that Smack 3.2.1 opened ({@link InBandBytestreamSession}, which acknowledges the blocks and answers
 * the peer's close), closeable as the fork's is, with its streams as the fork's fields. Smack 3.2.1's
 * own input stream throws once the peer has closed (or waits out its read timeout) instead of
 * ending, so the input here reads the peer's blocks up to the peer's close.
 */
public class g implements Closeable {
    private final Connection connection;
    private final InBandBytestreamSession session;
    private final String sessionId;

    /** Fork: the session's input stream. */
    public final Input d;

    /** Fork: the session's output stream. */
    public final OutputStream e_3;

    /** Opens the session with {@code peer}, listening for its blocks before it can send any. */
    g(Connection connection, InBandBytestreamManager manager, String peer, String sessionId) throws XMPPException {
        this.connection = connection;
        this.sessionId = sessionId;
        this.d = new Input();
        try {
            this.session = manager.establishSession(peer, sessionId);
        } catch (XMPPException failed) {
            connection.removePacketListener(d);
            throw failed;
        }
        this.e_3 = session.getOutputStream();
    }

    /** Stops reading the peer's blocks and closes the session as Smack does. */
    @Override
    public void close() throws IOException {
        connection.removePacketListener(d);
        session.close();
    }

    /**
     * Fork: the data of the peer's blocks of this session, in order, ending at the peer's close;
     * {@code i} is the read timeout in milliseconds (0: none).
     */
    public final class Input extends InputStream implements PacketListener {
        private final BlockingQueue<byte[]> blocks = new LinkedBlockingQueue<>();
        private final byte[] end = new byte[0];
        private byte[] block = new byte[0];
        private int position;
        private boolean ended;
        public int i;

        Input() {
            connection.addPacketListener(this, new PacketTypeFilter(IQ.class));
        }

        @Override
        public void processPacket(Packet packet) {
            if (packet instanceof Data && ((Data) packet).getDataPacketExtension().getSessionID().equals(sessionId)) {
                blocks.add(((Data) packet).getDataPacketExtension().getDecodedData());
            } else if (packet instanceof Close && ((Close) packet).getSessionID().equals(sessionId)) {
                blocks.add(end);
            }
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            while (position == block.length) {
                if (ended) {
                    return -1;
                }
                try {
                    byte[] next = i == 0 ? blocks.take() : blocks.poll(i, TimeUnit.MILLISECONDS);
                    if (next == null) {
                        throw new SocketTimeoutException();
                    }
                    ended = next == end;
                    block = next;
                    position = 0;
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new IOException(interrupted);
                }
            }
            int count = Math.min(length, block.length - position);
            System.arraycopy(block, position, buffer, offset, count);
            position += count;
            return count;
        }
    }
}
