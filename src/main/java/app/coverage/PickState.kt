package app.coverage

/**
 * Two-state selection flag.
 */
enum class PickState {
    PICKED, NONE
}
