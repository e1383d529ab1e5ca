package app.inbox

/**
 * Tells whether the inbox list is at rest or moving.
 */
internal enum class ScrollState {
    IDLE,
    SCROLLING
}
