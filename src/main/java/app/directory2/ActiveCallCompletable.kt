/*
 * Before a new call starts, this holds the current calls and then waits on awaitGenieCompletion,
 * when any call is not both held and holder; otherwise it completes at once.
 */
package app.directory2

class ActiveCallCompletable(private val callManager: CallController) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Completable> {
    override fun get(): io.reactivex.rxjava3.core.Completable {
        return if (callManager.voiceCurrentCallList.calls.any {
                !it.held || !it.holder
            }) {
            callManager.signalingManager.holdCall().andThen(callManager.voiceCurrentCallList.awaitGenieCompletion())
        } else {
            io.reactivex.rxjava3.core.Completable.complete()
        }
    }
}
