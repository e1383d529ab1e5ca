package app.ui.inbox.filter

/**
 * Holds no state; it selects the bindings of its component.
 */
class InboxFilterModule
