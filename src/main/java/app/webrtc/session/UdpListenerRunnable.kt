/*
 * Runs the endpoint's blocking receive loop, then onFinished in a finally block, so onFinished
 * runs even when the loop throws.
 */
package app.webrtc.session

class UdpListenerRunnable(
    val endpoint: UdpEndpoint,
    val onFinished: () -> Unit
) : Runnable {
    override fun run() {
        try {
            UdpEndpoint.receiveLoop(endpoint)
        } finally {
            onFinished()
        }
    }
}
