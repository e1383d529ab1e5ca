/*
 * RxJava Action singleton whose run method does nothing at all.
 */
package app.webrtc.session

object NoOpRunnable : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        // Do nothing.
    }
}
