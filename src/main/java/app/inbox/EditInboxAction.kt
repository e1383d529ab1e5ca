/*
 * Inbox action tagged with an inbox type; the mapper builds one from the presenter's current type.
 */
package app.inbox

data class EditInboxAction(val inboxType: InboxType) : InboxAction()
