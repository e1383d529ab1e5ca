/*
 * Singleton inbox action that the ribbon model uses when a filter is active on a NORMAL inbox.
 */
package app.inbox

internal object FilterOnAction : InboxAction()
