/*
 * Four presence values: three ALL_ cases plus MIXED.
 */
package app.inbox.action

enum class PresenceStatus {
    ALL_DND,
    ALL_OFFLINE,
    ALL_ONLINE,
    MIXED;
}
