/*
 * Two access levels, FULL and RESTRICTED, with no further data attached.
 */
package app.conversation.model

enum class AccessLevel {
    FULL,

    RESTRICTED
}
