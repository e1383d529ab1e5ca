/*
 * Sealed root of the inbox actions that ActionPresenter dispatches by subtype.
 */
package app.inbox.action

sealed class InboxAction
