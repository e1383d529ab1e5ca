/*
 * Scroll activity as one of two states: idle or scrolling.
 */
package app.inbox

enum class ScrollState {
    IDLE,
    SCROLLING
}
