/*
 * AuthState branch for flows that stop without a result; Cancelled is its only case.
 */
package app.activity

sealed class SettledState() : AuthState() {
    object Cancelled : SettledState()
}
