/*
 * RxJava Action whose run does nothing, for callers needing a no-op.
 */
package app.webrtc.session

internal object NoOpRunnable2 : io.reactivex.rxjava3.functions.Action {
    override fun run() {}
}
