package app.webrtc.session

internal object NoOpRunnable2 : q1.a.h.e.a {
    override fun run() {}
}
