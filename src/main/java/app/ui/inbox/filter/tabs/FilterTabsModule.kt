package app.ui.inbox.filter.tabs

/**
 * Holds no state; it selects the bindings of its component.
 */
class FilterTabsModule
