/*
 * Returns the LogoutResult it was built with on every call.
 */
package app.signaling

import app.signaling.connection.LogoutResult
import io.reactivex.rxjava3.functions.Supplier

class ConstantSupplier(val result: LogoutResult) : Supplier<LogoutResult> {

    override fun get() = result
}
