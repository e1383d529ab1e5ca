package xmpp.reconnect;

import org.jivesoftware.smack.SmackConfiguration;

/**
 * Stand-in for the Smack fork's configuration as its {@link PacketCollector} reads it: how many
 * packets a collector holds, Smack 3.2.1's setting.
 */
public final class Configuration {

    public static int packetCollectorSize = SmackConfiguration.getPacketCollectorSize();

    private Configuration() {
    }
}
