package app.ui.inbox

/**
 * Holds no state; it selects the bindings of its component.
 */
class InboxRibbonModule
