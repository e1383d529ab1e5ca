/*
 * Callback contract that receives raw byte arrays instead of parsed signals.
 */
package app.signaling.connection;

public interface RawDataListener {

    public void onData(byte[] data);
}
