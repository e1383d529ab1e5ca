/*
 * A no-argument function returning a null Alert.Priority on every call.
 */
package app.coverage2

import app.alerts.Alert

object NullSupplier: () -> Alert.Priority? {
    override fun invoke() = null
}
