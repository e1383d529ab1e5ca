/*
 * Rx function that ignores the interval tick and returns the avatar manager's current local
 * contact; ConnectTask maps each one-second tick through it.
 */
package app.connection;

public final class TickMapper implements io.reactivex.rxjava3.functions.Function {
    public final ConnectionService owner;

    @Override
    public final Object apply(Object object) {
        ConnectionService owner = this.owner;
        return owner.avatarManager.getLocalContact();
    }

    public TickMapper(ConnectionService owner) {
        this.owner = owner;
    }
}
