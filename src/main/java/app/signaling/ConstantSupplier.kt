package app.signaling

import app.signaling.connection.LogoutResult
import q1.a.h.e.q

/**
 * Supplies the same logout result on every call.
 */
class ConstantSupplier(val result: LogoutResult) : q<LogoutResult> {

    override fun get() = result
}
