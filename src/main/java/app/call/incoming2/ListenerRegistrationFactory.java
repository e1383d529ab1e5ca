/*
 * Returns the UdpConnection from its provider after passing it a new PacketLogger built around
 * that same connection, so the connection handed out already carries the logger.
 */
package app.call.incoming2;

import app.signaling.connection.internal.PacketLogger;
import app.signaling.connection.internal.UdpConnection;

public final class ListenerRegistrationFactory implements dagger.internal.Factory {
    public final Placeholder factoryHolder;
    public final javax.inject.Provider<UdpConnection> connectionProvider;

    public ListenerRegistrationFactory(Placeholder placeholder, javax.inject.Provider<UdpConnection> connectionProvider) {
        this.factoryHolder = placeholder;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        UdpConnection udpConnection = connectionProvider.get();
        PacketLogger packetLogger = new PacketLogger(udpConnection);
        // A new PacketLogger is created on each get() call and given the very connection it is
        // attached to.
        udpConnection.sendSignal(packetLogger);
        return udpConnection;
    }
}
