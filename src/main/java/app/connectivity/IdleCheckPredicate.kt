package app.connectivity

import app.cellular.CallStateSource
import io.reactivex.rxjava3.functions.Function

class IdleCheckPredicate<T : Any, R>(private val viewModel: VoiceStatusService) :
    Function<T, R> {
    override fun apply(t: T): R {
        // True only when telephony is idle and the voice call list is empty, so any tracked call
        // keeps this false.
        return (t as CallStateSource.CallState == CallStateSource.CallState.IDLE &&
                !viewModel.voiceCurrentCallList.hasCalls()) as R
    }
}
