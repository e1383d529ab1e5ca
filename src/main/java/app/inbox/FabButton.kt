/*
 * Names one of the three ribbon floating action buttons that a state or icon change targets.
 */
package app.inbox

enum class FabButton {
    FAB_CHAT, FAB_CALL, FAB_TEMPLATE
}
