package app.callforwarding.ui

import app.callforwarding.CallForwardingSetting
import b.f.a.e
import q1.a.h.e.p

/**
 * A filter for [e]-- detects if it is active (`T` is present)
 */
object ActiveSettingFilter: p<e<CallForwardingSetting?>> {
    /**
     * Passes only optionals that hold a setting, so downstream mappers receive present values.
     */
    override fun test(optional: e<CallForwardingSetting?>): Boolean {
        return optional.c()
    }
}
