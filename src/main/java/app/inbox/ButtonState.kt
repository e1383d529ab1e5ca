/*
 * Display states for a ribbon action button, which InboxRibbonFragment maps to a visibility and an
 * alpha.
 */
package app.inbox

enum class ButtonState {
    HIDDEN, ENABLED, FADED
}
