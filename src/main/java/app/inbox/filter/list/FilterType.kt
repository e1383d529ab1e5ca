/*
 * Filter kinds whose on/off states FilterTypeSetter stores in settings.
 */
package app.inbox.filter.list

enum class FilterType {
    ENABLE_FILTERS,
    UNACCEPTED_ALERTS,
    UNREAD_MESSAGES,
    UNREAD_BY_OTHERS,
    READ
}
