package app.callforwarding.ui

import app.callforwarding.CallForwardingSetting
import b.f.a.e
import io.reactivex.rxjava3.functions.Function

/**
 * Wraps the alternative number of the given [CallForwardingSetting] in an [e]
 */
object SettingNumberMapper : Function<CallForwardingSetting, e<String>> {
    override fun apply(source: CallForwardingSetting): e<String> {
        // A setting without an alternative number yields an empty optional rather than null.
        return e.e(source.altNumber)
    }
}
