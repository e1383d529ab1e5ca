package app.directory2

class ActiveCallCompletable(private val callManager: CallController) : q1.a.h.e.q<q1.a.h.b.b_2> {
    override fun get(): q1.a.h.b.b_2 {
        // Any call that is not both held and holder counts as active and must be waited on.
        return if (callManager.voiceCurrentCallList.calls().any {
                !it.held || !it.holder
            }) {
            // Otherwise completes immediately with nothing to wait for.
            callManager.signalingManager.voiceCallManager.d(callManager.voiceCurrentCallList.awaitGenieCompletion())
        } else {
            q1.a.h.f.e.a.g.b
        }
    }
}
