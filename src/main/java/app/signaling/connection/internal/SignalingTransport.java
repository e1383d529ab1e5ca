/*
 * Defines the contract for a signaling connection: connect to an address and port and report
 * success as a boolean, send raw bytes, close, and receive errors through onError.
 */
package app.signaling.connection.internal;

import app.signaling.connection.RawDataListener;
import app.signaling.connection.SignalingListener;

import java.net.InetAddress;

public interface SignalingTransport {
    boolean connect(InetAddress inetAddress, int port);

    void sendBytes(byte[] data);

    void sendHeader(SignalingListener signalingListener);

    void sendSignal(RawDataListener listener);

    void close();

    void onError(Throwable error);
}
