/*
 * Hands each listener it receives to that listener's onDisconnected method.
 */
package app.signaling.connection


object CallbackInvoker : b.f.a.a<SignalingListener> {
    override fun accept(callback: SignalingListener) = callback.onDisconnected()
}
