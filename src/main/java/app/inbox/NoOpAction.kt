package app.inbox

/**
 * Placeholder action for no action
 */
internal object NoOpAction: InboxAction()
