/*
 * Read state of a message, taken from the message query's status column.
 */
package app.chat.multiselect

enum class ReadStatus {
    UNREAD,
    READ
}
