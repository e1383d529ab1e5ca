/*
 * A two-value choice between leaving and completing.
 */
package app.inbox

enum class LeaveOrCompleteChoice {
    LEAVE, COMPLETE
}
