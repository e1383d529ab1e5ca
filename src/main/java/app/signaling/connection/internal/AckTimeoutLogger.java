/*
 * Logs a warning with the milliseconds just waited without an ack. AckPipelineMapper calls it
 * after each delay, for example "Waited 1600ms" on the second retry.
 */
package app.signaling.connection.internal;

public final class AckTimeoutLogger implements io.reactivex.rxjava3.functions.Consumer<Integer> {
    @Override
    public final void accept(Integer num) {
        SignalSender2 connection = this.connection;
        connection.logger.warn("AckSignalingConnection", "Waited " + num + "ms and didn't receive ack. Trying again");
    }

    public final SignalSender2 connection;
    public AckTimeoutLogger(SignalSender2 connection) {
        this.connection = connection;
    }
}
