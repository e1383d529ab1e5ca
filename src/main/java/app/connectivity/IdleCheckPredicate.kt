package app.connectivity

import app.cellular.CallStateSource
import io.reactivex.rxjava3.functions.Function

class IdleCheckPredicate<T : Any, R>(private val viewModel: VoiceStatusService) :
    Function<T, R> {
    override fun apply(t: T): R {
        // True only when telephony is idle and no cellular call is listed; a VoIP call in progress
        // leaves it true, so a call can still be added or transferred.
        return (t as CallStateSource.CallState == CallStateSource.CallState.IDLE &&
                !viewModel.voiceCurrentCallList.hasCellularCall()) as R
    }
}
