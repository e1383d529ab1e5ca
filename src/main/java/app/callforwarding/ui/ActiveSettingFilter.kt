package app.callforwarding.ui

import app.callforwarding.CallForwardingSetting
import b.f.a.e
import io.reactivex.rxjava3.functions.Predicate

/**
 * A filter for [e]-- detects if it is active (`T` is present)
 */
object ActiveSettingFilter: Predicate<e<CallForwardingSetting?>> {
    /**
     * Passes only optionals that hold a setting, so downstream mappers receive present values.
     */
    override fun test(optional: e<CallForwardingSetting?>): Boolean {
        return optional.c()
    }
}
