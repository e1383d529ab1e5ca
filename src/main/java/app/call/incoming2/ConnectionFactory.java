/*
 * Returns the ByteSignalingConnection from its provider after wiring two helpers onto that same
 * object. A DatagramSignalDecoder is passed to its UDP connection, and a ReceivedSignalLogger is
 * added to its listener set.
 */
package app.call.incoming2;

import app.signaling.connection.internal.ByteSignalingConnection;
import app.signaling.connection.internal.DatagramSignalDecoder;
import app.signaling.connection.internal.ReceivedSignalLogger;
import app.util.ListenerSet;

public final class ConnectionFactory implements dagger.internal.Factory {
    public final Placeholder factoryHolder;
    public final javax.inject.Provider<ByteSignalingConnection> connectionProvider;

    public ConnectionFactory(Placeholder placeholder, javax.inject.Provider<ByteSignalingConnection> connectionProvider) {
        this.factoryHolder = placeholder;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        // The instance configured below is the one returned, so the decoder and logger travel with
        // it to the caller.
        ByteSignalingConnection byteConnection = connectionProvider.get();
        // Attach the decoder and the logger to the connection before handing it out
        byteConnection.getUdpConnection().sendSignal(new DatagramSignalDecoder(byteConnection));
        ListenerSet listenerSet = byteConnection.getListeners();
        ReceivedSignalLogger signalLogger = new ReceivedSignalLogger(byteConnection);
        // Adds straight to the set's public listeners field rather than through a method on
        // ListenerSet.
        listenerSet.listeners.add(signalLogger);
        return byteConnection;
    }
}
