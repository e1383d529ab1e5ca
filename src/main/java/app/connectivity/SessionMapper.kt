package app.connectivity

import io.reactivex.rxjava3.functions.Function

class SessionMapper<T : Any, R>(private val viewModel: VoiceStatusService) : Function<T, R> {
    override fun apply(t: T): R {
        // Ignores the emitted value and returns whether a genie call is listed at the moment of emission.
        return viewModel.voiceCurrentCallList.hasGenieCall() as R
    }
}
