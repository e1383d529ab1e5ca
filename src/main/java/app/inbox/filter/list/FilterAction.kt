/*
 * Enumerates filter actions: unaccepted alerts, unread, read, duration selection.
 */
package app.inbox.filter.list

enum class FilterAction {
    UNACCEPTED_ALERTS,
    UNREAD_MESSAGES,

    UNREAD_BY_OTHERS,

    READ,

    SELECT_DURATION
}
