/*
 * Supplies random UUIDs through an open method that a subclass can override to return other
 * values.
 */
package app.util

import java.util.UUID

open class UuidProvider {
    open fun generateUuid(): UUID = UUID.randomUUID()
}
