package app.signaling.connection

import app.common.ListenerConsumer

object CallbackInvoker : ListenerConsumer<SignalingListener> {
    /**
     * Calls only onDisconnected on each listener it is given.
     */
    override fun accept(callback: SignalingListener) = callback.onDisconnected()
}
