package y1.c.b.i.b;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamManager;

/**
 * Stand-in for the Smack fork's in-band bytestream manager (R8 name {@code y1.c.b.i.b.e}): Smack
 * 3.2.1's {@link InBandBytestreamManager} of a connection, with the fork's block size field and its
 * three-argument session opening, which gives the fork's closeable session ({@link g}).
 */
public final class e {
    private final Connection connection;
    private final InBandBytestreamManager manager;

    /** Fork: the block size of the sessions it opens (Smack's defaultBlockSize). */
    public int h;

    private e(Connection connection) {
        this.connection = connection;
        this.manager = InBandBytestreamManager.getByteStreamManager(connection);
        this.h = manager.getDefaultBlockSize();
    }

    /** The manager of the connection's in-band bytestreams (Smack's getByteStreamManager). */
    public static e b(Connection connection) {
        return new e(connection);
    }

    /**
     * Fork: opens a session with {@code peer} under {@code sessionId}, as Smack's establishSession
     * does. The third argument (true from the media downloads, false from the uploads) needs nothing
     * here: the session carries data both ways.
     */
    public g a(String peer, String sessionId, boolean flag) throws XMPPException {
        manager.setDefaultBlockSize(h);
        return new g(connection, manager, peer, sessionId);
    }
}
