/*
 * Wraps SignalSender.disconnect as a no-argument Kotlin function that can be passed wherever one
 * is expected.
 */
package app.signaling.connection

import app.signaling.connection.internal.SignalSender

class DisconnectFunction(
    private val receiver: SignalSender
) : () -> Unit {
    override fun invoke() {
        receiver.disconnect()
    }
}
