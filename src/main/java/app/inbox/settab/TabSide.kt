/*
 * Which of the two custom inbox tabs a screen edits.
 */
package app.inbox.settab

enum class TabSide {
    LEFT,
    RIGHT,
}
