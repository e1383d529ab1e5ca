package xmpp.reconnect;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Smack fork's TCP connection as its {@link PacketWriter} uses it: the
 * connection's number, its service name, the stream's reader and writer, whether it is
 * disconnecting, and the end of the stream on a write error.
 */
public class TcpConnection extends Connection {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    public final int connectionNumber = COUNTER.getAndIncrement();

    public final Config config;

    public Reader reader;

    public Writer writer;

    public volatile boolean disconnecting;

    public TcpConnection(String serviceName, Reader reader, Writer writer) {
        this.config = new Config(serviceName);
        this.reader = reader;
        this.writer = writer;
    }

    /** A write error ends the stream: its writer and reader are closed. */
    public void notifyConnectionError(Exception error) {
        disconnecting = true;
        closeQuietly(writer);
        closeQuietly(reader);
    }

    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // the stream is already broken
        }
    }

    /** The fork's connection configuration: the service the stream opens to. */
    public static final class Config {
        public final String serviceName;

        public Config(String serviceName) {
            this.serviceName = serviceName;
        }
    }
}
