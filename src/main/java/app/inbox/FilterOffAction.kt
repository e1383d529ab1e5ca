/*
 * Singleton inbox action that the ribbon model uses when the mapper takes its unfiltered branch.
 */
package app.inbox

internal object FilterOffAction : InboxAction()
