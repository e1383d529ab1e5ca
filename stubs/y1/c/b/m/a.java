package y1.c.b.m;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.IQTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;

/**
 * Stand-in for the Smack fork's PingManager (R8 name {@code y1.c.b.m.a}; XEP-0199, Smack 4's
 * PingManager backported, Smack 3.2.1 has none). Loading the class makes every connection created
 * afterwards answer the server's pings, so the server keeps the session.
 */
public final class a {

    static {
        Connection.addConnectionCreationListener(connection -> connection.addPacketListener(
                ping -> connection.sendPacket(IQ.createResultIQ((IQ) ping)),
                new AndFilter(new PacketTypeFilter(y1.c.a.y0.b.a.Ping.class), new IQTypeFilter(IQ.Type.GET))));
    }

    private a() {
    }
}
