/*
 * Four urgency levels, declared from URGENT down to NONE, so ordinal follows that order.
 */
package app.inbox.model

enum class Urgency {
    URGENT,
    HIGH,
    NORMAL,
    NONE
}
