package app.webrtc.session

/**
 * It is a shared singleton for places that need an action that does nothing.
 */
object NoOpRunnable : q1.a.h.e.a {
    override fun run() {
        // Do nothing.
    }
}
