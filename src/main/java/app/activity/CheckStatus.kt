package app.activity

/** States of an availability check. */
enum class CheckStatus {
    /**
     * Starts at UNCHECKED, moves to CHECKING, then settles on AVAILABLE or UNAVAILABLE.
     */
    UNCHECKED, CHECKING, AVAILABLE, UNAVAILABLE
}
