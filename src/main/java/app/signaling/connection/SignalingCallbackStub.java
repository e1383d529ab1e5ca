package app.signaling.connection;

/**
 * Adapter for SignalingListener: subclasses override only the events they act on; the others
 * are ignored.
 */
public abstract class SignalingCallbackStub implements SignalingListener {
    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onError(Throwable error) {
    }
}
