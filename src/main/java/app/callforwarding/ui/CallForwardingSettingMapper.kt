/*
 * Adapts an optional-like e wrapper of a CallForwardingSetting into the setting itself, so RxJava
 * streams can map with it.
 */
package app.callforwarding.ui

import app.callforwarding.CallForwardingSetting
import b.f.a.e
import io.reactivex.rxjava3.functions.Function

/**
 * Obtains the [CallForwardingSetting] from the given [e]
 */
object CallForwardingSettingMapper: Function<e<CallForwardingSetting?>, CallForwardingSetting?> {

    /**
     * Returns whatever optional.b() yields, which may be null.
     */
    override fun apply(optional: e<CallForwardingSetting?>): CallForwardingSetting? {
        return optional.b()
    }
}
