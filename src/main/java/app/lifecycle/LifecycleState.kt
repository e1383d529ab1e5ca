/*
 * The app-level states that a lifecycle event can report.
 */
package app.lifecycle

enum class LifecycleState {
    FOREGROUNDED,
    BACKGROUNDED
}
