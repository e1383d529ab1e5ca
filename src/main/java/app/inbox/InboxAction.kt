/*
 * Sealed root of all inbox actions, so a when over them can be exhaustive.
 */
package app.inbox

sealed class InboxAction
